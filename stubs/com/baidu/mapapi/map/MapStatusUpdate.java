package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

/**
 * Stand-in for the Baidu map SDK (a map renderer no registry serves): a change of what the map
 * shows, made by {@link MapStatusUpdateFactory}.
 */
public class MapStatusUpdate {

	private final LatLngBounds bounds;

	MapStatusUpdate(LatLngBounds bounds) {
		this.bounds = bounds;
	}

	public LatLngBounds getBounds() {
		return bounds;
	}
}
