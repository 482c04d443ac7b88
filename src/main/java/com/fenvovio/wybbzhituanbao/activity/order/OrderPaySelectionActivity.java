package com.fenvovio.wybbzhituanbao.activity.order;

import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.activity.PlainActivity;

/**
 * 选择支付方式: shows the order and its price the starter hands over ("orderId",
 * "insurancePrice").
 */
public class OrderPaySelectionActivity extends PlainActivity {

	@Override
	protected int getTitleId() {
		return R.string.screens_pay_selection;
	}

	@Override
	public void initView() {
		super.initView();
		showContent(getString(R.string.screens_order_price, getIntent().getStringExtra("orderId"),
				getIntent().getStringExtra("insurancePrice")));
	}
}
