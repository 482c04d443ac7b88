package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the stand-in for the app's company server: the red-envelope themes with their envelopes
 * ({@code app/redProduct/getRedPacket.json}) and the red-envelope list
 * ({@code app/redProduct/getList.json}), built per request from the catalogue below.
 */
public class RedEnvelopeApi {

	/** Themes: id, themeName. */
	public final List<JSONObject> themes = new CopyOnWriteArrayList<JSONObject>();
	/** Envelopes: productId, themeId, title, thirdTitle, tips, laws, price, stock, received. */
	public final List<JSONObject> products = new CopyOnWriteArrayList<JSONObject>();

	private RedEnvelopeApi() {
		themes.add(theme(1, "车险红包"));
		themes.add(theme(2, "加油红包"));
		themes.add(theme(3, "意外险红包"));
		products.add(product(101, 1, "车险红包50元", "购买商业车险立减50元", "9.90", 200, 37,
				"限本人车辆使用", "每位车主限领一次", "有效期30天"));
		products.add(product(102, 1, "车险红包100元", "商业险保费满3000元可用", "19.90", 100, 12,
				"限本人车辆使用", "不与其他优惠同享"));
		products.add(product(201, 2, "加油红包20元", "合作加油站加油满200元可用", "4.90", 500, 143,
				"限合作加油站使用", "有效期15天"));
		products.add(product(202, 2, "加油红包50元", "合作加油站加油满500元可用", "9.90", 300, 58,
				"限合作加油站使用", "有效期15天"));
		products.add(product(301, 3, "意外险红包", "驾乘意外险一年保障", "1.00", 1000, 421,
				"被保险人年龄18至65周岁", "每人限领一份"));
	}

	public static RedEnvelopeApi register(StubServer server) {
		RedEnvelopeApi api = new RedEnvelopeApi();
		server.handle("app/redProduct/getRedPacket.json", api::getRedPacket);
		server.handle("app/redProduct/getList.json", api::getList);
		return api;
	}

	private static JSONObject theme(int id, String name) {
		JSONObject theme = new JSONObject(true);
		theme.put("id", id);
		theme.put("themeName", name);
		return theme;
	}

	private static JSONObject product(int id, int themeId, String title, String thirdTitle, String price,
			int stock, int received, String... laws) {
		JSONObject product = new JSONObject(true);
		product.put("productId", id);
		product.put("themeId", themeId);
		product.put("title", title);
		product.put("thirdTitle", thirdTitle);
		product.put("tips", "红包领取后将存入“我的红包”，" + laws[laws.length - 1]);
		product.put("laws", new ArrayList<String>(Arrays.asList(laws)));
		product.put("price", price);
		product.put("stock", stock);
		product.put("received", received);
		return product;
	}

	/** One envelope as the list screens read it. */
	private static JSONObject row(JSONObject product) {
		int stock = product.getIntValue("stock");
		int received = product.getIntValue("received");
		JSONObject row = new JSONObject(true);
		row.put("productId", product.get("productId"));
		row.put("title", product.get("title"));
		row.put("thirdTitle", product.get("thirdTitle"));
		row.put("price", product.get("price"));
		row.put("redNumDes", stock > received ? "已领" + received + "个，剩余" + (stock - received) + "个" : "已领完");
		row.put("tips", product.get("tips"));
		row.put("laws", product.get("laws"));
		row.put("url", "http://app.example/statics/wap/redProduct.html?productId=" + product.get("productId"));
		return row;
	}

	/** data.themeList: each theme (id, themeName) with its envelopes in listVos. */
	private Object getRedPacket(StubServer.Request request) {
		List<JSONObject> themeList = new ArrayList<JSONObject>();
		for (JSONObject theme : themes) {
			List<JSONObject> listVos = new ArrayList<JSONObject>();
			for (JSONObject product : products) {
				if (theme.get("id").equals(product.get("themeId"))) {
					listVos.add(row(product));
				}
			}
			JSONObject item = new JSONObject(true);
			item.putAll(theme);
			item.put("listVos", listVos);
			themeList.add(item);
		}
		JSONObject data = new JSONObject(true);
		data.put("themeList", themeList);
		return StubServer.answer(1, "成功", data);
	}

	/** data.adtitle (a headline over the list) and data.listVos (every envelope). */
	private Object getList(StubServer.Request request) {
		List<JSONObject> listVos = new ArrayList<JSONObject>();
		int received = 0;
		for (JSONObject product : products) {
			listVos.add(row(product));
			received += product.getIntValue("received");
		}
		JSONObject data = new JSONObject(true);
		data.put("adtitle", "共" + listVos.size() + "款红包，已领取" + received + "个");
		data.put("listVos", listVos);
		return StubServer.answer(1, "成功", data);
	}
}
