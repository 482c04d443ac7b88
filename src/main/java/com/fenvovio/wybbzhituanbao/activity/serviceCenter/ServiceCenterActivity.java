/*
 * A PlainActivity screen whose only own behaviour is its title, the screens_service_center string
 * resource.
 */
package com.fenvovio.wybbzhituanbao.activity.serviceCenter;

import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.activity.PlainActivity;

/**
 * 保单服务
 */
public class ServiceCenterActivity extends PlainActivity {

	@Override
	protected int getTitleId() {
		return R.string.screens_service_center;
	}
}
