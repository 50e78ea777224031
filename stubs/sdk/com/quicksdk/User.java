package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

/**
 * Stand-in for QuickSDK's User: login answers with the account that the player typed into the
 * SDK's login screen (set only by a test or a run), and keeps the last role it was given.
 */
public class User {
	private static final User instance = new User();

	public String account = null;
	public GameRoleInfo roleInfo;
	public boolean isCreateRole;

	public static User getInstance() {
		return instance;
	}

	public void login(Activity activity) {
		QuickSDK sdk = QuickSDK.getInstance();
		if (!Sdk.getInstance().inited) {
			sdk.loginNotifier.onFailed("sdk not inited", "");
		} else if (account == null) {
			sdk.loginNotifier.onCancel();
		} else {
			sdk.loginNotifier.onSuccess(new UserInfo(account, UUID.randomUUID().toString()));
		}
	}

	// The SDK's own switch-account menu, with the account that the player picked there.
	public void switchAccount(String uid) {
		account = uid;
		QuickSDK.getInstance().switchAccountNotifier.onSuccess(new UserInfo(uid, UUID.randomUUID().toString()));
	}

	public void logout(Activity activity) {
		QuickSDK.getInstance().logoutNotifier.onSuccess();
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
		this.roleInfo = roleInfo;
		this.isCreateRole = isCreateRole;
	}
}
