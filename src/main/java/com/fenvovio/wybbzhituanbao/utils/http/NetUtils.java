package com.fenvovio.wybbzhituanbao.utils.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's network state.
 */
public class NetUtils {

	/** getWlanState: no network. */
	private static final int STATE_NONE = 0;
	/** getWlanState: mobile data. */
	private static final int STATE_MOBILE = 1;
	/** getWlanState: Wi-Fi (or another network that is not mobile data). */
	private static final int STATE_WIFI = 2;

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	/** Whether a network is connected. */
	public static boolean isOnline(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	/** By the connected network: 1 mobile data, 2 Wi-Fi (or any other), 0 none. */
	public static int getWlanState(Context context) {
		NetworkInfo info = activeNetwork(context);
		if (info == null || !info.isConnected()) {
			return STATE_NONE;
		}
		return info.getType() == ConnectivityManager.TYPE_MOBILE ? STATE_MOBILE : STATE_WIFI;
	}
}
