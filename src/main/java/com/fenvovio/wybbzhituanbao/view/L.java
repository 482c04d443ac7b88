package com.fenvovio.wybbzhituanbao.view;

import android.util.Log;

/**
 * Log lines; the one-argument forms use the tag "wybb".
 */
public class L {

	private static final String TAG = "wybb";

	public static void v(String tag, String msg) {
		Log.v(tag, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
