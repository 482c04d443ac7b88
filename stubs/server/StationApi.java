package server;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Petrol-station endpoints of the stand-in server (part of what stands in for the app's company
 * server): the menu lists of the station screens, and the search of an in-memory catalogue of
 * stations in four cities by distance from the sent coordinates, with the brand and favourable
 * filters, the sort order and zero-based pages the screens send.
 */
public class StationApi {

	/** A brand of petrol station; its id is the refuelBrandId the filter sends. */
	static class Brand {
		final int id;
		final String name;
		final String icon;

		Brand(int id, String name, String icon) {
			this.id = id;
			this.name = name;
			this.icon = icon;
		}
	}

	/** A city of the catalogue: its name and its centre. */
	static class City {
		final String name;
		final double latitude;
		final double longitude;

		City(String name, double latitude, double longitude) {
			this.name = name;
			this.latitude = latitude;
			this.longitude = longitude;
		}
	}

	/** A station: list price of 92# petrol and the reduction the station grants through the app. */
	static class Station {
		final int id;
		final String name;
		final Brand brand;
		final City city;
		final String address;
		final double latitude;
		final double longitude;
		final BigDecimal listPrice;
		final BigDecimal reduction;
		final boolean cooperating;

		Station(int id, String name, Brand brand, City city, String address, double latitude, double longitude,
				String listPrice, String reduction, boolean cooperating) {
			this.id = id;
			this.name = name;
			this.brand = brand;
			this.city = city;
			this.address = address;
			this.latitude = latitude;
			this.longitude = longitude;
			this.listPrice = new BigDecimal(listPrice);
			this.reduction = new BigDecimal(reduction);
			this.cooperating = cooperating;
		}

		BigDecimal salePrice() {
			return listPrice.subtract(reduction);
		}
	}

	/** Sort orders (sortList typeValue). */
	static final String SORT_DISTANCE = "0";
	static final String SORT_PRICE = "1";
	static final String SORT_REDUCTION = "2";

	/** Distance choices in km (distanceList typeValue); -1 means no limit. */
	static final int[] DISTANCES = {1, 3, 5, 10, -1};

	private final List<Brand> brands = new ArrayList<Brand>();
	private final List<City> cities = new ArrayList<City>();
	private final List<Station> stations = new ArrayList<Station>();

	public static void register(StubServer server) {
		StationApi api = new StationApi();
		server.handle("app/lbs/getGasStationCategoryList.json", api::categoryList);
		server.handle("app/lbs/getRefuelStationByLbs.json", api::stationsByLbs);
	}

	StationApi() {
		Brand sinopec = brand(1, "中国石化", "statics/lbs/images/gas_ZSH.png");
		Brand petrochina = brand(2, "中国石油", "statics/lbs/images/gas_ZSY.png");
		Brand shell = brand(3, "壳牌", "statics/lbs/images/gas_QP.png");
		Brand cnooc = brand(4, "中海油", "statics/lbs/images/gas_ZHY.png");
		City beijing = city("北京", 39.9150, 116.4040);
		City shanghai = city("上海", 31.2304, 121.4737);
		City guangzhou = city("广州", 23.1291, 113.2644);
		City chengdu = city("成都", 30.6595, 104.0657);

		station("中国石化北京建国门加油站", sinopec, beijing, "东城区建国门内大街18号", 39.9080, 116.4350, "7.62", "0.30", true);
		station("中国石油北京三里屯加油站", petrochina, beijing, "朝阳区工体北路4号", 39.9330, 116.4550, "7.60", "0", false);
		station("壳牌北京西直门加油站", shell, beijing, "西城区西直门外大街1号", 39.9410, 116.3540, "7.78", "0.20", true);
		station("中国石化北京中关村加油站", sinopec, beijing, "海淀区中关村大街27号", 39.9830, 116.3160, "7.62", "0.15", true);
		station("中国石油北京望京加油站", petrochina, beijing, "朝阳区望京街10号", 39.9960, 116.4700, "7.60", "0.25", true);
		station("中海油北京丰台加油站", cnooc, beijing, "丰台区丰台北路18号", 39.8600, 116.2870, "7.55", "0", false);
		station("中国石化北京亦庄加油站", sinopec, beijing, "大兴区荣华中路8号", 39.7950, 116.5060, "7.62", "0", false);
		station("壳牌北京通州加油站", shell, beijing, "通州区新华大街120号", 39.9090, 116.6560, "7.78", "0.35", true);
		station("中国石油北京石景山加油站", petrochina, beijing, "石景山区石景山路22号", 39.9060, 116.2230, "7.60", "0", false);

		station("中国石化上海人民广场加油站", sinopec, shanghai, "黄浦区西藏中路200号", 31.2320, 121.4760, "7.58", "0.20", true);
		station("中国石油上海陆家嘴加油站", petrochina, shanghai, "浦东新区东方路88号", 31.2370, 121.5140, "7.56", "0", true);
		station("壳牌上海徐家汇加油站", shell, shanghai, "徐汇区漕溪北路300号", 31.1940, 121.4370, "7.75", "0.30", true);
		station("中国石化上海虹桥加油站", sinopec, shanghai, "长宁区虹桥路1500号", 31.1960, 121.3920, "7.58", "0", false);
		station("中海油上海五角场加油站", cnooc, shanghai, "杨浦区邯郸路600号", 31.2990, 121.5140, "7.50", "0.10", true);
		station("中国石油上海闵行加油站", petrochina, shanghai, "闵行区沪闵路6000号", 31.1120, 121.3820, "7.56", "0.15", true);
		station("中国石化上海宝山加油站", sinopec, shanghai, "宝山区牡丹江路1200号", 31.4050, 121.4890, "7.58", "0", false);

		station("中国石化广州天河加油站", sinopec, guangzhou, "天河区天河路385号", 23.1370, 113.3270, "7.70", "0.25", true);
		station("中国石油广州越秀加油站", petrochina, guangzhou, "越秀区东风中路500号", 23.1290, 113.2700, "7.68", "0", false);
		station("壳牌广州珠江新城加油站", shell, guangzhou, "天河区珠江东路16号", 23.1190, 113.3300, "7.85", "0.30", true);
		station("中国石化广州白云加油站", sinopec, guangzhou, "白云区机场路1300号", 23.1880, 113.2690, "7.70", "0", false);
		station("中海油广州海珠加油站", cnooc, guangzhou, "海珠区新港中路350号", 23.1010, 113.3170, "7.62", "0.12", true);
		station("中国石油广州番禺加油站", petrochina, guangzhou, "番禺区市桥街繁华路2号", 22.9380, 113.3840, "7.68", "0.20", true);
		station("中国石化广州黄埔加油站", sinopec, guangzhou, "黄埔区黄埔东路3300号", 23.1050, 113.4560, "7.70", "0", false);

		station("中国石化成都天府广场加油站", sinopec, chengdu, "青羊区人民南路一段86号", 30.6570, 104.0660, "7.66", "0.20", true);
		station("中国石油成都春熙路加油站", petrochina, chengdu, "锦江区红星路三段1号", 30.6560, 104.0810, "7.64", "0", false);
		station("壳牌成都高新加油站", shell, chengdu, "高新区天府大道北段1700号", 30.5720, 104.0670, "7.82", "0.40", true);
		station("中国石化成都金牛加油站", sinopec, chengdu, "金牛区一环路北三段2号", 30.6920, 104.0590, "7.66", "0", false);
		station("中海油成都武侯加油站", cnooc, chengdu, "武侯区武侯祠大街231号", 30.6450, 104.0450, "7.58", "0.15", true);
		station("中国石油成都双流加油站", petrochina, chengdu, "双流区机场路三段168号", 30.5700, 103.9540, "7.64", "0.10", true);
		station("中国石化成都龙泉驿加油站", sinopec, chengdu, "龙泉驿区驿都大道中路9号", 30.5600, 104.2690, "7.66", "0", false);
	}

	private Brand brand(int id, String name, String icon) {
		Brand brand = new Brand(id, name, icon);
		brands.add(brand);
		return brand;
	}

	private City city(String name, double latitude, double longitude) {
		City city = new City(name, latitude, longitude);
		cities.add(city);
		return city;
	}

	private void station(String name, Brand brand, City city, String address, double latitude, double longitude,
			String listPrice, String reduction, boolean cooperating) {
		stations.add(new Station(stations.size() + 1, name, brand, city, address, latitude, longitude, listPrice,
				reduction, cooperating));
	}

	/**
	 * The four menu lists, each entry {typeName, typeValue} (typeValue as text): sortList (the
	 * first is the default sort "0"), distanceList (the last, "不限", is the default "-1"),
	 * favorableList (isPrivilege) and gasStationCategoryList (refuelBrandId). The first entry of
	 * the last two, value "0", means all.
	 */
	Object categoryList(StubServer.Request request) {
		List<Map<String, Object>> sortList = new ArrayList<Map<String, Object>>();
		sortList.add(type("距离最近", SORT_DISTANCE));
		sortList.add(type("价格最低", SORT_PRICE));
		sortList.add(type("优惠最多", SORT_REDUCTION));
		List<Map<String, Object>> distanceList = new ArrayList<Map<String, Object>>();
		for (int km : DISTANCES) {
			distanceList.add(type(km < 0 ? "不限" : km + "km", String.valueOf(km)));
		}
		List<Map<String, Object>> favorableList = new ArrayList<Map<String, Object>>();
		favorableList.add(type("全部", "0"));
		favorableList.add(type("优惠油站", "1"));
		List<Map<String, Object>> categoryList = new ArrayList<Map<String, Object>>();
		categoryList.add(type("全部", "0"));
		for (Brand brand : brands) {
			categoryList.add(type(brand.name, String.valueOf(brand.id)));
		}
		JSONObject data = new JSONObject(new LinkedHashMap<String, Object>());
		data.put("sortList", sortList);
		data.put("distanceList", distanceList);
		data.put("favorableList", favorableList);
		data.put("gasStationCategoryList", categoryList);
		return StubServer.answer(1, "成功", data);
	}

	private static Map<String, Object> type(String name, String value) {
		Map<String, Object> entry = new LinkedHashMap<String, Object>();
		entry.put("typeName", name);
		entry.put("typeValue", value);
		return entry;
	}

	/**
	 * Stations around the sent longitude/latitude (or, without them, the centre of the sent
	 * cityName), restricted to the city cityName names when it is one of the catalogue's, within
	 * distance km (none or -1: no limit), of brand refuelBrandId (none or 0: all), only those with
	 * a reduction when isPrivilege is 1; sorted by sort, page (zero-based) of size. data: total
	 * (all matches), list of {id, name, icon, address, distance (text, "850m" or
	 * "1.2km"), salePrice, discountPrice (text), isCooper (1/0), latitude, longitude}.
	 */
	Object stationsByLbs(StubServer.Request request) {
		String cityName = request.text("cityName");
		City city = null;
		for (City c : cities) {
			if (cityName.contains(c.name)) {
				city = c;
				break;
			}
		}
		Double latitude = number(request.text("latitude"));
		Double longitude = number(request.text("longitude"));
		if (latitude == null || longitude == null) {
			if (city == null) {
				return StubServer.answer(0, "无法确定您的位置，暂无该城市的加油站", null);
			}
			latitude = city.latitude;
			longitude = city.longitude;
		}
		Double distance = number(request.text("distance"));
		Double brandId = number(request.text("refuelBrandId"));
		boolean privilege = "1".equals(request.text("isPrivilege"));
		final String sort = request.text("sort");
		Double page = number(request.text("page"));
		Double size = number(request.text("size"));
		int pageIndex = page == null || page < 0 ? 0 : page.intValue();
		int pageSize = size == null || size <= 0 ? 10 : size.intValue();

		final Map<Station, Double> kms = new LinkedHashMap<Station, Double>();
		for (Station station : stations) {
			double km = haversine(latitude, longitude, station.latitude, station.longitude);
			if (city != null && station.city != city) {
				continue;
			}
			if (distance != null && distance > 0 && km > distance) {
				continue;
			}
			if (brandId != null && brandId > 0 && station.brand.id != brandId.intValue()) {
				continue;
			}
			if (privilege && station.reduction.signum() <= 0) {
				continue;
			}
			kms.put(station, km);
		}
		List<Station> found = new ArrayList<Station>(kms.keySet());
		found.sort((a, b) -> {
			int order = 0;
			if (SORT_PRICE.equals(sort)) {
				order = a.salePrice().compareTo(b.salePrice());
			} else if (SORT_REDUCTION.equals(sort)) {
				order = b.reduction.compareTo(a.reduction);
			}
			return order != 0 ? order : Double.compare(kms.get(a), kms.get(b));
		});

		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (int i = pageIndex * pageSize; i < found.size() && i < (pageIndex + 1) * pageSize; i++) {
			Station station = found.get(i);
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("id", station.id);
			item.put("name", station.name);
			item.put("icon", station.brand.icon);
			item.put("address", station.address);
			item.put("distance", distanceText(kms.get(station)));
			item.put("salePrice", station.salePrice().toPlainString());
			item.put("discountPrice", station.reduction.toPlainString());
			item.put("isCooper", station.cooperating ? 1 : 0);
			item.put("latitude", station.latitude);
			item.put("longitude", station.longitude);
			list.add(item);
		}
		JSONObject data = new JSONObject(new LinkedHashMap<String, Object>());
		data.put("total", found.size());
		data.put("list", list);
		return StubServer.answer(1, "成功", data);
	}

	/** Great-circle distance in km. */
	static double haversine(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	static String distanceText(double km) {
		if (km < 1) {
			return Math.round(km * 1000) + "m";
		}
		return new BigDecimal(km).setScale(1, RoundingMode.HALF_UP).toPlainString() + "km";
	}

	static Double number(String text) {
		try {
			return text.isEmpty() ? null : Double.valueOf(text);
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
