/*
 * Withdrawal-success screen: a PlainActivity titled with the success string that fills its content
 * text from three intent extras after the base initView has run.
 */
package com.fenvovio.wybbzhituanbao.activity.wallet;

import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.activity.PlainActivity;
import com.fenvovio.wybbzhituanbao.utils.comm.java.StrUtil;

/**
 * 提现成功: shows the amount and the card GetMoneyActivity hands over ("withdraw", "bankName",
 * "bankNo").
 */
public class GetMoneySuccessfulActivity extends PlainActivity {

	@Override
	protected int getTitleId() {
		return R.string.screens_get_money_success;
	}

	@Override
	public void initView() {
		super.initView();
		// The three extras fill the screens_get_money_info format in order, with the card number
		// passed through StrUtil.bankType rather than shown as it came.
		showContent(getString(R.string.screens_get_money_info, getIntent().getStringExtra("withdraw"),
				getIntent().getStringExtra("bankName"), StrUtil.bankType(getIntent().getStringExtra("bankNo"))));
	}
}
