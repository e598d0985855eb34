package com.library.share;

import androidx.annotation.CallSuper;

import com.library.share.utils.IBaseListener;
import com.library.share.utils.SlUtils;

/**
 * Outcome of ShareLoginLib.doLogin: the authorisation code (onCode), the user's profile when it is
 * fetched (onReceiveUserInfo), or IBaseListener's onError / onCancel.
 */
public abstract class LoginListener implements IBaseListener {

	/**
	 * 获取到用户信息
	 */
	@CallSuper
	public void onReceiveUserInfo(OAuthUserInfo userInfo) {
		SlUtils.printLog("success get user info");
	}
}
