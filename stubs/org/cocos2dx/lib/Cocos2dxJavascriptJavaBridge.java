// Stand-in for the Cocos2d-x script bridge: there is no script engine here, so the script text goes to the
// Android log under this class's name, where a run reads which syUtil.* call the game's script would get.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String value) {
        Log.d("Cocos2dxJavascriptJavaBridge", value);
    }
}
