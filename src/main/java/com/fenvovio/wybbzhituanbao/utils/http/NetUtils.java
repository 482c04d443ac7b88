package com.fenvovio.wybbzhituanbao.utils.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenvovio.wybbzhituanbao.utils.CommonHelper;

/**
 * The device's network state.
 */
public class NetUtils {

	/** Whether a network is connected. */
	public static boolean isOnline(Context context) {
		return CommonHelper.isNetworkAvailable(context);
	}

	/** By the connected network: 1 mobile data, 2 Wi-Fi (or any other), 0 none. */
	public static int getWlanState(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return 0;
		}
		return info.getType() == ConnectivityManager.TYPE_MOBILE ? 1 : 2;
	}
}
