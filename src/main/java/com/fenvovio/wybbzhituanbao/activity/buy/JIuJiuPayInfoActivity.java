package com.fenvovio.wybbzhituanbao.activity.buy;

import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.activity.PlainActivity;

/**
 * 支付信息: shows the order the starter hands over ("orderId").
 */
public class JIuJiuPayInfoActivity extends PlainActivity {

	@Override
	protected int getTitleId() {
		return R.string.screens_pay_info;
	}

	@Override
	public void initView() {
		super.initView();
		showContent(getString(R.string.screens_order_no, getIntent().getStringExtra("orderId")));
	}
}
