package com.fenvovio.wybbzhituanbao.utils.comm.java;

import com.fenvovio.wybbzhituanbao.base.SystemConfig;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * String and number helpers of the screens.
 */
public class StrUtil {

	/**
	 * The number in s, or 0 when s is null, "null", empty or not a number.
	 */
	public static double StringToDouble(String s) {
		if (s == null) {
			return 0;
		}
		try {
			return Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * A money value rounded half-up to two decimals: a Number, or its text. A null or
	 * non-numeric value counts as 0.
	 */
	public static double deleateTowNumber(Object value) {
		double d;
		if (value instanceof Number) {
			d = ((Number) value).doubleValue();
		} else {
			d = StringToDouble(value == null ? null : value.toString());
		}
		return new BigDecimal(Double.toString(d)).setScale(2, RoundingMode.HALF_UP).doubleValue();
	}

	/**
	 * Drops the zeros after the decimal point and then a trailing point: "100.0" gives "100",
	 * "12.50" gives "12.5", "12." gives "12". Text without a point after its first character is
	 * returned as it is (".5" stays ".5").
	 */
	public static String removePoint(String s) {
		if (s != null && s.indexOf(".") > 0) {
			s = s.replaceAll("0+?$", "");
			s = s.replaceAll("[.]$", "");
		}
		return s;
	}

	/**
	 * Turns a SaveQuote amount of a cover that is either taken or not (car damage, theft,
	 * self-ignition, water, no-third-party) into its choice value: "1" when above 0, else "0".
	 */
	public static String transferBusinessSortUp(String amount) {
		return StringToDouble(amount) > 0 ? "1" : "0";
	}

	/**
	 * Shows only the first four and last four characters, with six stars between (VIN).
	 */
	public static String getForSixForString(String s) {
		return mask(s, 4, "******", 4);
	}

	/**
	 * Shows only the first three and last three characters, with four stars between.
	 */
	public static String getThreeForThreeString(String s) {
		return mask(s, 3, "****", 3);
	}

	private static String mask(String s, int head, String stars, int tail) {
		if (s == null || s.length() <= head + tail) {
			return s;
		}
		return s.substring(0, head) + stars + s.substring(s.length() - tail);
	}

	/**
	 * A bank card number shown by its last four digits: "**** **** **** 1234".
	 */
	public static String bankType(String bankNum) {
		if (bankNum == null || "".equals(bankNum.trim())) {
			return "";
		}
		String num = bankNum.trim();
		String last = num.length() > 4 ? num.substring(num.length() - 4) : num;
		return "**** **** **** " + last;
	}

	/**
	 * The starting rows of the basic covers: for each name, key (the name), middle (waiver flag
	 * "0"), value "请选择" (nothing chosen yet) and valueInx 0 (the menu opens at its first choice).
	 */
	public static List<Map<String, Object>> getThreeInfoLists(List<String> keys) {
		return infoLists(keys, SystemConfig.NOT_CHOSEN);
	}

	/**
	 * The starting rows of the add-on covers: as getThreeInfoLists, with value "不投保" and
	 * valueInx its place among the cover's choices.
	 */
	public static List<Map<String, Object>> getToInfoLists(List<String> keys) {
		return infoLists(keys, SystemConfig.NOT_INSURE);
	}

	private static List<Map<String, Object>> infoLists(List<String> keys, String value) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (String key : keys) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("key", key);
			map.put("middle", "0");
			map.put("value", value);
			int valueInx = SystemConfig.getBasicList(key).indexOf(value);
			map.put("valueInx", valueInx < 0 ? 0 : valueInx);
			list.add(map);
		}
		return list;
	}
}
