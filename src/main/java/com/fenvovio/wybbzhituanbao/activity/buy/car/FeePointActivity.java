/*
 * Shows a fixed web page in a WebView under the shared top bar, with one button that leads on to
 * the car insurance purchase screen. onCreate injects the annotated views before initView uses
 * them, and onDestroy releases the WebView.
 */
package com.fenvovio.wybbzhituanbao.activity.buy.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.base.BaseActivity;
import com.fenvovio.wybbzhituanbao.utils.Constants;

public class FeePointActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fee_point);
		ViewUtils.inject(this);
		initView();
		initData();
		initListener();
	}

	@ViewInject(R.id.fee_point_nest)
	private Button fee_point_nest;
	@ViewInject(R.id.fee_point_web)
	private WebView fee_point_web;

	@Override
	public void initView() {
		setTopbarMiddleText(R.string.app_name, R.string.top_fee_point);
		// Only this app type swaps the button's background; every other app type keeps the default
		// background from the layout.
		if (Constants.getAppType(mActivity) == Constants.AppType.JingTieCheGuanJia) {
			fee_point_nest.setBackgroundResource(R.drawable.rect_bjmp_yes_new);
		}
		fee_point_web.loadUrl("http://app.insurer.example/statics/wx/fgPoint.html");
		WebSettings webSettings = fee_point_web.getSettings();
		// LOAD_DEFAULT caching, DOM storage and JavaScript are all turned on, so the page can run
		// its scripts and keep its local storage.
		fee_point_web.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		fee_point_web.getSettings().setDomStorageEnabled(true);
		webSettings.setJavaScriptEnabled(true);

	}

	@Override
	public void initData() {

	}

	@Override
	public void initListener() {
		setBackListener();
	}

	/**
	 * 按钮点击：进入车险购买页
	 * 
	 * @param v
	 */
	public void fee_point_nest(View v) {
		// The extra is sent under the key "beForm" with an empty string as its value.
		startActivity(new Intent(FeePointActivity.this, CarBuyNewActivity.class).putExtra("beForm", ""));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The WebView is destroyed after super.onDestroy so its resources go with the screen; the
		// null check skips this when injection found no view.
		if (fee_point_web != null) {
			fee_point_web.destroy();
		}
	}
}
