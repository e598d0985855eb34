/*
 * Runs a WeChat sign-in through ShareLoginLib and sends the returned authorization code to the
 * server, as a POST to "users" for login or a PUT to "users/0" for binding to an existing account
 * id. getInstance returns a new object on every call, so the context, listener, mode and id set by
 * wxLogin belong to that one flow, and wxLogin must run before any callback because the callbacks
 * read those fields. Outcomes reach the WxLoginListener: loginSuccess with the raw response body,
 * error on cancel, SDK error or request failure; every outcome dismisses the shared progress
 * dialog.
 */
package com.ca.jalvabex.customer.manager;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import com.google.gson.Gson;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.callback.BodyAndHeadersCallback;
import com.library.okhttp3.callback.BodyAndHeadersCallback2;
import com.library.share.LoginListener;
import com.library.share.ShareLoginLib;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WxLoginManager {

	/**
	 * error receives an empty string for cancel and SDK errors and the failure text for request
	 * failures; loginSuccess receives the response body unparsed.
	 */
	public interface WxLoginListener {
		void error(String info);
		void loginSuccess(String accessToken);
	}

	private int id;
	private Context context;
    private WxLoginListener listener;
    /**
     * Chooses in onCode between the PUT binding request (true) and the POST login request (false).
     */
    private boolean isbinding=false; //绑定为true 登录为false

	/**
	 * Not a singleton: each call gets fresh state.
	 */
	public static WxLoginManager getInstance() {
		return new WxLoginManager();
	}

	public void wxLogin(Context context, boolean isbinding,final int id, WxLoginListener listener) {
		this.context = context;
	    this.listener = listener;
        this.isbinding=isbinding;
	    this.id=id;
	    // The context must be an Activity, otherwise the cast throws ClassCastException.
	    ShareLoginLib.doLogin((Activity) context, "weixin_login", myLoginListener);
	}

	/**
	 * 判断微信是否安装
	 */
	public static boolean isWeixinAvilible(Context context) {
		// Scans every installed package for the WeChat package name and returns false when the
		// list is null or has no match.
		final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				if (pn.equals("com.tencent.mm")) {
					return true;
				}
			}
		}
		return false;
	}
    /**
     * Created with the instance and reads context, listener, mode and id only when a callback
     * fires.
     */
    private LoginListener myLoginListener=new LoginListener() {
		@Override
		public void onCancel() {
			super.onCancel();
			String errorMsg = context.getResources().getString(R.string.login_register_cancel);
			LogUtils.d("LoginInfo", "取消:");
			DialogManager.getInstance().dismissProgressDialog();
			CusToast.showToast(errorMsg);
			// Callers get an empty string; the message itself is shown only as a toast.
			if (listener != null)
				listener.error("");
		}

		@Override
		public void onError(String errorMsg) {
			super.onError(errorMsg);
			String errorMessage = context.getResources().getString(R.string.login_register_fail);
			// The SDK's error text is appended to the localized failure message.
			errorMessage = errorMessage + errorMsg;
			LogUtils.d("LoginInfo", "失败:" + errorMsg);
			DialogManager.getInstance().dismissProgressDialog();
			CusToast.showToast(errorMessage);
			if (listener != null)
				listener.error("");
		}

		@Override
		public void onCode(String code) {
			super.onCode(code);
			LogUtils.d("LoginInfo", "获取code");
			if(isbinding){
				requestWXLoginPut(code,id);
			}else{
				requestWXLoginPost(code);
			}
		}
	};

	private void requestWXLoginPost(String code) {
		String baseUrl=FTApplication.getApp().getBaseUrl();
		String url=baseUrl+"users";
		Map<String,String> paramMap=new HashMap<>();
		paramMap.put("code", code);
		// The body is a JSON object with the single key code.
		String body=new Gson().toJson(paramMap);
		OkHttpUtils.postString()
				.url(url)
				.content(body)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
				.headers(RequestUtils.assembleRequestHeaders())
                .build()
				.execute(new BodyAndHeadersCallback2() {
					@Override
					public void onSuccess(String body, Headers headers, int id) {
						LogUtils.d("微信登录", "body received");
						DialogManager.getInstance().dismissProgressDialog();
						// An empty body dismisses the dialog but calls neither listener method.
						if (!TextUtils.isEmpty(body)) {
							if (listener != null)
								listener.loginSuccess(body);
						}
					}

					@Override
					public void onFailed(Exception e, int id, String destUrl) {
						LogUtils.d("微信登录", "body----error----:"+destUrl);
						DialogManager.getInstance().dismissProgressDialog();
						// destUrl is treated as message text: shown as a toast and passed to
						// error.
						CusToast.showToast(destUrl);
						if (listener != null)
							listener.error(destUrl);
					}
				});
	}
	
	private void requestWXLoginPut(String code,int id) {
		String baseUrl=FTApplication.getApp().getBaseUrl();
		String url=baseUrl+"users/0";
		// An Object map lets id serialize as a JSON number next to the string code.
		Map<String,Object> paramMap=new HashMap<>();
		paramMap.put("id", id);
		paramMap.put("code", code);
		String body=new Gson().toJson(paramMap);
		// The body is built as a RequestBody here because the PUT builder takes one.
		RequestBody requestBody=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
		OkHttpUtils.put()
				.url(url)
				.requestBody(requestBody)
				.headers(RequestUtils.assembleRequestHeaders())
                .build()
				.execute(new BodyAndHeadersCallback() {
					@Override
					public void onSuccess(String body, Headers headers, int id) {
						DialogManager.getInstance().dismissProgressDialog();
						if (!TextUtils.isEmpty(body)) {
							LogUtils.d("微信登录", "body received");
							if (listener != null)
								listener.loginSuccess(body);
						}
					}

					@Override
					public void onFailed(Exception e, int id, String destUrl) {
						LogUtils.d("微信登录", "body--error--:"+destUrl);
						DialogManager.getInstance().dismissProgressDialog();
						// This specific server text gets the localized binding-failure message;
						// any other failure shows the raw text.
						if(!TextUtils.isEmpty(destUrl) && destUrl.contains("用户已存在")){
							CusToast.showToast(context.getResources().getString(R.string.toastOrder_failBindingWx));
						}else {
							CusToast.showToast(destUrl);
						}
						if (listener != null)
							listener.error(destUrl);
					}
				});
	}

}
