/*
 * Wires the sy channel SDK into the game. syInit registers a platform listener and a share
 * listener, then starts the SDK with fixed app info. From then on, platform results arrive as
 * numbered actions, which become syUtil JavaScript calls queued on the Cocos2d-x GL thread. The
 * game drives the SDK the other way through the sy methods: they parse script JSON into string
 * maps for role info and payment, or forward login, account switch, exit and anti-addiction
 * requests. Every activity lifecycle hook is forwarded to SPluginWrapper. syInit must run first,
 * since exiting uses the context it stores.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.dataeye.DCAgent;
import com.sy.framework.SPluginWrapper;
import com.sy.framework.SYSDK;
import com.sy.framework.SYSDKListener;
import com.sy.framework.platform.SYSDKPlatform;
import com.sy.framework.share.SYSDKShare;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseTPSDKManager_sy extends BaseTPSDK {
    /**
     * Static, so every instance shares it. It starts false, becomes true only when the platform
     * listener receives action 1, and nothing in this class sets it back.
     */
    public static boolean isInited = false;

    @Override
    public boolean syIsInited() { return isInited; }

	/**
	 * Set by syInit, which casts it to Activity; doExitGame starts the home screen from it.
	 */
	private Context m_Ctx = null;
	private String m_appId = "";

	@Override
	public void syInit(Context _ctx) {
        // Stored first because both exit paths, action 9 and the exit dialog's confirm button,
        // reach doExitGame, which starts the home screen through this context.
        m_Ctx = _ctx;

        // The cast requires an Activity: another Context type throws ClassCastException before any
        // listener is registered. The Activity also owns the exit dialog and is handed to SYSDK
        // init.
        final Activity app = (Activity) m_Ctx;

        // 多游SDK注册登录等回调
        SYSDKPlatform.getInstance().setListener(new SYSDKListener() {
            @Override
            public void onCallBack(int action, Map<String, String> result) {
                String msg = null;
                // Each action maps to one outcome. Action 1 sets isInited and calls
                // syUtil.initCallback(1). Actions 3 and 4 call syUtil.loginCallback. Actions 5 and
                // 6 call syUtil.sySwitchAccountCallback with 1 or 0. Actions 7 and 8 call
                // syUtil.payCallback with 0 or -1. Actions 9 and 10 end the game. Actions 2, 13
                // and 14 only set the log text, and any other action leaves msg null and is only
                // logged.
                switch (action) {
                    case 1: { // 初始化成功
                        msg = "初始化成功回调";

                        isInited = true;

                        // evalString runs script in the Cocos2d-x JavaScript engine. Every
                        // callback is therefore posted with runOnGLThread rather than run on the
                        // thread that delivered the SDK result.
                        Cocos2dxHelper.runOnGLThread(new Runnable(){
                            @Override
                            public void run() {
                                String script = "syUtil.initCallback(1);";
                                Log.d("call initCallback:", script);
                                // Echoes the script through cc.log before running it. The script
                                // holds no quotes, so embedding it inside a quoted literal keeps
                                // the echo valid.
                                Cocos2dxJavascriptJavaBridge.evalString("cc.log(\"access:" + script + "\");");
                                Cocos2dxJavascriptJavaBridge.evalString(script);
                            }
                        });

                        break;
                    }
                    case 2: { // 初始化失败
                        msg = "初始化失败回调";
                        break;
                    }
                    case 3:{ // 登录成功
                        msg = "登录成功回调";
                        // The values are read on the SDK's callback thread and captured as finals
                        // for the runnable. A missing key yields null.
                        final String userId = result.get("userId");
                        final String token = result.get("token");
                        final String platformId = result.get("platformId");

                        // Worked example: a userId of 12"3 reaches the script as the literal
                        // "12\"3". A null value becomes the text null through String.valueOf and
                        // is then quoted as "null", so the script receives a string rather than a
                        // JS null.
                        Cocos2dxHelper.runOnGLThread(new Runnable(){
                            @Override
                            public void run() {
                                // 参数以JS字符串字面量传入，避免引号等字符破坏脚本
                                String script = "syUtil.loginCallback(1," + JSONObject.quote(String.valueOf(userId)) + ","
                                        + JSONObject.quote(String.valueOf(token)) + ","
                                        + JSONObject.quote(String.valueOf(platformId)) + ");";
                                // Logs userId and platformId but leaves the token out.
                                Log.d("callloginback:", "syUtil.loginCallback(1) userId:" + userId + " platformId:" + platformId);
                                Cocos2dxJavascriptJavaBridge.evalString(script);
                            }
                        });
                        break;
                    }
                    case 4:{ // 登录失败
                        msg = "登录失败回调";

                        Cocos2dxHelper.runOnGLThread(new Runnable(){
                            @Override
                            public void run() {
                                String script = "syUtil.loginCallback(0);";
                                Log.d("callloginback:", script);
                                Cocos2dxJavascriptJavaBridge.evalString(script);
                            }
                        });
                        break;
                    }
                    case 5: { // 切换帐号成功
                        msg = "账号注销成功回调";

                        Cocos2dxHelper.runOnGLThread(new Runnable(){
                            @Override
                            public void run() {
                                String script = "syUtil.sySwitchAccountCallback(1);";
                                Log.d("callloginback:", script);
                                Cocos2dxJavascriptJavaBridge.evalString("cc.log(\"access:" + script + "\");");
                                Cocos2dxJavascriptJavaBridge.evalString(script);
                            }
                        });

                        break;
                    }
                    case 6: { // 切换帐号失败
                        msg = "帐号切换失败回调";

                        Cocos2dxHelper.runOnGLThread(new Runnable(){
                            @Override
                            public void run() {
                                String script = "syUtil.sySwitchAccountCallback(0);";
                                Log.d("callloginback:", script);
                                Cocos2dxJavascriptJavaBridge.evalString("cc.log(\"access:" + script + "\");");
                                Cocos2dxJavascriptJavaBridge.evalString(script);
                            }
                        });

                        break;
                    }
                    case 7: { // 支付成功
                        msg = "支付成功回调";

                        Cocos2dxHelper.runOnGLThread(new Runnable(){
                            @Override
                            public void run() {
                                // Pay success is reported as 0 and failure as -1. That is the same
                                // -1 syPay sends when it cannot parse its JSON.
                                String script = "syUtil.payCallback(0);";
                                Log.d("callloginback:", script);
                                Cocos2dxJavascriptJavaBridge.evalString(script);
                            }
                        });

                        break;
                    }
                    case 8:{ // 支付失败
                        msg = "支付失败回调";

                        Cocos2dxHelper.runOnGLThread(new Runnable(){
                            @Override
                            public void run() {
                                String script = "syUtil.payCallback(-1);";
                                Log.d("callloginback:", script);
                                Cocos2dxJavascriptJavaBridge.evalString(script);
                            }
                        });

                        break;
                    }
                    case 9:{ // 第三方平台退出
                        msg = "第三方平台退出，请直接退出游戏";
                        // Ends the game at once, without asking. Action 10 asks first through a
                        // dialog.
                        doExitGame();
                        break;
                    }
                    case 10:{ // 游戏自己退出，弹出自己的退出框
                        msg = "游戏自己退出，请调起自己的退出框";
                        // The dialog is owned by the Activity from syInit. Only the positive
                        // button reaches doExitGame; the negative button just dismisses the
                        // dialog, and the game continues.
                        Dialog alertDialog = new AlertDialog.Builder(app).
                                setTitle("")
                                .setMessage("是否要退出游戏")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        /**
                                         * 退出游戏：结束游戏进程，清理数据，退出程序，回到系统。
                                         */
                                        doExitGame();
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .create();
                        alertDialog.show();
                        break;
                    }
                    case 13:{ // 防沉迷查询成功
                        msg = "防成谜查询成功回调";
                        break;
                    }
                    case 14:{ // 防沉迷查询失败
                        msg = "防成谜查询失败回调";
                        break;
                    }
                }
                // 登录成功的结果中含有token，只记录键名
                Log.d("test", "msg:" + msg + "\t result:" + (result != null? (action == 3 ? result.keySet().toString() : result.toString()) : null));
            }
        });

        // 多游SDK分享回调
        SYSDKShare.getInstance().setListener(new SYSDKListener() {
            @Override
            public void onCallBack(int code, Map<String, String> result) {
                // Code 0 means a share succeeded. socialId is parsed as an int, so a missing or
                // non-numeric value throws NumberFormatException inside this callback. Code 1 logs
                // the result as an error, and other codes are ignored.
                switch (code){
                    case 0:{
                        int socialId = Integer.parseInt(result.get("socialId"));
                        Log.d("test", "分享成功，socialId:" + socialId + "\t" + result.toString());
                        break;
                    }
                    case 1:{
                        Log.e("test", result.toString());
                        break;
                    }
                }
            }
        });

        // The app info is fixed: a display name, a short name and direction "0", all passed as
        // strings.
        Map<String, String> appInfo = new HashMap<String, String>();
        appInfo.put("name", "最佳足球经理");
        appInfo.put("shortName", "zjzqjl");
        appInfo.put("direction", "0");

        // Debug mode is set before init, and init is called last, so both listeners are already in
        // place when init reports back through action 1 or 2.
        SYSDK.getInstance().setDebug(false); // 设置是否为调试模式
        SYSDK.getInstance().init(app, appInfo);
	}

    private void doExitGame() {
        // Order matters here. The SDK is released, the home screen is brought forward through
        // m_Ctx, the analytics exit hook runs, and only then is the process killed, after which
        // nothing further runs. m_Ctx is null until syInit has set it.
        SYSDK.getInstance().release(); // 释放SDK
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        m_Ctx.startActivity(intent);
        DCAgent.onKillProcessOrExit(); // 在SYSDK释放后、杀进程退出游戏前调用
        android.os.Process.killProcess(android.os.Process.myPid()); // 杀死进程并退出
    }

    @Override
    public void syExitGame() {
        SYSDKPlatform.getInstance().doExit(); // 退出游戏， 第三方平台显示推荐退出，无则，游戏弹出退出框
    }

    @Override
    public void syLogin() {
        // Only starts login. The result arrives later as action 3 or 4 in the listener registered
        // by syInit, so syInit must have run first.
        SYSDKPlatform.getInstance().doLogin();
    }

    @Override
    public void sySetRoleInfo(String jsonStr) {
        // Every field starts as an empty string. getString throws on a missing key or invalid
        // JSON, and then no role info is sent.
        // getString turns non-string values into text.
        String roleId = "";
        String roleName = "";
        String zoneId = "";
        String zoneName = "";
        String partyName = "";
        String roleLevel = "";
        String roleVipLevel = "";
        String balance = "";
        String isNewRole = "";

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            roleId = jsonObj.getString("roleId"); // 角色ID
            roleName = jsonObj.getString("roleName"); // 角色名字
            zoneId = jsonObj.getString("zoneId"); // 区服ID
            zoneName = jsonObj.getString("zoneName"); // 区服名字
            partyName = jsonObj.getString("partyName"); // 帮会名
            roleLevel = jsonObj.getString("roleLevel"); // 角色等级
            roleVipLevel = jsonObj.getString("roleVipLevel"); // 角色vip等级
            balance = jsonObj.getString("balance"); // 货币余额
            isNewRole = jsonObj.getString("isNewRole"); // 是否为新建角色
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        Map<String, String> roleInfo = new HashMap<String, String>();
        roleInfo.put("roleId", roleId);
        roleInfo.put("roleName", roleName);
        roleInfo.put("zoneId", zoneId);
        roleInfo.put("zoneName", zoneName);
        roleInfo.put("partyName", partyName);
        roleInfo.put("roleLevel", roleLevel);
        roleInfo.put("roleVipLevel", roleVipLevel);
        roleInfo.put("balance", balance);
        roleInfo.put("isNewRole", isNewRole);

        // All nine keys are always present in the map.
        SYSDKPlatform.getInstance().setRoleInfo(roleInfo); // 角色信息传给多游SDK
    }

    @Override
    public void sySwitchAccount() {
        // The outcome comes back later as action 5 or 6.
        SYSDKPlatform.getInstance().doAccountSwitch();
    }

    @Override
    public void syPay(String jsonStr) {
        // The raw JSON text is logged before any parsing.
        Log.d("teset", jsonStr);

        // Parsed under the same rule as sySetRoleInfo: a missing key or invalid JSON sends no pay
        // request and answers the script's pay as failed. Every value is passed on as text, price
        // and count included.
        String productId = "";
        String productName = "";
        String productDesc = "";
        String productPrice = "";
        String productCount = "";
        String productType = "";
        String coinName = "";
        String coinRate = "";
        String extendInfo = "";

        String roleId = "";
        String roleName = "";
        String zoneId = "";
        String zoneName = "";
        String partyName = "";
        String roleLevel = "";
        String roleVipLevel = "";
        String balance = "";

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            productId = jsonObj.getString("productId"); // 游戏方道具ID
            productName = jsonObj.getString("productName"); // 游戏方道具名字
            productDesc = jsonObj.getString("productDesc");// 游戏方道具描述
            productPrice = jsonObj.getString("productPrice"); // 价格
            productCount = jsonObj.getString("productCount"); // 购买数量
            productType = jsonObj.getString("productType"); // 计费类型
            coinName = jsonObj.getString("coinName"); // 游戏自己的货币名字
            coinRate = jsonObj.getString("coinRate"); // 与真实货币的兑换率
            extendInfo = jsonObj.getString("extendInfo"); // 自定义参数，透传

            roleId = jsonObj.getString("roleId"); // 角色ID
            roleName = jsonObj.getString("roleName"); // 角色名字
            zoneId = jsonObj.getString("zoneId"); // 区服ID
            zoneName = jsonObj.getString("zoneName"); // 区服名字
            partyName = jsonObj.getString("partyName"); // 帮会名
            roleLevel = jsonObj.getString("roleLevel"); // 角色等级
            roleVipLevel = jsonObj.getString("roleVipLevel"); // 角色vip等级
            balance = jsonObj.getString("balance"); // 货币余额

        } catch (JSONException e) {
            e.printStackTrace();
            // This failure is posted to the GL thread like the listener's callbacks. The script
            // receives payCallback(-1) asynchronously and cannot tell it apart from an SDK pay
            // failure, action 8.
            Cocos2dxHelper.runOnGLThread(new Runnable(){
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("syUtil.payCallback(-1);");
                }
            });
            return;
        }

        // Every parsed value is copied into the map under the same key it had in the JSON. The pay
        // result arrives later as action 7 or 8.
        Map<String, String> payInfo = new HashMap<String, String>();

        payInfo.put("productId", productId);
        payInfo.put("productName", productName);
        payInfo.put("productDesc", productDesc);
        payInfo.put("productPrice", productPrice);
        payInfo.put("productCount", productCount);
        payInfo.put("productType", productType);
        payInfo.put("coinName", coinName);
        payInfo.put("coinRate", coinRate);
        payInfo.put("extendInfo", extendInfo);

        payInfo.put("roleId", roleId);
        payInfo.put("roleName", roleName);
        payInfo.put("zoneId", zoneId);
        payInfo.put("zoneName", zoneName);
        payInfo.put("partyName", partyName);
        payInfo.put("roleLevel", roleLevel);
        payInfo.put("roleVipLevel", roleVipLevel);
        payInfo.put("balance", balance);

        // All seventeen keys are always present.
        SYSDKPlatform.getInstance().doPay(payInfo);
    }

    @Override
    public void syLevelUpgrade(String roleLevel) {
        // Example: "12" becomes 12. An empty string or "12.5" throws NumberFormatException out of
        // this method, and the SDK is never told.
        int level = Integer.parseInt(roleLevel);
        SYSDKPlatform.getInstance().onRoleLevelUpgrade(level);
    }

    @Override
    public void syAntiAddictionQuery() {
        // The results come back as actions 13 and 14, which are only logged.
        SYSDKPlatform.getInstance().doAntiAddictionQuery();
    }

    /**
     * Each lifecycle override only forwards to SPluginWrapper. The host must call these from the
     * matching Activity callbacks for the plugins to see them.
     */
    @Override
    public void onStart() {
        SPluginWrapper.onStart(); // 多游插件生命周期同步
    }
    @Override
    public void onPause() {
        SPluginWrapper.onPause();
    }
    @Override
    public void onResume() {
        SPluginWrapper.onResume();
    }
    @Override
    public void onStop() {
        SPluginWrapper.onStop();
    }
    @Override
    public void onRestart() {
        SPluginWrapper.onRestart();
    }
    @Override
    public void onDestroy() {
        SPluginWrapper.onDestroy();
    }
    @Override
    public void onNewIntent(Intent intent) {
        SPluginWrapper.onNewIntent(intent);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SPluginWrapper.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SPluginWrapper.onConfigurationChanged(newConfig);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        SPluginWrapper.onWindowFocusChanged(hasFocus);
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        SPluginWrapper.onSaveInstanceState(outState);
    }
    @Override
    public void onBackPressed() {
        // The back press goes only to SPluginWrapper; this method does not finish the activity
        // itself.
        SPluginWrapper.onBackPressed();
    }
}
