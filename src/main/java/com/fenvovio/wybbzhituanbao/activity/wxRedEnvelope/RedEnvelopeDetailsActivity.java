/*
 * Shows one red envelope built entirely from intent extras. onCreate inflates the layout, fills
 * the four @ViewInject fields through xUtils ViewUtils, then calls initView, initData and
 * initListener in that order. initView puts thirdTitle in the top bar, initData writes the count,
 * tips and rules texts and loads web_url into the WebView, and initListener wires the back button.
 */
package com.fenvovio.wybbzhituanbao.activity.wxRedEnvelope;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.base.BaseActivity;

import java.util.List;

/**
 * One red envelope as the list hands it: thirdTitle in the top bar, redNumDes, tips, the rules
 * (laws, one line each) and the page at web_url.
 */
public class RedEnvelopeDetailsActivity extends BaseActivity {

	@ViewInject(R.id.red_envelope_details_num)
	private TextView red_envelope_details_num;
	@ViewInject(R.id.red_envelope_details_tips)
	private TextView red_envelope_details_tips;
	@ViewInject(R.id.red_envelope_details_laws)
	private TextView red_envelope_details_laws;
	@ViewInject(R.id.red_envelope_details_web)
	private WebView red_envelope_details_web;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_red_envelope_details);
		// Injection must come after setContentView and before initData, or the annotated fields
		// are still null when initData sets their text.
		ViewUtils.inject(this);
		initView();
		initData();
		initListener();
	}

	@Override
	public void initView() {
		setTopbarMiddleText(R.string.app_name, getIntent().getStringExtra("thirdTitle"));
	}

	@Override
	public void initData() {
		red_envelope_details_num.setText(getIntent().getStringExtra("redNumDes"));
		red_envelope_details_tips.setText(getIntent().getStringExtra("tips"));
		// laws is read as a List; each element's string becomes one line, so two rules give
		// "rule1\nrule2".
		red_envelope_details_laws.setText(TextUtils.join("\n", (List<?>) getIntent().getSerializableExtra("laws")));
		red_envelope_details_web.loadUrl(getIntent().getStringExtra("web_url"));
	}

	@Override
	public void initListener() {
		setBackListener();
	}
}
