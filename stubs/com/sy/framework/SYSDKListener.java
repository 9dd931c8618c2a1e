// Stand-in for the sy channel SDK's callback type: the SDK answers each request through it with an action number.
package com.sy.framework;

import java.util.Map;

public interface SYSDKListener {
    void onCallBack(int action, Map<String, String> result);
}
