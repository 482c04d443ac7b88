package com.lidroid.xutils.http.client;

/**
 * Stand-in for the xUtils 2 library, which no registry serves: holds the request methods
 * {@link com.lidroid.xutils.HttpUtils#send} knows.
 */
public final class HttpRequest {

	private HttpRequest() {
	}

	public enum HttpMethod {
		GET, POST
	}
}
