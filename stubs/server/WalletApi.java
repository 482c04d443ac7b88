package server;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's company server: the wallet ({@code app/member/myPurse.json}),
 * withdrawals with a type-11 SMS code, the default bank card ({@code app/member/bank/saveBank.json}),
 * the free-order check ({@code app/ins/index.json}) and the pay data of a life-insurance order
 * ({@code app/pay/abLifeInsurePay.json}).
 * A member's wallet lives in Member.state: "balance" and "maintenanceBalance" (any number or its
 * text), "points" and "couponCount" (whole numbers), "bank" (set by bindCard), "trades" (newest
 * first).
 */
public class WalletApi {

	/** The balance a member needs before withdrawing. */
	public static final BigDecimal WITHDRAW_LIMIT = new BigDecimal("10.00");

	private final StubServer server;
	private long nextBankId = 1;

	private WalletApi(StubServer server) {
		this.server = server;
	}

	public static WalletApi register(StubServer server) {
		WalletApi api = new WalletApi(server);
		server.handleMember("app/member/myPurse.json", api::myPurse);
		server.handleMember("app/member/withdrawComplete.json", api::withdrawComplete);
		server.handleMember("app/member/bank/saveBank.json", api::saveBank);
		// BaseActivity's free-order check: code 1 for a signed-in member
		server.handleMember("app/ins/index.json", (request, member) -> StubServer.answer(1, "成功", null));
		server.handleMember("app/pay/abLifeInsurePay.json", api::abLifeInsurePay);
		return api;
	}

	/** Binds the member's default bank card, the one withdrawals go to. */
	public void bindCard(StubServer.Member member, long bankId, String bankName, String account) {
		JSONObject bank = new JSONObject(true);
		bank.put("bankId", bankId);
		bank.put("bankName", bankName);
		bank.put("account", account);
		member.state.put("bank", bank);
	}

	public BigDecimal balance(StubServer.Member member) {
		return amount(member, "balance");
	}

	BigDecimal amount(StubServer.Member member, String key) {
		Object value = member.state.get(key);
		return value == null ? BigDecimal.ZERO : new BigDecimal(String.valueOf(value));
	}

	static String money(BigDecimal amount) {
		return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/** Why the member can't withdraw this amount, or null when the balance allows it. */
	String checkAmount(StubServer.Member member, String text) {
		BigDecimal amount;
		try {
			amount = new BigDecimal(text);
		} catch (NumberFormatException e) {
			return "请输入正确的提现金额";
		}
		BigDecimal balance = balance(member);
		if (amount.signum() <= 0 || amount.scale() > 2) {
			return "请输入正确的提现金额";
		}
		if (balance.compareTo(WITHDRAW_LIMIT) < 0) {
			return "现金金额不少于" + money(WITHDRAW_LIMIT) + "元才可提现";
		}
		if (amount.compareTo(balance) > 0) {
			return "提现金额不能大于现金金额" + money(balance) + "元";
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private List<JSONObject> trades(StubServer.Member member) {
		List<JSONObject> trades = (List<JSONObject>) member.state.get("trades");
		if (trades == null) {
			trades = new ArrayList<JSONObject>();
			member.state.put("trades", trades);
		}
		return trades;
	}

	/** Balance, withdraw limit, one page of trades (page, size), their total and the default card ({} when none). */
	private Object myPurse(StubServer.Request request, StubServer.Member member) {
		int page = number(request.param("page"), 1);
		int size = number(request.param("size"), 10);
		JSONObject data = new JSONObject(true);
		synchronized (member) {
			List<JSONObject> trades = trades(member);
			int from = Math.min((page - 1) * size, trades.size());
			data.put("myBalance", money(balance(member)));
			data.put("withdrawLimit", money(WITHDRAW_LIMIT));
			data.put("tradeList", new ArrayList<JSONObject>(trades.subList(from, Math.min(from + size, trades.size()))));
			data.put("tradeTotal", trades.size());
			Object bank = member.state.get("bank");
			data.put("defaultBank", bank == null ? new JSONObject() : bank);
		}
		return StubServer.answer(1, "成功", data);
	}

	/** Withdraws withDrawMoney to the card (id) once verifyCode is the member's type-11 code. */
	@SuppressWarnings("unchecked")
	private Object withdrawComplete(StubServer.Request request, StubServer.Member member) {
		synchronized (member) {
			Map<String, Object> bank = (Map<String, Object>) member.state.get("bank");
			if (bank == null) {
				return StubServer.answer(0, "请您绑定银行卡", null);
			}
			if (!request.param("id").equals(String.valueOf(bank.get("bankId")))) {
				return StubServer.answer(0, "银行卡不存在", null);
			}
			String refusal = checkAmount(member, request.param("withDrawMoney"));
			if (refusal != null) {
				return StubServer.answer(0, refusal, null);
			}
			if (!server.account.takeCode("11", member.mobile, request.param("verifyCode"))) {
				return StubServer.answer(0, "验证码错误", null);
			}
			BigDecimal amount = new BigDecimal(request.param("withDrawMoney"));
			member.state.put("balance", balance(member).subtract(amount));
			String account = String.valueOf(bank.get("account"));
			JSONObject trade = new JSONObject(true);
			trade.put("tradeName", "提现到" + bank.get("bankName") + "(尾号" + account.substring(Math.max(0, account.length() - 4)) + ")");
			trade.put("amount", "-" + money(amount));
			trade.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			trades(member).add(0, trade);
			return StubServer.answer(1, "提现申请已提交", null);
		}
	}

	/** Saves the card typed in the app (account, and createdBank: its bank) as the member's default card. */
	private Object saveBank(StubServer.Request request, StubServer.Member member) {
		if (!request.param("account").matches("\\d{12,19}")) {
			return StubServer.answer(0, "请输入正确的银行卡号", null);
		}
		synchronized (this) {
			bindCard(member, nextBankId++, request.param("createdBank"), request.param("account"));
		}
		return StubServer.answer(1, "银行卡已保存", member.state.get("bank"));
	}

	/** A member's life-insurance order to pay: its number, and the areas and banks to pay from. */
	private Object abLifeInsurePay(StubServer.Request request, StubServer.Member member) {
		JSONObject order = new JSONObject(true);
		order.put("orderNo", "AB" + request.param("orderId"));
		List<JSONObject> areas = new ArrayList<JSONObject>();
		List<JSONObject> banks = new ArrayList<JSONObject>();
		String[][] pairs = {{"11", "北京", "ICBC", "中国工商银行"}, {"31", "上海", "CCB", "中国建设银行"}};
		for (String[] pair : pairs) {
			JSONObject area = new JSONObject(true);
			area.put("id", Integer.valueOf(pair[0]));
			area.put("name", pair[1]);
			areas.add(area);
			JSONObject bank = new JSONObject(true);
			bank.put("bankID", pair[2]);
			bank.put("bankName", pair[3]);
			banks.add(bank);
		}
		JSONObject data = new JSONObject(true);
		data.put("order", order);
		data.put("rootAreaList", areas);
		data.put("bankList", banks);
		return StubServer.answer(1, "成功", data);
	}

	private static int number(String text, int fallback) {
		try {
			int n = Integer.parseInt(text.trim());
			return n > 0 ? n : fallback;
		} catch (NumberFormatException e) {
			return fallback;
		}
	}
}
