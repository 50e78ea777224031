package com.quicksdk.notifier;

/**
 * Stand-in for QuickSDK's login callback.
 */
public interface LoginNotifier {
	void onSuccess(com.quicksdk.entity.UserInfo userInfo);

	void onCancel();

	void onFailed(String error, String trace);
}
