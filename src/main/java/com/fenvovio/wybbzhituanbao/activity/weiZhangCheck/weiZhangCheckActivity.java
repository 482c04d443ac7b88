/*
 * A PlainActivity screen whose only own behaviour is its title, the screens_wei_zhang_check string
 * resource.
 */
package com.fenvovio.wybbzhituanbao.activity.weiZhangCheck;

import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.activity.PlainActivity;

/**
 * 违章查询
 */
public class weiZhangCheckActivity extends PlainActivity {

	@Override
	protected int getTitleId() {
		return R.string.screens_wei_zhang_check;
	}
}
