/*
 * Callback contract shared by login and share flows; each default only logs. The @CallSuper marks
 * ask overriding methods to call the default so its logging still runs, while onComplete carries
 * no such mark.
 */
package com.library.share.utils;

import androidx.annotation.CallSuper;

import com.library.share.Logger;

/**
 * 分享&登录 统一回调
 */
public interface IBaseListener {

	/**
	 * 请求或者 分享 出错
	 */
	@CallSuper
	default void onError(String error) {
		SlUtils.printErr("login or share error:" + error);
		Logger.d("微信分享", "onError:" + error);
	}

	/**
	 * 用户取消授权，取消登录或者取消分享
	 */
	@CallSuper
	default void onCancel() {
		SlUtils.printLog("login or share canceled");
		Logger.d("微信分享", "onCancel:");
	}

	/**
	 * 完成回调
	 */

	default void onComplete() {
		Logger.d("微信分享", "onComplete:");
	}

	/**
	 * 获取到授权code
	 */
	@CallSuper
	default void onCode(String code) {
		SlUtils.printLog("success get code");
		Logger.d("微信分享", "onCode:" + code);
	}

}
