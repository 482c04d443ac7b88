package com.fenvovio.wybbzhituanbao.utils.Service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.fenvovio.wybbzhituanbao.utils.http.NetUtils;
import com.fenvovio.wybbzhituanbao.view.T;

/**
 * Watches the network state: on a connectivity change, or the app's own broadcast ACTION, it
 * tells the user when the network is gone.
 */
public class MyReceiver extends BroadcastReceiver {

	/** The app's own broadcast (the same as BaseActivity.ACTION). */
	public static final String ACTION = "com.android.broadcast.RECEIVER_ACTION";

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action) || ACTION.equals(action)) {
			if (!NetUtils.isOnline(context)) {
				T.showShort(context, "网络连接失败！");
			}
		}
	}
}
