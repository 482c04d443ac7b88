/*
 * Gives the payment-complete screen its title; PlainActivity supplies the layout, top bar and
 * back.
 */
package com.fenvovio.wybbzhituanbao.activity.buy;

import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.activity.PlainActivity;

/**
 * 支付完成
 */
public class BaiWanCompeletAcitvity extends PlainActivity {

	@Override
	protected int getTitleId() {
		return R.string.screens_pay_complete;
	}
}
