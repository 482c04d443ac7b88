package com.igexin.sdk;

import android.app.Service;
import android.content.Context;

/**
 * Stand-in for the Getui push SDK, which no registry serves: there is no push server, so the
 * manager registers nothing. A message reaches the app by calling its {@link GTIntentService}
 * subclass the way the SDK would.
 */
public class PushManager {

	private static final PushManager INSTANCE = new PushManager();

	private PushManager() {
	}

	public static PushManager getInstance() {
		return INSTANCE;
	}

	public void initialize(Context context, Class<? extends Service> pushService) {
	}

	public void registerPushIntentService(Context context, Class<? extends GTIntentService> intentService) {
	}
}
