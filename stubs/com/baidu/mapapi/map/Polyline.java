package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK (a map renderer no registry serves): a line on the map. The
 * project draws none; it only names the type in its click callbacks.
 */
public class Polyline extends Overlay {

	Polyline() {
	}
}
