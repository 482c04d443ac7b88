/*
 * Gives the profile screen its title; PlainActivity handles the rest.
 */
package com.fenvovio.wybbzhituanbao.activity;

import com.fenvovio.wybbzhituanbao.R;

/**
 * 个人资料
 */
public class UserActivity extends PlainActivity {

	@Override
	protected int getTitleId() {
		return R.string.screens_user;
	}
}
