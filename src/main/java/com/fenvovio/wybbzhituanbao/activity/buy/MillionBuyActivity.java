/*
 * Gives the accident-insurance screen its title; PlainActivity supplies the layout, top bar and
 * back.
 */
package com.fenvovio.wybbzhituanbao.activity.buy;

import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.activity.PlainActivity;

/**
 * 意外险
 */
public class MillionBuyActivity extends PlainActivity {

	@Override
	protected int getTitleId() {
		return R.string.screens_million_buy;
	}
}
