/*
 * Shows the splash screen with the version name. After 1.7 seconds a handler decides where to go:
 * on first use it opens the guide, clears the first-use flag and, when SystemConfig.isPinyou is
 * set, reports a conversion. Otherwise it opens the main screen. The splash finishes either way.
 * onCreate also wipes stored preferences when the saved version code differs from the installed
 * one.
 */
package com.fenvovio.wybbzhituanbao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.ipinyou.sdk.ad.open.PYOrder;
import com.ipinyou.sdk.ad.open.Tracking;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fenvovio.wybbzhituanbao.base.BaseActivity;
import com.fenvovio.wybbzhituanbao.base.SystemConfig;
import com.fenvovio.wybbzhituanbao.utils.comm.android.AppUtils;
import com.fenvovio.wybbzhituanbao.utils.db.SPUtils;

/**
 * 启动界面
 */
public class StartActvity extends BaseActivity {
	
	@ViewInject(R.id.app_version) private TextView appVersion;
	private  String imeiId="";
	private Handler startHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// The flag defaults to true when missing. Because onCreate clears all preferences on a
			// version change before this message fires, an upgrade shows the guide again.
			boolean GuidShow = (Boolean) SPUtils.get(StartActvity.this,
					"guidShow", true);//是否第一次使用
			if (GuidShow) {
				startActivity(new Intent(StartActvity.this, GuideActivity.class));
				SPUtils.put(StartActvity.this, "guidShow", false);
				//平台推广
				if (SystemConfig.isPinyou) {
					try {
						PYOrder order = new PYOrder();

						// If the device id is null the order is sent without a unique id. Any
						// exception here, such as a missing phone-state permission, is caught, so
						// navigation and finish still happen.
						imeiId=((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
						if(imeiId != null){
							order.setUniqueId(((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
						}

						Tracking.conversion(StartActvity.this, "7955", order,
								null);
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				}
			} else {
				jump2MainActivity();
			}

			finish();
			return true;
		}
	});
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		ViewUtils.inject(this); // 注入view和事件
		initView();
		initData();
		startHandler.sendEmptyMessageDelayed(0, 1700);
		// The stored code defaults to 0, so a fresh install always triggers the clear. For
		// example, with stored 5 and installed 6, preferences are wiped and 6 is written below.
		int code = (Integer) SPUtils.get(mActivity,"app_version_code", 0);
		AppUtils.getVersionCode(mActivity);
		if(code != AppUtils.getVersionCode(mActivity)){
			SPUtils.clear(StartActvity.this);
			//App版本变更，清理一些数据，存放当前版本信息
		}
		// The city name is reset to empty on every launch, after any clear.
		SPUtils.put(mActivity,"sp_city_name","");
		SPUtils.put(mActivity,"app_version_code",AppUtils.getVersionCode(mActivity));
	}
	
	@Override
	public void initView() {
		appVersion.setText("版本号：" + AppUtils.getVersionName(this));
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void initListener() {
	}


}
