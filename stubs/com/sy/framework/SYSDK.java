// Stand-in for the sy channel SDK's entry point (a sign-in and billing service, not rebuilt): init logs the
// app info and answers 1 (init succeeded) through the platform listener; release only logs.
package com.sy.framework;

import android.app.Activity;
import android.util.Log;

import com.sy.framework.platform.SYSDKPlatform;

import java.util.Map;

public class SYSDK {
    private static final SYSDK instance = new SYSDK();

    public static SYSDK getInstance() {
        return instance;
    }

    public void setDebug(boolean debug) {
        Log.d("SYSDK", "setDebug " + debug);
    }

    public void init(Activity activity, Map<String, String> appInfo) {
        Log.d("SYSDK", "init " + appInfo);
        SYSDKPlatform.getInstance().answer(1);
    }

    public void release() {
        Log.d("SYSDK", "release");
    }
}
