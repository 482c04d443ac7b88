/*
 * Drives StartActvity, which shows the version and, after 1700 ms of idling, finishes and opens
 * the guide on the first run or the home on later runs. On a changed stored version code it clears
 * stored data and writes the current code. The guide has two pages; its skip and its go button
 * (shown on the last page) both open the home.
 */
package com.fenvovio.wybbzhituanbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fenvovio.wybbzhituanbao.activity.cheguanjia.MainActivity;
import com.fenvovio.wybbzhituanbao.utils.db.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

/** The start (splash, version clear, guide or home) and the guide. */
public class StartTest extends AppTestCase {

	private static StartActvity splash() {
		return Robolectric.buildActivity(StartActvity.class).setup().get();
	}

	@Test
	public void firstRunShowsTheGuideWhoseSkipOpensTheHomeThenLaterStartsGoHome() throws Exception {
		// the guide shows only once, also on a phone whose shared storage is unmounted
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		StartActvity start = splash();
		assertEquals("版本号：2.1.5", text(start, R.id.app_version));
		// 1700 ms of idle time carries the splash past its delay.
		idleFor(1700);
		assertTrue(start.isFinishing());
		GuideActivity guide = next(GuideActivity.class);
		assertEquals(2, ((ViewPager) guide.findViewById(R.id.page_viewPager)).getAdapter().getCount());
		guide.findViewById(R.id.jump).performClick();
		assertTrue(guide.isFinishing());
		next(MainActivity.class);

		// A second start goes straight to the home; the guide is not shown again.
		splash();
		idleFor(1700);
		next(MainActivity.class);
	}

	@Test
	public void theGuidesGoButtonShowsOnItsLastPageAndOpensTheHome() {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		ViewPager pager = guide.findViewById(R.id.page_viewPager);
		View go = guide.findViewById(R.id.go);
		// Page index 1 is the last of the two pages, where the go button becomes visible.
		pager.setCurrentItem(1, false);
		assertEquals(View.VISIBLE, go.getVisibility());
		go.performClick();
		next(MainActivity.class);
	}

	@Test
	public void aNewVersionClearsTheStoredDataButKeepsTheVersion() {
		// Stored code 100 differs from the app's 215, so the start clears the token and stores
		// 215. With 215 already stored, the next start keeps "kept".
		SPUtils.put(app(), "app_version_code", 100);
		SPUtils.put(app(), "wybbToken", "old");
		splash();
		assertFalse(SPUtils.contains(app(), "wybbToken"));
		assertEquals(215, SPUtils.get(app(), "app_version_code", 0));

		SPUtils.put(app(), "wybbToken", "kept");
		splash();
		assertEquals("kept", SPUtils.get(app(), "wybbToken", ""));
	}
}
