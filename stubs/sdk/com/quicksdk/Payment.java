/*
 * pay records the order and role, then answers at once: onFailed unless paid is set.
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.UUID;

/**
 * Stand-in for QuickSDK's Payment: keeps the last order and answers unpaid; only a test's own call
 * sets paid.
 */
public class Payment {
	private static final Payment instance = new Payment();

	public boolean paid = false;
	public OrderInfo orderInfo;
	public GameRoleInfo roleInfo;

	public static Payment getInstance() {
		return instance;
	}

	public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
		this.orderInfo = orderInfo;
		this.roleInfo = roleInfo;
		if (paid) {
			QuickSDK.getInstance().payNotifier.onSuccess(UUID.randomUUID().toString(), orderInfo.cpOrderID, orderInfo.extrasParams);
		} else {
			QuickSDK.getInstance().payNotifier.onFailed(orderInfo.cpOrderID, "unpaid", "");
		}
	}
}
