/*
 * Receives the result of a WeChat payment: onCreate and onNewIntent pass the incoming intent to
 * the WeChat API object, which calls back onResp with the outcome. onResp reads the pay type and
 * order id held by ProductDataCenter, shows a toast and routes by that type. On success it opens a
 * completion screen for "BaiWan" or "RedEnvelope", or broadcasts "key_action_wxpay" and
 * re-registers the app id for "GasFillingCard". The activity finishes after every response, and
 * also when the back button is pressed.
 */
package com.fenvovio.wybbguanjia.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.fenvovio.wybbguanjia.R;
import com.fenvovio.wybbzhituanbao.activity.buy.BaiWanCompeletAcitvity;
import com.fenvovio.wybbzhituanbao.activity.myRedEnvelope.SuccessfulPayRedActivity;
import com.fenvovio.wybbzhituanbao.base.BaseActivity;
import com.fenvovio.wybbzhituanbao.utils.Constants;
import com.fenvovio.wybbzhituanbao.utils.bean.ProductDataCenter;
import com.fenvovio.wybbzhituanbao.view.T;

/**
 * 微信支付
 *
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
	
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
		
	private IWXAPI api;
	
	private Button back;
	
	private String WXPayType,orderId;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
    	// The API object must exist before handleIntent, which calls back onReq or onResp on this
    	// activity.
    	api = WXAPIFactory.createWXAPI(this, Constants.getWXKey(mActivity));
		api.handleIntent(getIntent(), this);
		back = (Button)findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void initView() {} 
	@Override
	public void initData() {}
	@Override
	public void initListener() {}

	

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest delivery, and the existing api object
		// handles it with no new setup.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Any errCode other than these three cases falls to default and only reaches the finish
		// below.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			// Both values come from the shared ProductDataCenter singleton, so the screen that
			// started the payment must have stored them first. A type matching none of the three
			// strings only toasts and finishes.
			orderId = ProductDataCenter.getInstance().getWXPayTypeOrderId();
			WXPayType = ProductDataCenter.getInstance().getWXPayType();
			T.show(WXPayEntryActivity.this, "支付成功", 0);
			if("BaiWan".equals(WXPayType)){
				Intent intent=new Intent(WXPayEntryActivity.this,BaiWanCompeletAcitvity.class);
				intent.putExtra("beFrom", "WXPayType");
				intent.putExtra("orderId", orderId);
				startActivity(intent);
			}else if("RedEnvelope".equals(WXPayType)){
				Intent intent=new Intent(WXPayEntryActivity.this,SuccessfulPayRedActivity.class);
				intent.putExtra("beFrom", "WXPayType");
				intent.putExtra("orderId", orderId);
				startActivity(intent);
			}else if("GasFillingCard".equals(WXPayType)){
				sendBroadcast(new Intent("key_action_wxpay"));
				String APP_ID = Constants.getWXKey(mActivity);
				// Replaces the api field with one built from the application context with the
				// check flag set to true, then registers the app id on it.
				api = WXAPIFactory.createWXAPI(getApplicationContext(), APP_ID, true);
				api.registerApp(APP_ID);
				finish();
			}
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			T.show(WXPayEntryActivity.this, "支付取消", 0);
			// Cancel and denial read only the type, not the order id, and only the gas-card type
			// re-registers the app id.
			WXPayType = ProductDataCenter.getInstance().getWXPayType();
			if("GasFillingCard".equals(WXPayType)){
				String APP_ID = Constants.getWXKey(mActivity);
	        	api = WXAPIFactory.createWXAPI(getApplicationContext(), APP_ID, true);
	        	api.registerApp(APP_ID);
			}
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			T.show(WXPayEntryActivity.this, "支付失败", 0);
			WXPayType = ProductDataCenter.getInstance().getWXPayType();
			if("GasFillingCard".equals(WXPayType)){
				String APP_ID = Constants.getWXKey(mActivity);
	        	api = WXAPIFactory.createWXAPI(getApplicationContext(), APP_ID, true);
	        	api.registerApp(APP_ID);
			}
			break;
		default:
			
			break;
		}
		finish();
	}

	
}
