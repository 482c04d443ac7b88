package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

/**
 * Stand-in for the Baidu map SDK (a map renderer no registry serves): makes map changes.
 */
public class MapStatusUpdateFactory {

	private MapStatusUpdateFactory() {
	}

	/** Shows the whole box. */
	public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
		return new MapStatusUpdate();
	}
}
