package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK (a device service no registry serves): receives the fixes
 * of a {@link LocationClient} on the main thread.
 */
public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);

	void onConnectHotSpotMessage(String ssid, int state);
}
