package com.fenvovio.wybbzhituanbao.utils.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's network state.
 */
public class NetUtils {

	private static NetworkInfo activeNetwork(Context context) {
		return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
	}

	/** Whether a network is connected. */
	public static boolean isOnline(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	/** By the connected network: 1 mobile data, 2 Wi-Fi (or any other), 0 none. */
	public static int getWlanState(Context context) {
		if (!isOnline(context)) {
			return 0;
		}
		return activeNetwork(context).getType() == ConnectivityManager.TYPE_MOBILE ? 1 : 2;
	}
}
