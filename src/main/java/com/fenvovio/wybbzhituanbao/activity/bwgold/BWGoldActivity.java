/*
 * Gives the maintenance-fund screen its title; PlainActivity supplies the layout, top bar and
 * back.
 */
package com.fenvovio.wybbzhituanbao.activity.bwgold;

import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.activity.PlainActivity;

/**
 * 维保金
 */
public class BWGoldActivity extends PlainActivity {

	@Override
	protected int getTitleId() {
		return R.string.screens_bw_gold;
	}
}
