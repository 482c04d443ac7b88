package com.fenvovio.wybbzhituanbao;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Not a test: the README's start command. It starts the stub server, launches StartActvity in
 * Robolectric pointed at it and prints what each screen shows: the splash, the guide (first run),
 * then the home with the server's menu.
 */
public class StartApp extends AppTestCase {

	@Test
	public void start() throws Exception {
		Activity splash = Robolectric.buildActivity(StartActvity.class).setup().get();
		print("splash", splash);
		idleFor(1700);
		GuideActivity guide = next(GuideActivity.class);
		print("guide", guide);
		guide.findViewById(R.id.jump).performClick();
		final Activity home = next(com.fenvovio.wybbzhituanbao.activity.cheguanjia.MainActivity.class);
		waitFor(() -> describe(home).contains("["));
		print("home", home);
	}

	private static void print(String name, Activity screen) {
		System.out.println("===== " + name + " (" + screen.getClass().getSimpleName() + ") =====");
		System.out.println(describe(screen));
	}
}
