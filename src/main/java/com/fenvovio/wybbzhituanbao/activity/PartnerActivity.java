/*
 * Gives the partner screen its title; PlainActivity handles the rest.
 */
package com.fenvovio.wybbzhituanbao.activity;

import com.fenvovio.wybbzhituanbao.R;

/**
 * 我的小伙伴
 */
public class PartnerActivity extends PlainActivity {

	@Override
	protected int getTitleId() {
		return R.string.screens_partner;
	}
}
