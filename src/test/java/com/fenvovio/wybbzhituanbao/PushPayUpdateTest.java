/*
 * Feeds GtIntentService push payloads built as JSON and checks notification 100: its texts, the
 * badge broadcast, and the screen its tap opens for each type and menu code. It also covers pushes
 * gated by login, the exit-login dialog, and the one-second hold on free-order pushes.
 * WXPayEntryActivity is started with a PayResp in its intent to check how each result code and pay
 * type ends. The update dialog offered by the home is driven through download, the archive
 * signature check and the install intent. Notification 100 is read afresh after each push, so a
 * later push that posts replaces what earlier ones showed.
 */
package com.fenvovio.wybbzhituanbao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;

import com.alibaba.fastjson.JSONObject;
import com.fenvovio.wybbguanjia.wxapi.WXPayEntryActivity;
import com.fenvovio.wybbzhituanbao.activity.FreeActvity;
import com.fenvovio.wybbzhituanbao.activity.GasFillingCardActvity;
import com.fenvovio.wybbzhituanbao.activity.LoginActivity;
import com.fenvovio.wybbzhituanbao.activity.UserCenterNewActivity;
import com.fenvovio.wybbzhituanbao.activity.buy.BaiWanCompeletAcitvity;
import com.fenvovio.wybbzhituanbao.activity.cheguanjia.MainActivity;
import com.fenvovio.wybbzhituanbao.activity.myRedEnvelope.SuccessfulPayRedActivity;
import com.fenvovio.wybbzhituanbao.activity.refuel.GasStation2Activity;
import com.fenvovio.wybbzhituanbao.base.BaseActivity;
import com.fenvovio.wybbzhituanbao.base.StateCenter;
import com.fenvovio.wybbzhituanbao.utils.Constants;
import com.fenvovio.wybbzhituanbao.utils.Service.GtIntentService;
import com.fenvovio.wybbzhituanbao.utils.bean.ProductDataCenter;
import com.fenvovio.wybbzhituanbao.utils.db.SPUtils;
import com.fenvovio.wybbzhituanbao.view.ProgressButton;
import com.igexin.sdk.message.GTTransmitMessage;
import com.tencent.mm.sdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;


/** Push message to notification to screen, WeChat pay result, app update. */
public class PushPayUpdateTest extends AppTestCase {

	/** Hands GtIntentService a pass-through message as the push SDK would, on its own thread. */
	private void push(String type, Object appUrl, int needLogin) throws InterruptedException {
		// Passing true makes fastjson keep insertion order, so the payload's fields are serialised
		// in the order put.
		JSONObject json = new JSONObject(true);
		json.put("needLogin", needLogin);
		// The title carries both type and appUrl so each push's notification can be told apart.
		// Type "1" with appUrl 0 gives "标题10".
		json.put("notifyTitle", "标题" + type + appUrl);
		json.put("notifyText", "内容" + appUrl);
		json.put("notifyTicker", "提示" + appUrl);
		json.put("advUrl", "act/oil.html");
		json.put("advTitle", "加油卡优惠");
		// appUrl always goes as a string: 0 becomes "0", and "" stays "" (giving the title "标题1"
		// below).
		json.put("appUrl", String.valueOf(appUrl));
		json.put("type", type);
		final GTTransmitMessage message = new GTTransmitMessage();
		message.setPayload(json.toJSONString().getBytes(StandardCharsets.UTF_8));
		final GtIntentService service = Robolectric.buildService(GtIntentService.class).create().get();
		// The service is called off the main thread, as the SDK does. The join makes sure it has
		// returned before the main looper is idled to run whatever it posted there.
		Thread sdk = new Thread(() -> service.onReceiveMessageData(service, message));
		sdk.start();
		sdk.join();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Notification notification() {
		// Reads the notification posted under id 100, or null when none was posted, which the
		// tests use to mean no notification.
		return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(100);
	}

	/** Taps the notification. */
	private void tap() throws Exception {
		// Sending the content PendingIntent does what a tap on the notification does.
		notification().contentIntent.send();
	}

	@Test
	public void aPushShowsANotificationThatOpensTheScreenItNames() throws Exception {
		// a new process: the home recreated from its saved state
		BaseActivity.mNotificationManager = null;
		// Passing a saved-state Bundle makes onCreate run as a restore. With the static manager
		// cleared above, the push must still reach a notification.
		Robolectric.buildActivity(MainActivity.class).setup(new Bundle());
		push("1", 0, 0);
		// The last broadcast sent must be the badge update, carrying a count of 1.
		Intent badge = shadowOf(app()).getBroadcastIntents().get(shadowOf(app()).getBroadcastIntents().size() - 1);
		assertEquals("android.intent.action.BADGE_COUNT_UPDATE", badge.getAction());
		assertEquals(1, badge.getIntExtra("badge_count", 0));
		Notification shown = notification();
		assertEquals("标题10", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("内容0", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("提示0", shown.tickerText.toString());
		tap();
		GasFillingCardActvity page = next(GasFillingCardActvity.class);
		// The oil-card page loads advUrl on the app's base URL and shows advTitle.
		assertEquals("http://app.example/act/oil.html", shadowOf(page.<android.webkit.WebView>findViewById(R.id.plain_web)).getLastLoadedUrl());
		assertTrue(describe(page).contains("加油卡优惠"));

		// For type "2", appUrl holds a home menu code that picks the screen. The personal centre
		// is opened with its back button shown.
		push("2", Constants.HomeMenu.PersonalCenter.type, 0);
		tap();
		Intent centre = assertStarted(UserCenterNewActivity.class);
		assertTrue(centre.getBooleanExtra("backVisible", false));
		push("2", Constants.HomeMenu.refuel.type, 0);
		tap();
		assertStarted(GasStation2Activity.class);
		push("2", Constants.HomeMenu.MybankCard.type, 0);
		// The MybankCard push posts nothing new here: the title is still the one from the refuel
		// push.
		assertEquals("标题2" + Constants.HomeMenu.refuel.type, notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		push("1", "", 0);
		assertEquals("标题1", notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
	}

	@Test
	public void aPushThatNeedsLoginSendsASignedOutUserToLogin() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		// needLogin 1 while signed out posts no notification. Instead it starts LoginActivity with
		// "NoClearCache" as its source page.
		push("2", Constants.HomeMenu.MyWallet.type, 1);
		assertEquals("NoClearCache", next(LoginActivity.class).getIntent().getStringExtra("key_extra_login_from_page"));
		assertNull(notification());
		signIn("13800000000");
		push("2", Constants.HomeMenu.MyWallet.type, 1);
		// The title is "标题" + "2" + the menu code, so "标题24" shows that MyWallet's code is 4.
		assertEquals("标题24", notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
	}

	@Test
	public void anExitLoginPushAsksAndSignsOut() throws Exception {
		signIn("13800000000");
		Robolectric.buildActivity(MainActivity.class).setup();
		push("2", Constants.HomeMenu.ExitLogin.type, 0);
		assertNull(notification());
		// An exit-login push shows an AlertDialog instead of a notification.
		android.support.v7.app.AlertDialog ask = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
		// The positive button leaves the user signed in; only the negative button below signs out.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleFor(10);
		assertTrue(StateCenter.getIntance().isLoginState());
		push("2", Constants.HomeMenu.ExitLogin.type, 0);
		ask = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idleFor(10);
		assertFalse(StateCenter.getIntance().isLoginState());
		// The default "x" would come back if the key were removed; "" shows the token is kept but
		// emptied.
		assertEquals("", SPUtils.get(app(), "wybbToken", "x"));
		assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aFreeOrderPushAsksTheServerAndHoldsFurtherOnesForASecond() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		// A free-order push signed out asks the server first, so the login screen starts only
		// after the answer; hence the wait.
		push("2", Constants.HomeMenu.FreeWarrantyOrder.type, 0);
		waitForStarted();
		assertEquals("NoClearCache", next(LoginActivity.class).getIntent().getStringExtra("key_extra_login_from_page"));
		push("2", Constants.HomeMenu.FreeInsurance.type, 0);
		Thread.sleep(300);
		idleFor(500);
		// A second free push within a second of the first starts nothing: 300 ms of sleep plus 500
		// ms of idling have passed.
		assertNull(started());
		idleFor(500);
		// Another 500 ms takes the gap past one second, so this push is handled again and leads to
		// login.
		push("2", Constants.HomeMenu.FreeInsurance.type, 0);
		waitForStarted();
		next(LoginActivity.class);
		// Idles past the hold again, so the signed-in push below is not swallowed.
		idleFor(1000);
		signIn("13800000000");
		push("2", Constants.HomeMenu.FreeInsurance.type, 0);
		waitFor(() -> notification() != null);
		tap();
		assertStarted(FreeActvity.class);
	}

	/** WXPayEntryActivity started by WeChat with its result in the intent. */
	private WXPayEntryActivity payResult(Integer errCode, String payType, String orderId) {
		// Pay type and order id are set on the ProductDataCenter singleton before the activity is
		// built, since the result screen reads them when it handles the result.
		ProductDataCenter.getInstance().setWXPayType(payType);
		ProductDataCenter.getInstance().setWXPayTypeOrderId(orderId);
		Intent intent = new Intent(app(), WXPayEntryActivity.class);
		// With a null code no PayResp goes into the intent, so the activity starts with no WeChat
		// result at all.
		if (errCode != null) {
			PayResp resp = new PayResp();
			resp.errCode = errCode;
			Bundle extras = new Bundle();
			// PayResp.toBundle writes the response fields into the extras, in the form the WeChat
			// SDK delivers them.
			resp.toBundle(extras);
			intent.putExtras(extras);
		}
		return Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
	}

	@Test
	public void aPaidResultOpensTheScreenOfItsPayTypeAndACancelledOrDeniedOneSaysSoAndCloses() throws Exception {
		// Without a result the screen stays open and starts nothing.
		assertFalse(payResult(null, "RedEnvelope", "R1").isFinishing());
		assertNull(started());
		// WeChat's -2 (user cancel) toasts "支付取消" and -4 (auth denied) toasts "支付失败". Both close
		// the screen and open nothing.
		assertTrue(payResult(-2, "RedEnvelope", "R1").isFinishing());
		assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
		assertTrue(payResult(-4, "GasFillingCard", "G1").isFinishing());
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertNull(started());

		// Code 0 toasts "支付成功" and closes. A RedEnvelope payment opens SuccessfulPayRedActivity,
		// which shows its order id.
		assertTrue(payResult(0, "RedEnvelope", "R100").isFinishing());
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		assertTrue(describe(next(SuccessfulPayRedActivity.class)).contains("R100"));
		payResult(0, "BaiWan", "B200");
		assertTrue(describe(next(BaiWanCompeletAcitvity.class)).contains("B200"));
		// A GasFillingCard payment opens no screen; it ends with a "key_action_wxpay" broadcast
		// instead.
		assertTrue(payResult(0, "GasFillingCard", "G300").isFinishing());
		assertNull(started());
		assertEquals("key_action_wxpay", shadowOf(app()).getBroadcastIntents().get(shadowOf(app()).getBroadcastIntents().size() - 1).getAction());
	}

	/** The home with the server's newer version offered: the update dialog. */
	private BaseActivity.ShowUpVersion offer(byte[] file) throws Exception {
		// The server's home answer offers version 216 with this log text and serves these bytes as
		// the download.
		server.home.versionCode = 216;
		server.home.versionLog = "新增加油卡充值";
		server.home.file = file;
		// The dialog showing before is remembered, so the wait ends only on a new update dialog,
		// not on one left from an earlier offer.
		final Dialog before = ShadowDialog.getLatestDialog();
		Robolectric.buildActivity(MainActivity.class).setup();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof BaseActivity.ShowUpVersion
				&& ShadowDialog.getLatestDialog() != before);
		return (BaseActivity.ShowUpVersion) ShadowDialog.getLatestDialog();
	}

	/** Makes the host read the downloaded file as an archive signed with the given signature. */
	private File signedAs(String signature) {
		// The download is expected at wybb.apk on external storage, and the archive info below is
		// registered for that path.
		File apk = new File(Environment.getExternalStorageDirectory(), "wybb.apk");
		PackageInfo archive = new PackageInfo();
		archive.packageName = app().getPackageName();
		archive.signatures = new Signature[] {new Signature(signature)};
		// The package manager reports the archive at that path as signed with the given signature.
		// The installed app is given "0a0b", so only "0a0b" matches.
		shadowOf(app().getPackageManager()).setPackageArchiveInfo(apk.getPath(), archive);
		shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).signatures =
				new Signature[] {new Signature("0a0b")};
		return apk;
	}

	@Test
	public void anUpdateOnMobileDataAsksThenDownloadsAndInstallsTheSameSignedFile() throws Exception {
		// 20 KiB with a single non-zero byte at index 7, so a truncated or shifted write fails the
		// byte comparison below.
		byte[] file = new byte[20 * 1024];
		file[7] = 42;
		BaseActivity.ShowUpVersion offer = offer(file);
		assertEquals("新增加油卡充值", text(offer.findViewById(R.id.bbjy_up_version_str)));
		File apk = signedAs("0a0b");
		ProgressButton button = offer.findViewById(R.id.bbjy_up_version_bt);
		final boolean[] full = {false};
		button.setOnFinishListener(() -> full[0] = true);
		button.performClick();
		// With no Wi-Fi network set, the tap first asks, and its message mentions "非Wi-Fi".
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(text(ask.findViewById(R.id.views_alert_msg)).contains("非Wi-Fi"));
		ask.findViewById(R.id.views_alert_positive).performClick();
		waitForStarted();
		idleFor(10);
		// Once written, the file is handed to the installer: an ACTION_VIEW with the
		// package-archive MIME type, pointing at the downloaded path.
		Intent install = started();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getPath(), install.getData().getPath());
		assertArrayEquals(file, Files.readAllBytes(apk.toPath()));
		// The button's finish listener fired, so its progress reached full.
		assertTrue(full[0]);
	}

	@Test
	public void aDownloadSignedByOthersIsDeletedAndOnWifiTheTapDownloadsAtOnce() throws Exception {
		// Archive signed "0c0d" against the installed "0a0b": a mismatch, so no install intent is
		// expected.
		final File apk = signedAs("0c0d");
		final BaseActivity.ShowUpVersion first = offer(new byte[4096]);
		first.findViewById(R.id.bbjy_up_version_bt).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.views_alert_positive).performClick();
		// the dialog closes once the file is written; the file goes right after
		waitFor(() -> !first.isShowing() && !apk.exists());
		assertNull(started());

		// Matching signature now, and an active Wi-Fi connection for the second offer.
		signedAs("0a0b");
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// On Wi-Fi the tap downloads at once with no question, and the install intent points at
		// the same path.
		offer(new byte[4096]).findViewById(R.id.bbjy_up_version_bt).performClick();
		assertEquals(apk.getPath(), waitForStarted().getData().getPath());
	}
}
