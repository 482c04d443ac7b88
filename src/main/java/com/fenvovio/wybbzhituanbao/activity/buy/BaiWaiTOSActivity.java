/*
 * Gives the terms screen its title; PlainActivity supplies the layout, top bar and back.
 */
package com.fenvovio.wybbzhituanbao.activity.buy;

import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.activity.PlainActivity;

/**
 * 用户协议
 */
public class BaiWaiTOSActivity extends PlainActivity {

	@Override
	protected int getTitleId() {
		return R.string.screens_tos;
	}
}
