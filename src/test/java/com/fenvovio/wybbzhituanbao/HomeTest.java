/*
 * Drives the home screen against the stub server. One test taps menu items in the grid and follows
 * each screen that is started, signing in partway to show that a gated item opens the login screen
 * until a member is signed in. The other test checks the menu body and md5 that HttpCacheManager
 * stores. With the server stopped, a new home still fills its grid from them, and a later
 * unchanged reply leaves both stored values as they were.
 */
package com.fenvovio.wybbzhituanbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.TextView;

import com.fenvovio.wybbzhituanbao.activity.LoginActivity;
import com.fenvovio.wybbzhituanbao.activity.cheguanjia.MainActivity;
import com.fenvovio.wybbzhituanbao.activity.refuel.GasStation2Activity;
import com.fenvovio.wybbzhituanbao.activity.wallet.WalletClassifyActivity;
import com.fenvovio.wybbzhituanbao.activity.weiZhangCheck.weiZhangCheckActivity;
import com.fenvovio.wybbzhituanbao.activity.wxRedEnvelope.RedEnvelopeBuyActivity;
import com.fenvovio.wybbzhituanbao.utils.HttpCacheManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/** The home shows the server's menu, opens its screens, caches the menu (updates: PushPayUpdateTest). */
public class HomeTest extends AppTestCase {

	/**
	 * Key under which HttpCacheManager keeps the menu body and its md5; the second test reads both
	 * back directly.
	 */
	private static final String CACHE = "home_data_key";

	/** Taps the grid item that shows the given title. */
	private static void tap(MainActivity home, String title) {
		GridView grid = grid(home);
		for (int i = 0; i < grid.getCount(); i++) {
			// Each row is built fresh from the adapter instead of read from laid-out children, so
			// every item can be found whether or not it is on screen.
			TextView name = grid.getAdapter().getView(i, null, grid).findViewById(R.id.tvCompanyName);
			if (title.equals(name.getText().toString())) {
				// With a null view, position i is passed as both position and id, which is what
				// the home's item listener gets from a real tap.
				grid.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError("no item " + title);
	}

	@Test
	public void theMenuOpensItsScreensAndAsksSignedOutUsersToLogInFirst() throws Exception {
		MainActivity home = home();
		assertNull("the server's version is this one: no update offer", ShadowDialog.getLatestDialog());
		assertEquals(8, grid(home).getCount());
		tap(home, "加油");
		next(GasStation2Activity.class);
		tap(home, "违章查询");
		// Signed out, this item starts the login screen; once signIn has finished that screen, the
		// same tap reaches the check screen itself.
		next(LoginActivity.class);
		signIn("13800000001");
		tap(home, "违章查询");
		next(weiZhangCheckActivity.class);
		// 领红包 is the red-envelope list, 我的钱包 the wallet
		tap(home, "领红包");
		RedEnvelopeBuyActivity list = next(RedEnvelopeBuyActivity.class);
		// The list is filled from a server reply after the screen is created, so the test polls
		// until the first row appears.
		waitFor(() -> describe(list).startsWith("汽车红包\n  [共5款红包"));
		tap(home, "我的钱包");
		WalletClassifyActivity wallet = next(WalletClassifyActivity.class);
		waitFor(() -> describe(wallet).startsWith("我的钱包\n现金金额（元）\n0.0\n提现\n暂未绑定银行卡\n去绑定"));
	}

	@Test
	public void theSecondStartShowsTheCachedMenuAndAnUnchangedMenuKeepsTheCache() throws Exception {
		home();
		String md5 = HttpCacheManager.getHttpMd5Str(CACHE);
		String body = HttpCacheManager.getHttpCacheValue(CACHE);
		assertFalse(md5.isEmpty());
		assertTrue(body.contains("违章查询"));

		// Without a server, the next home can only fill its grid from the stored body, so a count
		// of 8 with no reply shows the cache was used.
		server.stop();
		MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(8, grid(offline).getCount());

		// Restarting on the same port keeps valid the base URL that startServer put in wybb.host.
		server = StubServer.start(server.port());
		home();
		// An md5 and body equal to the first run's show that an unchanged menu reply does not
		// rewrite the cache.
		assertEquals(md5, HttpCacheManager.getHttpMd5Str(CACHE));
		assertEquals(body, HttpCacheManager.getHttpCacheValue(CACHE));
	}
}
