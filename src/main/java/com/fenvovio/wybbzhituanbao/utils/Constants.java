/*
 * Gathers app-wide constants and a few lookups. Four methods map the running package name to an
 * AppType, a push alias, a display name and a key string. Each does this through the same chain of
 * four literal comparisons and throws on any other package. The rest are fixed keys for Intent
 * extras, cached data, request codes and broadcast actions, along with the HomeMenu ids and
 * Universal Image Loader display options. Some of those options are built once as shared static
 * instances and some are built fresh on each call.
 */
package com.fenvovio.wybbzhituanbao.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.fenvovio.wybbzhituanbao.R;

public class Constants {

	/**
	 * 
	 * @Title: getAppType
	 * @Description: 获取当前app的类型
	 * @return AppType 返回值
	 */
	public static AppType getAppType(Context context) {
		// All four lookup methods test the same four package names in the same order. A package
		// outside that set throws an unchecked RuntimeException, so a new app variant has to be
		// added to all four methods, and to AppType, together.
		String packagename = context.getPackageName();
		if (packagename.equals("com.fenvovio.wybbzhituanbao")) {
			return AppType.FenvoVio;
		} else if (packagename.equals("com.fenvovio.wybbyewuyuan")) {
			return AppType.YeWuYuan;
		} else if (packagename.equals("com.fenvovio.wybbjiayou")) {
			return AppType.BaoBeiJiaYou;
		} else if (packagename.equals("com.fenvovio.wybbguanjia")) {
			return AppType.JingTieCheGuanJia;
		} else {
			// The message mentions null, but this branch runs for any unrecognised package name,
			// not only a missing one.
			throw new RuntimeException("apptype must not be null");
		}
	}

	/**
	 * 
	 * @Title: getAppAlias
	 * @Description: 获取推送的别名
	 * @return String 返回值
	 */
	public static String getAppAlias(Context context) {
		String alias;
		// Same package chain as getAppType, yielding one fixed lowercase alias per package instead
		// of an enum.
		String packagename = context.getPackageName();
		if (packagename.equals("com.fenvovio.wybbzhituanbao")) {
			alias = "fenvovio";
		} else if (packagename.equals("com.fenvovio.wybbyewuyuan")) {
			alias = "weiyunyewuyuan";
		} else if (packagename.equals("com.fenvovio.wybbjiayou")) {
			alias = "baobeijiayou";
		} else if (packagename.equals("com.fenvovio.wybbguanjia")) {
			alias = "jingtiecheguanjia";
		} else {
			throw new RuntimeException("apptype must not be null");
		}
		return alias;
	}

	/**
	 * 
	 * @Title: getAppName
	 * @Description: 获取当前app的名称
	 * @return String 返回值
	 */
	public static String getAppName(Context context) {
		String appname;
		// Display names are string literals here, not string resources, so they are not localised.
		String packagename = context.getPackageName();
		if (packagename.equals("com.fenvovio.wybbzhituanbao")) {
			appname = "微云保贝";
		} else if (packagename.equals("com.fenvovio.wybbyewuyuan")) {
			appname = "车险业务平台";
		} else if (packagename.equals("com.fenvovio.wybbjiayou")) {
			appname = "宝贝加油";
		} else if (packagename.equals("com.fenvovio.wybbguanjia")) {
			appname = "京铁车管家";
		} else {
			throw new RuntimeException("apptype must not be null");
		}
		return appname;
	}

	public static String getWXKey(Context context) {
		String app_key;
		// Picks a key string per package like the other lookups. An unknown package throws with
		// its own message rather than the shared one.
		String packagename = context.getPackageName();
		if (packagename.equals("com.fenvovio.wybbzhituanbao")) {
			app_key = "YOUR_WECHAT_APP_ID_1";
		} else if (packagename.equals("com.fenvovio.wybbyewuyuan")) {
			app_key = "YOUR_WECHAT_APP_ID_2";
		} else if (packagename.equals("com.fenvovio.wybbjiayou")) {
			app_key = "YOUR_WECHAT_APP_ID_3";
		} else if (packagename.equals("com.fenvovio.wybbguanjia")) {
			app_key = "YOUR_WECHAT_APP_ID_4";
		} else {
			throw new RuntimeException("wx key must not be null");
		}
		return app_key;
	}

	/**
	 * One constant per recognised package, declared in the same order as the checks in getAppType.
	 */
	public enum AppType {
		/** 微云保贝 */
		FenvoVio,
		/** 微云业务员 */
		YeWuYuan,
		/** 保贝加油 */
		BaoBeiJiaYou,
		/** 京铁车管家 */
		JingTieCheGuanJia
	}

	/**
	 * Name and coordinate keys for a selected city are kept side by side, so writers and readers
	 * use identical strings.
	 */
	public static final String SP_CITY_NAME = "sp_city_name";
	public static final String SP_CITY_LATITUDE = "sp_city_latitude";
	public static final String SP_CITY_LONGITUDE = "sp_city_longitude";

	/** 用来存储app版本号 */
	public static final String APP_VERSION_CODE = "app_version_code";


	/*************************************************Intent key设置*********************************************************/
	public static final String KEY_EXTRA_LOCATION_LAT = "key_extra_location_lay";
	public static final String KEY_EXTRA_LOCATION_LON = "key_extra_location_lon";

	public static final String KEY_EXTRA_LOGIN_FROM_PAGE = "key_extra_login_from_page";  // 登录的时候，当前是从哪个页面登录进入
	public static final String KEY_EXTRA_TITLE = "key_extra_title";  // 标题
	public static final String KEY_EXTRA_URL = "key_extra_url";  // 网页链接地址
	 

	public static final String KEY_EXTRA_ENTITY = "key_extra_entity";  // 注意：保存实体的时候，全部用这个key
	/**
	 * Intent extra names: sender and receiver must use the same constant, because reading an extra
	 * under a different key yields null or the supplied default.
	 */
	public static final String KEY_EXTRA_ID = "key_extra_id";
	public static final String KEY_EXTRA_COMPANYNAME = "key_extra_companyname";  // 公司名称
	@Deprecated
	public static final String KEY_EXTRA_TOKEN = "key_extra_token";  // 已经废弃token，都放到entity里面去
	public static final String KEY_EXTRA_STATIONID = "key_extra_stationid";  // 保贝加油：加油站的id
	public static final String KEY_EXTRA_OILGUN = "key_extra_oilgun"; //保贝加油：油枪
	public static final String KEY_EXTRA_INVOICEINFO = "key_extra_invoice"; //保贝加油：发票
	public static final String KEY_EXTRA_OIL = "key_extra_oil"; //保贝加油：油品
	/*************************************************结束Intent key设置*********************************************************/

	/**更新首页需要调用actvity里的方法*/
	public final static String KEY_ACTION_lOGIN_STATUS = "key_action_login_status";
 

	/*************************************************Activity回调码设置************************************************/
	public final static int REQUESTCODE_INVOICE = 101; // 开具发票的设置请求码
	/**
	 * Request codes 101 to 104 are distinct so a result handler can tell which started activity
	 * returned. A new code must not reuse one of these values.
	 */
	public final static int REQUESTCODE_SELECT_INVOICE = 102; //选择发票请求码
	public final static int REQUESTCODE_ORDER_SUCCESS = 103; //订单支付成功回调请求码
	public final static int REQUESTCODE_SELECT_CITY = 104; //切换城市请求码
	
	public final static String KEY_ACTION_SELECT_CITY = "key_action_select_city"; //选择城市后，刷新城市
	
	/*************************************************End Activity回调码设置*********************************************************/




	/*************************************************首页菜单设置*********************************************************/


	/**
	 * Home界面的菜单
	 */
	public enum HomeMenu {
		/**
		 * 代办车险
		 */
		CarInsurance(0),
		/**
		 * 意外险
		 */
		InsuranceAccident(1), /**
		 * 健康险
		 */
		InsuranceHealthy(2),
		/**
		 * 领红包
		 */
		InsuranceRedEnvelope(3), /**
		 * 我的钱包
		 */
		MyWallet(4), /**
		 * 保单服务
		 */
		ServiceCenter(5),
		/**
		 * 个人中心
		 */
		PersonalCenter(6),
		/**
		 * 我的好友
		 */
		MyFriend(7), /**
		 * 我的订单
		 */
		MyOrder(8), /**
		 * 邀请好友
		 */
		InviteFriend(9), /**
		 * 我的红包
		 */
		MyRedEnvelope(10),
		/**
		 * 我的银行卡
		 */
		MybankCard(11),
		/**
		 * 地址管理
		 */
		AddressManager(12), /**
		 * 我的车库
		 */
		MyGarage(13),
		/**
		 * 免费维修
		 */
		FreeWarrantyOrder(14), /**
		 * 其它保险和联系我们
		 */
		Carinsuranceknowledge(15), /**
		 * 公司简介
		 */
		ABOUTCOMPANY(16), /**
		 * 退出登录
		 */
		ExitLogin(17), /**
		 * 修改用户头像
		 */
		EditUserFace(18), /**
		 * 个人信息
		 */
		PersionInfo(19),

		/**
		 * 全平台可用菜单
		 */
		FreeInsurance(20),

		/**
		 * 加油卡
		 */
		GasFillingCard(21),

		/**
		 * 维赚
		 */
		weiZhuang(22),
		/***
		 * 钱包
		 */
		refuel(23),
		/***
		 * 加油
		 */
		refuel1(24),
		/***
		 * 消息
		 */
		xiaoXi(25);

		/**
		 * Each constant passes its declaration position as index, so type equals ordinal() for
		 * every member, from CarInsurance 0 to xiaoXi 25. Inserting a constant mid-list shifts
		 * ordinal() but leaves the explicit numbers as written.
		 */
		HomeMenu(int index) {
			type = index;
		}

		/**
		 * Public and not final. Enum constants are single shared instances, so assigning type
		 * changes it for every user of that menu entry.
		 */
		public int type;
	}

	/*************************************************End 首页菜单设置*********************************************************/

	/*************************************************首页数据缓存Key*********************************************************/

	public static final String KEY_HTTP_HOME_BANNER_DATA = "home_data_banner_key";  // 首页：轮播图
	/**
	 * Base keys for cached page data. Each string is distinct so cached entries stored under them
	 * cannot overwrite one another.
	 */
	public static final String KEY_HTTP_HOME_DATA = "home_data_key";  // 首页：提醒m通知消息
	public static final String KEY_HTTP_CITY_LIST = "data_city_list"; // 城市列表
	public static final String KEY_HTTP_CAR_BANNER_DATA = "car_data_banner_key";  // 车险首页：轮播图
	public static final String KEY_HTTP_CAR_INSURANCE_DATA = "car_insurance_data_key";  // 车险首页 轮播图
	public static final String KEY_HTTP_GUANJIA_BANNER_DATA = "guanjia_data_banner_key";  // 车管家首页 轮播图

	/*************************************************End 首页数据缓存Key*********************************************************/


	/*************************************************DisplayImageOptions*********************************************************/
	
	public static final DisplayImageOptions DEFAULT_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.img_placeholder)
			.showImageForEmptyUri(R.drawable.img_placeholder)
			.showImageOnFail(R.drawable.img_placeholder)
			.cacheOnDisc(true)
			.imageScaleType(ImageScaleType.NONE_SAFE)
			.build();

	/**
	 * Same settings as DEFAULT_IMAGE_OPTIONS but with the banner placeholder. Neither enables
	 * memory caching, while DEFAULT_IMAGE_OPTIONS2 and the method-built options do. These static
	 * instances are built once when Constants is initialised and are shared by all callers.
	 */
	public static final DisplayImageOptions IMAGE_OPTIONS_PLACEHOLDER = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.banner_placeholder)
			.showImageForEmptyUri(R.drawable.banner_placeholder)
			.showImageOnFail(R.drawable.banner_placeholder)
			.cacheOnDisc(true)
			.imageScaleType(ImageScaleType.NONE_SAFE)
			.build();
	/**
	 * No placeholder images are set for loading, an empty URI or failure; only memory and disk
	 * caching are turned on.
	 */
	public static final DisplayImageOptions DEFAULT_IMAGE_OPTIONS2 = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.build();


	/**
	 * These public getters build a new options object on every call rather than reusing one.
	 */
	public static DisplayImageOptions getDefaultImageOptionsBig() {
		return getDefaultImageOptions(R.drawable.img_placeholder_big);
	}

	public static DisplayImageOptions getDefaultImageBrandLogo() {
		return getDefaultImageOptions(R.drawable.bbjy_brand_logo_bg);
	}

	/**
	 * Uses the given drawable for the loading, empty-URI and failure states and enables both
	 * caches. NONE_SAFE keeps images at source size unless they exceed what can be displayed, in
	 * which case they are scaled down.
	 */
	static DisplayImageOptions getDefaultImageOptions(int defaultImgResId) {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultImgResId)
				.showImageForEmptyUri(defaultImgResId)
				.showImageOnFail(defaultImgResId)
				.cacheInMemory(true)   // 使用内存缓存
				.cacheOnDisc(true)   // 使用本地缓存
				.imageScaleType(ImageScaleType.NONE_SAFE)
				.displayer(new SimpleBitmapDisplayer())
				.build();
	}

	public static DisplayImageOptions getBdMapMarker() {
		return getBdMapMarkerOptions(R.drawable.bbjy_brand_logo_bg);
	}

	/**
	 * Unlike getDefaultImageOptions, no loading placeholder is set. Bitmaps decode as RGB_565,
	 * which takes 2 bytes per pixel instead of the 4 of ARGB_8888 and has no alpha channel,
	 * halving the memory these images use.
	 */
	static DisplayImageOptions getBdMapMarkerOptions(int defaultImgResId) {
		return new DisplayImageOptions.Builder()
				.showImageForEmptyUri(defaultImgResId)
				.showImageOnFail(defaultImgResId)
				.cacheInMemory(true)   // 使用内存缓存
				.cacheOnDisc(true)   // 使用本地缓存
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.NONE_SAFE)
				.displayer(new SimpleBitmapDisplayer())
				.build();
	}

	/*************************************************End DisplayImageOptions*********************************************************/

	/*************************************************特殊设置*********************************************************/

	public final static String KEY_ACTION_WXPAY = "key_action_wxpay";
	/**
	 * Unlike the other action keys, the value is a fully qualified class name rather than a key_
	 * prefixed token.
	 */
	public final static String KEY_ACTION_WXSHARE = "com.fenvovio.wybbzhituanbao.wxapi.WXEntryActivity";

	/**微信支付*/
	public final static String KEY_ACTION_WXPAY_GASSTATION = "key_action_wxpay_gasstation";

	/**分享短信*/
	public final static String KEY_ACTION_SMSSHARE = "key_action_smsshare";

}
