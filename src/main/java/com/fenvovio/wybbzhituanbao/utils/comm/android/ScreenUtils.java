package com.fenvovio.wybbzhituanbao.utils.comm.android;

import android.content.Context;

import com.fenvovio.wybbzhituanbao.utils.CommonHelper;

/**
 * Screen size and unit conversion.
 */
public class ScreenUtils {

	/** The screen width in pixels. */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/** The screen height in pixels. */
	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/** dp to whole pixels, rounded. */
	public static int dip2px(Context context, float dpValue) {
		return CommonHelper.dip2px(context, dpValue);
	}
}
