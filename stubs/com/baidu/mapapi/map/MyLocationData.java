package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK (a map renderer no registry serves): the user's own position
 * shown on the map's location layer.
 */
public class MyLocationData {

	public final double latitude;
	public final double longitude;

	private MyLocationData(Builder builder) {
		this.latitude = builder.latitude;
		this.longitude = builder.longitude;
	}

	public static class Builder {

		private double latitude;
		private double longitude;

		public Builder latitude(double latitude) {
			this.latitude = latitude;
			return this;
		}

		public Builder longitude(double longitude) {
			this.longitude = longitude;
			return this;
		}

		public Builder accuracy(float accuracy) {
			return this;
		}

		public Builder direction(float direction) {
			return this;
		}

		public MyLocationData build() {
			return new MyLocationData(this);
		}
	}
}
