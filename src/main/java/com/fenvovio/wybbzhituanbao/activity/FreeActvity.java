/*
 * Supplies only the title; layout, top bar and back come from PlainActivity.
 */
package com.fenvovio.wybbzhituanbao.activity;

import com.fenvovio.wybbzhituanbao.R;

/**
 * 免费保
 */
public class FreeActvity extends PlainActivity {

	@Override
	protected int getTitleId() {
		return R.string.screens_free;
	}
}
