/*
 * Drives the account screens under Robolectric against a stub server: signing in with an SMS code,
 * the checks made before a code is sent, the login screen's links and back key, registering with
 * an invitation, resetting and changing a password, what a -1 reply does, the member centre with
 * its logout, and the double back press that leaves the app. Each test builds its activities
 * directly, types into fields and clicks views by id. It then checks the latest toast, the stored
 * settings, the started intents and what the stub server recorded. Tests that need a member call
 * signIn first and use the server's member record it returns.
 */
package com.fenvovio.wybbzhituanbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.fenvovio.wybbzhituanbao.activity.AddressActivity;
import com.fenvovio.wybbzhituanbao.activity.BankActivity;
import com.fenvovio.wybbzhituanbao.activity.HomeActivity;
import com.fenvovio.wybbzhituanbao.activity.LoginActivity;
import com.fenvovio.wybbzhituanbao.activity.PartnerActivity;
import com.fenvovio.wybbzhituanbao.activity.RegisterOrPasswordActivity;
import com.fenvovio.wybbzhituanbao.activity.ShareActivity;
import com.fenvovio.wybbzhituanbao.activity.UserActivity;
import com.fenvovio.wybbzhituanbao.activity.UserCenterNewActivity;
import com.fenvovio.wybbzhituanbao.activity.UserHeadActivity;
import com.fenvovio.wybbzhituanbao.activity.about.AboutActivity;
import com.fenvovio.wybbzhituanbao.activity.buy.BaiWaiTOSActivity;
import com.fenvovio.wybbzhituanbao.activity.bwgold.BWGoldActivity;
import com.fenvovio.wybbzhituanbao.activity.car.MyCarActivity;
import com.fenvovio.wybbzhituanbao.activity.cheguanjia.MainActivity;
import com.fenvovio.wybbzhituanbao.activity.gold.GoldActivity;
import com.fenvovio.wybbzhituanbao.activity.knowledge.KnowledgeActivity;
import com.fenvovio.wybbzhituanbao.activity.message.MessageCenterActivity;
import com.fenvovio.wybbzhituanbao.activity.order.MyOrderActivityNew;
import com.fenvovio.wybbzhituanbao.activity.wallet.WalletActivity;
import com.fenvovio.wybbzhituanbao.activity.wallet.WalletClassifyActivity;
import com.fenvovio.wybbzhituanbao.base.StateCenter;
import com.fenvovio.wybbzhituanbao.utils.db.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import server.StubServer;

/** Sign in by SMS code, register and passwords, expired session, member centre. */
public class AccountTest extends AppTestCase {

	/**
	 * Performs a real click, so the screen's own listener runs; a layout without this id makes
	 * findViewById return null and the call throw NullPointerException.
	 */
	private static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	/**
	 * Only the most recent toast that Robolectric's shadow recorded is returned, so each check
	 * must come right after the action that shows its toast.
	 */
	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * setup() takes the activity through create, start and resume, so its views and listeners
	 * exist before the test types or clicks.
	 */
	private static LoginActivity login(Intent intent) {
		return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
	}

	/**
	 * Reads the app's stored settings with "" as the default, so a key that was never written or
	 * was cleared compares equal to "".
	 */
	private static Object stored(String key) {
		return SPUtils.get(app(), key, "");
	}

	/**
	 * befrom picks the screen's mode: the tests pass 0 to register and 2 to change a password, and
	 * check each mode's title and button text.
	 */
	private static RegisterOrPasswordActivity account(int befrom) {
		return Robolectric.buildActivity(RegisterOrPasswordActivity.class,
				new Intent(app(), RegisterOrPasswordActivity.class).putExtra("befrom", befrom)).setup().get();
	}

	private static UserCenterNewActivity memberCentre() {
		return Robolectric.buildActivity(UserCenterNewActivity.class,
				new Intent(app(), UserCenterNewActivity.class).putExtra("backVisible", true)).setup().get();
	}

	/**
	 * Requesting a code starts a countdown on the button; signing in with that code stores the
	 * member and leaves the login screen open.
	 */
	@Test
	public void signInWithTheSmsCodeStoresTheMemberAndOpensTheHome() throws Exception {
		LoginActivity login = login(new Intent(app(), LoginActivity.class));
		String code = requestCode(login, "13800001111");
		Button getCode = login.findViewById(R.id.login_getcode_bt);
		// Right after the request the button shows the start of a 60-second countdown and cannot
		// be clicked until the countdown runs out.
		assertEquals("60秒", text(getCode));
		assertFalse(getCode.isClickable());
		type(login, R.id.login_password_et, code);
		click(login, R.id.login_ok_bt);
		// Sign-in completes asynchronously, so the test waits on the shared StateCenter login flag
		// before reading the stored values.
		waitFor(() -> StateCenter.getIntance().isLoginState());

		StubServer.Member member = server.members.get("13800001111");
		assertEquals("登录成功", toast());
		assertEquals(member.token, stored("wybbToken"));
		assertEquals(member.id, stored("userId"));
		assertEquals("13800001111", stored("userMobile"));
		// The stored display name masks the middle four digits: 13800001111 is stored as
		// 138****1111.
		assertEquals("138****1111", stored("userRealName"));
		// the code typed as the password is kept nowhere in the stored settings
		assertFalse(app().getSharedPreferences("share_data", 0).getAll().containsValue(code));
		assertFalse(login.isFinishing());
		// The next activity started must be the home, MainActivity.
		next(MainActivity.class);
		// the sign-in's two requests and the home's went out in the one session the server gave
		assertEquals(1, server.sessions.size());

		// Advancing the clock by the full 60000 ms countdown brings the button back as 重新发送 and
		// clickable again.
		idleFor(60000);
		assertEquals("重新发送", text(getCode));
		assertTrue(getCode.isClickable());
	}

	@Test
	public void thePhoneIsCheckedBeforeAnythingIsSentAndAWrongCodeShowsTheServersMessage() throws Exception {
		LoginActivity login = login(new Intent(app(), LoginActivity.class));
		// An empty phone and an 11-digit number that fails the format check are each refused with
		// a toast before any request is made.
		type(login, R.id.login_user_et, "");
		click(login, R.id.login_getcode_bt);
		assertEquals("手机号码不能为空！", toast());
		type(login, R.id.login_user_et, "12345678901");
		click(login, R.id.login_getcode_bt);
		assertEquals("请输入正确的手机号码", toast());
		// The real sleep and the idle give a stray request time to reach the stub server, so a
		// null server.last shows that nothing was sent.
		Thread.sleep(300);
		idleFor(100);
		assertNull(server.last);

		String code = requestCode(login, "13800002222");
		click(login, R.id.login_ok_bt);
		assertEquals("请输入短信验证码", toast());
		// Types a code that differs from the issued one: 000000, or 111111 when the issued code is
		// itself 000000.
		type(login, R.id.login_password_et, code.equals("000000") ? "111111" : "000000");
		click(login, R.id.login_ok_bt);
		// The refusal text comes from the server's reply, so the test waits for it; the member
		// then stays signed out with no token stored.
		waitForToast("验证码错误");
		assertFalse(StateCenter.getIntance().isLoginState());
		assertEquals("", stored("wybbToken"));
	}

	@Test
	public void theLinksOpenTheirPagesAndBackGoesHomeOrToThePageBefore() {
		// Opened first so the test can see that back on the login screen also finishes the page
		// before it.
		Activity before = Robolectric.buildActivity(BaiWaiTOSActivity.class).setup().get();
		LoginActivity login = login(new Intent(app(), LoginActivity.class));
		click(login, R.id.loading_user_protocol);
		Intent terms = assertStarted(BaiWaiTOSActivity.class);
		// The terms page learns which document to show from its index extra.
		assertEquals("133", terms.getStringExtra("index"));
		click(login, R.id.login_bottom_left);
		assertEquals("http://app.example//statics/wap/loginInfo1.html", started().getDataString());
		click(login, R.id.login_bottom_right);
		assertEquals("http://app.example//statics/wap/loginInfo2.html", started().getDataString());

		// With no from-page extra, back finishes the login screen and the page before it, and
		// starts the home.
		login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(login.isFinishing());
		assertTrue(before.isFinishing());
		assertStarted(MainActivity.class);

		// With key_extra_login_from_page set, a full back press only finishes the login screen and
		// starts nothing.
		LoginActivity fromPage = login(new Intent(app(), LoginActivity.class)
				.putExtra("key_extra_login_from_page", "NoClearCache"));
		fromPage.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		fromPage.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(fromPage.isFinishing());
		assertNull(started());
	}

	@Test
	public void registerWithAnInvitationThenTheLoginScreenShowsThePhone() throws Exception {
		StubServer.Member inviter = signIn("13800003333");
		// opened from another page, the login screen closes and tells the app instead of opening the home
		assertTrue(shadowOf(app()).getBroadcastIntents().stream()
				.anyMatch(sent -> "key_action_login_status".equals(sent.getAction())));
		assertNull(started());
		// Mode 0 is registration, shown by the register title and button strings.
		RegisterOrPasswordActivity register = account(0);
		assertEquals(app().getString(R.string.top_bar_register), text(register, R.id.top_bar_title2));
		assertEquals(app().getString(R.string.register_ok), text(register, R.id.register_ok_bt));
		type(register, R.id.register_mobile_et, "13900004444");
		click(register, R.id.register_getcode_bt);
		// The test reads the code back from the stub server by type and phone: type 14 for a
		// registration request, type 7 for a forgotten password.
		waitFor(() -> server.account.code("14", "13900004444") != null);
		type(register, R.id.register_verifycode_et, server.account.code("14", "13900004444"));
		// The inviter's invite code links the new member to the inviter, which the assertion below
		// checks through the inviter's id on the server record.
		type(register, R.id.register_invitation_et, inviter.inviteCode);
		click(register, R.id.register_ok_bt);
		waitFor(register::isFinishing);

		assertEquals("注册成功", toast());
		assertEquals(inviter.id, server.members.get("13900004444").state.get("inviter"));
		// After registering, the login screen opens with the new phone already filled in.
		LoginActivity login = next(LoginActivity.class);
		assertEquals("13900004444", text(login, R.id.login_user_et));
	}

	@Test
	public void aForgottenPasswordIsResetWithATypeSevenCode() throws Exception {
		StubServer.Member member = signIn("13800005555");
		// the login screen's 忘记密码 link opens the forgotten-password mode
		click(login(new Intent(app(), LoginActivity.class)), R.id.forget_password);
		RegisterOrPasswordActivity forgot = next(RegisterOrPasswordActivity.class);
		assertEquals(app().getString(R.string.top_bar_forpassword), text(forgot, R.id.top_bar_title2));
		assertEquals(app().getString(R.string.register_forpassword), text(forgot, R.id.register_ok_bt));
		type(forgot, R.id.register_mobile_et, member.mobile);
		click(forgot, R.id.register_getcode_bt);
		waitFor(() -> server.account.code("7", member.mobile) != null);
		type(forgot, R.id.register_verifycode_et, server.account.code("7", member.mobile));
		// The new password is typed twice, and afterwards the server's member record must hold it.
		type(forgot, R.id.register_password_et, "abc12345");
		type(forgot, R.id.register_password_ok_et, "abc12345");
		click(forgot, R.id.register_ok_bt);
		waitFor(forgot::isFinishing);

		assertEquals("abc12345", member.password);
		next(LoginActivity.class);
	}

	@Test
	public void eachModeSaysWhyItRefusesAndTheCallLinkAsksFirst() throws Exception {
		signIn("13800006666");
		RegisterOrPasswordActivity register = account(0);
		type(register, R.id.register_mobile_et, "13800006666");
		click(register, R.id.register_getcode_bt);
		// The server refuses a registered phone as soon as a code is requested; confirming with no
		// code then gets the local message.
		waitForToast("该手机号已注册");
		click(register, R.id.register_ok_bt);
		assertEquals("请输入短信验证码", toast());

		// Mode 2 changes a password and refuses a phone the server does not know, both when a code
		// is asked for and when the change is confirmed.
		RegisterOrPasswordActivity change = account(2);
		assertEquals(app().getString(R.string.top_bar_editassword), text(change, R.id.top_bar_title2));
		assertEquals("立即修改", text(change, R.id.register_ok_bt));
		type(change, R.id.register_mobile_et, "13900007777");
		click(change, R.id.register_getcode_bt);
		waitForToast("该手机号未注册");
		type(change, R.id.register_verifycode_et, "123456");
		click(change, R.id.register_ok_bt);
		waitForToast("该手机号未注册");
		assertFalse(change.isFinishing());

		// The call link first shows a confirm dialog and starts nothing; only its positive button
		// starts ACTION_CALL with the shown number's digits.
		click(change, R.id.register_callphone);
		assertNull(started());
		android.app.Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("是否拨打电话：4000-0000-00",
				text(ask.findViewById(R.id.views_alert_msg)));
		ask.findViewById(R.id.views_alert_positive).performClick();
		Intent call = started();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4000000000", call.getDataString());
	}

	@Test
	public void aMinusOneReplyOpensTheLoginScreen() throws Exception {
		// no token: the member centre's reply is -1, and BaseActivity.doSucess clears the task
		UserCenterNewActivity centre = memberCentre();
		waitFor(centre::isFinishing);
		// The login screen opened after the task is cleared carries no from-page extra, unlike the
		// one opened further down.
		Intent login = assertStarted(LoginActivity.class);
		assertFalse(login.hasExtra("key_extra_login_from_page"));

		// a revoked token: the free-order check of a home tile answers -1, and checkLogin keeps the home
		StubServer.Member member = signIn("13800008888");
		// A clone of the fifth home tile with appUrl 14 is put first, so grid position 0 hits it;
		// the token removed on the server makes its check answer -1.
		JSONObject tile = (JSONObject) server.home.groups.get("shouYe").get(4).clone();
		tile.put("appUrl", "14");
		server.home.groups.get("shouYe").add(0, tile);
		server.tokens.remove(member.token);
		MainActivity home = home();
		grid(home).performItemClick(null, 0, 0);
		waitForStarted();
		login = assertStarted(LoginActivity.class);
		// This time the login screen is marked NoClearCache and the home stays open behind it.
		assertEquals("NoClearCache", login.getStringExtra("key_extra_login_from_page"));
		assertFalse(home.isFinishing());
	}

	@Test
	public void theMemberCentreShowsTheMemberOpensItsScreensAndLogsOut() throws Exception {
		StubServer.Member member = signIn("13800009999");
		// The balances set on the server record are what the centre's cells must show, while
		// couponCount must produce no coupon cell.
		member.state.put("balance", "128.50");
		member.state.put("points", 300);
		member.state.put("maintenanceBalance", "66.00");
		member.state.put("couponCount", 5);
		// Fixes the device id so that the headers below can be compared exactly.
		Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
		final UserCenterNewActivity centre = memberCentre();
		final GridView grid = centre.findViewById(R.id.user_center_grid);
		waitFor(() -> grid.getAdapter() != null);

		assertEquals("138****9999", text(centre, R.id.username));
		ImageView avatar = centre.findViewById(R.id.user_cengter_img);
		assertEquals(R.drawable.head, shadowOf(avatar.getDrawable()).getCreatedFromResId());
		assertEquals(3, grid.getNumColumns());
		String shown = describe(centre);
		// As describe renders it, the screen must list each cell as its amount followed by its
		// label, in this order.
		assertTrue(shown, shown.contains("[128.50 现金额]\n  [300 金小豆]\n  [66.00 维保金]\n"));
		assertFalse(shown, shown.contains("代金券"));
		// HttpManager sent the token, device and version headers and the server's session cookie
		StubServer.Request sent = server.last;
		assertEquals("app/member.json", sent.path);
		assertEquals(member.token, sent.header("wybb-token"));
		assertEquals("a1b2c3d4", sent.header("deviceId"));
		assertEquals("2.1.5", sent.header("bhversion"));
		assertEquals(";androida1b2c3d4;2.1.5", sent.header("User-Agent"));
		assertEquals(1, server.sessions.size());
		// once each, however many requests went before in the session
		assertEquals("JSESSIONID=" + server.sessions.iterator().next() + "; Path=/;wybb-token=" + member.token
				+ ";User-Agent=;androida1b2c3d4;2.1.5;bhversion=2.1.5", sent.header("Cookie"));

		// Grid cells 0 to 2 must start WalletActivity, GoldActivity and BWGoldActivity in that
		// order.
		Class<?>[] cells = {WalletActivity.class, GoldActivity.class, BWGoldActivity.class};
		for (int i = 0; i < cells.length; i++) {
			grid.performItemClick(null, i, i);
			assertStarted(cells[i]);
		}
		Class<?>[] rows = {MyOrderActivityNew.class, WalletClassifyActivity.class, ShareActivity.class,
				MessageCenterActivity.class, PartnerActivity.class, BankActivity.class, MyCarActivity.class,
				AddressActivity.class, KnowledgeActivity.class, AboutActivity.class};
		// The menu must have exactly the ten rows listed, and each position starts its own
		// activity.
		AdapterView<?> menu = centre.findViewById(R.id.center_list);
		assertEquals(rows.length, menu.getAdapter().getCount());
		for (int i = 0; i < rows.length; i++) {
			menu.performItemClick(null, i, i);
			assertStarted(rows[i]);
		}
		click(centre, R.id.user_cengter_img);
		assertStarted(UserHeadActivity.class);
		click(centre, R.id.username);
		assertStarted(UserActivity.class);

		// a logout that fails, offline or on a server error, leaves the button to try again
		ConnectivityManager net = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = net.getActiveNetworkInfo();
		// With no active network the logout sends nothing and the button is clickable again at
		// once.
		shadowOf(net).setActiveNetworkInfo(null);
		click(centre, R.id.login_out);
		assertTrue(centre.findViewById(R.id.login_out).isClickable());
		shadowOf(net).setActiveNetworkInfo(online);
		// handle installs a throwing endpoint and returns the one it replaced, which is put back
		// for the third attempt.
		StubServer.Endpoint logout = server.handle("app/member/logout.json", request -> {
			throw new IllegalStateException("down");
		});
		click(centre, R.id.login_out);
		waitFor(() -> centre.findViewById(R.id.login_out).isClickable());
		server.handle("app/member/logout.json", logout);
		click(centre, R.id.login_out);
		waitFor(centre::isFinishing);
		// A successful logout clears the token on the server record and in the stored settings,
		// and opens HomeActivity.
		assertNull(member.token);
		assertEquals("", stored("wybbToken"));
		assertFalse(StateCenter.getIntance().isLoginState());
		assertStarted(HomeActivity.class);
	}

	@Test
	public void theFirstBackWarnsAndASecondWithinTwoSecondsLeaves() throws Exception {
		signIn("13800000000");
		UserCenterNewActivity centre = memberCentre();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		centre.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出程序", toast());
		// Waiting 2.1 s, past the two-second window, makes the next back a first press again, so
		// it only warns.
		Thread.sleep(2100);
		ShadowToast.reset();
		centre.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出程序", toast());
		assertFalse(centre.isFinishing());

		// A security manager that allows every permission but refuses exit turns the System.exit
		// call of the second quick back into a SecurityException carrying status 0.
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			centre.onKeyDown(KeyEvent.KEYCODE_BACK, back);
			fail("the second back did not leave");
		} catch (SecurityException left) {
			assertEquals("exit 0", left.getMessage());
		} finally {
			// Restored in finally so that later tests run without the exit block, even when the
			// assertion fails.
			System.setSecurityManager(before);
		}
		// The activity finishes before the exit call is refused.
		assertTrue(centre.isFinishing());
	}
}
