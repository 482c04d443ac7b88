/*
 * Runs one form for three modes chosen by the "befrom" int extra: 0 register, 1 forgot password, 2
 * change password. initView sets the visible fields, the button text and the title for the mode.
 * requestPhoneCode asks for an SMS code, with type "14" for registration and "7" otherwise.
 * register() reads the inputs with initData and sends them to the register or the retrieve
 * request. doSucess dispatches by url, and after a successful register or retrieve it opens
 * LoginActivity and closes this screen.
 */
package com.fenvovio.wybbzhituanbao.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ipinyou.sdk.ad.open.PYOrder;
import com.ipinyou.sdk.ad.open.Tracking;
import com.lidroid.xutils.exception.HttpException;
import com.umeng.analytics.MobclickAgent;
import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.activity.buy.BaiWaiTOSActivity;
import com.fenvovio.wybbzhituanbao.base.BaseActivity;
import com.fenvovio.wybbzhituanbao.base.HttpCallBack;
import com.fenvovio.wybbzhituanbao.base.RequestCenter;
import com.fenvovio.wybbzhituanbao.base.SystemConfig;
import com.fenvovio.wybbzhituanbao.utils.bean.ProductDataCenter;
import com.fenvovio.wybbzhituanbao.utils.comm.java.RegexpUtils;
import com.fenvovio.wybbzhituanbao.view.AlertDialog;
import com.fenvovio.wybbzhituanbao.view.T;

import java.util.ArrayList;
import java.util.HashMap;

public class RegisterOrPasswordActivity extends BaseActivity implements
		 HttpCallBack, View.OnClickListener{
	private EditText register_mobile_et,register_verifycode_et,register_password_et,register_password_ok_et,register_invitation_et;
	private String mobile,verifyCode,password,confirmPassword,code,invitation;
	private Button register_getcode_bt,register_ok_bt;
	private TextView register_user_protocol,register_callphone;
	private LinearLayout register_mobile_ll,register_type;
	private HashMap<String, Object> resultData;
	private int befrom;
	private String passwordOk;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registerorpassword);
		initView();
		initListener();
	}

	@Override
	public void initView() {
		// getExtras() must be non-null, so callers always have to pass an extra. A value outside
		// 0–2 leaves the layout's default visibility and text.
		befrom=getIntent().getExtras().getInt("befrom", 0);// 0:注册  /  1:忘记密码  /  2:修改密码
		register_mobile_ll = (LinearLayout) findViewById(R.id.register_mobile_ll);
		register_type=(LinearLayout) findViewById(R.id.register_type);
		register_user_protocol=(TextView)findViewById(R.id.register_user_protocol);
		register_callphone=(TextView)findViewById(R.id.register_callphone);
		
		register_mobile_et=(EditText)findViewById(R.id.register_mobile_et);
		register_verifycode_et=(EditText)findViewById(R.id.register_verifycode_et);
		register_password_et=(EditText)findViewById(R.id.register_password_et);
		register_password_ok_et=(EditText)findViewById(R.id.register_password_ok_et);
		register_invitation_et=(EditText)findViewById(R.id.register_invitation_et);
		register_ok_bt=(Button)findViewById(R.id.register_ok_bt);
		register_getcode_bt=(Button)findViewById(R.id.register_getcode_bt);
		// setFlags replaces all the paint's flags with the underline flag alone rather than adding
		// to them.
		register_user_protocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);  //添加下划线  
		register_callphone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);  //添加下划线
		// Only registration shows the invitation code field and the register_type block.
		if(befrom==0){  // 0:注册
			register_invitation_et.setVisibility(View.VISIBLE);
			register_ok_bt.setText(R.string.register_ok);
			setTopbarMiddleText(R.string.app_name, R.string.top_bar_register);
			register_type.setVisibility(View.VISIBLE);
		}else if(befrom==1){ // 1:忘记密码
			register_invitation_et.setVisibility(View.GONE);
			register_ok_bt.setText(R.string.register_forpassword);
			setTopbarMiddleText(R.string.app_name, R.string.top_bar_forpassword);
			register_type.setVisibility(View.GONE);
		}else if(befrom==2){ // 2:修改密码
			register_invitation_et.setVisibility(View.GONE);
			register_ok_bt.setText("立即修改");
			setTopbarMiddleText(R.string.app_name, R.string.top_bar_editassword);
			register_type.setVisibility(View.GONE);
		}
	}

	@Override
	public void initData() {
		mobile =  register_mobile_et.getText().toString().trim();
		verifyCode=register_verifycode_et.getText().toString().trim();
		password=register_password_et.getText().toString().trim();
		confirmPassword=register_password_ok_et.getText().toString().trim();
		code=register_invitation_et.getText().toString().trim();
	}
	/**
	 * Reads the fields set by the latest initData call, so initData must run first. The invitation
	 * code is sent only in mode 0.
	 */
	public HashMap<String,String> upData(){
		HashMap<String,String> data=new HashMap<String, String>();
		data.put("mobile", mobile);
		data.put("verifyCode", verifyCode);
		data.put("password", password);
		data.put("confirmPassword", confirmPassword);
		if(befrom==0){
			data.put("code", code);
		}
		return data;
	}
	@Override
	public void initListener() {
		register_getcode_bt.setOnClickListener(this);
		register_ok_bt.setOnClickListener(this);
		register_callphone.setOnClickListener(this);
		register_user_protocol.setOnClickListener(this);
		// setBackListener comes from BaseActivity.
		setBackListener();
		register_mobile_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Swaps the phone row's background to show whether the phone field has focus.
				if(hasFocus){
					register_mobile_ll.setBackgroundResource(R.drawable.login_edit_bg);
				}else{
					register_mobile_ll.setBackgroundResource(R.drawable.login_edit_bg_up);
				}
			}
		});
	}

	@Override
	public boolean doSucess(Object data, String message, String url) {
		resultData = (HashMap<String, Object>) data;
		// Expects the reply's code to be an Integer; unlike LoginActivity, it does not check the
		// type first.
		int sta = (Integer) resultData.get("code");
		if(sta == 1 && url.equals("api/member/getVerificationCode.json")){
			// 验证码发送成功，无需处理
		}else if(sta == 1 && url.equals("app/member/register1.json")){
			// Stores the new phone number so that LoginActivity prefills it.
			ProductDataCenter.getInstance().setPhoneNum(mobile);
			Toast.makeText(this, "注册成功", Toast.LENGTH_SHORT).show();
			MobclickAgent.onEvent(this, "Register_Count");//自定义事件上传
			startActivity(new Intent(RegisterOrPasswordActivity.this,LoginActivity.class));
			
			//品友注册转化统计
			if(SystemConfig.isPinyou){
				// Failures in conversion tracking are caught, so finish() below still runs.
				try {
					PYOrder order = new PYOrder();
					order.setUniqueId("0000");
				    Tracking.conversion(RegisterOrPasswordActivity.this, "YOUR_PINYOU_CONVERSION_ID", order, null);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			finish();
		}else if(sta == 1 && url.equals("app/member/retrieve.json")){
			startActivity(new Intent(RegisterOrPasswordActivity.this,LoginActivity.class));
			finish();
		}else{
			T.show(this, (String)resultData.get("message"), Toast.LENGTH_SHORT);
		}
		return false;
	}

	@Override
	public boolean doFailure(HttpException error, String message, String url) {
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_getcode_bt:
			requestPhoneCode();
			break;
		case R.id.register_ok_bt:
			register();
			break;
		case R.id.register_user_protocol:
			startActivity(new Intent(this,
					BaiWaiTOSActivity.class).putExtra("beForm", "RegisterOrPasswordActivity").putExtra("index","3"));
			break;
		case R.id.register_callphone:
			// Asks for confirmation first. ACTION_CALL dials directly, which on Android needs the
			// CALL_PHONE permission.
			new AlertDialog(RegisterOrPasswordActivity.this).builder().setTitle("提示")
			.setMsg("是否拨打电话：4000-0000-00").setPositiveButton("确认", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000")));
				}
			}).setNegativeButton("取消", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			}).show();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 注册
	 */
	private void register(){
		// initData must run before upData so that the request carries the current trimmed inputs.
		initData();
		ArrayList<EditText> editdata=new ArrayList<EditText>();
		editdata.add(register_mobile_et);
		editdata.add(register_verifycode_et);
		// Only the phone and verification code fields are validated before the request is sent.
		if(RegexpUtils.regexArrayEdttext(this, editdata)){
			if(befrom == 0){
				RequestCenter.register(upData(), this);		
			}else{
				RequestCenter.retrieve(upData(), this);
			}
		}
	}

	/**
	 * 请求验证码
	 */
	public void requestPhoneCode() {
			// 60 s countdown in 1 s steps: at 42 000 ms left the button shows "42秒", and it turns
			// clickable again in onFinish.
			CountDownTimer timer = new CountDownTimer(60000, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					long secondsLeft = millisUntilFinished / 1000;
					register_getcode_bt.setText(secondsLeft + "秒");
				}

				@Override
				public void onFinish() {
					register_getcode_bt.setText("重新发送");
					register_getcode_bt.setClickable(true);
				}
			};
			initData();
				if(RegexpUtils.regexEdttext(RegisterOrPasswordActivity.this, register_mobile_et)){
					timer.start();
					// The "sent" message appears as soon as the request goes out, before the
					// server replies. doSucess does nothing for a successful code request.
					T.show(this, "短信已发出，请注意查收", Toast.LENGTH_SHORT);
					register_getcode_bt.setClickable(false);
					// The code type sent is "14" for registration and "7" for both password modes.
					if (befrom == 0) {
						RequestCenter.getVerificationCode(mobile,"14", this);
					} else {
						RequestCenter.getVerificationCode(mobile,"7", this);
					}
				}
	}
}
