/*
 * Gives the avatar screen its title; PlainActivity handles the rest.
 */
package com.fenvovio.wybbzhituanbao.activity;

import com.fenvovio.wybbzhituanbao.R;

/**
 * 修改头像
 */
public class UserHeadActivity extends PlainActivity {

	@Override
	protected int getTitleId() {
		return R.string.screens_user_head;
	}
}
