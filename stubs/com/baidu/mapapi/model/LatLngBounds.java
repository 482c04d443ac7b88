package com.baidu.mapapi.model;

/**
 * Stand-in for the Baidu map SDK (a map renderer no registry serves): the box holding the points
 * given to its builder; the stand-in draws no map, so it keeps nothing.
 */
public class LatLngBounds {

	private LatLngBounds() {
	}

	public static class Builder {

		public Builder include(LatLng point) {
			return this;
		}

		public LatLngBounds build() {
			return new LatLngBounds();
		}
	}
}
