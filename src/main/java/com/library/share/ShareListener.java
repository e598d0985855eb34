package com.library.share;

import androidx.annotation.CallSuper;

import com.library.share.utils.IBaseListener;
import com.library.share.utils.SlUtils;

/**
 * Outcome of ShareLoginLib.doShare: onSuccess, or IBaseListener's onError / onCancel.
 */
public abstract class ShareListener implements IBaseListener {

	/**
	 * 分享成功
	 */
	@CallSuper
	public void onSuccess() {
		SlUtils.printLog("share success");
		Logger.d("微信分享", "onSuccess");
	}
}
