package server;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Car-insurance endpoints of the stand-in server (part of what stands in for the app's company
 * server): the insurance areas of CarBuyNewActivity and the quote chain of CarInfoAactivity,
 * DriverInfoActivity and InsuranceKindInfoActivity. A lookup of the car in an in-memory vehicle
 * register opens a temporary policy (a car it doesn't know needs the driver's details: -105, which
 * record the car on the policy); the vehicle and last year's cover come back for it; each company's
 * premiums are computed from the vehicle and the cover sent (a per-company factor, the claims
 * factor, the platform's discount on the commercial cover; the compulsory cover by seats); a
 * company can fail to quote (-101, its platform times out for plates outside its home region,
 * and every platform for plates of the remote regions, until the re-quote) or refuse (-102, the
 * vehicle's value is over its limit); the underwriting check refuses scratch cover for cars over
 * three years old; a member saves the order.
 */
public class InsuranceApi {

	/** The cover fields RequestCenter.RequestOffer sends: amounts in yuan, flags 1/0, glass 0/1/2. */
	static final String[] COVER_FIELDS = {"cheSun", "sanZhe", "daoQiang", "siJi", "chengKe", "boLi", "huaHen",
			"buJiMianCheSun", "buJiMianSanZhe", "buJiMianDaoQiang", "buJiMianChengKe", "buJiMianSiJi",
			"buJiMianHuaHen", "buJiMianZiRan", "buJiMianSheShui", "hcSanFangTeYue", "sheShui", "ziRan"};

	/** An insurance company: its premium factor, the platform's discount and its quoting limits. */
	static class Company {
		final String code;
		final String name;
		final String shortName;
		final double factor;
		final double bizRate;
		final double maintenanceRate;
		/** Highest new-car price it quotes, 0 for none. */
		final double vehicleLimit;
		/** Plate regions its platform answers in time; empty for all. */
		final List<String> homeAreas;

		Company(String code, String name, String shortName, double factor, double bizRate,
				double maintenanceRate, double vehicleLimit, String... homeAreas) {
			this.code = code;
			this.name = name;
			this.shortName = shortName;
			this.factor = factor;
			this.bizRate = bizRate;
			this.maintenanceRate = maintenanceRate;
			this.vehicleLimit = vehicleLimit;
			this.homeAreas = Arrays.asList(homeAreas);
		}
	}

	/** A car of the register, with last year's cover. */
	static class Vehicle {
		String carNoArea;
		String carNo;
		String owner;
		String carVin;
		String engineNo;
		String moldName;
		double price;
		int seats;
		double displacement;
		LocalDate registerDate;
		LocalDate forceExpire;
		LocalDate businessExpire;
		int claims;
		String lastCompany;
		final Map<String, Double> lastCover = emptyCover();
	}

	/** A temporary policy: the plate and owner sent, the car (null until known), the package, the cover last sent and each company's quote. */
	static class Policy {
		String id;
		String carNoArea;
		String carNo;
		String owner;
		Vehicle vehicle;
		/** The package (productPackageId): 1 car insurance, 2 third party only, 3 compulsory only. */
		String flag;
		Map<String, Double> cover;
		final Map<String, Map<String, Object>> quotes = new LinkedHashMap<String, Map<String, Object>>();
	}

	/** An endpoint of an open policy (temporaryPolicyId) whose car is known. */
	interface PolicyEndpoint {
		Object answer(StubServer.Request request, Policy policy);
	}

	private final StubServer server;
	/** Package names by their flag. */
	private final Map<String, String> packages = new LinkedHashMap<String, String>();
	private final Map<String, Company> companies = new LinkedHashMap<String, Company>();
	private final Map<String, Vehicle> vehicles = new LinkedHashMap<String, Vehicle>();
	private final Map<String, Policy> policies = new LinkedHashMap<String, Policy>();
	/** The insurance areas (plate region, province, cities {id, name, cityCode}). */
	private final List<JSONObject> areas = new ArrayList<JSONObject>();
	private int nextArea = 1;
	/** The saved orders by id; in server.state as "insuranceOrders". */
	private final Map<String, Map<String, Object>> orders = new LinkedHashMap<String, Map<String, Object>>();
	private int nextPolicy = 1001;
	private int nextOrder = 1;

	public static void register(StubServer server) {
		InsuranceApi api = new InsuranceApi(server);
		server.handle("app/ins/getAreas.json", api::areas);
		server.handle("app/ins/getReInsInfo2.json", api::reInsInfo);
		api.handle("app/ins/updateCarInfo2.json", false, api::updateCarInfo);
		api.handle("app/ins/getCalculateInfo.json", api::calculateInfo);
		api.handle("app/ins/getInsuranceCompany.json", api::insuranceCompany);
		api.handle("app/ins/calculateBH2.json", api::calculateBH2);
		api.handle("app/ins/getPrecisePrice2.json", (request, policy) -> api.quote(request, policy, false));
		api.handle("app/ins/calculateBHSecond.json", (request, policy) -> api.quote(request, policy, true));
		api.handle("app/ins/orderSubmitCheck.json", api::orderSubmitCheck);
		api.handle("app/ins/saveInsInfo.json", api::saveInsInfo);
	}

	private void handle(String path, PolicyEndpoint endpoint) {
		handle(path, true, endpoint);
	}

	/** Serves path for the temporary policy the request names; with needsCar, only once its car is known. */
	private void handle(String path, boolean needsCar, PolicyEndpoint endpoint) {
		server.handle(path, request -> {
			synchronized (this) {
				Policy policy = policies.get(request.text("temporaryPolicyId"));
				if (policy == null) {
					return StubServer.answer(0, "投保单不存在", null);
				}
				if (needsCar && policy.vehicle == null) {
					return StubServer.answer(0, "车辆信息不完整，请先补充车主及行驶证信息", null);
				}
				return endpoint.answer(request, policy);
			}
		});
	}

	InsuranceApi(StubServer server) {
		this.server = server;
		packages.put("1", "车险套餐");
		packages.put("2", "第三者责任险");
		packages.put("3", "交强险");
		server.state.put("insuranceOrders", orders);

		area("川", "四川", "成都:510100", "绵阳:510700");
		area("渝", "重庆", "重庆:500100");
		area("京", "北京", "北京:110100");
		area("沪", "上海", "上海:310100");
		area("浙", "浙江", "杭州:330100", "宁波:330200");
		area("粤", "广东", "广州:440100", "深圳:440300");
		area("藏", "西藏", "拉萨:540100");

		company(new Company("1", "中国人民财产保险", "人保财险", 1.00, 0.10, 0.08, 0));
		company(new Company("2", "中国平安财产保险", "平安产险", 0.97, 0.12, 0.06, 0));
		company(new Company("4", "中国太平洋财产保险", "太平洋产险", 0.95, 0.11, 0.05, 0));
		company(new Company("8", "中华联合财产保险", "中华联合", 0.92, 0.15, 0.10, 300000));
		company(new Company("16", "阳光财产保险", "阳光产险", 0.93, 0.13, 0.09, 0, "川", "渝"));

		vehicle("川", "A12345", "张伟", "LSVNV2182E2134567", "CPJ318456", "大众朗逸 1.6L 自动舒适版", 135900, 5, 1.6,
				28, 25, 25, 0, "2", "cheSun=1,sanZhe=1000000,siJi=10000,chengKe=10000,daoQiang=1,boLi=1,"
						+ "huaHen=2000,sheShui=1,buJiMianCheSun=1,buJiMianSanZhe=1,buJiMianSiJi=1,buJiMianChengKe=1,"
						+ "buJiMianDaoQiang=1,buJiMianHuaHen=1,buJiMianSheShui=1");
		vehicle("京", "N8B866", "李娜", "LBV5S3103KSR21866", "B48B20A7K", "宝马 530Li 2.0T 领先型", 449900, 5, 2.0,
				19, 40, 40, 1, "1", "cheSun=1,sanZhe=1000000,siJi=20000,chengKe=20000,daoQiang=1,boLi=2,"
						+ "ziRan=1,sheShui=1,hcSanFangTeYue=1,buJiMianCheSun=1,buJiMianSanZhe=1,buJiMianSiJi=1,"
						+ "buJiMianChengKe=1,buJiMianDaoQiang=1,buJiMianZiRan=1,buJiMianSheShui=1");
		vehicle("沪", "C6T216", "王强", "LVGBE40K8GG072216", "9NR-F03216", "丰田卡罗拉 1.2T 自动GL", 119800, 5, 1.2,
				74, 200, 12, 2, "4", "sanZhe=500000,buJiMianSanZhe=1");
		vehicle("粤", "B7K520", "陈静", "LSGUD84X0JE107520", "LTG0107520", "别克GL8 2.0T 自动豪华型", 249900, 7, 2.0,
				37, 60, 60, 0, "8", "cheSun=1,sanZhe=1000000,siJi=10000,chengKe=10000,daoQiang=1,boLi=1,"
						+ "buJiMianCheSun=1,buJiMianSanZhe=1,buJiMianSiJi=1,buJiMianChengKe=1,buJiMianDaoQiang=1");
		vehicle("藏", "A2K817", "扎西", "LFV2A21K5J4128817", "DKX128817", "丰田普拉多 3.5L 自动TX", 469800, 7, 3.5,
				45, 30, 30, 0, "1", "cheSun=1,sanZhe=500000,buJiMianCheSun=1,buJiMianSanZhe=1");
	}

	/** An area: its plate region, its name and its cities as "name:cityCode"; city ids count from 1. */
	private void area(String areaCode, String areaName, String... cities) {
		List<JSONObject> childs = new ArrayList<JSONObject>();
		for (String city : cities) {
			JSONObject child = new JSONObject(true);
			child.put("id", String.valueOf(nextArea++));
			child.put("name", city.split(":")[0]);
			child.put("cityCode", city.split(":")[1]);
			childs.add(child);
		}
		JSONObject area = new JSONObject(true);
		area.put("areaCode", areaCode);
		area.put("areaName", areaName);
		area.put("childs", childs);
		areas.add(area);
	}

	private void company(Company company) {
		companies.put(company.code, company);
	}

	/** A car registered ageMonths ago whose covers end in forceDays and businessDays. */
	private void vehicle(String carNoArea, String carNo, String owner, String carVin, String engineNo,
			String moldName, double price, int seats, double displacement, int ageMonths, int forceDays,
			int businessDays, int claims, String lastCompany, String lastCover) {
		Vehicle vehicle = new Vehicle();
		vehicle.carNoArea = carNoArea;
		vehicle.carNo = carNo;
		vehicle.owner = owner;
		vehicle.carVin = carVin;
		vehicle.engineNo = engineNo;
		vehicle.moldName = moldName;
		vehicle.price = price;
		vehicle.seats = seats;
		vehicle.displacement = displacement;
		vehicle.registerDate = LocalDate.now().minusMonths(ageMonths);
		vehicle.forceExpire = LocalDate.now().plusDays(forceDays);
		vehicle.businessExpire = LocalDate.now().plusDays(businessDays);
		vehicle.claims = claims;
		vehicle.lastCompany = lastCompany;
		for (String pair : lastCover.split(",")) {
			String[] kv = pair.split("=");
			vehicle.lastCover.put(kv[0], Double.valueOf(kv[1]));
		}
		vehicles.put(carNoArea + carNo, vehicle);
	}

	/**
	 * getAreas: the insurance areas. When the md5 the app sends (md5String) equals the md5 of the
	 * areas, data holds just md5Str and flag 0: the app keeps its stored list. Otherwise data holds
	 * areas [{areaCode, areaName, childs [{id, name, cityCode}]}], md5Str and flag 1.
	 */
	private Object areas(StubServer.Request request) throws Exception {
		return HomeApi.cached(areas, request.param("md5String"), "areas", areas);
	}

	/**
	 * getReInsInfo2: opens a temporary policy for the car (carNoArea + carNo) and the package
	 * (productPackageId 1/2/3). For a car the register doesn't know the policy is opened without
	 * the car and the answer is -105 (the driver's and the car's details are needed). data:
	 * temporaryPolicyId.
	 */
	private synchronized Object reInsInfo(StubServer.Request request) {
		String flag = request.text("productPackageId");
		if (!packages.containsKey(flag)) {
			return StubServer.answer(0, "请选择投保套餐", null);
		}
		String carNoArea = request.text("carNoArea");
		String carNo = request.text("carNo").toUpperCase();
		Vehicle vehicle = vehicles.get(carNoArea + carNo);
		if (vehicle != null && "3".equals(flag) && !forceDue(vehicle)) {
			return StubServer.answer(0, "该车交强险" + vehicle.forceExpire + "到期，到期前90天内方可投保", null);
		}
		Policy policy = new Policy();
		policy.id = String.valueOf(nextPolicy++);
		policy.vehicle = vehicle;
		policy.flag = flag;
		policy.carNoArea = carNoArea;
		policy.carNo = carNo;
		policy.owner = vehicle == null ? request.text("userName") : vehicle.owner;
		policies.put(policy.id, policy);
		JSONObject data = new JSONObject(new LinkedHashMap<String, Object>());
		data.put("temporaryPolicyId", policy.id);
		if (vehicle == null) {
			return StubServer.answer(-105, "未查询到该车信息，请补充车主及行驶证信息", data);
		}
		return StubServer.answer(1, "成功", data);
	}

	/**
	 * updateCarInfo2: records the car of a temporary policy from its driving licence (for a car the
	 * register didn't know, or to correct one): carVin, engineNo, moldName (a model of a car in the
	 * register, whose new-car price, seats and displacement it takes), recordDate (yyyy-MM-dd, the
	 * registration). A car the register knows keeps last year's cover and dates; another has no
	 * cover of last year and both covers due today. data: temporaryPolicyId.
	 */
	private Object updateCarInfo(StubServer.Request request, Policy policy) {
		String carVin = request.text("carVin");
		String engineNo = request.text("engineNo");
		String moldName = request.text("moldName");
		if (carVin.isEmpty() || engineNo.isEmpty()) {
			return StubServer.answer(0, "请填写车架号和发动机号", null);
		}
		Vehicle model = null;
		for (Vehicle known : vehicles.values()) {
			if (known.moldName.equals(moldName)) {
				model = known;
			}
		}
		if (model == null) {
			return StubServer.answer(0, "未找到该品牌型号，请按行驶证填写", null);
		}
		Vehicle last = policy.vehicle;
		Vehicle car = new Vehicle();
		try {
			car.registerDate = LocalDate.parse(request.text("recordDate"));
		} catch (DateTimeParseException e) {
			return StubServer.answer(0, "注册日期格式为 yyyy-MM-dd", null);
		}
		car.carNoArea = policy.carNoArea;
		car.carNo = policy.carNo;
		car.owner = policy.owner;
		car.carVin = carVin.toUpperCase();
		car.engineNo = engineNo.toUpperCase();
		car.moldName = model.moldName;
		car.price = model.price;
		car.seats = model.seats;
		car.displacement = model.displacement;
		if (last == null) {
			car.forceExpire = LocalDate.now();
			car.businessExpire = LocalDate.now();
			car.lastCompany = "";
		} else {
			car.forceExpire = last.forceExpire;
			car.businessExpire = last.businessExpire;
			car.lastCompany = last.lastCompany;
			car.claims = last.claims;
			car.lastCover.putAll(last.lastCover);
		}
		policy.vehicle = car;
		JSONObject data = new JSONObject(new LinkedHashMap<String, Object>());
		data.put("temporaryPolicyId", policy.id);
		return StubServer.answer(1, "成功", data);
	}

	/**
	 * getCalculateInfo: the car and last year's cover of a temporary policy. remark is
	 * "//getPrecisePrice" once the policy has been quoted. data: temporaryPolicyId,
	 * productPackageFlag ("1"/"2"/"3"), packageName, insuranceInfo {UserInfo {LicenseNo, UserName,
	 * CarVin, EngineNo, MoldName, ForceExpireDate, BusinessExpireDate}, SaveQuote (see saveQuote)}.
	 */
	private Object calculateInfo(StubServer.Request request, Policy policy) {
		Vehicle vehicle = policy.vehicle;
		Map<String, Object> userInfo = new LinkedHashMap<String, Object>();
		userInfo.put("LicenseNo", vehicle.carNoArea + vehicle.carNo);
		userInfo.put("UserName", vehicle.owner);
		userInfo.put("CarVin", vehicle.carVin);
		userInfo.put("EngineNo", vehicle.engineNo);
		userInfo.put("MoldName", vehicle.moldName);
		userInfo.put("ForceExpireDate", vehicle.forceExpire.toString());
		userInfo.put("BusinessExpireDate", vehicle.businessExpire.toString());
		Map<String, Object> insuranceInfo = new LinkedHashMap<String, Object>();
		insuranceInfo.put("UserInfo", userInfo);
		insuranceInfo.put("SaveQuote", saveQuote(vehicle));
		JSONObject data = new JSONObject(new LinkedHashMap<String, Object>());
		data.put("temporaryPolicyId", policy.id);
		data.put("productPackageFlag", policy.flag);
		data.put("packageName", packages.get(policy.flag));
		data.put("insuranceInfo", insuranceInfo);
		JSONObject answer = StubServer.answer(1, "成功", data);
		answer.put("remark", policy.quotes.isEmpty() ? "" : "//getPrecisePrice");
		return answer;
	}

	/**
	 * Last year's cover under the quote's keys (each cover field with a capital first letter),
	 * whole numbers: CheSun, DaoQiang, ZiRan the insured value (0 when not insured), the others
	 * as last year's cover had them (amounts, glass type 0/1/2, flags 1/0); BuJiMianFuJia, the
	 * waiver glass and HcSanFangTeYue share, is 0: those two are bought without one.
	 */
	private Map<String, Object> saveQuote(Vehicle vehicle) {
		int value = (int) Math.round(vehicle.price * Math.max(0.2, 1 - 0.006 * Math.max(0, ageMonths(vehicle) - 12)));
		Map<String, Object> quote = new LinkedHashMap<String, Object>();
		for (String field : COVER_FIELDS) {
			double last = vehicle.lastCover.get(field);
			quote.put(Character.toUpperCase(field.charAt(0)) + field.substring(1),
					field.matches("cheSun|daoQiang|ziRan") ? (last > 0 ? value : 0) : (int) last);
		}
		quote.put("BuJiMianFuJia", 0);
		return quote;
	}

	/**
	 * getInsuranceCompany (quote step 0): keeps the cover sent and lists the companies. data:
	 * insuranceCompansys [{insuranceCompanyCode, insuranceCompanyName, insuranceCompanyShortName,
	 * insuranceCompanyLogo}], intentCode (last year's company), isShowPackageType
	 * ("1" when the cover has commercial items, so the B price is offered, else "0").
	 */
	private Object insuranceCompany(StubServer.Request request, Policy policy) {
		policy.cover = cover(request, policy);
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Company company : companies.values()) {
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("insuranceCompanyCode", company.code);
			item.put("insuranceCompanyName", company.name);
			item.put("insuranceCompanyShortName", company.shortName);
			item.put("insuranceCompanyLogo", "company/" + company.code + ".png");
			list.add(item);
		}
		boolean commercial = false;
		for (String field : COVER_FIELDS) {
			commercial |= policy.cover.get(field) > 0;
		}
		JSONObject data = new JSONObject(new LinkedHashMap<String, Object>());
		data.put("insuranceCompansys", list);
		data.put("intentCode", policy.vehicle.lastCompany);
		data.put("isShowPackageType", commercial ? "1" : "0");
		return StubServer.answer(1, "成功", data);
	}

	/**
	 * calculateBH2 (quote step 1): keeps the cover sent and answers what each company's quote is
	 * asked with. data: licenseNo, mobile (the signed-in member's, else "").
	 */
	private Object calculateBH2(StubServer.Request request, Policy policy) {
		policy.cover = cover(request, policy);
		StubServer.Member member = server.member(request);
		JSONObject data = new JSONObject(new LinkedHashMap<String, Object>());
		data.put("licenseNo", policy.vehicle.carNoArea + policy.vehicle.carNo);
		data.put("mobile", member == null ? "" : member.mobile);
		return StubServer.answer(1, "成功", data);
	}

	/**
	 * getPrecisePrice2 (quote step 2): one company's (intentionCompany) quote for the cover sent;
	 * calculateBHSecond (second): the re-quote of one company (insuranceInfoCompCode) with the cover
	 * last sent, which waits for slow platforms. -102 with data {source} when the car's new-car
	 * price is over the company's limit; -101 with data {source} on the first try when the plate
	 * is outside the company's home regions or of a remote region; else 1 with data {QuoteResult:
	 * [one result]}.
	 */
	private Object quote(StubServer.Request request, Policy policy, boolean second) {
		Company company = companies.get(request.text(second ? "insuranceInfoCompCode" : "intentionCompany"));
		if (company == null) {
			return StubServer.answer(0, "保险公司不存在", null);
		}
		if (!second) {
			policy.cover = cover(request, policy);
		}
		Map<String, Object> source = new LinkedHashMap<String, Object>();
		source.put("source", company.code);
		if (company.vehicleLimit > 0 && policy.vehicle.price > company.vehicleLimit) {
			return StubServer.answer(-102, "超出报价限额：" + company.shortName + "仅承保新车购置价"
					+ (int) (company.vehicleLimit / 10000) + "万元以内的车辆", source);
		}
		String area = policy.vehicle.carNoArea;
		if (!second && (Arrays.asList("藏", "青").contains(area)
				|| !company.homeAreas.isEmpty() && !company.homeAreas.contains(area))) {
			return StubServer.answer(-101, company.shortName + "报价超时", source);
		}
		Map<String, Object> result = premiums(policy, company);
		policy.quotes.put(company.code, result);
		JSONObject data = new JSONObject(new LinkedHashMap<String, Object>());
		data.put("QuoteResult", Arrays.asList(result));
		return StubServer.answer(1, "报价成功", data);
	}

	/**
	 * The premiums of one company for the policy's cover: each item's base premium (from the car's
	 * actual value, the amounts, the seats) times the claims factor and the company's factor; each
	 * waiver a share of its cover; compulsory and vehicle tax only when the compulsory cover is due
	 * within 90 days. Amounts in yuan, two decimals, 0 as a whole number.
	 */
	private Map<String, Object> premiums(Policy policy, Company company) {
		Vehicle vehicle = policy.vehicle;
		Map<String, Double> cover = policy.cover;
		double actual = vehicle.price * Math.max(0.2, 1 - 0.006 * ageMonths(vehicle));
		double factor = (0.85 + 0.2 * vehicle.claims) * company.factor;
		Map<String, BigDecimal> items = new LinkedHashMap<String, BigDecimal>();
		items.put("CheSun", yuan(cover.get("cheSun") > 0 ? (539 + actual * 0.0128) * factor : 0));
		items.put("SanZhe", yuan(cover.get("sanZhe") * 0.0025 * factor));
		items.put("SiJi", yuan(cover.get("siJi") * 0.0041 * factor));
		items.put("ChengKe", yuan(cover.get("chengKe") * 0.0026 * (vehicle.seats - 1) * factor));
		items.put("DaoQiang", yuan(cover.get("daoQiang") > 0 ? (120 + actual * 0.0049) * factor : 0));
		items.put("BoLi", yuan(cover.get("boLi") * vehicle.price * 0.0016 * factor));
		items.put("HuaHen", yuan(cover.get("huaHen") * 0.2 * factor));
		items.put("ZiRan", yuan(cover.get("ziRan") > 0 ? actual * 0.0015 * factor : 0));
		double cheSun = items.get("CheSun").doubleValue();
		items.put("SheShui", yuan(cover.get("sheShui") > 0 ? cheSun * 0.05 : 0));
		items.put("HcSanFangTeYue", yuan(cover.get("hcSanFangTeYue") > 0 ? cheSun * 0.025 : 0));
		for (String field : COVER_FIELDS) {
			if (field.startsWith("buJiMian")) {
				BigDecimal premium = items.get(field.substring(8));
				items.put("B" + field.substring(1), yuan(cover.get(field) > 0 ? premium.doubleValue() * 0.15 : 0));
			}
		}
		BigDecimal biz = BigDecimal.ZERO;
		for (BigDecimal item : items.values()) {
			biz = biz.add(item);
		}
		BigDecimal force = BigDecimal.ZERO;
		BigDecimal tax = BigDecimal.ZERO;
		if (forceDue(vehicle)) {
			force = yuan((vehicle.seats < 6 ? 950 : 1100) * (0.9 + 0.1 * vehicle.claims));
			tax = yuan(vehicle.displacement * 240);
		}
		double bizRate = biz.signum() > 0 ? company.bizRate : 0;
		double maintenanceRate = biz.signum() > 0 ? company.maintenanceRate : 0;
		BigDecimal wybbBiz = yuan(biz.doubleValue() * (1 - bizRate));

		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("Source", company.code);
		result.put("BizTotal", amount(biz));
		result.put("ForceTotal", amount(force));
		result.put("TaxTotal", amount(tax));
		result.put("wybbBizRate", rate(bizRate));
		result.put("wybbBizTotal", amount(wybbBiz));
		result.put("wybbForceRate", 0);
		result.put("wybbForceTotal", amount(force));
		result.put("bizDouAmount", amount(biz.subtract(wybbBiz)));
		result.put("forceDouAmount", 0);
		result.put("maintenanceRate", rate(maintenanceRate));
		result.put("maintenancePrice", amount(yuan(biz.doubleValue() * maintenanceRate)));
		for (Map.Entry<String, BigDecimal> item : items.entrySet()) {
			result.put(item.getKey(), amount(item.getValue()));
		}
		// the combined waivers (people, add-ons) and the lamp cover are 0: this cover has each waiver apart
		result.put("BuJiMianRenYuan", 0);
		result.put("CheDeng", 0);
		result.put("BuJiMianFuJia", 0);
		return result;
	}

	/**
	 * orderSubmitCheck: the underwriting check of one quoted company (source): code 1 "核保通过",
	 * or code 0 with the reason.
	 */
	private Object orderSubmitCheck(StubServer.Request request, Policy policy) {
		if (!policy.quotes.containsKey(request.text("source"))) {
			return StubServer.answer(0, "该保险公司尚未报价成功，请先报价", null);
		}
		if (policy.cover.get("huaHen") > 0 && ageMonths(policy.vehicle) >= 36) {
			return StubServer.answer(0, "车龄超过3年的车辆不能投保车身划痕损失险", null);
		}
		return StubServer.answer(1, "核保通过", null);
	}

	/**
	 * saveInsInfo (a member's): saves the order of a quoted company (code), paid as plan
	 * packageType 1 (the platform's price) or 2 (the company's price). data: orderId,
	 * insuranceCompanyCode, payAmount, memberId, memberCar {carNoArea, carNo}.
	 */
	private Object saveInsInfo(StubServer.Request request, Policy policy) {
		StubServer.Member member = server.member(request);
		if (member == null) {
			return StubServer.notSignedIn();
		}
		String code = request.text("code");
		Map<String, Object> quote = policy.quotes.get(code);
		if (quote == null) {
			return StubServer.answer(0, "该方案尚未报价", null);
		}
		Map<String, Object> memberCar = new LinkedHashMap<String, Object>();
		memberCar.put("carNoArea", policy.vehicle.carNoArea);
		memberCar.put("carNo", policy.vehicle.carNo);
		String[] keys = "1".equals(request.text("packageType"))
				? new String[]{"wybbBizTotal", "wybbForceTotal", "TaxTotal"} : new String[]{"BizTotal", "ForceTotal", "TaxTotal"};
		BigDecimal total = BigDecimal.ZERO;
		for (String key : keys) {
			total = total.add(new BigDecimal(String.valueOf(quote.get(key))));
		}
		JSONObject data = new JSONObject(new LinkedHashMap<String, Object>());
		data.put("orderId", "CI" + nextOrder++);
		data.put("insuranceCompanyCode", code);
		data.put("payAmount", amount(total));
		data.put("memberId", member.id);
		data.put("memberCar", memberCar);
		orders.put(data.getString("orderId"), data);
		return StubServer.answer(1, "保存成功", data);
	}

	/** The cover sent, as numbers; a package of third party only or compulsory only drops the rest. */
	private static Map<String, Double> cover(StubServer.Request request, Policy policy) {
		Map<String, Double> cover = emptyCover();
		for (String field : COVER_FIELDS) {
			Double number = StationApi.number(request.text(field));
			boolean allowed = "1".equals(policy.flag)
					|| ("2".equals(policy.flag) && (field.equals("sanZhe") || field.equals("buJiMianSanZhe")));
			cover.put(field, allowed && number != null ? Math.max(0, number) : 0);
		}
		return cover;
	}

	private static Map<String, Double> emptyCover() {
		Map<String, Double> cover = new LinkedHashMap<String, Double>();
		for (String field : COVER_FIELDS) {
			cover.put(field, 0.0);
		}
		return cover;
	}

	private static long ageMonths(Vehicle vehicle) {
		return ChronoUnit.MONTHS.between(vehicle.registerDate, LocalDate.now());
	}

	/** The compulsory cover can be bought when it ends within 90 days. */
	private static boolean forceDue(Vehicle vehicle) {
		return !vehicle.forceExpire.isAfter(LocalDate.now().plusDays(90));
	}

	private static BigDecimal yuan(double value) {
		return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP);
	}

	/** An amount as the screens read it: a whole number when it has no cents (so 0 reads "0"). */
	private static Object amount(BigDecimal value) {
		BigDecimal plain = value.stripTrailingZeros();
		if (plain.scale() <= 0) {
			return plain.intValueExact();
		}
		return plain.doubleValue();
	}

	private static Object rate(double rate) {
		return rate == 0 ? (Object) 0 : (Object) rate;
	}
}
