package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK (a map renderer no registry serves): a marker's image; the
 * stand-in draws none, so it keeps nothing.
 */
public class BitmapDescriptor {

	BitmapDescriptor() {
	}
}
