/*
 * Provides one lazily created, synchronized shared instance of the sy-channel SDK manager.
 */
package org.cocos2dx.javascript;

public class TPSDKManager extends BaseTPSDKManager_sy {

	private static TPSDKManager sharedInstance = null;

	public static synchronized TPSDKManager getSharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new TPSDKManager();
		}
		return sharedInstance;
	}
}
