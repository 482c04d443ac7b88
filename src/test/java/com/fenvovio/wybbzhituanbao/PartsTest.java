/*
 * Drives two pieces directly, as the screens would. LifePolicyAdapter gets title/content rows and
 * a bare host activity, and the test taps its pay link first signed out and then signed in,
 * reading the screen each tap starts. RequestCenter and HttpManager are given one HttpCallBack
 * that records each answer, or each failure code, under its URL. The test then polls that map
 * until the expected calls have come back from the test server.
 */
package com.fenvovio.wybbzhituanbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.fenvovio.wybbzhituanbao.activity.buy.JIuJiuPayInfoActivity;
import com.fenvovio.wybbzhituanbao.activity.order.OrderPaySelectionActivity;
import com.fenvovio.wybbzhituanbao.adapter.order.LifePolicyAdapter;
import com.fenvovio.wybbzhituanbao.base.HttpCallBack;
import com.fenvovio.wybbzhituanbao.base.RequestCenter;
import com.fenvovio.wybbzhituanbao.utils.bean.PayInfo;
import com.fenvovio.wybbzhituanbao.utils.http.HttpManager;
import com.lidroid.xutils.exception.HttpException;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The parts the screens hand data to, each handed its data as a caller would. */
public class PartsTest extends AppTestCase {

	/**
	 * Builds one row under the "title" and "content" keys the adapter reads. Each call makes a
	 * fresh map, so the rows share no state.
	 */
	private static HashMap<String, Object> row(String title, String content) {
		HashMap<String, Object> row = new HashMap<String, Object>();
		row.put("title", title);
		row.put("content", content);
		return row;
	}

	@Test
	public void aLifePolicyShowsItsRowsAndItsPayLinkOpensThePayScreens() throws Exception {
		// A plain Robolectric activity is the context the adapter inflates rows with and starts
		// screens from.
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		List<HashMap<String, Object>> rows = Arrays.asList(row("保单号", "P-9"), row("金额", "128.00"), row("状态", "待付款"));
		LifePolicyAdapter policy = new LifePolicyAdapter(rows, caller, "top", "77", "4");
		FrameLayout parent = new FrameLayout(caller);
		// Position 1 is the amount row. Its content gets "元" appended ("128.00" becomes "128.00元")
		// and its pay link stays GONE.
		View amount = policy.getView(1, null, parent);
		assertEquals("128.00元", text(amount.findViewById(R.id.content_detail)));
		assertEquals(View.GONE, amount.findViewById(R.id.goPay_detail).getVisibility());
		// The pay link is tapped on position 2, yet the price handed on is "128.00", the content
		// of row 1 and not of the tapped row.
		View status = policy.getView(2, null, parent);
		status.findViewById(R.id.goPay_detail).performClick();
		OrderPaySelectionActivity select = next(OrderPaySelectionActivity.class);
		assertEquals("128.00", select.getIntent().getStringExtra("insurancePrice"));
		assertTrue(describe(select).contains("77"));

		signIn("13800000000");
		// A second adapter with another id and last argument is tapped while signed in, and this
		// time it leads to JIuJiuPayInfoActivity instead of the selection screen.
		policy = new LifePolicyAdapter(rows, caller, "top", "78", "3");
		policy.getView(2, null, parent).findViewById(R.id.goPay_detail).performClick();
		// Unlike the first tap, this screen starts only after an asynchronous step, so the test
		// waits for a start before reading it.
		waitForStarted();
		Intent pay = next(JIuJiuPayInfoActivity.class).getIntent();
		PayInfo info = (PayInfo) pay.getSerializableExtra("payInfo");
		assertEquals("78", pay.getStringExtra("orderId"));
		assertEquals("AB78", info.getOrderNo());
		assertEquals("128.00", info.getPrice());
		assertEquals(11, info.getRootAreaList().get(0).getId());
		assertEquals("CCB", info.getBankList().get(1).getBankId());
	}

	@Test
	public void theRequestsSendTheFieldsGivenAndAGetHandsItsAnswerOrFailureToTheCaller() throws Exception {
		// Keyed by URL: the data on success, the exception code on failure. One map thus tells
		// which calls have ended and how.
		final HashMap<String, Object> answers = new HashMap<String, Object>();
		HttpCallBack caller = new HttpCallBack() {
			@Override
			public boolean doSucess(Object data, String message, String url) {
				answers.put(url, data);
				return false;
			}

			@Override
			public boolean doFailure(HttpException error, String message, String url) {
				answers.put(url, error.getExceptionCode());
				return false;
			}
		};
		HashMap<String, String> people = new HashMap<String, String>();
		people.put("temporaryPolicyId", "88");
		RequestCenter.saveInsurancePeople(people, caller);
		waitFor(() -> answers.containsKey(RequestCenter.SAVEINSPEOPLE_URL));
		// The field handed to saveInsurancePeople reaches the server under its own name.
		assertEquals("88", server.last.param("temporaryPolicyId"));

		HttpManager.requestGet("app/appVersion/latest.json", caller);
		HttpManager.requestGet("app/none.json", caller);
		// Three entries: the save plus both gets, so this waits for the two gets to finish.
		waitFor(() -> answers.size() == 3);
		assertEquals(1, ((Map<?, ?>) answers.get("app/appVersion/latest.json")).get("code"));
		// A path the server doesn't serve ends in doFailure with code 404.
		assertEquals(404, answers.get("app/none.json"));
	}
}
