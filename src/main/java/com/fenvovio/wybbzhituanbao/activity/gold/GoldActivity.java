/*
 * Gives the gold-bean screen its title; PlainActivity supplies the layout, top bar and back.
 */
package com.fenvovio.wybbzhituanbao.activity.gold;

import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.activity.PlainActivity;

/**
 * 金小豆
 */
public class GoldActivity extends PlainActivity {

	@Override
	protected int getTitleId() {
		return R.string.screens_gold;
	}
}
