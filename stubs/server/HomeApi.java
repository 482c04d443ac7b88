package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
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

	/** The items of each ad group (apGroup), in HomeInfos.HomeInfo's fields; "shouYe" is the home menu. */
	public final Map<String, List<JSONObject>> groups = new ConcurrentHashMap<String, List<JSONObject>>();

	/** The latest version the server offers, and the file it serves for it. */
	public int versionCode = 215;
	public String versionName = "2.1.5";
	public String versionLog = "修复已知问题，提升稳定性";
	public byte[] file = new byte[0];

	private final StubServer server;

	private HomeApi(StubServer server) {
		this.server = server;
		List<JSONObject> menu = new CopyOnWriteArrayList<JSONObject>();
		// title, icon, Constants.HomeMenu type, needLogin, platforms (1 微云保贝 2 业务员 3 保贝加油 4 车管家)
		menu.add(item(1, "代办车险", "menu/car_insurance.png", 0, 0, "1,2,4"));
		menu.add(item(2, "领红包", "menu/red_envelope.png", 3, 0, "1,2,4"));
		menu.add(item(3, "我的钱包", "menu/wallet.png", 4, 1, "1,2,3,4"));
		menu.add(item(4, "保单服务", "menu/service.png", 5, 1, "1,2,4"));
		menu.add(item(5, "个人中心", "menu/personal.png", 6, 1, "1,2,3,4"));
		menu.add(item(6, "违章查询", "menu/violation.png", 22, 1, "4"));
		menu.add(item(7, "加油", "menu/refuel.png", 23, 0, "3,4"));
		menu.add(item(8, "消息", "menu/message.png", 25, 1, "1,2,3,4"));
		groups.put("shouYe", menu);
	}

	public static HomeApi register(StubServer server) {
		final HomeApi api = new HomeApi(server);
		server.handle("app/adv/getByApGroup.json", api::getByApGroup);
		server.handle("app/appVersion/latest.json", api::latest);
		server.handle(DOWNLOAD_PATH, request -> api.file);
		return api;
	}

	private static JSONObject item(int id, String title, String icon, int appUrl, int needLogin, String platforms) {
		JSONObject item = new JSONObject(true);
		item.put("id", String.valueOf(id));
		item.put("advTitle", title);
		item.put("advContent", title);
		item.put("advImagePath", icon);
		item.put("advUrl", "");
		item.put("appUrl", String.valueOf(appUrl));
		item.put("needLogin", needLogin);
		item.put("type", 1);
		item.put("deviceIds", "20000,30000");
		item.put("platformIds", platforms);
		item.put("sort", String.valueOf(id));
		item.put("state", "1");
		return item;
	}

	/**
	 * The group's items for the requesting app (header appNameEn) and device ("android"). When the
	 * md5 the app sends equals the md5 of those items, data holds just md5Str and flag 0: the app
	 * keeps its cached body. Otherwise data holds advmap (the items in MENU_LIST), md5Str and flag 1.
	 */
	private Object getByApGroup(StubServer.Request request) throws Exception {
		List<JSONObject> all = groups.get(request.param("apGroup"));
		String platform = platform(request.header("appNameEn"));
		String device = "android".equals(request.param("deviceId")) ? "20000" : "";
		List<JSONObject> items = new ArrayList<JSONObject>();
		if (all != null) {
			for (JSONObject item : all) {
				if ((platform.isEmpty() || listed(item.getString("platformIds"), platform))
						&& (device.isEmpty() || listed(item.getString("deviceIds"), device))) {
					items.add(item);
				}
			}
		}
		String md5 = md5(JSON.toJSONString(items));
		String sent = request.param("md5String").isEmpty() ? request.param("md5") : request.param("md5String");
		JSONObject data = new JSONObject(true);
		if (md5.equals(sent)) {
			data.put("flag", 0);
		} else {
			JSONObject advmap = new JSONObject(true);
			advmap.put(MENU_LIST, items);
			data.put("advmap", advmap);
			data.put("flag", 1);
		}
		data.put("md5Str", md5);
		return StubServer.answer(1, "成功", data);
	}

	private Object latest(StubServer.Request request) {
		String host = request.header("Host");
		JSONObject data = new JSONObject(true);
		data.put("versionCode", versionCode);
		data.put("versionName", versionName);
		data.put("versionLog", versionLog);
		data.put("downloadUrl", (host.isEmpty() ? server.baseUrl() : "http://" + host + "/") + DOWNLOAD_PATH);
		data.put("appSize", String.format("%.1fMB", file.length / 1048576.0));
		return StubServer.answer(1, "成功", data);
	}

	/** HomeInfo.platformIds of an app alias (HttpManager's appNameEn header), "" when unknown. */
	private static String platform(String alias) {
		switch (alias) {
		case "fenvovio":
			return "1";
		case "weiyunyewuyuan":
			return "2";
		case "baobeijiayou":
			return "3";
		case "jingtiecheguanjia":
			return "4";
		default:
			return "";
		}
	}

	private static boolean listed(String ids, String id) {
		return ids != null && Arrays.asList(ids.split(",")).contains(id);
	}

	static String md5(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
		return String.format("%032x", new BigInteger(1, digest));
	}
}
