// Stand-in for the sy channel SDK's share module: it only keeps the listener; getListener() lets a test play
// the platform's share answers.
package com.sy.framework.share;

import com.sy.framework.SYSDKListener;

public class SYSDKShare {
    private static final SYSDKShare instance = new SYSDKShare();
    private SYSDKListener listener;

    public static SYSDKShare getInstance() {
        return instance;
    }

    public void setListener(SYSDKListener listener) {
        this.listener = listener;
    }

    public SYSDKListener getListener() {
        return listener;
    }
}
