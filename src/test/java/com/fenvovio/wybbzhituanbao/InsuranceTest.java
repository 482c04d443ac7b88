/*
 * Walks the car-insurance purchase flow against the stub server. The intro page and purchase form
 * lead to step one (CarInfoAactivity). There, cover choices made in right-hand menus are written
 * on submit into ProductDataCenter's calculate data, and then step two (InsuranceKindInfoActivity)
 * lists each company's quote, its details dialog and the saved order. The private helpers build
 * step one straight from an intent carrying the form's extras, wait until it shows the car, then
 * submit into step two and wait until every quote row holds an offer. ProductDataCenter is one
 * shared instance, so each read sees the latest submit; the last test checks the SystemConfig and
 * StrUtil tables without a server.
 */
package com.fenvovio.wybbzhituanbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.fenvovio.wybbzhituanbao.activity.buy.car.CarBuyNewActivity;
import com.fenvovio.wybbzhituanbao.activity.buy.car.CarInfoAactivity;
import com.fenvovio.wybbzhituanbao.activity.buy.car.FeePointActivity;
import com.fenvovio.wybbzhituanbao.activity.buy.car.InsuranceKindInfoActivity;
import com.fenvovio.wybbzhituanbao.activity.buy.car.NewCarActivity;
import com.fenvovio.wybbzhituanbao.activity.car.DriverInfoActivity;
import com.fenvovio.wybbzhituanbao.base.SystemConfig;
import com.fenvovio.wybbzhituanbao.utils.bean.ProductDataCenter;
import com.fenvovio.wybbzhituanbao.utils.comm.java.StrUtil;
import com.fenvovio.wybbzhituanbao.view.NiftyDialogBuilder;
import com.fenvovio.wybbzhituanbao.view.RightCityBuilder;
import com.fenvovio.wybbzhituanbao.view.RightMenuBuilder;
import com.fenvovio.wybbzhituanbao.view.RightProductDetailsBuilder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InsuranceTest extends AppTestCase {

	@Test
	public void introPageOpensPurchaseFormThatStartsStepOne() throws Exception {
		FeePointActivity intro = Robolectric.buildActivity(FeePointActivity.class).setup().get();
		WebView web = intro.findViewById(R.id.fee_point_web);
		// Robolectric's WebView shadow records the URL it was asked to load without fetching it.
		assertEquals("http://app.insurer.example/statics/wx/fgPoint.html", shadowOf(web).getLastLoadedUrl());
		intro.findViewById(R.id.fee_point_nest).performClick();
		CarBuyNewActivity form = next(CarBuyNewActivity.class);
		// The form's area list comes from the server, so the test waits until a default city shows
		// before submitting.
		waitFor(() -> describe(form).contains("成都"));
		form.findViewById(R.id.car_buy_submit).performClick();
		// With no plate typed, the form refuses with a toast and starts nothing.
		assertEquals("车牌号码不能为空！", ShadowToast.getTextOfLatestToast());
		assertNull(started());

		form.findViewById(R.id.car_buy_area).performClick();
		// Each click opens a RightCityBuilder picker; pick chooses the row whose item equals the
		// text and confirms.
		pick(form, "粤");
		form.findViewById(R.id.car_buy_city_ll).performClick();
		pick(form, "深圳");
		form.findViewById(R.id.car_buy_combo_ll).performClick();
		pick(form, "第三者单独投保");
		// Typed lowercase and without the area; the assertion below expects step one to show it
		// uppercased with the picked area in front.
		type(form, R.id.car_buy_carno, "b7k520");
		form.findViewById(R.id.car_buy_submit).performClick();
		// Peeking leaves the intent on the list, so next can still build step one from it; the
		// city code is the one sent for the picked city.
		Intent quote = shadowOf(app()).peekNextStartedActivity();
		assertEquals("440300", quote.getStringExtra("cityCode"));
		CarInfoAactivity car = next(CarInfoAactivity.class);
		waitFor(() -> loaded(car));
		assertEquals("粤B7K520", text(car.findViewById(R.id.carinfo_licenseno)));
		assertEquals(View.VISIBLE, car.findViewById(R.id.car_info_insurance3).getVisibility());

		// a second form sends the areas' md5 and keeps its stored list
		CarBuyNewActivity again = Robolectric.buildActivity(CarBuyNewActivity.class).setup().get();
		waitFor(() -> describe(again).contains("成都"));
		// server.last is the latest request the stub received; a non-empty md5String shows that
		// the second form sent a digest of its stored list.
		assertFalse(server.last.param("md5String").isEmpty());
	}

	@Test
	public void stepOneThirdPartyChosenAndSubmitted() throws Exception {
		// With package "2", step one hides the insurance1 section and has no third-party amount
		// chosen, so the first submit is refused by a toast.
		CarInfoAactivity car = loadedStepOne("川", "A12345", "2");
		assertEquals(View.GONE, car.findViewById(R.id.car_info_insurance1).getVisibility());
		car.findViewById(R.id.confirm_submit).performClick();
		assertEquals("请选择是否投保 第三者责任险", ShadowToast.getTextOfLatestToast());
		assertNull(started());

		car.findViewById(R.id.carinfo_dszzrx).performClick();
		// The menu's choice is applied only when confirmed; the field then shows the picked
		// amount.
		choose(car, "50万", false);
		assertEquals("50万", text(car, R.id.carinfo_dszzrx));
		car.findViewById(R.id.confirm_submit).performClick();
		assertStarted(InsuranceKindInfoActivity.class);
		// After a submit that gets through, amounts are sent as strings: for example "50万" becomes
		// "500000", the waiver on becomes "1" and car damage left off becomes "0".
		Map<String, String> sent = ProductDataCenter.getInstance().getCalculateData();
		assertEquals("500000", sent.get("sanZhe"));
		assertEquals("1", sent.get("buJiMianSanZhe"));
		assertEquals("0", sent.get("cheSun"));

		// the round button turns the waiver off; the menu's switch does the same
		car.findViewById(R.id.insurance_item_buJiMianPei).performClick();
		// Each submit overwrites the shared calculate data, so reading it again shows only this
		// submit's state.
		car.findViewById(R.id.confirm_submit).performClick();
		assertEquals("0", ProductDataCenter.getInstance().getCalculateData().get("buJiMianSanZhe"));
		car.findViewById(R.id.carinfo_dszzrx).performClick();
		// Even with the menu's switch flipped, the new amount is taken and the waiver is still
		// sent as "0".
		choose(car, "100万", true);
		car.findViewById(R.id.confirm_submit).performClick();
		assertEquals("1000000", ProductDataCenter.getInstance().getCalculateData().get("sanZhe"));
		assertEquals("0", ProductDataCenter.getInstance().getCalculateData().get("buJiMianSanZhe"));
	}

	@Test
	public void fullPackageShowsLastYearsCoverAndAddOnsFollowCarDamage() throws Exception {
		CarInfoAactivity car = loadedStepOne("京", "N8B866", "1");
		// describe writes each list row in brackets, so every expected string is one whole row;
		// the message argument prints the whole screen on failure.
		String shown = describe(car);
		assertTrue(shown, shown.contains("[车辆损失险 不计免赔 投保]") && shown.contains("[第三者责任险 不计免赔 100万]")
				&& shown.contains("[车上人员责任险(乘客) 不计免赔 2万]") && shown.contains("[玻璃单独破碎险 进口玻璃]")
				&& shown.contains("[车身划痕损失险 不投保]") && shown.contains("[无法找到第三方特约险 投保]"));
		View addOns = car.findViewById(R.id.addinsurance_ll);
		assertEquals(View.VISIBLE, addOns.getVisibility());

		ListView basic = car.findViewById(R.id.base_insurance);
		// Row 0 of the basic list is car damage; clicking a freshly built row view opens its
		// right-hand menu.
		basic.getAdapter().getView(0, null, basic).performClick();
		choose(car, "不投保", false);
		// Dropping car damage hides the add-ons; the submit below sends "0" for both car damage
		// and glass, while the third-party and driver amounts and the theft waiver are kept.
		assertEquals(View.GONE, addOns.getVisibility());
		assertTrue(describe(car).contains("[车辆损失险 不投保]"));
		car.findViewById(R.id.confirm_submit).performClick();
		assertStarted(InsuranceKindInfoActivity.class);
		Map<String, String> sent = ProductDataCenter.getInstance().getCalculateData();
		assertEquals("0", sent.get("cheSun"));
		assertEquals("0", sent.get("boLi"));
		assertEquals("1000000", sent.get("sanZhe"));
		assertEquals("20000", sent.get("siJi"));
		assertEquals("1", sent.get("buJiMianDaoQiang"));

		// a car without car damage last year keeps the add-ons closed until car damage is chosen
		CarInfoAactivity other = loadedStepOne("沪", "C6T216", "1");
		// This plate had no car damage last year, so step one opens with it declined and the
		// add-ons hidden.
		assertTrue(describe(other).contains("[车辆损失险 不投保]"));
		assertEquals(View.GONE, other.findViewById(R.id.addinsurance_ll).getVisibility());
		ListView otherBasic = other.findViewById(R.id.base_insurance);
		otherBasic.getAdapter().getView(0, null, otherBasic).performClick();
		choose(other, "投保", false);
		assertEquals(View.VISIBLE, other.findViewById(R.id.addinsurance_ll).getVisibility());
	}

	@Test
	public void compulsoryOnlyPackageSubmitsWithoutCover() throws Exception {
		CarInfoAactivity car = loadedStepOne("川", "A12345", "3");
		// Package "3" hides both optional sections, and a submit sends third-party as "0".
		assertEquals(View.GONE, car.findViewById(R.id.car_info_insurance1).getVisibility());
		assertEquals(View.GONE, car.findViewById(R.id.car_info_insurance3).getVisibility());
		car.findViewById(R.id.confirm_submit).performClick();
		assertStarted(InsuranceKindInfoActivity.class);
		assertEquals("0", ProductDataCenter.getInstance().getCalculateData().get("sanZhe"));

		// a car whose compulsory cover is not due yet: the server's reason
		stepOne("沪", "C6T216", "3");
		// For this plate step one never shows a car, and the toast text comes from the server's
		// reply, so the test polls for it.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("到期前90天内方可投保"));
	}

	@Test
	public void unknownCarRecordedFromDriverInfoAndQuoted() throws Exception {
		CarInfoAactivity unknown = stepOne("浙", "A00001", "3");
		// For this plate, step one finishes itself without showing the car and starts
		// DriverInfoActivity, which next takes off the started list.
		waitFor(unknown::isFinishing);
		DriverInfoActivity driver = next(DriverInfoActivity.class);
		type(driver, R.id.driver_info_carvin, "LSVAU2180N2183321");
		type(driver, R.id.driver_info_engineno, "EA2111833");
		type(driver, R.id.driver_info_moldname, "宝马 530Li 2.0T 领先型");
		driver.findViewById(R.id.driver_info_submit).performClick();
		// A submit without a registration date is refused with a toast giving the expected format.
		waitForToast("注册日期格式为 yyyy-MM-dd");
		type(driver, R.id.driver_info_recorddate, "2019-05-20");
		driver.findViewById(R.id.driver_info_submit).performClick();
		// Once the date is given, the driver screen closes and step one is started again for the
		// same plate.
		waitFor(driver::isFinishing);

		// the same policy goes on, now with the car sent: its model's price is over 中华联合's limit
		CarInfoAactivity car = next(CarInfoAactivity.class);
		waitFor(() -> loaded(car));
		assertEquals("浙A00001", text(car.findViewById(R.id.carinfo_licenseno)));
		car.findViewById(R.id.confirm_submit).performClick();
		InsuranceKindInfoActivity kind = next(InsuranceKindInfoActivity.class);
		waitForQuotes(kind);
		String rows = describe(kind);
		// (?s) lets .* cross the newlines that describe puts between rows; the pattern needs one
		// priced row, and the second check needs the over-limit message for another company.
		assertTrue(rows, rows.matches("(?s).*\\[中国人民财产保险 [0-9.]+ 元 .*") && rows.contains("超出报价限额：中华联合"));
	}

	@Test
	public void stepTwoQuotesChosenDetailsReadAndSaved() throws Exception {
		// The member signed in here stays signed in for the whole flow, which ends with an order
		// stored on the server.
		signIn("13800000001");
		InsuranceKindInfoActivity kind = stepTwo("京", "N8B866");
		String rows = describe(kind);
		// Row 0 is priced with two amounts, one company is over its quote limit, and one timed out
		// and offers a requote on tap.
		assertTrue(rows, rows.matches("(?s).*\\[中国人民财产保险 [0-9.]+ 元 人保财险 [0-9.]+ 元 .*"));
		assertTrue(rows, rows.contains("超出报价限额：中华联合仅承保新车购置价30万元以内的车辆"));
		assertTrue(rows, rows.contains("[阳光财产保险 报价超时,点我重新报价"));

		ListView list = kind.findViewById(R.id.kind_price_insurance);
		View row = list.getAdapter().getView(0, null, list);
		// a priced row's view reused for the timed-out company shows what a new one does
		View reused = list.getAdapter().getView(4, list.getAdapter().getView(0, null, list), list);
		// A freshly built row 4 is the reference, so the check fails if a reused priced view keeps
		// any of its own text.
		assertEquals(describe(list.getAdapter().getView(4, null, list)), describe(reused));
		row.findViewById(R.id.company_price).performClick();
		// getInstance returns the dialog the click showed, so the same object can be checked,
		// closed and opened again.
		RightProductDetailsBuilder details = RightProductDetailsBuilder.getInstance(kind);
		assertTrue(details.isShowing());
		assertEquals("中国人民财产保险", text(details.findViewById(R.id.insurancecompany_name)));
		assertEquals(text(row.findViewById(R.id.company_price)), text(details.findViewById(R.id.sum_price)));
		String price = text(details.findViewById(R.id.weiyun_price));
		// The details' final price equals the row's second amount; it is kept to compare with the
		// saved order.
		assertEquals(text(row.findViewById(R.id.weiyun_price_a)), price);
		assertEquals("（100万）", text(details.findViewById(R.id.sanzhe_grade)));
		// the same dialog given a quote without driver cover drops that row
		HashMap<String, Object> noDriver = new HashMap<String, Object>((Map<String, Object>) list.getAdapter().getItem(0));
		noDriver.put("SiJi", 0);
		// setData redraws the open dialog from the copied quote; with SiJi set to 0, the driver
		// row is hidden.
		details.setData(noDriver, 1);
		assertEquals(View.GONE, details.findViewById(R.id.priceinfo_siji_ly).getVisibility());
		details.findViewById(R.id.confirm).performClick();
		assertFalse(details.isShowing());
		// The check button reopens the details of the company chosen in the list.
		kind.findViewById(R.id.kind_price_check).performClick();
		assertTrue(details.isShowing());

		kind.findViewById(R.id.kind_info_up_submit).performClick();
		// The order is saved on a server reply, and only then is NewCarActivity started, so the
		// test polls for it.
		waitForStarted();
		next(NewCarActivity.class);
		assertEquals("京", ProductDataCenter.getInstance().getInsureCarNoArea());
		Map<?, ?> orders = (Map<?, ?>) server.state.get("insuranceOrders");
		assertEquals(1, orders.size());
		// The stored order's JSON must carry the shown price: for example "1234.5 元" becomes
		// "1234.5,", so the number must be followed by the next field's comma.
		assertTrue(orders.toString(), orders.toString().contains("\"payAmount\":" + price.replace(" 元", ",")));
	}

	@Test
	public void failedCompanyRequotedAndOverQuotaNotChosen() throws Exception {
		InsuranceKindInfoActivity kind = stepTwo("京", "N8B866");
		// Row 0 opens its details; after they are closed, taps on the timed-out row and the
		// over-quota row leave no dialog showing.
		tap(kind, 0, R.id.company_price);
		RightProductDetailsBuilder details = RightProductDetailsBuilder.getInstance(kind);
		details.dismiss();
		tap(kind, 4, R.id.company_price);
		tap(kind, 3, R.id.kind_all_ll_a);
		assertFalse(details.isShowing());
		kind.findViewById(R.id.kind_info_up_submit).performClick();
		// The sleep lets any network reply arrive, and idleFor then runs the looper, so a late
		// alert or screen start would show up here.
		Thread.sleep(500);
		idleFor(100);
		// Neither an alert nor a started screen follows the submit, so neither tap made a company
		// the choice.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNull(started());

		// Tapping the timed-out row asked for a new quote; its reply fills that row with a price.
		waitFor(() -> describe(kind).matches("(?s).*\\[阳光财产保险 [0-9.]+ 元 .*"));
		kind.findViewById(R.id.kind_price_check).performClick();
		// Straight after the requote, the check button opens nothing; after the requoted row is
		// tapped, it reopens that company's details.
		assertFalse(details.isShowing());
		tap(kind, 4, R.id.company_price);
		assertEquals("阳光财产保险", text(details.findViewById(R.id.insurancecompany_name)));
		details.dismiss();
		kind.findViewById(R.id.kind_price_check).performClick();
		assertTrue(details.isShowing());
		assertEquals("阳光财产保险", text(details.findViewById(R.id.insurancecompany_name)));
	}

	@Test
	public void noQuoteInTimeShowsTimeoutDialog() throws Exception {
		InsuranceKindInfoActivity kind = stepTwo("藏", "A2K817");
		// stepTwo returns once every row holds an offer, yet no row shows a price.
		assertFalse(describe(kind).contains(" 元 "));
		// the screen's 50 s countdown, brought to its last second
		Field countdown = InsuranceKindInfoActivity.class.getDeclaredField("recLen");
		// setAccessible lets the test write recLen whatever its access, so the countdown can be
		// put at its end without waiting.
		countdown.setAccessible(true);
		// a screen left before then ends its countdown with it
		ActivityController<InsuranceKindInfoActivity> left = Robolectric.buildActivity(InsuranceKindInfoActivity.class).setup();
		left.get().findViewById(R.id.image_back).performClick();
		left.pause().stop().destroy();
		// idleFor(0) runs the work already queued on the main looper, so what the back tap and
		// destroy posted is done before the field is set.
		idleFor(0);
		countdown.set(left.get(), 1);
		Thread.sleep(1500);
		idleFor(100);
		// After 1.5 s plus looper time, the destroyed screen's recLen is still 1, which shows its
		// countdown no longer runs.
		assertEquals(1, countdown.get(left.get()));
		// With one second left, the live screen's countdown ends and shows the NiftyDialogBuilder
		// timeout dialog; its first button finishes the screen.
		countdown.set(kind, 1);
		NiftyDialogBuilder dialog = NiftyDialogBuilder.getInstance(kind);
		waitFor(dialog::isShowing);
		assertTrue(text(dialog.findViewById(R.id.views_nifty_message)).startsWith("报价超时"));
		dialog.findViewById(R.id.views_nifty_button1).performClick();
		assertTrue(kind.isFinishing());
	}

	@Test
	public void underwritingRefusalShowsServersReason() throws Exception {
		CarInfoAactivity car = loadedStepOne("粤", "B7K520", "1");
		ListView addOns = car.findViewById(R.id.addinsurance);
		// On this plate, row 0 of the add-on list is the cover sent as huaHen; choosing "2千" makes
		// the submit send "2000".
		addOns.getAdapter().getView(0, null, addOns).performClick();
		choose(car, "2千", false);
		car.findViewById(R.id.confirm_submit).performClick();
		assertEquals("2000", ProductDataCenter.getInstance().getCalculateData().get("huaHen"));
		InsuranceKindInfoActivity kind = next(InsuranceKindInfoActivity.class);
		waitForQuotes(kind);
		// Row 1 is the chosen company; the server refuses it on submit, and its reason comes back
		// in an AlertDialog while no screen is started.
		tap(kind, 1, R.id.company_price);
		kind.findViewById(R.id.kind_info_up_submit).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("车龄超过3年的车辆不能投保车身划痕损失险",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(started());
	}

	@Test
	public void coverChoicesConvertBothWays() {
		// Every basic and add-on cover is checked; glass uses SystemConfig.StrToGlass and every
		// other cover uses StrToMoneyMap.
		List<String> covers = new ArrayList<String>(SystemConfig.leftBasicList);
		covers.addAll(SystemConfig.leftAddList);
		for (String cover : covers) {
			Map<String, String> map = "玻璃单独破碎险".equals(cover) ? SystemConfig.StrToGlass : SystemConfig.StrToMoneyMap;
			for (String choice : SystemConfig.getBasicList(cover)) {
				assertNotNull(cover + " " + choice, map.get(choice));
				// Each map holds both directions, so looking up a choice and then looking up the
				// result must give the choice back.
				assertEquals(choice, map.get(map.get(choice)));
			}
		}
		assertEquals("0", SystemConfig.StrToMoneyMap.get("请选择"));
		// The two cases asserted are a non-zero amount, which gives "1", and "0", which gives "0".
		assertEquals("1", StrUtil.transferBusinessSortUp("135900"));
		assertEquals("0", StrUtil.transferBusinessSortUp("0"));
		// The result is rounded to two places, so 1234.565 gives 1234.57 and null gives 0.
		assertEquals(1234.57, StrUtil.deleateTowNumber("1234.565"), 0);
		assertEquals(0, StrUtil.deleateTowNumber(null), 0);
		// The first and last four characters are kept with six stars between them: 17 characters
		// in, 14 out.
		assertEquals("LBV5******1866", StrUtil.getForSixForString("LBV5S3103KSR21866"));
		// The first and last three characters are kept with four stars between them.
		assertEquals("B48****A7K", StrUtil.getThreeForThreeString("B48B20A7K"));
		assertEquals("请选择", StrUtil.getThreeInfoLists(SystemConfig.leftBasicList).get(1).get("value"));
		Map<String, Object> glass = StrUtil.getToInfoLists(SystemConfig.leftAddList).get(1);
		// valueInx of the second add-on entry indexes into the glass choices, where it picks
		// "不投保".
		assertEquals("不投保", SystemConfig.getBasicList("玻璃单独破碎险").get((Integer) glass.get("valueInx")));
	}

	private static CarInfoAactivity stepOne(String area, String carNo, String pack) {
		// Step one is built directly, with the extras the purchase form passes; pack is the
		// product package id, and the city code is fixed.
		Intent intent = new Intent(app(), CarInfoAactivity.class)
				.putExtra("carNo", carNo).putExtra("carNoArea", area).putExtra("cityCode", "510100")
				.putExtra("userName", "").putExtra("idCard", "").putExtra("productPackageId", pack)
				.putExtra("orgId", "1").putExtra("insuranceAreaId", "1").putExtra("intentionCompanyId", "1")
				.putExtra("cardIdSuffix", "").putExtra("beFrom", "");
		// setup runs create through resume, so the screen sends its request at once and callers
		// must wait for the reply.
		return Robolectric.buildActivity(CarInfoAactivity.class, intent).setup().get();
	}

	/** Step 1 once it shows the car. */
	private static CarInfoAactivity loadedStepOne(String area, String carNo, String pack) throws Exception {
		CarInfoAactivity car = stepOne(area, carNo, pack);
		waitFor(() -> loaded(car));
		return car;
	}

	private static boolean loaded(CarInfoAactivity car) {
		// The plate field is filled from the server's reply, so text there means step one has
		// loaded.
		return text(car.findViewById(R.id.carinfo_licenseno)).length() > 0;
	}

	/** Step 1 of a car with last year's cover, submitted, and step 2 until every company answered. */
	private static InsuranceKindInfoActivity stepTwo(String area, String carNo) throws Exception {
		CarInfoAactivity car = loadedStepOne(area, carNo, "1");
		car.findViewById(R.id.confirm_submit).performClick();
		InsuranceKindInfoActivity kind = next(InsuranceKindInfoActivity.class);
		waitForQuotes(kind);
		return kind;
	}

	private static void waitForQuotes(InsuranceKindInfoActivity kind) throws Exception {
		ListView list = kind.findViewById(R.id.kind_price_insurance);
		waitFor(() -> {
			// A row counts as answered once its item map holds an offer; the condition stays false
			// until the adapter is set, and an adapter with no rows passes at once.
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
				if (((Map<?, ?>) list.getAdapter().getItem(i)).get("offer") == null) {
					return false;
				}
			}
			return list.getAdapter() != null;
		});
	}

	private static void tap(InsuranceKindInfoActivity kind, int row, int part) {
		ListView list = kind.findViewById(R.id.kind_price_insurance);
		// A fresh row view is built, and only the given part inside it is clicked.
		list.getAdapter().getView(row, null, list).findViewById(part).performClick();
	}

	/** Picks a choice in the screen's open right-hand menu, the waiver switch flipped or not, and confirms. */
	private static void choose(Activity screen, String choice, boolean flipWaiver) {
		RightMenuBuilder menu = RightMenuBuilder.getInstance(screen);
		assertTrue(menu.isShowing());
		ListView list = menu.findViewById(R.id.views_menu_list);
		// The row is found by the choice's index in the list for the menu's title; a choice not in
		// that list gives -1.
		int row = SystemConfig.getBasicList(text(menu.findViewById(R.id.views_menu_title))).indexOf(choice);
		list.getAdapter().getView(row, null, list).findViewById(R.id.views_menu_item_back).performClick();
		if (flipWaiver) {
			// The waiver row is clicked after the choice and before confirm, so both reach the
			// screen together.
			menu.findViewById(R.id.views_menu_buji_row).performClick();
		}
		menu.findViewById(R.id.views_menu_confirm).performClick();
	}

	/** Picks a row of the screen's open list picker and confirms. */
	private static void pick(Activity screen, String choice) {
		RightCityBuilder picker = RightCityBuilder.getInstance(screen);
		assertTrue(picker.isShowing());
		ListView list = picker.findViewById(R.id.list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Every row whose item equals the text is clicked; if none matches, confirm still runs
			// with the picker's current choice.
			if (choice.equals(list.getAdapter().getItem(i))) {
				list.getAdapter().getView(i, null, list).findViewById(R.id.back_view).performClick();
			}
		}
		picker.findViewById(R.id.confirm).performClick();
	}
}
