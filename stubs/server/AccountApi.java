package server;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the stand-in for the app's company server: SMS codes (printed to the log in place of the
 * SMS), sign-in, register, password reset, the member centre's data and log out.
 */
public class AccountApi {

	/** The server's own copy of the merchant key the app signs the sign-in code request with. */
	public static final String MER_KEY = "wybb-merchant-key";
	/** A code of the same type for the same mobile is issued at most once in this time. */
	public static final long RESEND_MILLIS = 60 * 1000;

	/** The last code issued per type and mobile ("14:13800000000"), and when it was issued. */
	private final Map<String, String> codes = new ConcurrentHashMap<String, String>();
	private final Map<String, Long> issued = new ConcurrentHashMap<String, Long>();
	private final AtomicLong nextId = new AtomicLong(10001);
	private final StubServer server;

	private AccountApi(StubServer server) {
		this.server = server;
	}

	public static AccountApi register(StubServer server) {
		AccountApi api = new AccountApi(server);
		server.handle("app/member/getVerification.json", api::getVerification);
		server.handle("app/loginOrReg.json", api::loginOrReg);
		server.handle("api/member/getVerificationCode.json", api::getVerificationCode);
		server.handle("app/member/register1.json", api::register1);
		server.handle("app/member/retrieve.json", api::retrieve);
		server.handleMember("app/member.json", api::member);
		server.handleMember("app/member/logout.json", api::logout);
		return api;
	}

	/** The code last issued for this type and mobile and not used yet, or null (the SMS a test reads). */
	public String code(String type, String mobile) {
		return codes.get(type + ":" + mobile);
	}

	/** Uses up the code of this type for this mobile when it is the one given. */
	boolean takeCode(String type, String mobile, String code) {
		return !code.isEmpty() && codes.remove(type + ":" + mobile, code);
	}

	private void issue(String type, String mobile) {
		String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
		codes.put(type + ":" + mobile, code);
		issued.put(type + ":" + mobile, System.currentTimeMillis());
		StubServer.log("SMS to " + mobile + " (type " + type + "): code " + code);
	}

	private static boolean isMobile(String mobile) {
		return mobile.matches("1\\d{10}");
	}

	/** LoginActivity's code request, signed: mac = md5 of its fields and the merchant key. */
	private Object getVerification(StubServer.Request request) throws Exception {
		String mobile = request.param("mobile");
		String mac = "mobile=" + mobile + "&resource=" + request.param("resource") + "&time=" + request.param("time")
				+ "&type=" + request.param("type") + "&merkey=" + MER_KEY;
		if (!HomeApi.md5(mac).equalsIgnoreCase(request.param("mac"))) {
			return StubServer.answer(0, "签名错误，请求无效", null);
		}
		if (!isMobile(mobile)) {
			return StubServer.answer(0, "请输入正确的手机号码", null);
		}
		issue("14", mobile);
		return StubServer.answer(1, "验证码已发送", null);
	}

	/** Sign-in with a type-14 code; the first sign-in of a mobile creates its member. */
	private Object loginOrReg(StubServer.Request request) {
		String mobile = request.param("mobile");
		if (!isMobile(mobile)) {
			return StubServer.answer(0, "请输入正确的手机号码", null);
		}
		if (!takeCode("14", mobile, request.param("verifyCode"))) {
			return StubServer.answer(0, "验证码错误", null);
		}
		StubServer.Member member = server.members.get(mobile);
		if (member == null) {
			member = create(mobile, "");
		}
		if (member.token != null) {
			server.tokens.remove(member.token);
		}
		member.token = UUID.randomUUID().toString().replace("-", "");
		server.tokens.put(member.token, member);
		JSONObject data = profile(member);
		data.put("code", member.inviteCode);
		data.put("username", member.mobile);
		data.put("email", "");
		data.put("gender", 0);
		data.put("wybb-token", member.token);
		return StubServer.answer(1, "登录成功", data);
	}

	/**
	 * Codes by type: 14 register (a free mobile), 7 password (a known mobile), 11 withdraw (a
	 * signed-in member, an amount within the balance). A second request within
	 * RESEND_MILLIS answers code 1 without data, which the callers take for "too often".
	 */
	private Object getVerificationCode(StubServer.Request request) {
		String mobile = request.param("mobile");
		String type = request.param("type");
		if (!isMobile(mobile)) {
			return StubServer.answer(0, "请输入正确的手机号码", null);
		}
		if ("14".equals(type) && server.members.containsKey(mobile)) {
			return StubServer.answer(0, "该手机号已注册", null);
		}
		if ("7".equals(type) && !server.members.containsKey(mobile)) {
			return StubServer.answer(0, "该手机号未注册", null);
		}
		if ("11".equals(type)) {
			StubServer.Member member = server.member(request);
			if (member == null) {
				return StubServer.notSignedIn();
			}
			String refusal = server.wallet.checkAmount(member, request.param("withDrawMoney"));
			if (refusal != null) {
				return StubServer.answer(0, refusal, null);
			}
		}
		Long last = issued.get(type + ":" + mobile);
		if (last != null && System.currentTimeMillis() - last < RESEND_MILLIS) {
			return StubServer.answer(1, "操作过于频繁", null);
		}
		issue(type, mobile);
		JSONObject data = new JSONObject(true);
		data.put("mobile", mobile);
		return StubServer.answer(1, "验证码已发送", data);
	}

	/** Register with a type-14 code and, if given, an existing member's invitation code. */
	private Object register1(StubServer.Request request) {
		String mobile = request.param("mobile");
		if (!isMobile(mobile)) {
			return StubServer.answer(0, "请输入正确的手机号码", null);
		}
		if (server.members.containsKey(mobile)) {
			return StubServer.answer(0, "该手机号已注册", null);
		}
		if (!request.param("password").equals(request.param("confirmPassword"))) {
			return StubServer.answer(0, "两次输入的密码不一致", null);
		}
		String invitation = request.param("code");
		StubServer.Member inviter = null;
		if (!invitation.isEmpty()) {
			for (StubServer.Member m : server.members.values()) {
				if (m.inviteCode.equalsIgnoreCase(invitation)) {
					inviter = m;
				}
			}
			if (inviter == null) {
				return StubServer.answer(0, "邀请码不存在", null);
			}
		}
		if (!takeCode("14", mobile, request.param("verifyCode"))) {
			return StubServer.answer(0, "验证码错误", null);
		}
		StubServer.Member member = create(mobile, request.param("password"));
		if (inviter != null) {
			member.state.put("inviter", inviter.id);
		}
		return StubServer.answer(1, "注册成功", null);
	}

	/** Reset the password of a known mobile with a type-7 code. */
	private Object retrieve(StubServer.Request request) {
		String mobile = request.param("mobile");
		StubServer.Member member = server.members.get(mobile);
		if (member == null) {
			return StubServer.answer(0, "该手机号未注册", null);
		}
		String password = request.param("password");
		if (password.isEmpty()) {
			return StubServer.answer(0, "请输入新密码", null);
		}
		if (!password.equals(request.param("confirmPassword"))) {
			return StubServer.answer(0, "两次输入的密码不一致", null);
		}
		if (!takeCode("7", mobile, request.param("verifyCode"))) {
			return StubServer.answer(0, "验证码错误", null);
		}
		member.password = password;
		return StubServer.answer(1, "密码已重置", null);
	}

	/** The member centre: data.member with the balances grid's values. */
	private Object member(StubServer.Request request, StubServer.Member member) {
		JSONObject data = new JSONObject(true);
		data.put("member", profile(member));
		return StubServer.answer(1, "成功", data);
	}

	private Object logout(StubServer.Request request, StubServer.Member member) {
		server.tokens.remove(member.token);
		member.token = null;
		return StubServer.answer(1, "已退出登录", null);
	}

	private StubServer.Member create(String mobile, String password) {
		StubServer.Member member = new StubServer.Member(String.valueOf(nextId.getAndIncrement()), mobile);
		member.name = mobile.substring(0, 3) + "****" + mobile.substring(7);
		member.password = password;
		member.inviteCode = Long.toString(Long.parseLong(member.id) * 7919L, 36).toUpperCase();
		server.members.put(mobile, member);
		return member;
	}

	private JSONObject profile(StubServer.Member member) {
		JSONObject data = new JSONObject(true);
		data.put("id", member.id);
		data.put("mobile", member.mobile);
		data.put("realname", member.name);
		data.put("avatar", member.state.getOrDefault("avatar", ""));
		data.put("balance", WalletApi.money(server.wallet.balance(member)));
		data.put("points", member.state.getOrDefault("points", 0));
		data.put("maintenanceBalance", WalletApi.money(server.wallet.amount(member, "maintenanceBalance")));
		data.put("memberCouponCount", member.state.getOrDefault("couponCount", 0));
		return data;
	}
}
