package com.fenvovio.wybbzhituanbao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.base.BaseActivity;
import com.fenvovio.wybbzhituanbao.view.T;

/**
 * 添加银行卡: the bank and card number typed here go back to the caller's onActivityResult as
 * "bank", "bankNum" and "bankId" (empty: the card is not saved with the server).
 */
public class AddBankActivity extends BaseActivity implements View.OnClickListener {

	private EditText add_bank_name;
	private EditText add_bank_num;
	private Button add_bank_ok;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_bank);
		initView();
		initData();
		initListener();
	}

	/** The title shown in the top bar. */
	protected int getTitleId() {
		return R.string.screens_add_bank;
	}

	@Override
	public void initView() {
		setTopbarMiddleText(R.string.app_name, getTitleId());
		add_bank_name = (EditText) findViewById(R.id.add_bank_name);
		add_bank_num = (EditText) findViewById(R.id.add_bank_num);
		add_bank_ok = (Button) findViewById(R.id.add_bank_ok);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initListener() {
		setBackListener();
		add_bank_ok.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String bank = add_bank_name.getText().toString().trim();
		String bankNum = add_bank_num.getText().toString().trim();
		if (TextUtils.isEmpty(bank) || TextUtils.isEmpty(bankNum)) {
			T.show(this, getString(R.string.screens_add_bank_empty), 0);
			return;
		}
		setResult(RESULT_OK, new Intent().putExtra("bank", bank).putExtra("bankNum", bankNum)
				.putExtra("bankId", ""));
		finish();
	}
}
