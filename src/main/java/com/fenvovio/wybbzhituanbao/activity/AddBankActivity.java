/*
 * Collects a bank name and card number, checks that neither is blank, and sends them through
 * RequestCenter.saveBankIfo. The reply comes back through doSucess. If the reply's code is 1, the
 * card's name, account and id go into the result intent and the screen closes. Any other code
 * shows the server's message and leaves the form open.
 */
package com.fenvovio.wybbzhituanbao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.base.BaseActivity;
import com.fenvovio.wybbzhituanbao.base.RequestCenter;
import com.fenvovio.wybbzhituanbao.view.T;

import java.util.HashMap;

/**
 * 添加银行卡: the bank and card number typed here are saved with the server as the member's
 * default card, then go back to the caller's onActivityResult as "bank", "bankNum" and "bankId"
 * (the server's id of the card).
 */
public class AddBankActivity extends BaseActivity implements View.OnClickListener {

	private EditText add_bank_name;
	private EditText add_bank_num;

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
		// BankActivity overrides only this method, so it runs the same form and save flow under
		// its own title.
		return R.string.screens_add_bank;
	}

	@Override
	public void initView() {
		setTopbarMiddleText(R.string.app_name, getTitleId());
		add_bank_name = (EditText) findViewById(R.id.add_bank_name);
		add_bank_num = (EditText) findViewById(R.id.add_bank_num);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initListener() {
		setBackListener();
		findViewById(R.id.add_bank_ok).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String bank = add_bank_name.getText().toString().trim();
		String bankNum = add_bank_num.getText().toString().trim();
		// Both values are trimmed first, so a field holding only spaces counts as empty and
		// nothing is sent.
		if (TextUtils.isEmpty(bank) || TextUtils.isEmpty(bankNum)) {
			T.show(this, getString(R.string.screens_add_bank_empty), Toast.LENGTH_SHORT);
			return;
		}
		// Only the card number, the bank name and the literal "1" carry values; the other three
		// arguments are empty strings.
		RequestCenter.saveBankIfo("", bankNum, "", bank, "1", "", this);
	}

	@Override
	public boolean doSucess(Object data, String message, String url) {
		HashMap<String, Object> result = (HashMap<String, Object>) data;
		// The code is unboxed as an Integer. Code 1 is the only branch that finishes the screen.
		if ((Integer) result.get("code") == 1) {
			HashMap<String, Object> card = (HashMap<String, Object>) result.get("data");
			setResult(RESULT_OK, new Intent().putExtra("bank", (String) card.get("bankName"))
					.putExtra("bankNum", (String) card.get("account")).putExtra("bankId", "" + card.get("bankId")));
			finish();
		} else {
			T.show(this, (String) result.get("message"), Toast.LENGTH_SHORT);
		}
		// The base handler runs on both branches, after the result has been set or the message
		// shown.
		return super.doSucess(data, message, url);
	}
}
