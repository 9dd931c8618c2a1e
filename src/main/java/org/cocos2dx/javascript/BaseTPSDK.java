/*
 * Defines the common interface through which the game's native side reaches each third-party
 * channel SDK. It holds one flag with accessors, the host activity's lifecycle hooks, and
 * per-channel groups of init, login, pay, account and exit entry points. Every method here has an
 * empty body except syIsInited, which returns false. A subclass therefore overrides only the
 * channel it wires up, and every other call falls through as a no-op. Payment and user-data entry
 * points take their arguments as text and leave parsing to the overriding class, while init entry
 * points take the host Context.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public class BaseTPSDK {

    /**
     * Public and false by default. Besides direct field access, getSDKPageInvokedFlag and
     * setSDKPageInvokedFlag are the only code here that touch it, so whatever marks an SDK page as
     * shown must call the setter itself.
     */
    public boolean m_SDKPageInvokedFlag; // 是否调过sdk进行登录、支付等接口标志。

    public boolean getSDKPageInvokedFlag() {
        return this.m_SDKPageInvokedFlag;
    }

    public void setSDKPageInvokedFlag(boolean m_SDKPageInvokedFlag) {
        this.m_SDKPageInvokedFlag = m_SDKPageInvokedFlag;
    }

    // activity生命周期方法
    /**
     * The lifecycle hooks take the host activity's callbacks of the same
     * name. They are empty here so a channel with no lifecycle needs can ignore them.
     */
    public void onStart() {}
    public void onPause() {}
    public void onResume() {}
    public void onStop() {}
    public void onRestart() {}
    public void onDestroy() {}
    public void onNewIntent(Intent intent) {}
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
    public void onConfigurationChanged(Configuration newConfig) {}
    public void onSaveInstanceState(Bundle outState) {}
    public void onWindowFocusChanged(boolean hasFocus) {}
    public void onBackPressed() {}
    
    
    ///////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////anysdk开始////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////
    /**
     * The anysdk group does nothing unless a subclass overrides it.
     */
    public void anysdkInit(Context _ctx) {}
    public void anysdkDestroy() {}
    public void anysdkExit() {}
    public void anysdkPause() {}
    public void anysdkResume() {}
    public void anysdkActivityResult(int requestCode, int resultCode, Intent data) {}
    public void anysdkNewIntent(Intent intent) {}
    public void anysdkStop() {}
    public void anysdkRestart() {}


    /**
     * A generic init with no channel prefix, kept apart from every per-channel init. Like them, it
     * does nothing at this level.
     */
    public void init(Context _ctx) {}


    ///////////////////////////////////////////////////////////////////////////////
    /////////////////////////////uc SDK开始/////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////
    public void ucInit(Context _ctx) {}
    /**
     * Login hooks differ in what they receive: the uc, qh, baidu and mi logins take a Context,
     * while the hupu, dqd and sy logins take none. An override of the latter has only what its own
     * init call stored.
     */
    public void ucLogin(Context _ctx) {}
    /**
     * Pay hooks take a single string. For most channels it is named as JSON text; for baiduPay and
     * miPay it is named as order info. The base leaves its format entirely to the overriding
     * class.
     */
    public void ucPay(String jsonStr) {}
    public void ucSwitchAccount() {}
    public void ucSubmitUserData(String jsonStr) {}
    public void ucDestroy() {}
    
    
    ///////////////////////////////////////////////////////////////////////////////
    /////////////////////////////qihu(360) SDK开始//////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////
    public void qhInit(Context _ctx) {}
    /**
     * Unlike the other destroy hooks, qhDestroy takes a Context.
     */
    public void qhDestroy(Context _ctx) {}
    public void qhLogin(Context _ctx) {}
    public void qhSwitchAccount() {}
    /**
     * Takes a bare user id string rather than JSON text.
     */
    public void qhRealNameRegister(String qhUserId) {}
    public void qhAntiAddiction(String jsonStr) {}
    public void qhPay(String jsonStr) {}
    public void qhQuit(Context _ctx) {}

    ///////////////////////////////////////////////////////////////////////////////
    ///////////////////////////百度SDK开始//////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////
    public void baiduDestroy() {}
    public void baiduInit(Context context) {}
    public void baiduLogin(Context context) {}
    public void baiduSwitchAccount(Context context) {}
    public void baiduPay(String orderInfo) {}
    
    
    ///////////////////////////////////////////////////////////////////////////////
    ///////////////////////////小米SDK开始//////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////
    public void miInit(Context context) {}
    public void miLogin(Context context) {}
    public void miPay(String orderStr) {}

    
    ///////////////////////////////////////////////////////////////////////////////
    /////////////////////////////hupu SDK 虎扑开始//////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////
    public void hupuInit(Context _ctx, String jsonStr) {}
    public void hupuLogin() {}
    public void hupuPay(String jsonStr) {}

    //////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////iPay SDK开始////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////
    public void ipayInit(Context _ctx, String jsonStr) {}
    public void ipayPay(String jsonStr) {}

    //////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////微信支付开始///////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////
    public void wechatInit(Context context) {}
    public void wechatPay(String jsonStr) {}

    //////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////支付宝支付开始//////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////
    public void alipayPay(String jsonStr) {}

    ///////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////dqd SDK开始////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////
    public void dqdInit(Context context) {}
    public void dqdLogin() {}
    public void dqdPay(String jsonStr) {}

    /////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////多游SDK开始/////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////
    /**
     * The sy group is overridden by BaseTPSDKManager_sy.
     */
    public void syInit(Context context) {}
    public void syExitGame(){}
    public void syLogin() {}
    public void sySetRoleInfo(String jsonStr) {}
    public void sySwitchAccount() {}
    public void syPay(String jsonStr) {}
    public void syLevelUpgrade(String roleLevel) {}
    public void syAntiAddictionQuery() {}
    /**
     * This is the only stub that returns a value. False means a caller sees the channel as not
     * initialized unless a subclass reports real state, as BaseTPSDKManager_sy does with its
     * static isInited flag.
     */
    public boolean syIsInited(){
        return false;
    }
}
