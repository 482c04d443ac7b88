/*
 * Shows a web page whose URL and title travel in intent extras. The static start method packs both
 * extras. initView reads the title and sets up the WebView, initData loads the URL, and onDestroy
 * destroys the view.
 */
package com.fenvovio.wybbzhituanbao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.base.BaseActivity;
import com.fenvovio.wybbzhituanbao.utils.Constants;

/**
 * A web page: shows the page at Constants.KEY_EXTRA_URL under the title at
 * Constants.KEY_EXTRA_TITLE.
 */
public class GasFillingCardActvity extends BaseActivity {

	private WebView plain_web;

	/**
	 * This is the entry point callers use. The two extras must match the keys that initView and
	 * initData read.
	 */
	public static void start(Activity activity, String url, String title) {
		activity.startActivity(new Intent(activity, GasFillingCardActvity.class)
				.putExtra(Constants.KEY_EXTRA_URL, url)
				.putExtra(Constants.KEY_EXTRA_TITLE, title));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plain_web);
		initView();
		initData();
		initListener();
	}

	@Override
	public void initView() {
		setTopbarMiddleText(R.string.app_name, getIntent().getStringExtra(Constants.KEY_EXTRA_TITLE));
		plain_web = (WebView) findViewById(R.id.plain_web);
		// Script and DOM storage are switched on so that pages needing JavaScript or local storage
		// still work here.
		plain_web.getSettings().setJavaScriptEnabled(true);
		plain_web.getSettings().setDomStorageEnabled(true);
		// Links open in this page rather than in a browser.
		plain_web.setWebViewClient(new WebViewClient());
	}

	@Override
	public void initData() {
		plain_web.loadUrl(getIntent().getStringExtra(Constants.KEY_EXTRA_URL));
	}

	@Override
	public void initListener() {
		setBackListener();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the WebView once the activity is torn down.
		plain_web.destroy();
	}
}
