package com.fenvovio.wybbzhituanbao.activity.myRedEnvelope;

import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.activity.PlainActivity;

/**
 * 红包支付成功: shows the paid order the starter hands over ("orderId").
 */
public class SuccessfulPayRedActivity extends PlainActivity {

	@Override
	protected int getTitleId() {
		return R.string.screens_pay_red_success;
	}

	@Override
	public void initView() {
		super.initView();
		showContent(getString(R.string.screens_order_no, getIntent().getStringExtra("orderId")));
	}
}
