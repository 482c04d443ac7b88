/*
 * Exercises refuelActivity and GasStation2Activity against the station handlers of the test
 * server. Before each test, the filter popup's static picks are reset, and the ImageLoader
 * singleton is replaced by one that holds its views and whose downloader fails unless iconsLoad is
 * set. location() sets the providers and the last fix. The row, tap, pick, filter and scrollToEnd
 * helpers act on the screen as a user would. Tests check paging by 10 with markers kept in step,
 * reloads from page zero on menu or filter choices, saved choices, the no-fix and location-off
 * cases, refresh after failure, and the navigation chooser.
 */
package com.fenvovio.wybbzhituanbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.fenvovio.wybbzhituanbao.activity.refuel.GasStation2Activity;
import com.fenvovio.wybbzhituanbao.activity.refuel.GasStationDetailActivity;
import com.fenvovio.wybbzhituanbao.activity.refuel.refuelActivity;
import com.fenvovio.wybbzhituanbao.utils.db.SPUtils;
import com.fenvovio.wybbzhituanbao.view.PublishSelectPicPopupWindow;
import com.fenvovio.wybbzhituanbao.view.ScrollLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import server.StationApi;

/** The petrol stations around the user, on the map and in the list. */
public class StationTest extends AppTestCase {

	/**
	 * The station request path, also used to swap in a failing handler.
	 */
	private static final String STATIONS = "app/lbs/getRefuelStationByLbs.json";

	/** Whether the stations' icons load this test. */
	private boolean iconsLoad;

	@Before
	public void noFilterYet() {
		// the filter popup keeps its confirmed picks in statics, which outlive a test
		ReflectionHelpers.setStaticField(PublishSelectPicPopupWindow.class, "favorable", "");
		// Both popup picks go back to "" so each test starts with no filter.
		ReflectionHelpers.setStaticField(PublishSelectPicPopupWindow.class, "gasStationCategory", "");
		// the stations' icons are on the company's image host, which can't be had: every fetch
		// fails, unless a test has them load (each as the bundled logo). The loader holds its views
		// weakly, and a view collected before its load ends takes its marker with it: this loader
		// keeps them, as a device does while memory lasts
		final List<ImageView> loading = new ArrayList<ImageView>();
		// The previous test's loader is shut down before the singleton field is replaced.
		ImageLoader.getInstance().destroy();
		ImageLoader keeping = new ImageLoader() {
			@Override
			public void displayImage(String uri, ImageView view, DisplayImageOptions options, ImageLoadingListener listener) {
				// Each view is also held in the list, so none is collected while its load is
				// pending.
				loading.add(view);
				super.displayImage(uri, view, options, listener);
			}
		};
		// Replaces the private static instance, so getInstance returns this loader.
		ReflectionHelpers.setStaticField(ImageLoader.class, "instance", keeping);
		keeping.init(new ImageLoaderConfiguration.Builder(app())
				.imageDownloader(new BaseImageDownloader(app()) {
					@Override
					protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
						// iconsLoad is read on each fetch, so a test sets it before opening the
						// screen.
						if (iconsLoad) {
							// Every icon is served as the same bundled drawable.
							return app().getResources().openRawResource(R.drawable.bbjy_brand_logo_bg);
						}
						throw new IOException("no image host: " + imageUri);
					}
				}).build());
	}

	/** Switches the device's location on or off and, given a fix {latitude, longitude}, makes it the last known one. */
	private static void location(boolean on, double[] fix) {
		LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
		// GPS and network providers are switched together, so the screen sees a single on or off
		// state.
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
		if (fix != null) {
			Location location = new Location(LocationManager.GPS_PROVIDER);
			location.setLatitude(fix[0]);
			location.setLongitude(fix[1]);
			location.setTime(System.currentTimeMillis());
			shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
		}
	}

	private static final double[] TIANANMEN = {39.915, 116.404};

	private static refuelActivity stations() throws Exception {
		final refuelActivity screen = Robolectric.buildActivity(refuelActivity.class).setup().get();
		// The footer's "(" appears with the total count, which marks that the first answer has
		// arrived.
		waitFor(() -> list(screen).getAdapter() != null && text(screen, R.id.text_foot).contains("("));
		return screen;
	}

	private static ListView list(Activity screen) {
		return screen.findViewById(R.id.list_view);
	}

	private static BaiduMap map(Activity screen) {
		return ((MapView) screen.findViewById(R.id.bmapView)).getMap();
	}

	/** What a row of the list shows, its texts on one line. */
	private static String row(Activity screen, int position) {
		// getView builds a fresh row view each call. Newlines are turned into spaces so a row
		// compares as one line.
		return describe(list(screen).getAdapter().getView(position, null, list(screen))).replace('\n', ' ');
	}

	/** Taps the shown text that reads exactly text (the first one found); false if none. */
	private static boolean tap(View root, String text) {
		// Depth-first: the root first, then each child in order. The result is performClick's
		// return value.
		if (root instanceof TextView && text.equals(text(root))) {
			return root.performClick();
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			if (tap(((ViewGroup) root).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	/** Opens a dropdown menu and picks the choice at position. */
	private static void pick(Activity screen, int menu, int position) {
		screen.findViewById(menu).performClick();
		// The dropdown's popup is the latest shown, and its content is the choice ListView.
		PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
		((ListView) popup.getContentView()).performItemClick(null, position, position);
	}

	/** Opens the filter popup, taps the given choices and confirms. */
	private static void filter(Activity screen, String... choices) {
		screen.findViewById(R.id.refuel_title_right_iv).performClick();
		View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
		for (String choice : choices) {
			// The assertion message is the choice itself, so a missing choice names itself.
			assertTrue(choice, tap(popup, choice));
		}
		popup.findViewById(R.id.refuel_confirm_bt).performClick();
	}

	/** Scrolls the list to its last row and lets it come to rest, as a fling would. */
	private static void scrollToEnd(ListView list) {
		// Jumping to the last row doesn't fire an idle scroll state. The screen's private scroll
		// listener is therefore called directly with SCROLL_STATE_IDLE, which lets it ask for the
		// next page.
		list.setSelection(list.getAdapter().getCount() - 1);
		idleFor(100);
		AbsListView.OnScrollListener listener = ReflectionHelpers.getField(list, "mOnScrollListener");
		listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	private static void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		// Registers the package so the app finds it installed when it checks for map apps.
		shadowOf(app().getPackageManager()).installPackage(info);
	}

	private static View sheet() {
		// The latest dialog's decor view is searched for its texts and buttons.
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	@Test
	public void theStationsAroundTheFixShowInTheListAndOnTheMapAndTheNextPageAppends() throws Exception {
		location(true, TIANANMEN);
		refuelActivity screen = stations();
		// 30 stations in all, but only the first page of 10 is listed.
		assertEquals("显示全部加油站(30)", text(screen, R.id.text_foot));
		assertEquals(10, list(screen).getAdapter().getCount());
		assertEquals("中国石化北京建国门加油站 东城区建国门内大街18号 ￥7.32元/升  (已降0.30元) 合作油站 2.8km", row(screen, 0));
		assertEquals("中国石油北京三里屯加油站 朝阳区工体北路4号 ￥7.60元/升 4.8km", row(screen, 1));
		// Markers are added asynchronously, one per listed station.
		waitFor(() -> map(screen).getOverlays().size() == 10);
		assertEquals(39.915, map(screen).getLocationData().latitude, 1e-9);
		for (Overlay marker : map(screen).getOverlays()) {
			// The marker at latitude 39.908 belongs to the first station. Clicking it through the
			// map's listener shows that station's name and address in the info window.
			if (((Marker) marker).getPosition().latitude == 39.908) {
				map(screen).getOnMarkerClickListener().onMarkerClick((Marker) marker);
			}
		}
		assertEquals("中国石化北京建国门加油站 东城区建国门内大街18号", describe(map(screen).getInfoWindow().getView()).replace('\n', ' '));
		assertEquals("距离最近", text(screen.findViewById(R.id.refuel_dropdown_left).findViewById(R.id.views_dropdown_title)));
		assertEquals("不限", text(screen.findViewById(R.id.refuel_dropdown_right).findViewById(R.id.views_dropdown_title)));

		screen.findViewById(R.id.text_foot).performClick();
		idleFor(1000);
		// Tapping the footer opens the scroll layout, read from its private status after 1000 ms.
		assertEquals(ScrollLayout.Status.OPENED, ReflectionHelpers.getField(screen.findViewById(R.id.scroll_down_layout), "currentStatus"));

		// The next page is appended: 20 rows with row 10 from page two, and the markers grow to 20
		// rather than being replaced.
		scrollToEnd(list(screen));
		waitFor(() -> list(screen).getAdapter().getCount() == 20);
		assertTrue(row(screen, 10), row(screen, 10).startsWith("中海油上海五角场加油站"));
		waitFor(() -> map(screen).getOverlays().size() == 20);

		// The first back press only toasts and keeps the screen open.
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void eachLoadedIconMarksItsOwnStation() throws Exception {
		iconsLoad = true;
		location(true, TIANANMEN);
		refuelActivity screen = stations();
		// each of the 10 stations gets a marker drawn from a view of its own (an icon already in
		// memory can make the map add some markers twice)
		waitFor(() -> {
			// Distinct icon views are counted, so markers added twice don't inflate the total.
			Set<View> icons = new HashSet<View>();
			for (Overlay marker : map(screen).getOverlays()) {
				icons.add(((Marker) marker).getIcon().getView());
			}
			return icons.size() == 10;
		});
	}

	@Test
	public void aMenuOrFilterChoiceIsSentAndReloadsFromPageZero() throws Exception {
		location(true, TIANANMEN);
		refuelActivity screen = stations();
		scrollToEnd(list(screen));
		waitFor(() -> list(screen).getAdapter().getCount() == 20);

		// A filter pick reloads from page zero: 5 rows, not 20 plus 5.
		filter(screen, "壳牌");
		waitFor(() -> text(screen, R.id.text_foot).equals("显示全部加油站(5)"));
		assertEquals(5, list(screen).getAdapter().getCount());
		for (int i = 0; i < 5; i++) {
			assertTrue(row(screen, i), row(screen, i).startsWith("壳牌"));
		}
		waitFor(() -> map(screen).getOverlays().size() == 5);

		// The right menu's third choice is stored as "5km" and, with the filter, yields 0
		// stations.
		pick(screen, R.id.refuel_dropdown_right, 2);
		waitFor(() -> text(screen, R.id.text_foot).equals("显示全部加油站(0)"));
		assertEquals("5km", SPUtils.get(screen, "SortRight", ""));
		// Both picks are sent together and narrow the result to one station.
		filter(screen, "壳牌", "优惠油站");
		waitFor(() -> text(screen, R.id.text_foot).equals("显示全部加油站(1)"));
		assertTrue(row(screen, 0).startsWith("中国石化北京建国门加油站"));

		pick(screen, R.id.refuel_dropdown_left, 1);
		pick(screen, R.id.refuel_dropdown_right, 4);
		// The left menu's "价格最低" with the fifth distance choice gives 17 in all, of which the
		// first 10 are shown.
		waitFor(() -> text(screen, R.id.text_foot).equals("显示全部加油站(17)") && list(screen).getAdapter().getCount() == 10);
		assertTrue(row(screen, 0).startsWith("中国石化北京建国门加油站"));
		assertTrue(row(screen, 1).startsWith("中国石油北京望京加油站"));
		assertEquals("价格最低", SPUtils.get(screen, "SortLeft", ""));
	}

	@Test
	public void savedMenuChoicesAreShownAndSent() throws Exception {
		// Choices saved before the screen opens show in both menus and are sent with the first
		// request.
		SPUtils.put(app(), "SortLeft", "价格最低");
		SPUtils.put(app(), "SortRight", "10km");
		location(true, TIANANMEN);
		refuelActivity screen = stations();
		waitFor(() -> "10km".equals(text(screen.findViewById(R.id.refuel_dropdown_right).findViewById(R.id.views_dropdown_title))));
		assertEquals("价格最低", text(screen.findViewById(R.id.refuel_dropdown_left).findViewById(R.id.views_dropdown_title)));
		// Confirming with no taps sends the saved menu choices: 3 stations, ordered as checked
		// below.
		filter(screen);
		waitFor(() -> text(screen, R.id.text_foot).equals("显示全部加油站(3)") && list(screen).getAdapter().getCount() == 3);
		assertTrue(row(screen, 0).startsWith("中国石化北京建国门加油站"));
		assertTrue(row(screen, 1).startsWith("壳牌北京西直门加油站"));
		assertTrue(row(screen, 2).startsWith("中国石油北京三里屯加油站"));
	}

	@Test
	public void withoutAFixTheDefaultCityIsAskedAndWithLocationOffTheSettingsOpen() throws Exception {
		// Location is on but there is no fix, so the screen asks for a default city and gets 9
		// stations.
		location(true, null);
		refuelActivity screen = stations();
		assertEquals("显示全部加油站(9)", text(screen, R.id.text_foot));
		assertTrue(row(screen, 0).startsWith("中国石化北京建国门加油站"));

		// With location off, opening the screen starts the location settings page and requests no
		// list.
		location(false, null);
		refuelActivity off = Robolectric.buildActivity(refuelActivity.class).setup().get();
		Intent settings = started();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
		// Gives any background request time to land and idles the main looper; the list must still
		// have no adapter.
		Thread.sleep(300);
		waitFor(() -> true);
		assertNull(list(off).getAdapter());
		// a menu choice before any list came back asks for the stations all the same
		waitFor(() -> "距离最近".equals(text(off.findViewById(R.id.refuel_dropdown_left).findViewById(R.id.views_dropdown_title))));
		// The first left choice still asks for stations, which then fill the footer with 9.
		pick(off, R.id.refuel_dropdown_left, 0);
		waitFor(() -> text(off, R.id.text_foot).equals("显示全部加油站(9)"));
	}

	@Test
	public void aFailedRequestOffersARefreshThatAsksAgain() throws Exception {
		// The handler throws, so the station request fails and the screen offers a refresh dialog.
		server.handle(STATIONS, request -> {
			throw new IllegalStateException("down");
		});
		location(true, TIANANMEN);
		refuelActivity screen = Robolectric.buildActivity(refuelActivity.class).setup().get();
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.views_nifty_button1) != null);
		assertTrue(describeDialog().contains("请求时间过长请刷新"));
		// The normal station handlers are restored before the refresh, so it succeeds and loads
		// 30.
		StationApi.register(server);
		assertTrue(tap(sheet(), "刷新"));
		waitFor(() -> text(screen, R.id.text_foot).equals("显示全部加油站(30)"));
		assertEquals(10, list(screen).getAdapter().getCount());
	}

	private static String describeDialog() {
		return describe(sheet()).replace('\n', ' ');
	}

	@Test
	public void aStationTapOpensItsDetailAndTheIconTheChooserOfInstalledMaps() throws Exception {
		location(true, TIANANMEN);
		refuelActivity screen = stations();
		// Tapping a row opens its detail, which shows the station id and the current fix.
		list(screen).getAdapter().getView(0, null, list(screen)).findViewById(R.id.gasstation_list_item).performClick();
		assertTrue(describe(next(GasStationDetailActivity.class)).contains("加油站编号：1\n当前位置：39.915, 116.404"));

		list(screen).getAdapter().getView(0, null, list(screen)).findViewById(R.id.gasstation_item_GPS).performClick();
		// With no map app installed, the chooser offers only "未安装导航软件", and tapping it toasts that
		// text.
		assertTrue(describeDialog().contains("请选择导航地图 未安装导航软件"));
		assertTrue(tap(sheet(), "未安装导航软件"));
		assertEquals("未安装导航软件", ShadowToast.getTextOfLatestToast());

		install("com.autonavi.minimap");
		install("com.baidu.BaiduMap");
		list(screen).getAdapter().getView(0, null, list(screen)).findViewById(R.id.gasstation_item_GPS).performClick();
		assertTrue(describeDialog(), describeDialog().contains("请选择导航地图 百度地图 高德地图 取消"));
		assertTrue(tap(sheet(), "高德地图"));
		Intent amap = started();
		assertTrue(amap.getDataString(), amap.getDataString().startsWith("androidamap://route?"));
		assertTrue(amap.getDataString(), amap.getDataString().contains("&dname=中国石化北京建国门加油站"));
	}

	@Test
	public void thePagedScreenLoadsPagesThroughItsAdapterAndRedrawsTheMarkers() throws Exception {
		location(true, TIANANMEN);
		GasStation2Activity screen = Robolectric.buildActivity(GasStation2Activity.class).setup().get();
		waitFor(() -> list(screen).getAdapter() != null && list(screen).getAdapter().getCount() == 10);
		assertEquals("中国石化北京建国门加油站 东城区建国门内大街18号 ￥7.32元/升  (已降0.30元) 合作油站 2.8km", row(screen, 0));
		waitFor(() -> map(screen).getOverlays().size() == 10);

		// On this screen selecting row 9 alone brings page two; no idle scroll call is needed.
		list(screen).setSelection(9);
		waitFor(() -> list(screen).getAdapter().getCount() == 20 && map(screen).getOverlays().size() == 20);
		assertTrue(row(screen, 10).startsWith("中海油上海五角场加油站"));

		list(screen).getAdapter().getView(0, null, list(screen)).findViewById(R.id.gasstation_list_item).performClick();
		assertTrue(describe(next(GasStationDetailActivity.class)).contains("加油站编号：1\n当前位置：39.915, 116.404"));
		list(screen).getAdapter().getView(0, null, list(screen)).findViewById(R.id.gasstation_item_GPS).performClick();
		assertTrue(describeDialog().contains("请选择导航地图 未安装导航软件"));

		// a failed request ends the list with its empty row
		server.handle(STATIONS, request -> {
			throw new IllegalStateException("down");
		});
		GasStation2Activity failed = Robolectric.buildActivity(GasStation2Activity.class).setup().get();
		waitFor(() -> list(failed).getAdapter() != null && list(failed).getAdapter().getCount() == 1);
		assertEquals("[附近暂无加油站]", describe(list(failed)));
	}
}
