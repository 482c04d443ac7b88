/*
 * Loads the insurance areas, then lets the user pick a plate region, a city and a package, and
 * type a plate number. initData asks for the areas and sends the cached md5. doSucess either
 * reuses the cached list or stores the new one, builds the areas list, and shows the current
 * choice. Three indexes, areaPos, cityPos and comboPos, hold the selection. Each picker's confirm
 * reads the new index from MenuResult, and submit turns the indexes into extras for
 * CarInfoAactivity.
 */
package com.fenvovio.wybbzhituanbao.activity.buy.car;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.base.BaseActivity;
import com.fenvovio.wybbzhituanbao.base.RequestCenter;
import com.fenvovio.wybbzhituanbao.base.rootAreaList;
import com.fenvovio.wybbzhituanbao.utils.HttpCacheManager;
import com.fenvovio.wybbzhituanbao.utils.bean.MenuResult;
import com.fenvovio.wybbzhituanbao.utils.comm.java.JsonUtil;
import com.fenvovio.wybbzhituanbao.view.RightCityBuilder;
import com.fenvovio.wybbzhituanbao.view.T;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 车险购买: the plate region (an area's areaCode), the insurance city (one of that area's cities)
 * and the package (1 车险, 2 第三者单独投保, 3 交强单独投保) are picked in RightCityBuilder, the
 * plate number is typed; the quote opens CarInfoAactivity with them. The areas come from
 * getAreas, kept with their md5 by HttpCacheManager's rule.
 */
public class CarBuyNewActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * One key serves both the stored md5 and the stored response body in HttpCacheManager.
	 */
	private static final String AREAS_KEY = "areas_data_key";
	private TextView car_buy_area, car_buy_city, car_buy_combo;
	private EditText car_buy_carno;
	/**
	 * Filled once, from the areas reply. Until it is filled, every picker except the package one
	 * is blocked.
	 */
	private ArrayList<rootAreaList> areas = new ArrayList<rootAreaList>();
	private ArrayList<String> combos;
	/**
	 * All three indexes start at 0, so the first region, its first city and the first package are
	 * selected by default.
	 */
	private int areaPos, cityPos, comboPos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_buy_new);
		initView();
		initData();
		initListener();
	}

	@Override
	public void initView() {
		setTopbarMiddleText(R.string.app_name, R.string.screens_car_buy);
		car_buy_area = (TextView) findViewById(R.id.car_buy_area);
		car_buy_city = (TextView) findViewById(R.id.car_buy_city);
		car_buy_combo = (TextView) findViewById(R.id.car_buy_combo);
		car_buy_carno = (EditText) findViewById(R.id.car_buy_carno);
		// The package names come from a string array resource. An index into this list becomes
		// productPackageId on submit.
		combos = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.car_buy_combos)));
		car_buy_combo.setText(combos.get(comboPos));
	}

	@Override
	public void initData() {
		// The stored md5 is sent with the request so the server can answer with flag "0" when the
		// areas are unchanged.
		RequestCenter.getAreas(HttpCacheManager.getHttpMd5Str(AREAS_KEY), this);
	}

	@Override
	public void initListener() {
		setBackListener();
		car_buy_area.setOnClickListener(this);
		findViewById(R.id.car_buy_city_ll).setOnClickListener(this);
		findViewById(R.id.car_buy_combo_ll).setOnClickListener(this);
		findViewById(R.id.car_buy_submit).setOnClickListener(this);
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean doSucess(Object data, String message, String url) {
		if (RequestCenter.GETAREAS_URL.equals(url)) {
			// The raw reply is turned into a string and parsed here, rather than using a
			// pre-parsed map.
			HashMap<String, Object> result = JsonUtil.parseJson(data + "");
			// On any code other than 1, the server's message is shown and areas stays empty.
			if ((Integer) result.get("code") != 1) {
				T.show(this, result.get("message") + "", Toast.LENGTH_SHORT);
				return super.doSucess(data, message, url);
			}
			HashMap<String, Object> areaData = (HashMap<String, Object>) result.get("data");
			// With flag "0", the area data is read back from the stored response body. With any
			// other flag, the new md5 and the whole reply are saved for next time.
			if ("0".equals(areaData.get("flag") + "")) {
				// 地区未变，用保存的列表
				areaData = (HashMap<String, Object>) JsonUtil.parseJson(HttpCacheManager.getHttpCacheValue(AREAS_KEY)).get("data");
			} else {
				HttpCacheManager.setHttpMd5Str(AREAS_KEY, areaData.get("md5Str") + "");
				HttpCacheManager.setHttpCacheValue(AREAS_KEY, data + "");
			}
			// Each area keeps three parallel views of its cities: the names, the ids at the same
			// positions, and an id-to-cityCode map. Submit depends on those positions lining up.
			for (HashMap<String, Object> map : (ArrayList<HashMap<String, Object>>) areaData.get("areas")) {
				rootAreaList area = new rootAreaList();
				area.areaCode = map.get("areaCode") + "";
				area.areaName = map.get("areaName") + "";
				for (HashMap<String, Object> city : (ArrayList<HashMap<String, Object>>) map.get("childs")) {
					area.childname.add(city.get("name") + "");
					area.childID.add(city.get("id") + "");
					area.cityCodeMap.put(city.get("id") + "", city.get("cityCode") + "");
				}
				areas.add(area);
			}
			upArea();
		}
		return super.doSucess(data, message, url);
	}

	/** Shows the picked plate region and city. */
	private void upArea() {
		// The region label shows the areaCode, not the areaName.
		car_buy_area.setText(areas.get(areaPos).areaCode);
		car_buy_city.setText(areas.get(areaPos).childname.get(cityPos));
	}

	@Override
	public void onClick(View v) {
		// The package picker works before the areas arrive; every other view, including submit,
		// waits for them.
		if (v.getId() != R.id.car_buy_combo_ll && areas.isEmpty()) {
			T.show(this, "正在获取投保地区，请稍候", Toast.LENGTH_SHORT);
			return;
		}
		switch (v.getId()) {
			case R.id.car_buy_area:
				ArrayList<String> codes = new ArrayList<String>();
				for (rootAreaList area : areas) {
					codes.add(area.areaCode);
				}
				choose("车牌地区", codes, areaPos, 1);
				break;
			case R.id.car_buy_city_ll:
				choose("投保城市", areas.get(areaPos).childname, cityPos, 2);
				break;
			case R.id.car_buy_combo_ll:
				choose("投保套餐", combos, comboPos, 3);
				break;
			case R.id.car_buy_submit:
				// The plate number is trimmed and upper-cased before it is checked and sent.
				String carNo = car_buy_carno.getText().toString().trim().toUpperCase();
				if (TextUtils.isEmpty(carNo)) {
					T.show(this, "车牌号码不能为空！", Toast.LENGTH_SHORT);
					return;
				}
				// The chosen city's id is looked up by cityPos. The same id is used to find its
				// cityCode.
				String areaId = areas.get(areaPos).childID.get(cityPos);
				startActivity(new Intent(this, CarInfoAactivity.class).putExtra("carNo", carNo)
						.putExtra("carNoArea", areas.get(areaPos).areaCode)
						.putExtra("cityCode", areas.get(areaPos).cityCodeMap.get(areaId))
						.putExtra("insuranceAreaId", areaId).putExtra("productPackageId", (comboPos + 1) + ""));
				break;
		}
	}

	/**
	 * Opens the picker on the list at selected; its confirm takes the position MenuResult holds for
	 * the type (1 plate region, 2 city, 3 package). A new region starts at its first city.
	 */
	private void choose(String title, ArrayList<String> list, int selected, final int type) {
		final RightCityBuilder dialogBuilder = RightCityBuilder.getInstance(this);
		dialogBuilder.withTitle(title).withDuration(500).withEffect(Effectstype.Slideright)
				.isCancelableOnTouchOutside(true).setData(list, selected, type)
				.setButton1Click(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// A new region resets cityPos to 0, so the index stays inside the new
						// region's city list. Confirming the same region keeps the current city.
						if (type == 1 && areaPos != MenuResult.getInstance().getCarPosition()) {
							areaPos = MenuResult.getInstance().getCarPosition();
							cityPos = 0;
						} else if (type == 2) {
							cityPos = MenuResult.getInstance().getCityPosition();
						} else if (type == 3) {
							comboPos = MenuResult.getInstance().getComboPosition();
							// Only the package label is set here; region and city labels are
							// redrawn by upArea.
							car_buy_combo.setText(combos.get(comboPos));
						}
						upArea();
						dialogBuilder.dismiss();
					}
				}).show();
	}
}
