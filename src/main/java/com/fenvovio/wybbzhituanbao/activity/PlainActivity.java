package com.fenvovio.wybbzhituanbao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.base.BaseActivity;

/**
 * The plainest screen: its title in the common top bar and back, and, where the starter hands it
 * something to show, one line of text under the bar (an "orderId" is shown as the order number).
 * Subclasses give the title.
 */
public abstract class PlainActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plain);
		initView();
		initData();
		initListener();
	}

	/** The title shown in the top bar. */
	protected abstract int getTitleId();

	@Override
	public void initView() {
		setTopbarMiddleText(R.string.app_name, getTitleId());
		String orderId = getIntent().getStringExtra("orderId");
		if (orderId != null) {
			showContent(getString(R.string.screens_order_no, orderId));
		}
	}

	@Override
	public void initData() {

	}

	@Override
	public void initListener() {
		setBackListener();
	}

	/** Shows text in the content line under the top bar. */
	protected void showContent(String text) {
		TextView content = (TextView) findViewById(R.id.plain_content);
		content.setText(text);
		content.setVisibility(View.VISIBLE);
	}
}
