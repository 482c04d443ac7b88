package com.tencent.mm.sdk.openapi;

import android.content.Intent;

/**
 * Stand-in for the WeChat SDK (a billing service no registry serves): the app's handle on
 * WeChat, made by {@link WXAPIFactory}.
 */
public interface IWXAPI {

	boolean registerApp(String appId);

	/**
	 * Hands the handler the answer the intent's extras carry (see
	 * {@link com.tencent.mm.sdk.modelbase.BaseResp#toBundle}); false when they carry none.
	 */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
