package com.lidroid.xutils.http;

import org.apache.http.Header;

/**
 * Stand-in for the xUtils 2 library, which no registry serves: a successful answer, its body and
 * its headers (one per header line, in the order the server sent them, each name in its usual
 * spelling).
 */
public class ResponseInfo<T> {

	public final T result;

	private final Header[] headers;

	public ResponseInfo(T result, Header[] headers) {
		this.result = result;
		this.headers = headers;
	}

	public Header[] getAllHeaders() {
		return headers;
	}
}
