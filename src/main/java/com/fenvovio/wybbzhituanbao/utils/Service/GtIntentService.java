package com.fenvovio.wybbzhituanbao.utils.Service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.fenvovio.wybbzhituanbao.base.BaseActivity;

import java.nio.charset.StandardCharsets;

/**
 * Receives the push SDK's events. A pass-through message carries a JSON payload, which becomes a
 * notification through BaseActivity.getNotification.
 */
public class GtIntentService extends GTIntentService {

	@Override
	public void onReceiveServicePid(Context context, int pid) {
	}

	@Override
	public void onReceiveClientId(Context context, String clientid) {
	}

	/**
	 * The SDK calls this on its worker thread; the notification and the dialogs it may show are
	 * made on the main thread.
	 */
	@Override
	public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
		final String payload = new String(msg.getPayload(), StandardCharsets.UTF_8);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				BaseActivity.getNotification(payload);
			}
		});
	}

	@Override
	public void onReceiveOnlineState(Context context, boolean online) {
	}

	@Override
	public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
	}
}
