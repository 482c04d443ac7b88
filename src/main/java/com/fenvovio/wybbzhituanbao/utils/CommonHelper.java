/*
 * Static helpers used from activities: a login gate that opens the login screen, dp/px conversion
 * from the screen's density, and a check for an active, connected network.
 */
package com.fenvovio.wybbzhituanbao.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.DisplayMetrics;

import com.fenvovio.wybbzhituanbao.activity.LoginActivity;

public class CommonHelper {
	/**
	 * 如果还没登录，就跳转到登录界面
	 * 
	 * @param act
	 * @param isLogin
	 */
	public static boolean checkLogin(Activity act, boolean isLogin) {
		// When not logged in, the login activity is started and false is returned. The calling
		// activity is not finished, so the caller has to act on the false.
		if (isLogin) {
			return true;
		}
		Intent intent = new Intent(act, LoginActivity.class);
		act.startActivity(intent);
		return false;
	}

	public static int dip2px(Context context, float dipValue) {
        float densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        // Scale factor is densityDpi / 160. For example, at 480 dpi the factor is 3, so 10 dp
        // gives 30 + 0.5 = 30.5, which truncates to 30. Adding 0.5 rounds to nearest only for
        // non-negative values.
        return (int) (dipValue * (densityDpi / DisplayMetrics.DENSITY_DEFAULT) + 0.5F);
    }

    public static int px2dp(Context context, float pxValue) {
        float densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        // Inverse of dip2px. For example, at 480 dpi, 45 px * 160 / 480 = 15, plus 0.5, truncates
        // to 15.
        return (int) (pxValue * DisplayMetrics.DENSITY_DEFAULT / densityDpi + 0.5F);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as offline.
        if (cm == null || cm.getActiveNetworkInfo() == null) {
            return false;
        }
        return cm.getActiveNetworkInfo().isConnected();
    }
}
