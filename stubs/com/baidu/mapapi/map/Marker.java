package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK (a map renderer no registry serves): a marker on the map, made
 * from {@link MarkerOptions}.
 */
public class Marker extends Overlay {

	private final LatLng position;
	private final BitmapDescriptor icon;

	Marker(LatLng position, BitmapDescriptor icon) {
		this.position = position;
		this.icon = icon;
	}

	public BitmapDescriptor getIcon() {
		return icon;
	}

	public LatLng getPosition() {
		return position;
	}
}
