package com.fenvovio.wybbzhituanbao.activity.car;

import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.activity.PlainActivity;

/**
 * 车主信息
 */
public class DriverInfoActivity extends PlainActivity {

	@Override
	protected int getTitleId() {
		return R.string.screens_driver_info;
	}
}
