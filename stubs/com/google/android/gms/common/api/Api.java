package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services, which no open registry serves: names an API a
 * {@link GoogleApiClient} is built with.
 */
public final class Api {

	public Api() {
	}
}
