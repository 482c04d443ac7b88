/*
 * Gives the referral screen its title; PlainActivity handles the rest.
 */
package com.fenvovio.wybbzhituanbao.activity;

import com.fenvovio.wybbzhituanbao.R;

/**
 * 推荐有奖
 */
public class ShareActivity extends PlainActivity {

	@Override
	protected int getTitleId() {
		return R.string.screens_share;
	}
}
