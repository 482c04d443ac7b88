/*
 * Gives the policy-info screen its title; PlainActivity supplies the layout, top bar and back.
 */
package com.fenvovio.wybbzhituanbao.activity.buy.car;

import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.activity.PlainActivity;

/**
 * 投保信息
 */
public class NewCarActivity extends PlainActivity {

	@Override
	protected int getTitleId() {
		return R.string.screens_new_car;
	}
}
