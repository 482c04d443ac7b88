package com.fenvovio.wybbzhituanbao.base;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.fenvovio.wybbzhituanbao.utils.Service.LocationService;
import com.fenvovio.wybbzhituanbao.utils.http.HttpManager;

/**
 * The manifest's application. Keeps the application context for the static helpers, the shared
 * LocationService, creates HttpManager (whose static context is set only in its constructor) and
 * initialises the image loader.
 */
public class BaseApplication extends Application {

	private static Context context;
	/**
	 * The location service shared by screens that do not make their own (refuelActivity before
	 * Android M).
	 */
	public LocationService locationService;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		locationService = new LocationService(context);
		new HttpManager();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
	}

	public static Context getContext() {
		return context;
	}
}
