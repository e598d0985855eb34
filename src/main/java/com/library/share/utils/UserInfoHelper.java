/*
 * Fetches user info with a GET request through the Weibo SDK's async runner, then turns the JSON
 * reply into an OAuthUserInfo through the caller's UserAdapter and reports it, or the error, to
 * the LoginListener.
 */
package com.library.share.utils;

import android.content.Context;

import com.library.share.LoginListener;
import com.library.share.OAuthUserInfo;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求用户信息，并把返回的json封装成{@link OAuthUserInfo}
 */

public class UserInfoHelper {

	public interface UserAdapter {
		OAuthUserInfo json2UserInfo(JSONObject json) throws JSONException;
	}

	public static void getUserInfo(final Context context, final String url, final LinkedHashMap<String, Object> userInfoMap, final LoginListener listener, final UserAdapter adapter) {
		final WeiboParameters params = new WeiboParameters(null);
		params.setParams(userInfoMap);
		final AsyncWeiboRunner weiboRunner = new AsyncWeiboRunner(context);
		weiboRunner.requestAsync(url, params, "GET", new RequestListener() {
			@Override
			public void onComplete(String response) {

				OAuthUserInfo userInfo = null;
				// A JSON parse failure goes to onError; if the adapter returns null without
				// throwing, neither callback fires.
				try {
					userInfo = adapter.json2UserInfo(new JSONObject(response));
				} catch (final JSONException e) {
					e.printStackTrace();
					listener.onError(e.getMessage());
				}
				if (userInfo != null) {
					listener.onReceiveUserInfo(userInfo);
				}
			}

			@Override
			public void onWeiboException(WeiboException e) {
				// Network or SDK errors forward only the message text.
				listener.onError(e.getMessage());
			}
		});

	}

}
