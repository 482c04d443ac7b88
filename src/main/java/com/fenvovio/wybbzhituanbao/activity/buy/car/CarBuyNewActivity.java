package com.fenvovio.wybbzhituanbao.activity.buy.car;

import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.activity.PlainActivity;

/**
 * 车险购买
 */
public class CarBuyNewActivity extends PlainActivity {

	@Override
	protected int getTitleId() {
		return R.string.screens_car_buy;
	}
}
