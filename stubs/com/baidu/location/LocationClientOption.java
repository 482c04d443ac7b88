package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK (a device service no registry serves): the settings of a
 * {@link LocationClient}. The stand-in reports one fix per start() whatever they
 * say, so it keeps none.
 */
public class LocationClientOption {

	public enum LocationMode {
		Hight_Accuracy
	}

	public void setLocationMode(LocationMode locationMode) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
	}

	public void setIsNeedAddress(boolean isNeedAddress) {
	}

	public void setOpenGps(boolean openGps) {
	}
}
