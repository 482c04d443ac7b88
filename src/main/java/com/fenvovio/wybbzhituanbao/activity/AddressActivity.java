/*
 * Gives the address screen its title; PlainActivity supplies everything else.
 */
package com.fenvovio.wybbzhituanbao.activity;

import com.fenvovio.wybbzhituanbao.R;

/**
 * 地址管理
 */
public class AddressActivity extends PlainActivity {

	@Override
	protected int getTitleId() {
		return R.string.screens_address;
	}
}
