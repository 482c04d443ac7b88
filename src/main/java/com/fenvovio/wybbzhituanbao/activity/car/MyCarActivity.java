/*
 * Gives the garage screen its title; PlainActivity supplies the layout, top bar and back.
 */
package com.fenvovio.wybbzhituanbao.activity.car;

import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.activity.PlainActivity;

/**
 * 我的车库
 */
public class MyCarActivity extends PlainActivity {

	@Override
	protected int getTitleId() {
		return R.string.screens_my_car;
	}
}
