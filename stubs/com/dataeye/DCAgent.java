// Stand-in for DataEye's analytics agent: it sends nothing and only logs the call.
package com.dataeye;

import android.util.Log;

public class DCAgent {
    public static void onKillProcessOrExit() {
        Log.d("DCAgent", "onKillProcessOrExit");
    }
}
