package com.igexin.sdk;

import android.app.Service;
import android.content.Context;

/**
 * Stand-in for the Getui push SDK, which no registry serves: there is no push server, so the
 * manager only records the app's push service and intent service. A message reaches the app by
 * calling its {@link GTIntentService} subclass the way the SDK would.
 */
public class PushManager {

	private static final PushManager INSTANCE = new PushManager();

	private Class<? extends Service> pushServiceClass;
	private Class<? extends GTIntentService> intentServiceClass;

	private PushManager() {
	}

	public static PushManager getInstance() {
		return INSTANCE;
	}

	public void initialize(Context context, Class<? extends Service> pushService) {
		this.pushServiceClass = pushService;
	}

	public void registerPushIntentService(Context context, Class<? extends GTIntentService> intentService) {
		this.intentServiceClass = intentService;
	}

	/** The class given to initialize, or null. */
	public Class<? extends Service> getPushServiceClass() {
		return pushServiceClass;
	}

	/** The class given to registerPushIntentService, or null. */
	public Class<? extends GTIntentService> getIntentServiceClass() {
		return intentServiceClass;
	}
}
