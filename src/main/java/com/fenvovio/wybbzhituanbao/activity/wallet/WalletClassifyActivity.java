package com.fenvovio.wybbzhituanbao.activity.wallet;

import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.activity.PlainActivity;

/**
 * 我的钱包
 */
public class WalletClassifyActivity extends PlainActivity {

	@Override
	protected int getTitleId() {
		return R.string.my_wallet;
	}
}
