/*
 * Gives the order-list screen its title; PlainActivity supplies the layout, top bar and back.
 */
package com.fenvovio.wybbzhituanbao.activity.order;

import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.activity.PlainActivity;

/**
 * 我的订单
 */
public class MyOrderActivityNew extends PlainActivity {

	@Override
	protected int getTitleId() {
		return R.string.screens_my_order;
	}
}
