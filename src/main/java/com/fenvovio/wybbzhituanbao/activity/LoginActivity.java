/*
 * Runs the login screen, where the user signs in with a phone number and password or asks for an
 * SMS verification code. Each click goes through onClick, and network work goes through
 * RequestCenter with this activity as the HttpCallBack. doSucess tells the replies apart by url;
 * on a login success it saves the user fields, marks the user as logged in and then leaves the
 * screen. How it leaves depends on the "key_extra_login_from_page" extra, which the back key also
 * checks: with it the screen just closes, without it the app goes to the main screen.
 */
package com.fenvovio.wybbzhituanbao.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.umeng.analytics.MobclickAgent;
import com.fenvovio.wybbzhituanbao.R;
import com.fenvovio.wybbzhituanbao.activity.buy.BaiWaiTOSActivity;
import com.fenvovio.wybbzhituanbao.base.ActivityTaskManager;
import com.fenvovio.wybbzhituanbao.base.BaseActivity;
import com.fenvovio.wybbzhituanbao.base.HttpCallBack;
import com.fenvovio.wybbzhituanbao.base.RequestCenter;
import com.fenvovio.wybbzhituanbao.base.StateCenter;
import com.fenvovio.wybbzhituanbao.base.SystemConfig;
import com.fenvovio.wybbzhituanbao.utils.Constants;
import com.fenvovio.wybbzhituanbao.utils.bean.ProductDataCenter;
import com.fenvovio.wybbzhituanbao.utils.comm.java.MD5Util;
import com.fenvovio.wybbzhituanbao.utils.comm.java.RegexpUtils;
import com.fenvovio.wybbzhituanbao.utils.db.SPUtils;
import com.fenvovio.wybbzhituanbao.view.T;

import java.util.Calendar;
import java.util.HashMap;

public class LoginActivity extends BaseActivity implements
		HttpCallBack, View.OnClickListener {
	private EditText login_user_et,login_password_et;
	private Button login_getcode_bt,login_ok_bt;//获取验证码,登录
	private RelativeLayout relativwloyout1;
	private LinearLayout loading_user_protocol,login_bottom_left,login_bottom_right;
	private ImageView register_ok_iv;
	private String userName, password;
	private String timeMillis;
	private TextView forget_password;
	
	/**
	 * Only the presence of this extra is checked in this class, never its value, so callers using
	 * start() get a plain finish on success or back instead of a jump to the main screen.
	 */
	public static void start(Activity mActivity) {
		Intent intent = new Intent(mActivity, LoginActivity.class);
		intent.putExtra("key_extra_login_from_page", "NoClearCache");
		mActivity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// initView must run before initListener, because the listeners are attached to fields that
		// initView fills.
		initView();
		initListener();
	}
	/**
	 * 初始控件
	 */
	public void initView() {
		setTopbarMiddleText(R.string.app_name,Constants.getAppName(this));
		login_user_et = (EditText) findViewById(R.id.login_user_et);
		login_password_et = (EditText) findViewById(R.id.login_password_et);
		login_ok_bt = (Button) findViewById(R.id.login_ok_bt);
		login_getcode_bt = (Button) findViewById(R.id.login_getcode_bt);
		relativwloyout1 = (RelativeLayout) findViewById(R.id.relativwloyout1);
		loading_user_protocol=(LinearLayout)findViewById(R.id.loading_user_protocol);
		login_bottom_left=(LinearLayout)findViewById(R.id.login_bottom_left);
		login_bottom_right=(LinearLayout)findViewById(R.id.login_bottom_right);
		forget_password=(TextView)findViewById(R.id.forget_password);
		// Prefills the phone number that RegisterOrPasswordActivity stores after a successful
		// registration.
		login_user_et.setText(ProductDataCenter.getInstance().getPhoneNum());
	}
	/**
	 * 数据
	 */
	public void initData() {
	}
	/**
	 * 监听
	 */
	public void initListener() {
		login_ok_bt.setOnClickListener(this);
		relativwloyout1.setOnClickListener(this);
		login_bottom_left.setOnClickListener(this);
		login_bottom_right.setOnClickListener(this);
		login_getcode_bt.setOnClickListener(this);
		loading_user_protocol.setOnClickListener(this);
		forget_password.setOnClickListener(this);
	}
	/**
	 * Holds the last parsed reply, and saveUserInfo reads it, so it must be set by doSucess before
	 * that call.
	 */
	private HashMap<String, Object> resultData;

	@Override
	public boolean doSucess(Object data, String message, String url) {
		resultData = (HashMap<String, Object>) data;
		// A reply whose code is not an Integer is treated as a failed login, whichever request it
		// answers.
		if(resultData.get("code") instanceof Integer){
			int sta = (Integer) resultData.get("code");
			// A code of 1 from a url other than the two below is ignored; any other code shows the
			// server's message.
			if(sta == 1){
				if("app/loginOrReg.json".equals(url)){
					saveUserInfo();					
					StateCenter.getIntance().setLoginState(true);
					Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
					MobclickAgent.onEvent(this, "Login_Count");//自定义事件上传
					// Opened through start(): tell listeners the login state changed and return to
					// the caller instead of opening the main screen.
					if (getIntent().hasExtra("key_extra_login_from_page")) {
						sendBroadcast(new Intent("key_action_login_status"));
						finish();
					} else {
						jump2MainActivity();
					}
				}else if("app/member/getVerification.json".equals(url)){
					T.show(LoginActivity.this, "短信已发出，请注意查收", Toast.LENGTH_SHORT);
				}
			}else{
				T.show(this, resultData.get("message").toString(), Toast.LENGTH_SHORT);
			}
		}else{
			Toast.makeText(this, "登录失败，请稍后重试", Toast.LENGTH_SHORT).show();
		}
		// Always false, on both success and error paths.
		return false;
	}

	/**
	 * 存储用户的json数据和Token（不存密码）
	 */
	private void saveUserInfo() {
		// Copies selected fields of the reply's "data" map into SPUtils under fixed keys, and the
		// token under "wybbToken".
		HashMap<String, Object> userinfo = (HashMap<String, Object>) resultData
				.get("data");
		// 存储用户的json数据
		SPUtils.put(LoginActivity.this, "userId", userinfo.get("id"));
		SPUtils.put(LoginActivity.this, "userCode", userinfo.get("code"));
		SPUtils.put(LoginActivity.this, "userMobile", userinfo.get("mobile"));
		SPUtils.put(LoginActivity.this, "userPoints", userinfo.get("points"));
		SPUtils.put(LoginActivity.this, "userRealName", userinfo.get("realname"));
		SPUtils.put(LoginActivity.this, "userUserName", userinfo.get("username"));
		SPUtils.put(LoginActivity.this, "userEmail", userinfo.get("email"));
		SPUtils.put(LoginActivity.this, "userAvatar", userinfo.get("avatar"));
		SPUtils.put(LoginActivity.this, "userGender", userinfo.get("gender"));// 性别
		SPUtils.put(LoginActivity.this, "wybbToken", userinfo.get("wybb-token"));// token
	}

	@Override
	public boolean doFailure(HttpException error, String message, String url) {
		// Network failures get no handling or message here.
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_getcode_bt:  	// 获取验证码
				requestPhoneCode();
			break;
		case R.id.relativwloyout1:    	// 点击空白区域
			// Tapping the empty background area hides the soft keyboard.
			InputMethodManager imm = (InputMethodManager) getSystemService(mActivity.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			break;
		case R.id.login_ok_bt:			//登录
			userName = login_user_et.getText().toString().trim();
			password = login_password_et.getText().toString().trim();
			landing();
			break;
		case R.id.loading_user_protocol:  //团购条款
			// The terms page index depends on the app type: "133" for JingTieCheGuanJia, "3"
			// otherwise.
			if (Constants.getAppType(mActivity) == Constants.AppType.JingTieCheGuanJia) {
				startActivity(new Intent(this,
						BaiWaiTOSActivity.class).putExtra("beForm", "LoginActivity").putExtra("index", "133"));
			} else {
				startActivity(new Intent(this,
						BaiWaiTOSActivity.class).putExtra("beForm", "LoginActivity").putExtra("index","3"));
			}
			break;
		case R.id.forget_password:  //忘记密码
			startActivity(new Intent(this, RegisterOrPasswordActivity.class).putExtra("befrom", 1));
			break;
		case R.id.login_bottom_left:
			showExternalWebView("http://app.example//statics/wap/loginInfo1.html");
			break;
		case R.id.login_bottom_right:
			showExternalWebView("http://app.example//statics/wap/loginInfo2.html");
			break;
		default:
			break;
		}

	}
	/**
	 * Sends an implicit ACTION_VIEW intent, so the page opens in whatever app handles the URL, not
	 * inside this activity.
	 */
	private void showExternalWebView(String url){
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri contentUrl = Uri.parse(url);
		intent.setData(contentUrl);
		startActivity(intent);
	}
	public void requestPhoneCode() {
		// The emptiness check uses the untrimmed text; the format check is done by RegexpUtils
		// below.
		if(TextUtils.isEmpty(login_user_et.getText().toString())){
			T.show(mActivity, "手机号码不能为空！", Toast.LENGTH_SHORT);
		}else{
			// Counts 60 s in 1 s ticks, showing whole seconds: 59 500 ms left / 1000 gives "59秒".
			CountDownTimer timer = new CountDownTimer(60000, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					long secondsLeft = millisUntilFinished / 1000;
					login_getcode_bt.setText(secondsLeft + "秒");
				}

				@Override
				public void onFinish() {
					login_getcode_bt.setText("重新发送");
					login_getcode_bt.setClickable(true);
				}
			};
			// initData is empty in this class, so this call has no effect.
			initData();
			if(RegexpUtils.regexEdttext(LoginActivity.this, login_user_et)){
				timer.start();
				// The button stays unclickable until onFinish re-enables it, which blocks repeat
				// requests within 60 s.
				login_getcode_bt.setClickable(false);
				// timeMillis must be set before getMac runs, because the digest includes it and
				// the same value is sent with the request.
				timeMillis = Calendar.getInstance().getTimeInMillis() + "";
				RequestCenter.getVerification(login_user_et.getText().toString(), timeMillis, getMac(), this);
			}
		}
	}
	/**
	 * 登录
	 */
	private void landing() {
		// Validates both fields; userName and password were trimmed in onClick just before this
		// call.
		if (RegexpUtils.regexEdttext(this, login_user_et, login_password_et)) {

			RequestCenter.requestLogin(userName, password, LoginActivity.this);
		}
	}
	public String getMac() {
		// For example, mobile 13800000000 and time 1700000000000 give
		// "mobile=13800000000&resource=2&time=1700000000000&type=14&merkey=" followed by MER_KEY,
		// which is then hashed with MD5.
		String mac = "mobile=" + login_user_et.getText().toString() + "&resource=2" + "&time=" + timeMillis + "&type=14&merkey=" + SystemConfig.MER_KEY;
		return MD5Util.ToMD5(mac);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Launched through start(): keep the normal back behaviour. Otherwise clear the stored
			// activities and open the main screen.
			if (getIntent().hasExtra("key_extra_login_from_page")) {
				return super.onKeyDown(keyCode, event);
			} else {
				ActivityTaskManager.getInstance().clearActivityTask();// 清除存储的Activity
				jump2MainActivity();
				finish();
			}
		}
		// Also returned after the else branch above, and for every non-back key, without passing
		// those keys to super.
		return false;
	}
}
