package com.fenvovio.wybbzhituanbao.utils.Service;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * The device location through Baidu's LocationClient: listeners registered here get a fix after
 * each start(), in Baidu coordinates (bd09ll) with the address.
 */
public class LocationService {

	private final LocationClient client;
	private LocationClientOption mOption;
	private LocationClientOption DIYoption;

	public LocationService(Context locationContext) {
		client = new LocationClient(locationContext);
		client.setLocOption(getDefaultLocationClientOption());
	}

	public void registerListener(BDLocationListener listener) {
		client.registerLocationListener(listener);
	}

	public void unregisterListener(BDLocationListener listener) {
		client.unRegisterLocationListener(listener);
	}

	/**
	 * Uses option from now on and keeps it for getOption. A null option (getOption before any
	 * was set) changes nothing.
	 */
	public void setLocationOption(LocationClientOption option) {
		if (option != null) {
			DIYoption = option;
			client.setLocOption(option);
		}
	}

	/** The option last given to setLocationOption, or null. */
	public LocationClientOption getOption() {
		return DIYoption;
	}

	/** High accuracy, Baidu coordinates, with the address, one fix per start. */
	public LocationClientOption getDefaultLocationClientOption() {
		if (mOption == null) {
			mOption = new LocationClientOption();
			mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
			mOption.setCoorType("bd09ll");
			mOption.setScanSpan(0);
			mOption.setIsNeedAddress(true);
			mOption.setOpenGps(true);
		}
		return mOption;
	}

	public void start() {
		client.start();
	}

	public void stop() {
		client.stop();
	}
}
