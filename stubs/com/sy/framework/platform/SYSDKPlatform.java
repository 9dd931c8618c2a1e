// Stand-in for the sy channel SDK's platform (a sign-in and billing service, not rebuilt). With no service
// behind it, it answers through the registered listener: login 4 (failed), switch 6 (failed), pay 8 (unpaid:
// it never reports a payment), anti-addiction 14 (failed), exit 10 (no platform exit screen). Role info and
// level are only logged. getListener() lets a test play the platform's other answers.
package com.sy.framework.platform;

import android.util.Log;

import com.sy.framework.SYSDKListener;

import java.util.HashMap;
import java.util.Map;

public class SYSDKPlatform {
    private static final SYSDKPlatform instance = new SYSDKPlatform();
    private SYSDKListener listener;

    public static SYSDKPlatform getInstance() {
        return instance;
    }

    public void setListener(SYSDKListener listener) {
        this.listener = listener;
    }

    public SYSDKListener getListener() {
        return listener;
    }

    public void answer(int action) {
        if (listener != null) {
            listener.onCallBack(action, new HashMap<String, String>());
        }
    }

    public void doLogin() {
        answer(4);
    }

    public void doAccountSwitch() {
        answer(6);
    }

    public void doPay(Map<String, String> payInfo) {
        Log.d("SYSDKPlatform", "doPay " + payInfo);
        answer(8);
    }

    public void setRoleInfo(Map<String, String> roleInfo) {
        Log.d("SYSDKPlatform", "setRoleInfo " + roleInfo);
    }

    public void onRoleLevelUpgrade(int level) {
        Log.d("SYSDKPlatform", "onRoleLevelUpgrade " + level);
    }

    public void doAntiAddictionQuery() {
        answer(14);
    }

    public void doExit() {
        answer(10);
    }
}
