package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's company server (the host in HttpManager), which can't be had here: a
 * small working replacement on the JDK's HTTP server that serves the endpoints the app
 * calls, keeps its state in memory and computes each answer from the request; like a servlet
 * container it gives a client without a session a JSESSIONID cookie. Run it on its own
 * ({@code main}, port as the first argument) or in-process ({@link #start(int)}, port 0 picks a
 * free one).
 */
public class StubServer {

	/** One endpoint: answers a request with the JSON object the app reads (code, message, data). */
	public interface Endpoint {
		Object answer(Request request) throws Exception;
	}

	/** A member endpoint: answers a signed-in member's request. */
	public interface MemberEndpoint {
		Object answer(Request request, Member member) throws Exception;
	}

	/** A request as the app sends it: the path without leading slashes, form fields, headers. */
	public static class Request {
		public final String path;
		public final Map<String, String> form;
		public final Headers headers;

		Request(String path, Map<String, String> form, Headers headers) {
			this.path = path;
			this.form = form;
			this.headers = headers;
		}

		public String param(String name) {
			String value = form.get(name);
			return value == null ? "" : value;
		}

		/** A form field, trimmed; a field sent as "null" counts as not sent. */
		public String text(String name) {
			String value = param(name).trim();
			return "null".equals(value) ? "" : value;
		}

		/** A header's first value, by its name in any case, or "". */
		public String header(String name) {
			String value = headers.getFirst(name);
			return value == null ? "" : value;
		}
	}

	/** A member of the app; the account, wallet and other endpoints keep their state here. */
	public static class Member {
		public final String id;
		public final String mobile;
		public String name = "";
		public String password = "";
		public String inviteCode = "";
		public String token;
		public final Map<String, Object> state = new ConcurrentHashMap<String, Object>();

		public Member(String id, String mobile) {
			this.id = id;
			this.mobile = mobile;
		}
	}

	private static final Pattern SESSION = Pattern.compile("(?:^|;)\\s*JSESSIONID=([^;]*)");
	private final HttpServer http;
	private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<String, Endpoint>();
	/** Members by mobile number, and the signed-in member of each live token. */
	public final Map<String, Member> members = new ConcurrentHashMap<String, Member>();
	public final Map<String, Member> tokens = new ConcurrentHashMap<String, Member>();
	/** The session ids given out (cookie JSESSIONID); a request that carries none of them gets a new one. */
	public final Set<String> sessions = ConcurrentHashMap.newKeySet();
	/** The last request served, as the app sent it. */
	public volatile Request last;
	/** Shared in-memory state of the endpoint groups, by name. */
	public final Map<String, Object> state = new ConcurrentHashMap<String, Object>();
	/** The endpoint groups whose state tests and tries set (menu, version, codes, wallets, catalogue). */
	public final HomeApi home;
	public final AccountApi account;
	public final WalletApi wallet;
	public final RedEnvelopeApi redEnvelopes;

	private StubServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::serve);
		home = HomeApi.register(this);
		account = AccountApi.register(this);
		wallet = WalletApi.register(this);
		redEnvelopes = RedEnvelopeApi.register(this);
		InsuranceApi.register(this);
		StationApi.register(this);
	}

	public static StubServer start(int port) throws IOException {
		StubServer server = new StubServer(port);
		server.http.start();
		log("stub server listening on http://127.0.0.1:" + server.port() + "/");
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** The base URL the app is pointed at (HttpManager's host setting). */
	public String baseUrl() {
		return "http://127.0.0.1:" + port() + "/";
	}

	public void stop() {
		http.stop(0);
	}

	/** Serves path by endpoint; returns the endpoint that served it before (a test puts it back), or null. */
	public Endpoint handle(String path, Endpoint endpoint) {
		return endpoints.put(trim(path), endpoint);
	}

	/** Serves path to signed-in members only: without a valid token the answer is code -1. */
	public void handleMember(String path, MemberEndpoint endpoint) {
		handle(path, request -> {
			Member member = member(request);
			return member == null ? notSignedIn() : endpoint.answer(request, member);
		});
	}

	/** The member whose token the request carries ({@code wybb-token} header), or null. */
	public Member member(Request request) {
		String token = request.header("wybb-token");
		return token.isEmpty() ? null : tokens.get(token);
	}

	/** The answer a member endpoint gives without a valid token: code -1. */
	public static JSONObject notSignedIn() {
		return answer(-1, "请先登录", null);
	}

	public static JSONObject answer(int code, String message, Object data) {
		JSONObject json = new JSONObject(new LinkedHashMap<String, Object>());
		json.put("code", code);
		json.put("message", message);
		if (data != null) {
			json.put("data", data);
		}
		return json;
	}

	public static void log(String line) {
		System.out.println("[stub server] " + line);
	}

	private static String trim(String path) {
		int i = 0;
		while (i < path.length() && path.charAt(i) == '/') {
			i++;
		}
		return path.substring(i).trim();
	}

	private void serve(HttpExchange exchange) throws IOException {
		// the app may send "//app/..." (a path constant with its own slash), which is no authority here
		String path = trim(exchange.getRequestURI().toString().replaceFirst("\\?.*", ""));
		Map<String, String> form = new HashMap<String, String>();
		parseForm(exchange.getRequestURI().getRawQuery(), form);
		parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), form);
		Endpoint endpoint = endpoints.get(path);
		Request request = new Request(path, form, exchange.getRequestHeaders());
		last = request;
		Matcher session = SESSION.matcher(request.header("Cookie"));
		if (!session.find() || !sessions.contains(session.group(1))) {
			String id = UUID.randomUUID().toString().replace("-", "");
			sessions.add(id);
			exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + id + "; Path=/");
		}
		int status = 200;
		byte[] body;
		String type = "application/json;charset=UTF-8";
		try {
			Object result = endpoint == null ? null : endpoint.answer(request);
			if (endpoint == null) {
				status = 404;
				body = JSON.toJSONString(answer(404, "no such endpoint: " + path, null)).getBytes(StandardCharsets.UTF_8);
			} else if (result instanceof byte[]) {
				body = (byte[]) result;
				type = "application/octet-stream";
			} else {
				body = JSON.toJSONString(result).getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			status = 500;
			body = JSON.toJSONString(answer(500, String.valueOf(e), null)).getBytes(StandardCharsets.UTF_8);
		}
		log(exchange.getRequestMethod() + " /" + path + " " + form + " -> " + status);
		exchange.getResponseHeaders().set("Content-Type", type);
		// A length of 0 would mean a chunked body to HttpServer; -1 sends an empty one.
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static void parseForm(String text, Map<String, String> into) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				try {
					into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
							URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				} catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
					// a field that is not form-encoded is left out
				}
			}
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

}
