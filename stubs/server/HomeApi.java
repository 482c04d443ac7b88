package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the stand-in for the app's company server: the home menu ({@code app/adv/getByApGroup.json},
 * with its md5 cache marker) and the latest app version with its download.
 */
public class HomeApi {

	/** The advmap list the home menu goes into (HomeInfos.AdvMap). */
	public static final String MENU_LIST = "ap19";
	public static final String DOWNLOAD_PATH = "app/appVersion/download.apk";

	/** The items of each ad group (apGroup), in the HomeInfos.HomeInfo fields the home reads; "shouYe" is the home menu. */
	public final Map<String, List<JSONObject>> groups = new ConcurrentHashMap<String, List<JSONObject>>();

	/** The latest version the server offers, and the file it serves for it. */
	public int versionCode = 215;
	public String versionLog = "修复已知问题，提升稳定性";
	public byte[] file = new byte[0];

	private HomeApi() {
		List<JSONObject> menu = new CopyOnWriteArrayList<JSONObject>();
		// title, icon, Constants.HomeMenu type, needLogin
		menu.add(item("代办车险", "menu/car_insurance.png", 0, 0));
		menu.add(item("领红包", "menu/red_envelope.png", 3, 0));
		menu.add(item("我的钱包", "menu/wallet.png", 4, 1));
		menu.add(item("保单服务", "menu/service.png", 5, 1));
		menu.add(item("个人中心", "menu/personal.png", 6, 1));
		menu.add(item("违章查询", "menu/violation.png", 22, 1));
		menu.add(item("加油", "menu/refuel.png", 23, 0));
		menu.add(item("消息", "menu/message.png", 25, 1));
		groups.put("shouYe", menu);
	}

	public static HomeApi register(StubServer server) {
		final HomeApi api = new HomeApi();
		server.handle("app/adv/getByApGroup.json", api::getByApGroup);
		server.handle("app/appVersion/latest.json", api::latest);
		server.handle(DOWNLOAD_PATH, request -> api.file);
		return api;
	}

	private static JSONObject item(String title, String icon, int appUrl, int needLogin) {
		JSONObject item = new JSONObject(true);
		item.put("advTitle", title);
		item.put("advImagePath", icon);
		item.put("appUrl", String.valueOf(appUrl));
		item.put("needLogin", needLogin);
		return item;
	}

	/**
	 * The group's items. When the md5 the app sends equals the md5 of those items, data holds just
	 * md5Str and flag 0: the app keeps its cached body. Otherwise data holds advmap (the items in
	 * MENU_LIST), md5Str and flag 1.
	 */
	private Object getByApGroup(StubServer.Request request) throws Exception {
		List<JSONObject> items = groups.getOrDefault(request.param("apGroup"), new ArrayList<JSONObject>());
		JSONObject advmap = new JSONObject(true);
		advmap.put(MENU_LIST, items);
		return cached(items, request.param("md5"), "advmap", advmap);
	}

	/**
	 * A cached list's answer: when the md5 the app sends equals the md5 of the list, data holds
	 * just md5Str and flag 0 (the app keeps what it stored); otherwise data holds the body under
	 * key, md5Str and flag 1.
	 */
	static JSONObject cached(Object list, String sentMd5, String key, Object body) throws Exception {
		String md5 = md5(JSON.toJSONString(list));
		JSONObject data = new JSONObject(true);
		if (md5.equals(sentMd5)) {
			data.put("flag", 0);
		} else {
			data.put(key, body);
			data.put("flag", 1);
		}
		data.put("md5Str", md5);
		return StubServer.answer(1, "成功", data);
	}

	private Object latest(StubServer.Request request) {
		String host = request.header("Host");
		JSONObject data = new JSONObject(true);
		data.put("versionCode", versionCode);
		data.put("versionLog", versionLog);
		data.put("downloadUrl", "http://" + host + "/" + DOWNLOAD_PATH);
		data.put("appSize", String.format("%.1fMB", file.length / 1048576.0));
		return StubServer.answer(1, "成功", data);
	}

	static String md5(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
		return String.format("%032x", new BigInteger(1, digest));
	}
}
