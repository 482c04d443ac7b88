package com.fenvovio.wybbzhituanbao.base;

import com.fenvovio.wybbzhituanbao.utils.db.SPUtils;

/**
 * Whether a member is signed in. The state is kept in SPUtils under "isLogin", so a sign-in lasts
 * across restarts of the app until a log-out or the version-change clear of StartActvity resets
 * it.
 */
public class StateCenter {

	private static final String KEY_LOGIN = "isLogin";
	private static StateCenter stateCenter;

	public static synchronized StateCenter getIntance() {
		if (stateCenter == null) {
			stateCenter = new StateCenter();
		}
		return stateCenter;
	}

	public boolean isLoginState() {
		return (Boolean) SPUtils.get(BaseApplication.getContext(), KEY_LOGIN, false);
	}

	public void setLoginState(boolean loginState) {
		SPUtils.put(BaseApplication.getContext(), KEY_LOGIN, loginState);
	}
}
