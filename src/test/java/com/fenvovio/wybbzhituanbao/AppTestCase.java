package com.fenvovio.wybbzhituanbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.fenvovio.wybbzhituanbao.activity.LoginActivity;
import com.fenvovio.wybbzhituanbao.activity.cheguanjia.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import server.StubServer;

/**
 * Runs the app in Robolectric against an in-process stub server that the app is pointed at
 * through HttpManager's host setting; helpers to wait for replies, follow started screens and
 * read what a screen shows, and to sign a member in. The host is a phone with its shared storage
 * mounted.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	protected StubServer server;

	@Before
	public void startServer() throws Exception {
		server = StubServer.start(0);
		System.setProperty("wybb.host", server.baseUrl());
		// the host is a phone with its shared storage mounted
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds (replies arrive from the network thread). */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("timed out waiting");
	}

	/** Lets the main looper's clock run on by the given milliseconds. */
	public static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The next screen the app started (taken off the list), or null. */
	public static Intent started() {
		return shadowOf(app()).getNextStartedActivity();
	}

	/** Waits until the app has started a screen and returns it, left on the list for next or started. */
	public static Intent waitForStarted() throws Exception {
		waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
		return shadowOf(app()).peekNextStartedActivity();
	}

	/** Asserts that the next screen the app started (taken off the list) is of the given class; returns it. */
	public static Intent assertStarted(Class<?> screen) {
		Intent intent = started();
		assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
		return intent;
	}

	/** The next screen the app started, created and shown as the host would. */
	public static <T extends Activity> T next(Class<T> type) {
		return Robolectric.buildActivity(type, assertStarted(type)).setup().get();
	}

	/** Types the text into the field of the given id under root. */
	public static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	public static void type(Activity screen, int id, String text) {
		type(screen.getWindow().getDecorView(), id, text);
	}

	/** The text a TextView (or EditText, Button) shows. */
	public static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	public static String text(Activity screen, int id) {
		return text(screen.findViewById(id));
	}

	/** Waits for the toast with the given text; fails showing the latest toast otherwise. */
	public static void waitForToast(final String text) throws Exception {
		try {
			waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
		} catch (AssertionError e) {
			assertEquals(text, ShadowToast.getTextOfLatestToast());
		}
	}

	/** The home screen once it shows the server's menu. */
	public static MainActivity home() throws Exception {
		final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> grid(home).getCount() > 0);
		return home;
	}

	public static GridView grid(MainActivity home) {
		return home.findViewById(R.id.home_tools_grid);
	}

	/** Asks for a code on the login screen, waits for the reply and reads the code off the server. */
	protected String requestCode(LoginActivity login, String mobile) throws Exception {
		type(login, R.id.login_user_et, mobile);
		login.findViewById(R.id.login_getcode_bt).performClick();
		// the app has the reply (and the server's cookie) once it says so
		waitForToast("短信已发出，请注意查收");
		return server.account.code("14", mobile);
	}

	/**
	 * Signs the mobile in with the code the server sent, through LoginActivity opened from another
	 * page (so it closes when done), and returns the server's member.
	 */
	protected StubServer.Member signIn(String mobile) throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app(), LoginActivity.class)
				.putExtra("key_extra_login_from_page", "NoClearCache")).setup().get();
		ShadowToast.reset();
		type(login, R.id.login_password_et, requestCode(login, mobile));
		login.findViewById(R.id.login_ok_bt).performClick();
		waitFor(login::isFinishing);
		return server.members.get(mobile);
	}

	/** The text a screen shows: every visible text, the rows of its lists and grids, its page. */
	public static String describe(Activity activity) {
		return describe(activity.getWindow().getDecorView());
	}

	/** The text a view and its children show, as describe(Activity) reads it, one text a line. */
	public static String describe(View view) {
		StringBuilder out = new StringBuilder();
		describe(view, out);
		return out.toString().trim();
	}

	private static void describe(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text.length() > 0) {
				out.append(text).append('\n');
			}
		} else if (view instanceof AdapterView) {
			Adapter adapter = ((AdapterView<?>) view).getAdapter();
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				StringBuilder row = new StringBuilder();
				describe(adapter.getView(i, null, (ViewGroup) view), row);
				out.append("  [").append(row.toString().trim().replace('\n', ' ')).append("]\n");
			}
		} else if (view instanceof ViewPager) {
			ViewPager pager = (ViewPager) view;
			out.append("(page ").append(pager.getCurrentItem() + 1).append(" of ")
					.append(pager.getAdapter().getCount()).append(")\n");
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				describe(group.getChildAt(i), out);
			}
		}
	}
}
