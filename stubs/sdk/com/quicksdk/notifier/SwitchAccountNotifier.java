package com.quicksdk.notifier;

/**
 * Stand-in for QuickSDK's switch-account callback.
 */
public interface SwitchAccountNotifier {
	void onSuccess(com.quicksdk.entity.UserInfo userInfo);

	void onFailed(String error, String trace);

	void onCancel();
}
