/*
 * Calls ZQgamePlatform's static entry points as the engine would, then checks what came back to
 * the engine through the shadowed calls and what reached the User and Payment singletons. setUp
 * launches the game with permissions granted and clears the engine list, so each test sees only
 * its own calls.
 */
package com.selnoren.funm.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quicksdk.Payment;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.selnoren.funm.FunmAndroidTest;

import org.cocos2dx.lib.Cocos2dxEngine;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZQgamePlatformTest {
	/**
	 * User and the engine list are singletons shared across tests; only the list is cleared in
	 * setUp.
	 */
	private final User user = User.getInstance();
	private final List<String> engine = Cocos2dxEngine.calls;

	@Before
	public void setUp() throws Exception {
		FunmAndroidTest.launch(true);
		engine.clear();
	}

	// The engine calls in from its own thread; the plugin's handler runs the work on the main looper.
	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void login(String account) {
		// The account the SDK login will report; null makes the login cancel.
		user.account = account;
		ZQgamePlatform.jShowLogin();
		idle();
	}

	@Test
	public void loginReportsTheAccountAndAnotherAccountFirstClearsTheOld() {
		login("10001");
		// loginedBack carries a session in 36-character UUID form, channel id 1, channel type 1
		// (Extend's default) and the account.
		assertTrue(engine.get(engine.size() - 1).matches("loginedBack\\([-0-9a-f]{36},1,1,10001\\)"));

		engine.clear();
		// The same account again adds one loginedBack. A different account first gets a
		// changeAccount with empty fields, then its own loginedBack, for three calls in all.
		login("10001");
		login("10002");
		assertEquals(3, engine.size());
		assertEquals("changeAccount(,,,)", engine.get(1));
		assertTrue(engine.get(2).matches("loginedBack\\([-0-9a-f]{36},1,1,10002\\)"));

		engine.clear();
		// A cancelled login shows the 取消登陆 toast; an SDK that is not inited shows the failure
		// toast. Between them, the two leave exactly one changeAccount with empty fields.
		login(null);
		assertEquals("取消登陆", ShadowToast.getTextOfLatestToast());
		Sdk.getInstance().inited = false;
		login("10002");
		// Restores the shared Sdk flag before asserting, so a failure cannot leak it.
		Sdk.getInstance().inited = true;
		assertEquals("登陆失败:sdk not inited", ShadowToast.getTextOfLatestToast());
		assertEquals("[changeAccount(,,,)]", engine.toString());
	}

	@Test
	public void switchedAccountIsReplayedByTheNextLogin() {
		// The changeAccount is sent with a fresh session at once, with no idle needed.
		user.switchAccount("20002");
		String changed = engine.get(0);
		assertTrue(changed.matches("changeAccount\\([-0-9a-f]{36},1,1,20002\\)"));

		// With no account typed in, an SDK login would be cancelled: the replay needs none.
		login(null);
		// The next login replays the switched account as loginedBack with the same session; a
		// second login adds nothing.
		assertEquals(changed.replace("changeAccount", "loginedBack"), engine.get(1));
		login(null);
		assertEquals(2, engine.size());
	}

	@Test
	public void logOutClearsTheAccount() {
		// The logout work is posted, and idle runs it: one changeAccount with empty fields and the
		// 注销成功 toast.
		ZQgamePlatform.jLogOut();
		idle();
		assertEquals("[changeAccount(,,,)]", engine.toString());
		assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void roleInfoFallsBackForEmptyRoleFieldsAndKeepsTheLastServer() {
		// A first argument of 1 sets isCreateRole and 2 clears it; the rest are server, role,
		// balance, party, VIP and create-time fields.
		ZQgamePlatform.jSubmitRoleInfo("1", "12", "S12", "3456", "Hero", "30", "100", "Guild", "5", "1700000000");
		idle();
		GameRoleInfo role = user.roleInfo;
		assertTrue(user.isCreateRole);
		assertEquals("12|S12|3456|Hero|30|100|Guild|5|1700000000", role.serverID + "|" + role.serverName + "|"
				+ role.gameRoleID + "|" + role.gameRoleName + "|" + role.gameUserLevel + "|" + role.gameBalance + "|"
				+ role.partyName + "|" + role.vipLevel + "|" + role.roleCreateTime);

		// Empty fields fall back: server id and name and the create time keep the previous values,
		// the role id becomes 1001, the role name 角色名字 and the level 1. VIP 6 is taken as given.
		ZQgamePlatform.jSubmitRoleInfo("2", "", "", "", "", "", "0", "", "6", "");
		idle();
		role = user.roleInfo;
		assertFalse(user.isCreateRole);
		assertEquals("12|S12|1001|角色名字|1|6|1700000000", role.serverID + "|" + role.serverName + "|"
				+ role.gameRoleID + "|" + role.gameRoleName + "|" + role.gameUserLevel + "|" + role.vipLevel + "|"
				+ role.roleCreateTime);
	}

	@Test
	public void payBuildsTheOrderWithTheLastSubmittedRole() {
		ZQgamePlatform.jSubmitRoleInfo("2", "12", "S12", "3456", "Hero", "30", "100", "Guild", "5", "1700000000");
		ZQgamePlatform.pay("A1", "Gems", "元", "12", "S12", "", "3456", "Hero", "5", 30, 6.9f, 10);
		// idle lets the posted pay reach Payment, which keeps the order and role it was given.
		idle();
		OrderInfo order = Payment.getInstance().orderInfo;
		// cpOrderID is checked by form only: 32 hex characters.
		assertTrue(order.cpOrderID.matches("[0-9a-f]{32}"));
		assertEquals("Gems", order.goodsName);
		// From the arguments 30 and 6.9f the order gets count 30000 and amount 6.0, with goods id
		// 101 and extras "12,3456,A1,0".
		assertEquals(30000, order.count);
		assertEquals(6.0, order.amount, 0);
		assertEquals("101", order.goodsID);
		assertEquals("12,3456,A1,0", order.extrasParams);
		// The role fields match the jSubmitRoleInfo call above.
		GameRoleInfo role = Payment.getInstance().roleInfo;
		assertEquals("12|Hero|3456|30|5", role.serverID + "|" + role.gameRoleName + "|" + role.gameRoleID + "|"
				+ role.gameUserLevel + "|" + role.vipLevel);
	}

	@Test
	public void loginStringsComeFromFstrings() {
		// wechatLogin gives "0", and an unknown key gives an empty string.
		assertEquals("0", ZQgamePlatform.getInstance().wechatLogin());
		assertEquals("", ZQgamePlatform.getInstance().getStringByKey("no_such_key"));
	}
}
