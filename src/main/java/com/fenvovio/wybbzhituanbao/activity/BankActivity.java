package com.fenvovio.wybbzhituanbao.activity;

import com.fenvovio.wybbzhituanbao.R;

/**
 * 我的银行卡: the same form as AddBankActivity; the card typed here goes back to the caller.
 */
public class BankActivity extends AddBankActivity {

	@Override
	protected int getTitleId() {
		return R.string.screens_bank;
	}
}
