package com.library.share;

import android.app.Activity;
import android.content.Context;

import com.library.share.content.ShareContent;

/**
 * A platform (WeChat, ...) ShareLoginLib can log in or share with. Implementations have a public
 * no-argument constructor; ShareLoginLib picks the one whose supported types hold the requested type.
 */
public interface IPlatform {

	/**
	 * The login and share type names this platform handles, e.g. "weixin_login".
	 */
	String[] getSupportedTypes();

	boolean isAppInstalled(Context context);

	void doLogin(Activity activity, LoginListener listener);

	void doShare(Activity activity, String shareType, ShareContent shareContent, ShareListener listener);
}
