/*
 * Gives the red-envelope payment-success screen its title; PlainActivity supplies the layout, top
 * bar and back.
 */
package com.fenvovio.wybbzhituanbao.activity.myRedEnvelope;

import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.activity.PlainActivity;

/**
 * 红包支付成功
 */
public class SuccessfulPayRedActivity extends PlainActivity {

	@Override
	protected int getTitleId() {
		return R.string.screens_pay_red_success;
	}
}
