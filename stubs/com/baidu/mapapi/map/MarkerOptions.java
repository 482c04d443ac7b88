package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK (a map renderer no registry serves): what a {@link Marker} is
 * to be: its position, icon and extra info (the stand-in draws no icon or title).
 */
public class MarkerOptions extends OverlayOptions {

	private LatLng position;
	private Bundle extraInfo;
	private BitmapDescriptor icon;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public MarkerOptions extraInfo(Bundle extraInfo) {
		this.extraInfo = extraInfo;
		return this;
	}

	public MarkerOptions title(String title) {
		return this;
	}

	@Override
	Overlay createOverlay() {
		Marker marker = new Marker(position, icon);
		marker.setExtraInfo(extraInfo);
		return marker;
	}
}
