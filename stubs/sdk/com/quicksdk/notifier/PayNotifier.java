package com.quicksdk.notifier;

/**
 * Stand-in for QuickSDK's payment callback.
 */
public interface PayNotifier {
	void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);

	void onFailed(String cpOrderID, String error, String trace);

	void onCancel(String cpOrderID);
}
