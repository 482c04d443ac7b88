package com.fenvovio.wybbzhituanbao.activity.wxRedEnvelope;

import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.activity.PlainActivity;

/**
 * 领红包
 */
public class RedEnvelopeBuyActivity extends PlainActivity {

	@Override
	protected int getTitleId() {
		return R.string.screens_red_envelope_buy;
	}
}
