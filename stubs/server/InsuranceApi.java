package server;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Car-insurance endpoints of the stand-in server (part of what stands in for the app's company
 * server): the quote chain of CarInfoAactivity and InsuranceKindInfoActivity. A lookup of the car
 * in an in-memory vehicle register opens a temporary policy (a car it doesn't know needs the
 * driver's details: -105); the vehicle and last year's cover come back for it; each company's
 * premiums are computed from the vehicle and the cover sent (a per-company rate, the no-claims
 * factor, the platform's discount on the commercial cover; the compulsory cover has its statutory
 * price); a company can fail to quote (-101, its platform times out for plates outside its home
 * region, and every platform for plates of the remote regions, until the re-quote) or refuse
 * (-102, the vehicle's value is over its limit); the underwriting check applies the cover rules;
 * a member saves the order.
 */
public class InsuranceApi {

	/** The cover fields RequestCenter.RequestOffer sends: amounts in yuan, flags 1/0, glass 0/1/2. */
	static final String[] COVER_FIELDS = {"cheSun", "sanZhe", "daoQiang", "siJi", "chengKe", "boLi", "huaHen",
			"buJiMianCheSun", "buJiMianSanZhe", "buJiMianDaoQiang", "buJiMianChengKe", "buJiMianSiJi",
			"buJiMianHuaHen", "buJiMianZiRan", "buJiMianSheShui", "hcSanFangTeYue", "sheShui", "ziRan"};
	/** Each waiver with the cover it belongs to and that cover's name. */
	static final String[][] WAIVERS = {{"buJiMianCheSun", "cheSun", "机动车损失险"},
			{"buJiMianSanZhe", "sanZhe", "第三者责任险"}, {"buJiMianDaoQiang", "daoQiang", "全车盗抢险"},
			{"buJiMianSiJi", "siJi", "车上人员责任险（司机）"}, {"buJiMianChengKe", "chengKe", "车上人员责任险（乘客）"},
			{"buJiMianHuaHen", "huaHen", "车身划痕损失险"}, {"buJiMianZiRan", "ziRan", "自燃损失险"},
			{"buJiMianSheShui", "sheShui", "发动机涉水损失险"}};
	/** Plate regions where every company's platform is slow to quote. */
	static final Set<String> REMOTE_AREAS = new HashSet<String>(Arrays.asList("藏", "青"));
	/** Commercial third-party premium by insured amount. */
	static final double[][] THIRD_PARTY = {{50000, 673}, {100000, 972}, {150000, 1108}, {200000, 1204},
			{300000, 1359}, {500000, 1631}, {1000000, 2124}};
	/** Scratch premium by insured amount. */
	static final double[][] SCRATCH = {{2000, 400}, {5000, 570}, {10000, 760}, {20000, 1140}};

	/** An insurance company: its premium factor, the platform's discount and its quoting limits. */
	static class Company {
		final String code;
		final String name;
		final String shortName;
		final String logo;
		final double factor;
		final double bizRate;
		final double maintenanceRate;
		/** Highest new-car price it quotes, 0 for none. */
		final double vehicleLimit;
		/** Plate regions its platform answers in time; empty for all. */
		final Set<String> homeAreas;

		Company(String code, String name, String shortName, String logo, double factor, double bizRate,
				double maintenanceRate, double vehicleLimit, String... homeAreas) {
			this.code = code;
			this.name = name;
			this.shortName = shortName;
			this.logo = logo;
			this.factor = factor;
			this.bizRate = bizRate;
			this.maintenanceRate = maintenanceRate;
			this.vehicleLimit = vehicleLimit;
			this.homeAreas = new HashSet<String>(Arrays.asList(homeAreas));
		}
	}

	/** A car of the register, with last year's cover (null when it is new to the platform). */
	static class Vehicle {
		int id;
		String carNoArea;
		String carNo;
		String owner;
		String idCard;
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
		Map<String, Double> lastCover;

		String licenseNo() {
			return carNoArea + carNo;
		}
	}

	/** A temporary policy: the car, the package, the cover last sent and each company's quote. */
	static class Policy {
		String id;
		String licenseNo;
		Vehicle vehicle;
		/** The package (productPackageId): 1 car insurance, 2 third party only, 3 compulsory only. */
		String flag;
		String mobile = "";
		Map<String, Double> cover;
		final Map<String, Map<String, Object>> quotes = new LinkedHashMap<String, Map<String, Object>>();
		final Map<String, Map<String, Double>> quotedCovers = new LinkedHashMap<String, Map<String, Double>>();
		final Set<String> checked = new HashSet<String>();
	}

	private final StubServer server;
	/** Package names by their flag. */
	private final Map<String, String> packages = new LinkedHashMap<String, String>();
	private final Map<String, Company> companies = new LinkedHashMap<String, Company>();
	private final Map<String, Vehicle> vehicles = new LinkedHashMap<String, Vehicle>();
	private final Map<String, Policy> policies = new LinkedHashMap<String, Policy>();
	/** The saved orders by id; in server.state as "insuranceOrders". */
	private final Map<String, Map<String, Object>> orders = new LinkedHashMap<String, Map<String, Object>>();
	private int nextPolicy = 1001;
	private int nextOrder = 1;

	public static void register(StubServer server) {
		InsuranceApi api = new InsuranceApi(server);
		server.handle("app/ins/getReInsInfo2.json", api::reInsInfo);
		server.handle("app/ins/getCalculateInfo.json", api::calculateInfo);
		server.handle("app/ins/getInsuranceCompany.json", api::insuranceCompany);
		server.handle("app/ins/calculateBH2.json", api::calculateBH2);
		server.handle("app/ins/getPrecisePrice2.json", api::precisePrice);
		server.handle("app/ins/calculateBHSecond.json", api::calculateBHSecond);
		server.handle("app/ins/orderSubmitCheck.json", api::orderSubmitCheck);
		server.handle("app/ins/saveInsInfo.json", api::saveInsInfo);
	}

	InsuranceApi(StubServer server) {
		this.server = server;
		packages.put("1", "车险套餐");
		packages.put("2", "第三者责任险");
		packages.put("3", "交强险");
		server.state.put("insuranceOrders", orders);

		company(new Company("1", "中国人民财产保险", "人保财险", "company/picc.png", 1.00, 0.10, 0.08, 0));
		company(new Company("2", "中国平安财产保险", "平安产险", "company/pingan.png", 0.97, 0.12, 0.06, 0));
		company(new Company("4", "中国太平洋财产保险", "太平洋产险", "company/cpic.png", 0.95, 0.11, 0.05, 0));
		company(new Company("8", "中华联合财产保险", "中华联合", "company/cic.png", 0.92, 0.15, 0.10, 300000));
		company(new Company("16", "阳光财产保险", "阳光产险", "company/sinosig.png", 0.93, 0.13, 0.09, 0, "川", "渝"));

		LocalDate today = LocalDate.now();
		vehicle("川", "A12345", "张伟", "510104198803152417", "LSVNV2182E2134567", "CPJ318456",
				"大众朗逸 1.6L 自动舒适版", 135900, 5, 1.6, today.minusMonths(28), today.plusDays(25),
				today.plusDays(25), 0, "2", "cheSun=1,sanZhe=1000000,siJi=10000,chengKe=10000,daoQiang=1,boLi=1,"
						+ "huaHen=2000,sheShui=1,buJiMianCheSun=1,buJiMianSanZhe=1,buJiMianSiJi=1,buJiMianChengKe=1,"
						+ "buJiMianDaoQiang=1,buJiMianHuaHen=1,buJiMianSheShui=1");
		vehicle("京", "N8B866", "李娜", "110105198507213526", "LBV5S3103KSR21866", "B48B20A7K",
				"宝马 530Li 2.0T 领先型", 449900, 5, 2.0, today.minusMonths(19), today.plusDays(40),
				today.plusDays(40), 1, "1", "cheSun=1,sanZhe=1000000,siJi=20000,chengKe=20000,daoQiang=1,boLi=2,"
						+ "ziRan=1,sheShui=1,hcSanFangTeYue=1,buJiMianCheSun=1,buJiMianSanZhe=1,buJiMianSiJi=1,"
						+ "buJiMianChengKe=1,buJiMianDaoQiang=1,buJiMianZiRan=1,buJiMianSheShui=1");
		vehicle("沪", "C6T216", "王强", "310115197912034819", "LVGBE40K8GG072216", "9NR-F03216",
				"丰田卡罗拉 1.2T 自动GL", 119800, 5, 1.2, today.minusMonths(74), today.plusDays(200),
				today.plusDays(12), 2, "4", "sanZhe=500000,buJiMianSanZhe=1");
		vehicle("粤", "B7K520", "陈静", "440305199002286128", "LSGUD84X0JE107520", "LTG0107520",
				"别克GL8 2.0T 自动豪华型", 249900, 7, 2.0, today.minusMonths(37), today.plusDays(60),
				today.plusDays(60), 0, "8", "cheSun=1,sanZhe=1000000,siJi=10000,chengKe=10000,daoQiang=1,boLi=1,"
						+ "buJiMianCheSun=1,buJiMianSanZhe=1,buJiMianSiJi=1,buJiMianChengKe=1,buJiMianDaoQiang=1");
		vehicle("川", "A6D3F9", "刘洋", "510107199511302213", "LS5A3DKE2MA906391", "JL476ZQCF",
				"长安CS75 1.5T 自动豪华型", 109900, 5, 1.5, today.minusMonths(10), today.plusDays(55),
				today.plusDays(55), 0, "16", "cheSun=1,sanZhe=500000,chengKe=10000,siJi=10000,huaHen=5000,"
						+ "buJiMianCheSun=1,buJiMianSanZhe=1,buJiMianHuaHen=1");
		vehicle("藏", "A2K817", "扎西", "540102198906150031", "LFV2A21K5J4128817", "DKX128817",
				"丰田普拉多 3.5L 自动TX", 469800, 7, 3.5, today.minusMonths(45), today.plusDays(30),
				today.plusDays(30), 0, "1", "cheSun=1,sanZhe=500000,buJiMianCheSun=1,buJiMianSanZhe=1");
	}

	private void company(Company company) {
		companies.put(company.code, company);
	}

	private Vehicle vehicle(String carNoArea, String carNo, String owner, String idCard, String carVin,
			String engineNo, String moldName, double price, int seats, double displacement, LocalDate registerDate,
			LocalDate forceExpire, LocalDate businessExpire, int claims, String lastCompany, String lastCover) {
		Vehicle vehicle = new Vehicle();
		vehicle.id = vehicles.size() + 1;
		vehicle.carNoArea = carNoArea;
		vehicle.carNo = carNo;
		vehicle.owner = owner;
		vehicle.idCard = idCard;
		vehicle.carVin = carVin;
		vehicle.engineNo = engineNo;
		vehicle.moldName = moldName;
		vehicle.price = price;
		vehicle.seats = seats;
		vehicle.displacement = displacement;
		vehicle.registerDate = registerDate;
		vehicle.forceExpire = forceExpire;
		vehicle.businessExpire = businessExpire;
		vehicle.claims = claims;
		vehicle.lastCompany = lastCompany;
		vehicle.lastCover = emptyCover();
		for (String pair : lastCover.split(",")) {
			String[] kv = pair.split("=");
			vehicle.lastCover.put(kv[0], Double.valueOf(kv[1]));
		}
		vehicles.put(vehicle.licenseNo(), vehicle);
		return vehicle;
	}

	/**
	 * getReInsInfo2: opens a temporary policy for the car (carNoArea + carNo) and the package
	 * (productPackageId 1/2/3); an idCard sent must be the owner's. For a car the register doesn't
	 * know the policy is opened without the car and the answer is -105 (the driver's and the car's
	 * details are needed). data: temporaryPolicyId, licenseNo, productPackageFlag, packageName.
	 */
	synchronized Object reInsInfo(StubServer.Request request) {
		String flag = text(request, "productPackageId");
		if (!packages.containsKey(flag)) {
			return StubServer.answer(0, "请选择投保套餐", null);
		}
		String licenseNo = text(request, "carNoArea") + text(request, "carNo").toUpperCase();
		Vehicle vehicle = vehicles.get(licenseNo);
		String idCard = text(request, "idCard").toUpperCase();
		if (vehicle != null && !idCard.isEmpty() && !idCard.equals(vehicle.idCard)) {
			return StubServer.answer(0, "车主身份证号与登记信息不符", null);
		}
		if (vehicle != null && "3".equals(flag) && !forceDue(vehicle)) {
			return StubServer.answer(0, "该车交强险" + vehicle.forceExpire + "到期，到期前90天内方可投保", null);
		}
		Policy policy = new Policy();
		policy.id = String.valueOf(nextPolicy++);
		policy.licenseNo = licenseNo;
		policy.vehicle = vehicle;
		policy.flag = flag;
		StubServer.Member member = server.member(request);
		if (member != null) {
			policy.mobile = member.mobile;
		}
		policies.put(policy.id, policy);
		JSONObject data = new JSONObject(new LinkedHashMap<String, Object>());
		data.put("temporaryPolicyId", policy.id);
		data.put("licenseNo", licenseNo);
		data.put("productPackageFlag", flag);
		data.put("packageName", packages.get(flag));
		if (vehicle == null) {
			return StubServer.answer(-105, "未查询到该车信息，请补充车主及行驶证信息", data);
		}
		return StubServer.answer(1, "成功", data);
	}

	/**
	 * getCalculateInfo: the car and last year's cover of a temporary policy. remark is
	 * "//getPrecisePrice" once the policy has been quoted. data: temporaryPolicyId,
	 * productPackageFlag ("1"/"2"/"3"), packageName, insuranceInfo {UserInfo {LicenseNo, UserName,
	 * CarVin, EngineNo, MoldName, ForceExpireDate, BusinessExpireDate}, SaveQuote (see saveQuote)}.
	 */
	synchronized Object calculateInfo(StubServer.Request request) {
		Policy policy = policies.get(text(request, "temporaryPolicyId"));
		Object refusal = refusal(policy);
		if (refusal != null) {
			return refusal;
		}
		Vehicle vehicle = policy.vehicle;
		Map<String, Object> userInfo = new LinkedHashMap<String, Object>();
		userInfo.put("LicenseNo", vehicle.licenseNo());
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
	 * Last year's cover under the quote's keys, whole numbers: CheSun, DaoQiang, ZiRan the insured
	 * value (0 when not insured), SanZhe, SiJi, ChengKe, HuaHen the insured amount, BoLi the glass
	 * type 0/1/2, SheShui and HcSanFangTeYue 1/0, and a waiver flag 1/0 for each of the others;
	 * glass and HcSanFangTeYue share BuJiMianFuJia (always 0: those two are bought without one).
	 */
	private Map<String, Object> saveQuote(Vehicle vehicle) {
		Map<String, Double> last = vehicle.lastCover;
		int value = (int) Math.round(vehicle.price * Math.max(0.2, 1 - 0.006 * Math.max(0, ageMonths(vehicle) - 12)));
		Map<String, Object> quote = new LinkedHashMap<String, Object>();
		quote.put("CheSun", last.get("cheSun") > 0 ? value : 0);
		quote.put("SanZhe", last.get("sanZhe").intValue());
		quote.put("SiJi", last.get("siJi").intValue());
		quote.put("ChengKe", last.get("chengKe").intValue());
		quote.put("DaoQiang", last.get("daoQiang") > 0 ? value : 0);
		quote.put("BuJiMianCheSun", last.get("buJiMianCheSun").intValue());
		quote.put("BuJiMianSanZhe", last.get("buJiMianSanZhe").intValue());
		quote.put("BuJiMianSiJi", last.get("buJiMianSiJi").intValue());
		quote.put("BuJiMianChengKe", last.get("buJiMianChengKe").intValue());
		quote.put("BuJiMianDaoQiang", last.get("buJiMianDaoQiang").intValue());
		quote.put("HuaHen", last.get("huaHen").intValue());
		quote.put("BoLi", last.get("boLi").intValue());
		quote.put("ZiRan", last.get("ziRan") > 0 ? value : 0);
		quote.put("SheShui", last.get("sheShui") > 0 ? 1 : 0);
		quote.put("HcSanFangTeYue", last.get("hcSanFangTeYue") > 0 ? 1 : 0);
		quote.put("BuJiMianHuaHen", last.get("buJiMianHuaHen").intValue());
		quote.put("BuJiMianFuJia", 0);
		quote.put("BuJiMianZiRan", last.get("buJiMianZiRan").intValue());
		quote.put("BuJiMianSheShui", last.get("buJiMianSheShui").intValue());
		return quote;
	}

	/**
	 * getInsuranceCompany (quote step 0): keeps the cover sent and lists the companies. data:
	 * insuranceCompansys [{insuranceCompanyCode, insuranceCompanyName, insuranceCompanyShortName,
	 * insuranceCompanyLogo}], intentCode (last year's company), isShowPackageType
	 * ("1" when the cover has commercial items, so the B price is offered, else "0").
	 */
	synchronized Object insuranceCompany(StubServer.Request request) {
		Policy policy = policies.get(text(request, "temporaryPolicyId"));
		Object refusal = refusal(policy);
		if (refusal != null) {
			return refusal;
		}
		policy.cover = cover(request, policy);
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Company company : companies.values()) {
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("insuranceCompanyCode", company.code);
			item.put("insuranceCompanyName", company.name);
			item.put("insuranceCompanyShortName", company.shortName);
			item.put("insuranceCompanyLogo", company.logo);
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
	 * calculateBH2 (quote step 1): keeps the cover sent and answers what each company's quote is asked with. data: temporaryPolicyId, licenseNo,
	 * mobile (the signed-in member's, else "").
	 */
	synchronized Object calculateBH2(StubServer.Request request) {
		Policy policy = policies.get(text(request, "temporaryPolicyId"));
		Object refusal = refusal(policy);
		if (refusal != null) {
			return refusal;
		}
		policy.cover = cover(request, policy);
		StubServer.Member member = server.member(request);
		if (member != null) {
			policy.mobile = member.mobile;
		}
		JSONObject data = new JSONObject(new LinkedHashMap<String, Object>());
		data.put("temporaryPolicyId", policy.id);
		data.put("licenseNo", policy.licenseNo);
		data.put("mobile", policy.mobile);
		return StubServer.answer(1, "成功", data);
	}

	/**
	 * getPrecisePrice2 (quote step 2): one company's (intentionCompany) quote for the cover sent,
	 * for the policy's car. See quote for the answers.
	 */
	synchronized Object precisePrice(StubServer.Request request) {
		Policy policy = policies.get(text(request, "temporaryPolicyId"));
		Object refusal = refusal(policy);
		if (refusal != null) {
			return refusal;
		}
		Company company = companies.get(text(request, "intentionCompany"));
		if (company == null) {
			return StubServer.answer(0, "保险公司不存在", null);
		}
		policy.cover = cover(request, policy);
		return quote(policy, company, policy.cover, false);
	}

	/**
	 * calculateBHSecond: the re-quote of one company (insuranceInfoCompCode) with the cover last
	 * sent for the policy; it waits for slow platforms, so -101 doesn't come back from it.
	 */
	synchronized Object calculateBHSecond(StubServer.Request request) {
		Policy policy = policies.get(text(request, "temporaryPolicyId"));
		Object refusal = refusal(policy);
		if (refusal != null) {
			return refusal;
		}
		Company company = companies.get(text(request, "insuranceInfoCompCode"));
		if (company == null) {
			return StubServer.answer(0, "保险公司不存在", null);
		}
		return quote(policy, company, policy.cover, true);
	}

	/**
	 * A company's quote: -102 with data {source} when the car's new-car price is over the
	 * company's limit; -101 with data {source} on the first try (not the re-quote) when the plate
	 * is outside the company's home regions or of a remote region; else 1 with data {QuoteResult: [one result]}.
	 */
	private Object quote(Policy policy, Company company, Map<String, Double> cover, boolean second) {
		Map<String, Object> source = new LinkedHashMap<String, Object>();
		source.put("source", company.code);
		if (company.vehicleLimit > 0 && policy.vehicle.price > company.vehicleLimit) {
			return StubServer.answer(-102, "超出报价限额：" + company.shortName + "仅承保新车购置价"
					+ (int) (company.vehicleLimit / 10000) + "万元以内的车辆", source);
		}
		String area = policy.vehicle.carNoArea;
		if (!second && (REMOTE_AREAS.contains(area) || !company.homeAreas.isEmpty() && !company.homeAreas.contains(area))) {
			return StubServer.answer(-101, company.shortName + "报价超时", source);
		}
		Map<String, Object> result = premiums(policy, company, cover);
		policy.quotes.put(company.code, result);
		policy.quotedCovers.put(company.code, new LinkedHashMap<String, Double>(cover));
		policy.checked.remove(company.code);
		List<Map<String, Object>> quoteResult = new ArrayList<Map<String, Object>>();
		quoteResult.add(result);
		JSONObject data = new JSONObject(new LinkedHashMap<String, Object>());
		data.put("QuoteResult", quoteResult);
		return StubServer.answer(1, "报价成功", data);
	}

	/**
	 * The premiums of one company for the cover: each item's base premium (from the car's actual
	 * value, the amounts, the seats) times the no-claims factor and the company's factor; the
	 * waivers a share of their cover; compulsory and vehicle tax only when the compulsory cover is
	 * due within 90 days. Amounts in yuan, two decimals, 0 as a whole number.
	 */
	private Map<String, Object> premiums(Policy policy, Company company, Map<String, Double> cover) {
		Vehicle vehicle = policy.vehicle;
		double actual = vehicle.price * Math.max(0.2, 1 - 0.006 * ageMonths(vehicle));
		double factor = noClaimsFactor(vehicle) * company.factor;
		double glass = cover.get("boLi");
		BigDecimal cheSun = yuan(cover.get("cheSun") > 0 ? (539 + actual * 0.0128) * factor : 0);
		BigDecimal sanZhe = yuan(table(THIRD_PARTY, cover.get("sanZhe"), 0.0033) * factor);
		BigDecimal siJi = yuan(cover.get("siJi") * 0.0041 * factor);
		BigDecimal chengKe = yuan(cover.get("chengKe") * 0.0026 * Math.max(1, vehicle.seats - 1) * factor);
		BigDecimal daoQiang = yuan(cover.get("daoQiang") > 0 ? (120 + actual * 0.0049) * factor : 0);
		BigDecimal boLi = yuan((glass == 1 ? vehicle.price * 0.0019 : glass == 2 ? vehicle.price * 0.0031 : 0) * factor);
		BigDecimal huaHen = yuan(table(SCRATCH, cover.get("huaHen"), 0.2) * factor);
		BigDecimal ziRan = yuan(cover.get("ziRan") > 0 ? actual * 0.0015 * factor : 0);
		BigDecimal sheShui = yuan(cover.get("sheShui") > 0 ? cheSun.doubleValue() * 0.05 : 0);
		BigDecimal teYue = yuan(cover.get("hcSanFangTeYue") > 0 ? cheSun.doubleValue() * 0.025 : 0);
		BigDecimal wCheSun = waiver(cover, "buJiMianCheSun", cheSun, 0.15);
		BigDecimal wSanZhe = waiver(cover, "buJiMianSanZhe", sanZhe, 0.15);
		BigDecimal wDaoQiang = waiver(cover, "buJiMianDaoQiang", daoQiang, 0.20);
		BigDecimal wSiJi = waiver(cover, "buJiMianSiJi", siJi, 0.15);
		BigDecimal wChengKe = waiver(cover, "buJiMianChengKe", chengKe, 0.15);
		BigDecimal wHuaHen = waiver(cover, "buJiMianHuaHen", huaHen, 0.15);
		BigDecimal wZiRan = waiver(cover, "buJiMianZiRan", ziRan, 0.20);
		BigDecimal wSheShui = waiver(cover, "buJiMianSheShui", sheShui, 0.15);
		BigDecimal biz = BigDecimal.ZERO;
		for (BigDecimal item : new BigDecimal[]{cheSun, sanZhe, siJi, chengKe, daoQiang, boLi, huaHen, ziRan,
				sheShui, teYue, wCheSun, wSanZhe, wDaoQiang, wSiJi, wChengKe, wHuaHen, wZiRan, wSheShui}) {
			biz = biz.add(item);
		}
		BigDecimal force = BigDecimal.ZERO;
		BigDecimal tax = BigDecimal.ZERO;
		if (forceDue(vehicle)) {
			force = yuan((vehicle.seats < 6 ? 950 : 1100) * forceFactor(vehicle));
			tax = yuan(vehicleTax(vehicle.displacement));
		}
		double bizRate = biz.signum() > 0 ? company.bizRate : 0;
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
		result.put("maintenanceRate", rate(biz.signum() > 0 ? company.maintenanceRate : 0));
		result.put("maintenancePrice", amount(yuan(biz.doubleValue() * (biz.signum() > 0 ? company.maintenanceRate : 0))));
		result.put("CheSun", amount(cheSun));
		result.put("BuJiMianCheSun", amount(wCheSun));
		result.put("SanZhe", amount(sanZhe));
		result.put("BuJiMianSanZhe", amount(wSanZhe));
		result.put("SiJi", amount(siJi));
		result.put("BuJiMianSiJi", amount(wSiJi));
		result.put("ChengKe", amount(chengKe));
		result.put("BuJiMianChengKe", amount(wChengKe));
		// the combined waivers (people, add-ons) are 0: this cover has each waiver apart
		result.put("BuJiMianRenYuan", 0);
		result.put("DaoQiang", amount(daoQiang));
		result.put("BuJiMianDaoQiang", amount(wDaoQiang));
		result.put("HuaHen", amount(huaHen));
		result.put("BuJiMianHuaHen", amount(wHuaHen));
		result.put("BoLi", amount(boLi));
		result.put("ZiRan", amount(ziRan));
		result.put("BuJiMianZiRan", amount(wZiRan));
		result.put("SheShui", amount(sheShui));
		result.put("BuJiMianSheShui", amount(wSheShui));
		result.put("CheDeng", 0);
		result.put("HcSanFangTeYue", amount(teYue));
		result.put("BuJiMianFuJia", 0);
		return result;
	}

	/**
	 * orderSubmitCheck: the underwriting check of one quoted company (source) for the cover it
	 * quoted: code 1 "核保通过" with data {temporaryPolicyId, insuranceCompanyCode, totalPrice},
	 * or code 0 with the rule that failed.
	 */
	synchronized Object orderSubmitCheck(StubServer.Request request) {
		Policy policy = policies.get(text(request, "temporaryPolicyId"));
		Object refusal = refusal(policy);
		if (refusal != null) {
			return refusal;
		}
		String code = text(request, "source");
		Map<String, Object> quote = policy.quotes.get(code);
		if (quote == null) {
			return StubServer.answer(0, "该保险公司尚未报价成功，请先报价", null);
		}
		String reason = underwritingRefusal(policy, policy.quotedCovers.get(code), quote);
		if (reason != null) {
			return StubServer.answer(0, reason, null);
		}
		policy.checked.add(code);
		JSONObject data = new JSONObject(new LinkedHashMap<String, Object>());
		data.put("temporaryPolicyId", policy.id);
		data.put("insuranceCompanyCode", code);
		data.put("totalPrice", amount(total(quote, false)));
		return StubServer.answer(1, "核保通过", data);
	}

	private String underwritingRefusal(Policy policy, Map<String, Double> cover, Map<String, Object> quote) {
		for (String[] waiver : WAIVERS) {
			if (cover.get(waiver[0]) > 0 && cover.get(waiver[1]) <= 0) {
				return "投保" + waiver[2] + "不计免赔须同时投保" + waiver[2];
			}
		}
		if (cover.get("huaHen") > 0 && ageMonths(policy.vehicle) >= 36) {
			return "车龄超过3年的车辆不能投保车身划痕损失险";
		}
		if (total(quote, false).signum() == 0) {
			return "没有可投保的险种：请至少选择一项商业险，交强险须在到期前90天内投保";
		}
		return null;
	}

	/**
	 * saveInsInfo (a member's): saves the order of a company (code) that passed the underwriting
	 * check, paid as plan packageType 1 (the platform's price) or 2 (the company's price). data:
	 * orderId, temporaryPolicyId, insuranceCompanyCode, insuranceCompanyName, packageType,
	 * payAmount, memberCar {id, carNoArea, carNo, carVin, engineNo, moldName, recordDate}.
	 */
	synchronized Object saveInsInfo(StubServer.Request request) {
		StubServer.Member member = server.member(request);
		if (member == null) {
			return StubServer.notSignedIn();
		}
		Policy policy = policies.get(text(request, "temporaryPolicyId"));
		Object refusal = refusal(policy);
		if (refusal != null) {
			return refusal;
		}
		String code = text(request, "code");
		if (!policy.checked.contains(code)) {
			return StubServer.answer(0, "该方案尚未通过核保", null);
		}
		String packageType = text(request, "packageType");
		Vehicle vehicle = policy.vehicle;
		Map<String, Object> memberCar = new LinkedHashMap<String, Object>();
		memberCar.put("id", vehicle.id);
		memberCar.put("carNoArea", vehicle.carNoArea);
		memberCar.put("carNo", vehicle.carNo);
		memberCar.put("carVin", vehicle.carVin);
		memberCar.put("engineNo", vehicle.engineNo);
		memberCar.put("moldName", vehicle.moldName);
		memberCar.put("recordDate", vehicle.registerDate.toString());
		JSONObject data = new JSONObject(new LinkedHashMap<String, Object>());
		data.put("orderId", String.format("CI%s%04d", LocalDate.now().toString().replace("-", ""), nextOrder++));
		data.put("temporaryPolicyId", policy.id);
		data.put("insuranceCompanyCode", code);
		data.put("insuranceCompanyName", companies.get(code).name);
		data.put("packageType", packageType);
		data.put("payAmount", amount(total(policy.quotes.get(code), "1".equals(packageType))));
		data.put("memberCar", memberCar);
		data.put("memberId", member.id);
		orders.put(data.getString("orderId"), data);
		StubServer.log("insurance order " + data.getString("orderId") + " saved for member " + member.mobile);
		return StubServer.answer(1, "保存成功", data);
	}

	/** The answer for a policy the quote can't go on with, or null. */
	private static Object refusal(Policy policy) {
		if (policy == null) {
			return StubServer.answer(0, "投保单不存在", null);
		}
		if (policy.vehicle == null) {
			return StubServer.answer(0, "车辆信息不完整，请先补充车主及行驶证信息", null);
		}
		return null;
	}

	/** The cover sent, as numbers; a package of third party only or compulsory only drops the rest. */
	private static Map<String, Double> cover(StubServer.Request request, Policy policy) {
		Map<String, Double> cover = emptyCover();
		for (String field : COVER_FIELDS) {
			String value = text(request, field);
			double number;
			try {
				number = value.isEmpty() ? 0 : Math.max(0, Double.parseDouble(value));
			} catch (NumberFormatException e) {
				number = 0;
			}
			boolean allowed = "1".equals(policy.flag)
					|| ("2".equals(policy.flag) && (field.equals("sanZhe") || field.equals("buJiMianSanZhe")));
			cover.put(field, allowed ? number : 0);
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

	/** Total payable: the platform's price (plan A) or the company's. */
	private static BigDecimal total(Map<String, Object> quote, boolean platform) {
		String[] keys = platform ? new String[]{"wybbBizTotal", "wybbForceTotal", "TaxTotal"}
				: new String[]{"BizTotal", "ForceTotal", "TaxTotal"};
		BigDecimal total = BigDecimal.ZERO;
		for (String key : keys) {
			total = total.add(new BigDecimal(String.valueOf(quote.get(key))));
		}
		return total;
	}

	private static long ageMonths(Vehicle vehicle) {
		return Math.max(0, ChronoUnit.MONTHS.between(vehicle.registerDate, LocalDate.now()));
	}

	/** The compulsory cover can be bought when it has none or it ends within 90 days. */
	private static boolean forceDue(Vehicle vehicle) {
		return !vehicle.forceExpire.isAfter(LocalDate.now().plusDays(90));
	}

	private static double noClaimsFactor(Vehicle vehicle) {
		return vehicle.claims == 0 ? 0.85 : vehicle.claims == 1 ? 1.0 : vehicle.claims == 2 ? 1.25 : 1.5;
	}

	private static double forceFactor(Vehicle vehicle) {
		return vehicle.claims == 0 ? 0.9 : vehicle.claims == 1 ? 1.0 : 1.1;
	}

	private static double vehicleTax(double displacement) {
		double[][] bands = {{1.0, 300}, {1.6, 420}, {2.0, 480}, {2.5, 900}, {3.0, 1920}, {4.0, 3480}};
		for (double[] band : bands) {
			if (displacement <= band[0]) {
				return band[1];
			}
		}
		return 5280;
	}

	/** The premium of an amount from a table, or amount times rate for an amount not in it. */
	private static double table(double[][] table, double amount, double rate) {
		if (amount <= 0) {
			return 0;
		}
		for (double[] row : table) {
			if (row[0] == amount) {
				return row[1];
			}
		}
		return amount * rate;
	}

	private static BigDecimal waiver(Map<String, Double> cover, String field, BigDecimal premium, double share) {
		return cover.get(field) > 0 ? yuan(premium.doubleValue() * share) : BigDecimal.ZERO;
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

	private static String text(StubServer.Request request, String name) {
		return StationApi.text(request, name);
	}
}
