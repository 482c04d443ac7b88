package com.fenvovio.wybbzhituanbao.utils.Service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The manifest's receiver, which BaseActivity declares but neither registers nor sends anything
 * to, so it receives nothing.
 */
public class MyReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
