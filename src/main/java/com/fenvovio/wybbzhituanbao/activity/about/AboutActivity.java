/*
 * Gives the about screen its title; PlainActivity supplies the layout, top bar and back.
 */
package com.fenvovio.wybbzhituanbao.activity.about;

import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.activity.PlainActivity;

/**
 * 关于我们
 */
public class AboutActivity extends PlainActivity {

	@Override
	protected int getTitleId() {
		return R.string.screens_about;
	}
}
