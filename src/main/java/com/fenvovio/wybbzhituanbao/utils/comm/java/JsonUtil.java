package com.fenvovio.wybbzhituanbao.utils.comm.java;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads a server answer into plain collections: objects become HashMap<String, Object>, arrays
 * ArrayList<Object>; whole numbers stay Integer (Long when beyond int), decimals become Double;
 * text, true/false and null stay String, Boolean and null.
 */
public class JsonUtil {

	/**
	 * The answer's top object. A body that is not a JSON object (empty, an error page) gives an
	 * empty map.
	 */
	public static HashMap<String, Object> parseJson(String json) {
		Object parsed;
		try {
			parsed = JSON.parse(json);
		} catch (RuntimeException e) {
			return new HashMap<String, Object>();
		}
		if (parsed instanceof JSONObject) {
			return toMap((JSONObject) parsed);
		}
		return new HashMap<String, Object>();
	}

	private static HashMap<String, Object> toMap(JSONObject object) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		for (Map.Entry<String, Object> entry : object.entrySet()) {
			map.put(entry.getKey(), toValue(entry.getValue()));
		}
		return map;
	}

	private static Object toValue(Object value) {
		if (value instanceof JSONObject) {
			return toMap((JSONObject) value);
		}
		if (value instanceof JSONArray) {
			ArrayList<Object> list = new ArrayList<Object>();
			for (Object item : (JSONArray) value) {
				list.add(toValue(item));
			}
			return list;
		}
		if (value instanceof BigDecimal) {
			return ((BigDecimal) value).doubleValue();
		}
		return value;
	}
}
