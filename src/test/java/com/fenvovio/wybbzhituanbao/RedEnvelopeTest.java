/*
 * Opens RedEnvelopeGridActivity and RedEnvelopeListActivity against the test server. It waits on
 * the pager's adapter, which is set only once the themes answer arrives. Tabs are read as the
 * TextViews inside the strip's first child. The tests check tab and page counts and texts, tab and
 * swipe selection moving together, rebuild after recreation, strip sizing by screen height,
 * failure toasts, and the list's header, rows and details.
 */
package com.fenvovio.wybbzhituanbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fenvovio.wybbzhituanbao.activity.wxRedEnvelope.RedEnvelopeDetailsActivity;
import com.fenvovio.wybbzhituanbao.activity.wxRedEnvelope.RedEnvelopeGridActivity;
import com.fenvovio.wybbzhituanbao.activity.wxRedEnvelope.RedEnvelopeListActivity;
import com.fenvovio.wybbzhituanbao.view.PagerSlidingTabStrip;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import server.StubServer;

/** Red-envelope themes in tabs, and the list with its header and details. */
public class RedEnvelopeTest extends AppTestCase {

	private static <T extends Activity> T open(Class<T> type) {
		// Each screen gets an explicit Intent naming its own class.
		return Robolectric.buildActivity(type, new Intent(app(), type)).setup().get();
	}

	private static RedEnvelopeGridActivity grid() throws Exception {
		final RedEnvelopeGridActivity grid = open(RedEnvelopeGridActivity.class);
		// The adapter stays null until the themes come back; the failure test relies on it staying
		// null.
		waitFor(() -> ((ViewPager) grid.findViewById(R.id.red_envelope_list_pager)).getAdapter() != null);
		return grid;
	}

	private static TextView tab(RedEnvelopeGridActivity grid, int i) {
		PagerSlidingTabStrip strip = grid.findViewById(R.id.red_envelope_list_tab);
		// The strip's first child holds one TextView per tab, in page order.
		return (TextView) ((ViewGroup) strip.getChildAt(0)).getChildAt(i);
	}

	private static String rows(ListView list) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object row = list.getAdapter().getItem(i);
			// The header row's item is null and prints as "header"; every other row prints its
			// "title".
			out.append(row == null ? "header" : ((Map<?, ?>) row).get("title")).append(';');
		}
		return out.toString();
	}

	@Test
	public void eachThemeIsATabWithItsEnvelopesAndTabsAndSwipesMoveTogether() throws Exception {
		RedEnvelopeGridActivity grid = grid();
		ViewPager pager = grid.findViewById(R.id.red_envelope_list_pager);
		PagerSlidingTabStrip strip = grid.findViewById(R.id.red_envelope_list_tab);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals("车险红包", tab(grid, 0).getText().toString());
		assertEquals("意外险红包", tab(grid, 2).getText().toString());
		assertEquals(Color.WHITE, tab(grid, 1).getCurrentTextColor());
		assertEquals(Color.rgb(197, 66, 20), ((ColorDrawable) strip.getBackground()).getColor());
		// instantiateItem returns the page fragment for position 1. Its list holds only that
		// theme's two fuel envelopes.
		ListView fuel = ((Fragment) pager.getAdapter().instantiateItem(pager, 1))
				.getView().findViewById(R.id.red_envelope_fragment_lv);
		assertEquals("加油红包20元;加油红包50元;", rows(fuel));

		// The selection must follow both ways: a tab tap moves the pager, and a pager move selects
		// the matching tab and clears the previous one.
		tab(grid, 2).performClick();
		assertEquals(2, pager.getCurrentItem());
		assertTrue(tab(grid, 2).isSelected());
		pager.setCurrentItem(1);
		assertTrue(tab(grid, 1).isSelected());
		assertFalse(tab(grid, 2).isSelected());

		// Position 1 of the fuel list, which has no header, is the second fuel envelope.
		fuel.performItemClick(null, 1, 1);
		RedEnvelopeDetailsActivity details = next(RedEnvelopeDetailsActivity.class);
		assertTrue(describe(details).startsWith("合作加油站加油满500元可用"));

		// turning the phone makes the screen and its pages again
		final ActivityController<RedEnvelopeGridActivity> turned = Robolectric.buildActivity(
				RedEnvelopeGridActivity.class, new Intent(app(), RedEnvelopeGridActivity.class)).setup();
		waitFor(() -> ((ViewPager) turned.get().findViewById(R.id.red_envelope_list_pager)).getAdapter() != null);
		// recreate destroys and rebuilds the activity as a configuration change does. The pages
		// must come back once the themes are fetched again.
		turned.recreate();
		waitFor(() -> ((ViewPager) turned.get().findViewById(R.id.red_envelope_list_pager)).getAdapter() != null);
		assertEquals("车险红包", tab(turned.get(), 0).getText().toString());
	}

	@Test
	public void theTabStripGrowsOnScreensTallerThan1280Pixels() throws Exception {
		// At mdpi one dp is one pixel, so this screen is exactly 1280 px tall. That gives the
		// smaller strip, 70 px tall with 25 px text; 1281 px gives 100 and 35.
		RuntimeEnvironment.setQualifiers("w720dp-h1280dp-mdpi");
		RedEnvelopeGridActivity grid = grid();
		assertEquals(70, grid.findViewById(R.id.red_envelope_list_tab).getLayoutParams().height);
		assertEquals(25f, tab(grid, 0).getTextSize(), 0f);

		RuntimeEnvironment.setQualifiers("w720dp-h1281dp-mdpi");
		grid = grid();
		assertEquals(100, grid.findViewById(R.id.red_envelope_list_tab).getLayoutParams().height);
		assertEquals(35f, tab(grid, 0).getTextSize(), 0f);
	}

	@Test
	public void aFailureCodeToastsTheServersMessageOnBothScreens() throws Exception {
		// Code 0 answers carry a message. Each screen toasts it, and the grid is left with no
		// pager adapter.
		server.handle("app/redProduct/getRedPacket.json", request -> StubServer.answer(0, "红包活动已结束", null));
		server.handle("app/redProduct/getList.json", request -> StubServer.answer(0, "红包已下架", null));
		RedEnvelopeGridActivity grid = open(RedEnvelopeGridActivity.class);
		waitForToast("红包活动已结束");
		assertNull(((ViewPager) grid.findViewById(R.id.red_envelope_list_pager)).getAdapter());
		open(RedEnvelopeListActivity.class);
		waitForToast("红包已下架");
	}

	@Test
	public void theListShowsTheHeadlineAndRowsAndATappedRowsDetailsShowIt() throws Exception {
		JSONObject product = server.redEnvelopes.products.get(1);
		// The second product's received count is raised. Its details below then read "已领完", and
		// the headline's total of 759 includes it.
		product.put("received", 100);
		final RedEnvelopeListActivity list = open(RedEnvelopeListActivity.class);
		final ListView lv = list.findViewById(R.id.red_envelope_lv);
		waitFor(() -> lv.getAdapter() != null);
		assertEquals("共5款红包，已领取759个", text(list, R.id.red_envelope_top_tv));
		assertEquals("header;车险红包50元;车险红包100元;加油红包20元;加油红包50元;意外险红包;", rows(lv));

		// Position 0 is the header, and tapping it starts nothing.
		lv.performItemClick(null, 0, 0);
		assertNull(shadowOf(app()).peekNextStartedActivity());
		// Position 2 is the second product after the header. Its details get productId 102, and
		// the web view loads that product's page.
		lv.performItemClick(null, 2, 1);
		RedEnvelopeDetailsActivity details = next(RedEnvelopeDetailsActivity.class);
		assertEquals("102", details.getIntent().getStringExtra("productId"));
		assertEquals("商业险保费满3000元可用\n已领完\n红包领取后将存入“我的红包”，不与其他优惠同享\n限本人车辆使用\n不与其他优惠同享",
				describe(details));
		assertEquals("http://app.example/statics/wap/redProduct.html?productId=102",
				shadowOf((WebView) details.findViewById(R.id.red_envelope_details_web)).getLastLoadedUrl());
	}
}
