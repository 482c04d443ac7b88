package com.fenvovio.wybbzhituanbao.base;

import android.content.Context;

import com.fenvovio.wybbzhituanbao.utils.db.SPUtils;

/**
 * Whether a member is signed in. The state is kept in memory and in SPUtils under "isLogin", so a
 * sign-in lasts across restarts of the app until a log-out or the version-change clear of
 * StartActvity resets it.
 */
public class StateCenter {

	private static final String KEY_LOGIN = "isLogin";
	private static StateCenter stateCenter;
	private boolean loginState;

	private StateCenter() {
		Context context = BaseApplication.getContext();
		if (context != null) {
			loginState = (Boolean) SPUtils.get(context, KEY_LOGIN, false);
		}
	}

	public static synchronized StateCenter getIntance() {
		if (stateCenter == null) {
			stateCenter = new StateCenter();
		}
		return stateCenter;
	}

	/**
	 * Reads the stored state again, so a clear of the stored data by StartActvity is seen. Without an
	 * application context only the state in memory is known.
	 */
	public boolean isLoginState() {
		Context context = BaseApplication.getContext();
		if (context != null) {
			loginState = (Boolean) SPUtils.get(context, KEY_LOGIN, false);
		}
		return loginState;
	}

	public void setLoginState(boolean loginState) {
		this.loginState = loginState;
		Context context = BaseApplication.getContext();
		if (context != null) {
			SPUtils.put(context, KEY_LOGIN, loginState);
		}
	}
}
