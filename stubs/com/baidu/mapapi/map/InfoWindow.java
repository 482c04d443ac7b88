package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK (a map renderer no registry serves): a view shown over a point
 * of the map; the stand-in draws none.
 */
public class InfoWindow {

	private final View view;

	public InfoWindow(View view, LatLng position, int yOffset) {
		this.view = view;
	}

	public View getView() {
		return view;
	}
}
