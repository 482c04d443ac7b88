package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;

/**
 * Stand-in for Google Play services' app indexing, which no open registry serves: only the API
 * token a client is built with.
 */
public final class AppIndex {

	public static final Api API = new Api();

	private AppIndex() {
	}
}
