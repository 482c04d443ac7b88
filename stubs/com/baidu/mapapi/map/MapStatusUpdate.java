package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK (a map renderer no registry serves): a change of what the map
 * shows, made by {@link MapStatusUpdateFactory}; the stand-in draws no map, so it keeps nothing.
 */
public class MapStatusUpdate {

	MapStatusUpdate() {
	}
}
