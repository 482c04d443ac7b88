/*
 * Gives the gas-card screen its title; PlainActivity handles the rest.
 */
package com.fenvovio.wybbzhituanbao.activity;

import com.fenvovio.wybbzhituanbao.R;

/**
 * 我的加油卡
 */
public class MyGasCardActvity extends PlainActivity {

	@Override
	protected int getTitleId() {
		return R.string.screens_my_gas_card;
	}
}
