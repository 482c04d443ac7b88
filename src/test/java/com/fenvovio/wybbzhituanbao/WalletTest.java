/*
 * Drives the wallet and withdrawal screens under Robolectric against a stub server, which holds
 * the signed-in member's balance, bound card and sent codes. Each test seeds that state, opens the
 * wallet, clicks through to the card or withdrawal screens, then checks the views, toasts, started
 * activities and afterwards the server's own balance. The helpers chain together: withCard seeds
 * the member, openWallet builds the wallet and waits for its dialog to close, startWithdraw clicks
 * deposit, requestCode types an amount and waits for the code popup, and addCard hands a finished
 * card form's result back by hand.
 */
package com.fenvovio.wybbzhituanbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvovio.wybbzhituanbao.activity.AddBankActivity;
import com.fenvovio.wybbzhituanbao.activity.BankActivity;
import com.fenvovio.wybbzhituanbao.activity.wallet.GetMoneyActivity;
import com.fenvovio.wybbzhituanbao.activity.wallet.GetMoneySuccessfulActivity;
import com.fenvovio.wybbzhituanbao.activity.wallet.WalletActivity;
import com.jungly.gridpasswordview.GridPasswordView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTypeface;
import org.robolectric.shadow.api.Shadow;

import java.util.Map;

import server.StubServer;

/** The wallet and the withdrawal, as a signed-in member uses them. */
public class WalletTest extends AppTestCase {

	/**
	 * The masked number checked later, 138*****000, keeps the first three and the last three
	 * digits of this value.
	 */
	private static final String MOBILE = "13800138000";

	@Test
	public void walletShowsBalanceBindsCardAndOpensWithdraw() throws Exception {
		StubServer.Member member = signIn(MOBILE);
		member.state.put("balance", "20.00");
		WalletActivity wallet = openWallet();
		// The server holds "20.00" but the screen shows "20.0", so assertions compare the
		// displayed form, not the stored string.
		assertEquals("20.0", text(wallet, R.id.price));
		Typeface face = ((TextView) wallet.findViewById(R.id.price)).getTypeface();
		assertTrue(((ShadowTypeface) Shadow.extract(face)).getFontDescription().getFamilyName().endsWith("fonts/impact.ttf"));
		assertEquals(View.VISIBLE, wallet.findViewById(R.id.none_trade).getVisibility());
		assertEquals("去绑定", text(wallet, R.id.change_my_bank));

		wallet.findViewById(R.id.deposit).performClick();
		assertEquals("请您绑定银行卡", ShadowToast.getTextOfLatestToast());
		// With no card bound, deposit only toasts and starts nothing.
		assertNull(started());

		wallet.findViewById(R.id.change_my_bank).performClick();
		// Without a card this button opens AddBankActivity; once a card is bound the same button
		// opens BankActivity instead.
		addCard(wallet, next(AddBankActivity.class), "工商银行", "6222020200112345678");
		assertEquals("**** **** **** 5678 工商银行", text(wallet, R.id.mybank_info));
		assertEquals("更换", text(wallet, R.id.change_my_bank));
		assertEquals("6222020200112345678", ((Map<?, ?>) member.state.get("bank")).get("account"));
		wallet.findViewById(R.id.change_my_bank).performClick();
		assertStarted(BankActivity.class);

		wallet.findViewById(R.id.deposit).performClick();
		GetMoneyActivity withdraw = next(GetMoneyActivity.class);
		// The withdrawal screen shows only the last three digits, unlike the four the wallet
		// shows.
		assertEquals("工商银行(**** 678)", text(withdraw, R.id.bankInfo));
		assertEquals("现金金额: 20.0", text(withdraw, R.id.money));
	}

	@Test
	public void walletRefusesABalanceNotAboveTheLimit() throws Exception {
		// A balance exactly at 10.00 is refused, so withdrawal needs more than the limit, not just
		// as much.
		withCard("10.00");
		WalletActivity wallet = openWallet();
		assertTrue(text(wallet, R.id.mybank_info).contains("5678"));
		wallet.findViewById(R.id.deposit).performClick();
		assertEquals("现金金额不少于10.0元才可提现", ShadowToast.getTextOfLatestToast());
		assertNull(started());
	}

	@Test
	public void newUserWithdrawsWithTheSmsCodeAndSeesTheLowerBalance() throws Exception {
		withCard("25.50");
		WalletActivity wallet = openWallet();
		wallet.findViewById(R.id.deposit).performClick();
		GetMoneyActivity withdraw = next(GetMoneyActivity.class);
		PopupWindow popup = requestCode(withdraw, "10");
		assertEquals("验证码已发送至您的手机号138*****000", text(popup.getContentView().findViewById(R.id.wallet_mobile)));
		// Moves the clock one second so the resend countdown text has replaced the button label.
		idleFor(1000);
		assertTrue(text(withdraw, R.id.get_money).endsWith("秒可重新获取验证码"));

		type(popup.getContentView(), R.id.re_send_code_et, server.account.code("11", MOBILE));
		popup.getContentView().findViewById(R.id.re_send_code_confirm).performClick();
		waitFor(withdraw::isFinishing);
		String done = describe(next(GetMoneySuccessfulActivity.class));
		assertTrue(done, done.contains("提现金额：10元") && done.contains("农业银行 **** **** **** 5678"));

		wallet = openWallet();
		// 25.50 minus the 10 withdrawn gives 15.5, read from a freshly built wallet after the
		// server has recorded the withdrawal.
		assertEquals("15.5", text(wallet, R.id.price));
		assertEquals(View.GONE, wallet.findViewById(R.id.none_trade).getVisibility());
		String shown = describe(wallet);
		assertTrue(shown, shown.contains("[提现到农业银行(尾号5678) ") && shown.contains(" -10.00]"));
	}

	@Test
	public void withdrawToAnotherCardByPasswordGridAfterAWrongCode() throws Exception {
		StubServer.Member member = withCard("30");
		GetMoneyActivity withdraw = startWithdraw();
		withdraw.findViewById(R.id.change_my_bank).performClick();
		addCard(withdraw, next(BankActivity.class), "招商银行", "6225880011112222");
		assertEquals("**** **** **** 2222 招商银行", text(withdraw, R.id.bankInfo));

		PopupWindow popup = requestCode(withdraw, "12.3");
		String code = server.account.code("11", MOBILE);
		// Picks a code that cannot match the real one: 111111 when the real code is 000000,
		// otherwise 000000.
		type(popup.getContentView(), R.id.re_send_code_et, code.equals("000000") ? "111111" : "000000");
		popup.getContentView().findViewById(R.id.re_send_code_confirm).performClick();
		waitForToast("验证码错误");

		GridPasswordView grid = popup.getContentView().findViewById(R.id.pass_code);
		((EditText) grid.getChildAt(0)).setText(code);
		waitFor(withdraw::isFinishing);
		assertTrue(describe(next(GetMoneySuccessfulActivity.class)).contains("12.3元\n到账银行卡：招商银行 **** **** **** 2222"));
		// 30 minus 12.3 leaves 17.7; toPlainString gives the digits without an exponent.
		assertEquals("17.7", server.wallet.balance(member).toPlainString());
	}

	@Test
	public void amountRulesAndCodesAtMostOnceAMinute() throws Exception {
		withCard("25.50");
		GetMoneyActivity withdraw = startWithdraw();
		withdraw.findViewById(R.id.get_money).performClick();
		assertEquals("请输入取现金额", ShadowToast.getTextOfLatestToast());

		// An amount above the 25.5 balance is cut back to the balance as it is typed.
		type(withdraw, R.id.tixian_money, "26");
		assertEquals("25.5", text(withdraw, R.id.tixian_money));
		type(withdraw, R.id.tixian_money, "");
		withdraw.findViewById(R.id.all_getMoney).performClick();
		assertEquals("25.5", text(withdraw, R.id.tixian_money));
		withdraw.findViewById(R.id.get_money).performClick();
		waitFor(() -> latestPopup() != null);
		assertTrue(server.account.code("11", MOBILE) != null);

		// A second withdrawal right after the first, with no clock advance, must hit the
		// once-a-minute limit.
		GetMoneyActivity again = startWithdraw();
		type(again, R.id.tixian_money, "11");
		again.findViewById(R.id.get_money).performClick();
		waitForToast("点击过于频繁请，稍后再试（一分钟内只能提现一次）");
	}

	/** MOBILE signed in with the balance and a bound card. */
	private StubServer.Member withCard(String balance) throws Exception {
		StubServer.Member member = signIn(MOBILE);
		member.state.put("balance", balance);
		server.wallet.bindCard(member, 3, "农业银行", "6228480012345678");
		return member;
	}

	private WalletActivity openWallet() throws Exception {
		WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
		// Returning before the loading dialog closes would leave the views without the server's
		// data.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		return wallet;
	}

	private GetMoneyActivity startWithdraw() throws Exception {
		openWallet().findViewById(R.id.deposit).performClick();
		return next(GetMoneyActivity.class);
	}

	/** Types the amount, asks for the code and returns the code popup. */
	private PopupWindow requestCode(GetMoneyActivity withdraw, String amount) throws Exception {
		type(withdraw, R.id.tixian_money, amount);
		withdraw.findViewById(R.id.get_money).performClick();
		waitFor(() -> latestPopup() != null);
		return latestPopup();
	}

	/** Fills in the card form the caller started for a result and hands its result back. */
	private void addCard(Activity caller, AddBankActivity form, String bank, String number) throws Exception {
		type(form, R.id.add_bank_name, bank);
		type(form, R.id.add_bank_num, number);
		form.findViewById(R.id.add_bank_ok).performClick();
		waitFor(form::isFinishing);
		// Robolectric records the caller's startActivityForResult but delivers no result, so the
		// form's result code and intent are passed to the caller here.
		Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
		shadowOf(caller).receiveResult(started, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
	}

	private static PopupWindow latestPopup() {
		// Popups are tracked on the application's shadow, so the code popup is found whichever
		// activity showed it.
		return shadowOf(app()).getLatestPopupWindow();
	}
}
