package com.google.android.gms.common.api;

import android.content.Context;

/**
 * Stand-in for Google Play services, which no open registry serves: a client that never connects
 * to anything.
 */
public class GoogleApiClient {

	private GoogleApiClient() {
	}

	public static class Builder {

		public Builder(Context context) {
		}

		public Builder addApi(Api api) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient();
		}
	}
}
