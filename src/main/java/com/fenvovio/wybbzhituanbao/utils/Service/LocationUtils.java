package com.fenvovio.wybbzhituanbao.utils.Service;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Location settings and coordinate conversion.
 */
public class LocationUtils {

	private static final double X_PI = Math.PI * 3000.0 / 180.0;

	/** A point; getWgLat / getWgLon are its latitude and longitude. */
	public static class Gps {
		private final double wgLat;
		private final double wgLon;

		public Gps(double wgLat, double wgLon) {
			this.wgLat = wgLat;
			this.wgLon = wgLon;
		}

		public double getWgLat() {
			return wgLat;
		}

		public double getWgLon() {
			return wgLon;
		}
	}

	/**
	 * Baidu's BD-09 coordinates to the GCJ-02 ones the other map apps use.
	 */
	public static Gps bd09_To_Gcj02(double bd_lat, double bd_lon) {
		double x = bd_lon - 0.0065;
		double y = bd_lat - 0.006;
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
		return new Gps(z * Math.sin(theta), z * Math.cos(theta));
	}

	/** Whether location by satellite or by network is switched on. */
	public static boolean isOPen(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	/** Opens the system's location settings, where the user switches location on. */
	public static void openGPS(Context context) {
		context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	}
}
