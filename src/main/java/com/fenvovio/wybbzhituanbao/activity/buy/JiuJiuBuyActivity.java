/*
 * Gives the health-insurance screen its title; PlainActivity supplies the layout, top bar and
 * back.
 */
package com.fenvovio.wybbzhituanbao.activity.buy;

import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.activity.PlainActivity;

/**
 * 健康险
 */
public class JiuJiuBuyActivity extends PlainActivity {

	@Override
	protected int getTitleId() {
		return R.string.screens_jiujiu_buy;
	}
}
