package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

/**
 * Stand-in for the WeChat SDK (a billing service no registry serves): an answer WeChat hands the
 * app through an intent. toBundle writes it into the extras that
 * {@link com.tencent.mm.sdk.openapi.IWXAPI#handleIntent} reads back with fromBundle.
 */
public abstract class BaseResp {

	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
		int ERR_AUTH_DENIED = -4;
	}

	public static final String KEY_COMMAND_TYPE = "_wxapi_command_type";
	private static final String KEY_ERR_CODE = "_wxapi_baseresp_errcode";

	public int errCode;

	public abstract int getType();

	public void toBundle(Bundle bundle) {
		bundle.putInt(KEY_COMMAND_TYPE, getType());
		bundle.putInt(KEY_ERR_CODE, errCode);
	}

	public void fromBundle(Bundle bundle) {
		errCode = bundle.getInt(KEY_ERR_CODE);
	}
}
