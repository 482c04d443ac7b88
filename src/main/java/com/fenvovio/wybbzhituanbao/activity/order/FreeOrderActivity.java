/*
 * Gives the free-order screen its title; PlainActivity supplies the layout, top bar and back.
 */
package com.fenvovio.wybbzhituanbao.activity.order;

import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.activity.PlainActivity;

/**
 * 免费保订单
 */
public class FreeOrderActivity extends PlainActivity {

	@Override
	protected int getTitleId() {
		return R.string.screens_free_order;
	}
}
