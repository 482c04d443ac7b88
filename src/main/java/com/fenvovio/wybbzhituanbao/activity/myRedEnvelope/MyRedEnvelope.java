/*
 * Gives the red-envelope screen its title; PlainActivity supplies the layout, top bar and back.
 */
package com.fenvovio.wybbzhituanbao.activity.myRedEnvelope;

import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.activity.PlainActivity;

/**
 * 我的红包
 */
public class MyRedEnvelope extends PlainActivity {

	@Override
	protected int getTitleId() {
		return R.string.screens_my_red_envelope;
	}
}
