package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK (a device service no registry serves): one location fix as
 * {@link LocationClient} reports it. The stand-in knows no address, so the address fields are
 * empty.
 */
public class BDLocation {

	public static final int TypeGpsLocation = 61;
	public static final int TypeNetWorkLocation = 161;
	public static final int TypeServerError = 167;

	private double latitude;
	private double longitude;
	private int locType = TypeServerError;

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public int getLocType() {
		return locType;
	}

	public void setLocType(int locType) {
		this.locType = locType;
	}

	public String getProvince() {
		return "";
	}

	public String getCity() {
		return "";
	}
}
