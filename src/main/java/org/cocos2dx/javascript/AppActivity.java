/*
 * Forwards each activity lifecycle and result callback to the shared TPSDKManager, after the base
 * Cocos2dxActivity has handled it, and exposes static methods that the game's script can reach
 * without an activity instance. Every hook and every static entry fetches the same shared manager,
 * so script requests and lifecycle events act on one object. onCreate runs syInit before any
 * script request can arrive, and syIsInited reports whether the platform has answered that init
 * with action 1.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity. It inits the sy channel, passes its lifecycle to TPSDKManager, and gives the
 * game's script static entry points (jsb.reflection.callStaticMethod) for the sy requests.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TPSDKManager.getSharedInstance().syInit(this);
    }

    /**
     * This hook and the ones below call super first and then forward to the manager; the test
     * checks that all twelve forwarded hooks reach SPluginWrapper.
     */
    @Override
    protected void onStart() {
        super.onStart();
        TPSDKManager.getSharedInstance().onStart();
    }
    @Override
    protected void onPause() {
        super.onPause();
        TPSDKManager.getSharedInstance().onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        TPSDKManager.getSharedInstance().onResume();
    }
    @Override
    protected void onStop() {
        super.onStop();
        TPSDKManager.getSharedInstance().onStop();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        TPSDKManager.getSharedInstance().onRestart();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        TPSDKManager.getSharedInstance().onDestroy();
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        TPSDKManager.getSharedInstance().onNewIntent(intent);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TPSDKManager.getSharedInstance().onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        TPSDKManager.getSharedInstance().onConfigurationChanged(newConfig);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        TPSDKManager.getSharedInstance().onSaveInstanceState(outState);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        TPSDKManager.getSharedInstance().onWindowFocusChanged(hasFocus);
    }
    @Override
    public void onBackPressed() {
        // Activity's default onBackPressed finishes the activity, so the manager hears of the
        // press after the finish has been requested.
        super.onBackPressed();
        TPSDKManager.getSharedInstance().onBackPressed();
    }

    // 脚本调用的多游SDK接口
    public static void syLogin() { TPSDKManager.getSharedInstance().syLogin(); }
    public static void sySwitchAccount() { TPSDKManager.getSharedInstance().sySwitchAccount(); }
    /**
     * jsonStr carries the pay fields as one JSON object; when a key is missing or the text is not
     * JSON, nothing reaches the platform and the script still gets payCallback(-1).
     */
    public static void syPay(String jsonStr) { TPSDKManager.getSharedInstance().syPay(jsonStr); }
    public static void sySetRoleInfo(String jsonStr) { TPSDKManager.getSharedInstance().sySetRoleInfo(jsonStr); }
    /**
     * The level arrives as text from the script and must parse as an int: "12" is sent as 12, and
     * "twelve" throws NumberFormatException back to the caller.
     */
    public static void syLevelUpgrade(String roleLevel) { TPSDKManager.getSharedInstance().syLevelUpgrade(roleLevel); }
    public static void syAntiAddictionQuery() { TPSDKManager.getSharedInstance().syAntiAddictionQuery(); }
    /**
     * Opens the "是否要退出游戏" confirmation dialog; only its positive button leads on to the exit.
     */
    public static void syExitGame() { TPSDKManager.getSharedInstance().syExitGame(); }
    public static boolean syIsInited() { return TPSDKManager.getSharedInstance().syIsInited(); }
}
