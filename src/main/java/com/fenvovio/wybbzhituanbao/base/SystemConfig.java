package com.fenvovio.wybbzhituanbao.base;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's settings and the car-insurance cover catalogue of the quote screens.
 *
 * Covers are named by their display names (leftBasicList, leftAddList). Position i of a list
 * matches position i of its key lists: rightBasicListKey / rightAddListKey name the cover's entry
 * in the server's SaveQuote, rightBasicListBUJIKey / rightAddListBUJIKey the entry of its waiver
 * (不计免赔) flag. getBasicList gives a cover's choices as shown in the menus.
 *
 * StrToMoneyMap and StrToGlass translate both ways between a shown choice and the value the
 * server uses: "投保" / "不投保" are "1" / "0", amounts are whole yuan ("50万" is "500000"), glass
 * is "0" none, "1" domestic, "2" imported. "请选择" (nothing chosen yet) is sent as "0".
 */
public class SystemConfig {

	/** The iPinYou promotion tracking is on: the splash and registration report conversions. */
	public static boolean isPinyou = true;

	/** The merchant key the SMS-code request is signed with (md5 of its fields and this key). */
	public static final String MER_KEY = "wybb-merchant-key";

	public static final String NOT_CHOSEN = "请选择";
	private static final String INSURE = "投保";
	public static final String NOT_INSURE = "不投保";

	/** 基本险: car damage, third party, driver seat, passenger seats, theft. */
	public static final ArrayList<String> leftBasicList = new ArrayList<String>(Arrays.asList(
			"车辆损失险", "第三者责任险", "车上人员责任险(司机)", "车上人员责任险(乘客)", "全车盗抢险"));
	public static final ArrayList<String> rightBasicListKey = new ArrayList<String>(Arrays.asList(
			"CheSun", "SanZhe", "SiJi", "ChengKe", "DaoQiang"));
	public static final ArrayList<String> rightBasicListBUJIKey = new ArrayList<String>(Arrays.asList(
			"BuJiMianCheSun", "BuJiMianSanZhe", "BuJiMianSiJi", "BuJiMianChengKe", "BuJiMianDaoQiang"));

	/**
	 * 附加险: body scratches, glass, self-ignition, engine water damage, and damage where no third
	 * party can be found. Glass and the last one have no waiver of their own; their waiver entry
	 * is the one of all add-ons (BuJiMianFuJia).
	 */
	public static final ArrayList<String> leftAddList = new ArrayList<String>(Arrays.asList(
			"车身划痕损失险", "玻璃单独破碎险", "自燃损失险", "发动机涉水损失险", "无法找到第三方特约险"));
	public static final ArrayList<String> rightAddListKey = new ArrayList<String>(Arrays.asList(
			"HuaHen", "BoLi", "ZiRan", "SheShui", "HcSanFangTeYue"));
	public static final ArrayList<String> rightAddListBUJIKey = new ArrayList<String>(Arrays.asList(
			"BuJiMianHuaHen", "BuJiMianFuJia", "BuJiMianZiRan", "BuJiMianSheShui", "BuJiMianFuJia"));

	private static final String[] INSURE_CHOICES = {INSURE, NOT_INSURE};
	private static final String[] SANZHE_CHOICES = {NOT_INSURE, "5万", "10万", "15万", "20万", "30万",
			"50万", "100万", "150万", "200万"};
	private static final String[] SEAT_CHOICES = {NOT_INSURE, "1万", "2万", "3万", "4万", "5万", "10万",
			"20万"};
	private static final String[] HUAHEN_CHOICES = {NOT_INSURE, "2千", "5千", "1万", "2万"};
	private static final String[] GLASS_CHOICES = {NOT_INSURE, "国产玻璃", "进口玻璃"};

	/** Shown choice to server value and back. */
	public static final Map<String, String> StrToMoneyMap = new HashMap<String, String>();
	/** Shown glass choice to server value and back. */
	public static final Map<String, String> StrToGlass = new HashMap<String, String>();

	static {
		both(StrToMoneyMap, NOT_INSURE, "0");
		both(StrToMoneyMap, INSURE, "1");
		both(StrToMoneyMap, "2千", "2000");
		both(StrToMoneyMap, "5千", "5000");
		both(StrToMoneyMap, "1万", "10000");
		both(StrToMoneyMap, "2万", "20000");
		both(StrToMoneyMap, "3万", "30000");
		both(StrToMoneyMap, "4万", "40000");
		both(StrToMoneyMap, "5万", "50000");
		both(StrToMoneyMap, "10万", "100000");
		both(StrToMoneyMap, "15万", "150000");
		both(StrToMoneyMap, "20万", "200000");
		both(StrToMoneyMap, "30万", "300000");
		both(StrToMoneyMap, "50万", "500000");
		both(StrToMoneyMap, "100万", "1000000");
		both(StrToMoneyMap, "150万", "1500000");
		both(StrToMoneyMap, "200万", "2000000");
		StrToMoneyMap.put(NOT_CHOSEN, "0");

		both(StrToGlass, NOT_INSURE, "0");
		both(StrToGlass, "国产玻璃", "1");
		both(StrToGlass, "进口玻璃", "2");
		StrToGlass.put(NOT_CHOSEN, "0");
	}

	private static void both(Map<String, String> map, String shown, String value) {
		map.put(shown, value);
		map.put(value, shown);
	}

	/**
	 * The choices of one cover, by its display name, as a new list. An unknown name has only
	 * "投保" / "不投保".
	 */
	public static ArrayList<String> getBasicList(String key) {
		String[] choices;
		if ("第三者责任险".equals(key)) {
			choices = SANZHE_CHOICES;
		} else if ("车上人员责任险(司机)".equals(key) || "车上人员责任险(乘客)".equals(key)) {
			choices = SEAT_CHOICES;
		} else if ("车身划痕损失险".equals(key)) {
			choices = HUAHEN_CHOICES;
		} else if ("玻璃单独破碎险".equals(key)) {
			choices = GLASS_CHOICES;
		} else {
			choices = INSURE_CHOICES;
		}
		return new ArrayList<String>(Arrays.asList(choices));
	}
}
