package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicHeader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the xUtils 2 library, which no registry serves: sends a request with
 * HttpURLConnection on a background thread (POST with the form body of the RequestParams, GET
 * without a body; the params' headers either way) and calls the callback on the main thread:
 * onSuccess for a 2xx answer, onFailure with the status (or 0 for an I/O error) otherwise. The
 * constructor's time is both the connect and the read timeout.
 */
public class HttpUtils {

	private static final int DEFAULT_TIMEOUT = 15 * 1000;

	private final int timeout;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public HttpUtils() {
		this(DEFAULT_TIMEOUT);
	}

	public HttpUtils(int timeoutMillis) {
		this.timeout = timeoutMillis;
	}

	public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<String> callBack) {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				execute(method, url, params, callBack);
			}
		}, "HttpUtils");
		thread.setDaemon(true);
		thread.start();
	}

	private void execute(HttpRequest.HttpMethod method, String url, RequestParams params,
			final RequestCallBack<String> callBack) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setRequestMethod(method.name());
			if (params != null) {
				for (NameValuePair header : params.getHeaders()) {
					conn.addRequestProperty(header.getName(), header.getValue());
				}
			}
			if (method == HttpRequest.HttpMethod.POST) {
				HttpEntity entity = params == null ? null : params.getEntity();
				byte[] body = new byte[0];
				if (entity != null) {
					ByteArrayOutputStream buffer = new ByteArrayOutputStream();
					entity.writeTo(buffer);
					body = buffer.toByteArray();
					conn.setRequestProperty("Content-Type", entity.getContentType().getValue());
				}
				conn.setDoOutput(true);
				conn.setFixedLengthStreamingMode(body.length);
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}
			final int status = conn.getResponseCode();
			final String reason = conn.getResponseMessage();
			if (status < 200 || status >= 300) {
				final HttpException error = new HttpException(status, reason);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						callBack.onFailure(error, reason);
					}
				});
				return;
			}
			List<Header> headers = new ArrayList<Header>();
			// Index 0 is the status line (no name); the rest come in the order the server sent them.
			for (int i = 0; ; i++) {
				String name = conn.getHeaderFieldKey(i);
				String value = conn.getHeaderField(i);
				if (name == null && value == null) {
					break;
				}
				if (name != null) {
					headers.add(new BasicHeader(canonical(name), value));
				}
			}
			final ResponseInfo<String> responseInfo = new ResponseInfo<String>(
					readBody(conn.getInputStream()), headers.toArray(new Header[headers.size()]));
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					callBack.onSuccess(responseInfo);
				}
			});
		} catch (final IOException e) {
			final HttpException error = new HttpException(e);
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					callBack.onFailure(error, e.getMessage());
				}
			});
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * A header name in its usual spelling (set-cookie and Set-cookie give Set-Cookie): names are
	 * case-insensitive in HTTP, and the JDK server that stands in for the app's writes all but
	 * the first letter in lower case (Set-cookie) where the app looks for Set-Cookie.
	 */
	private static String canonical(String name) {
		StringBuilder out = new StringBuilder(name.length());
		boolean start = true;
		for (char c : name.toCharArray()) {
			out.append(start ? Character.toUpperCase(c) : Character.toLowerCase(c));
			start = c == '-';
		}
		return out.toString();
	}

	private static String readBody(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			for (int n; (n = in.read(chunk)) != -1; ) {
				buffer.write(chunk, 0, n);
			}
			return new String(buffer.toByteArray(), "UTF-8");
		} finally {
			in.close();
		}
	}
}
