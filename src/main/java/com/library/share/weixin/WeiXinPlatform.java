/*
 * Sends WeChat open SDK requests and routes the answers back. doLogin and doShare record the
 * listener in a static slot and send the request; the static onResponse later reads and clears
 * those slots. The slots must be static because ShareLoginLib creates a new instance for each
 * call, while the answer arrives in another activity. Only one request is tracked at a time:
 * starting a login clears a pending share listener and the reverse, so a response goes to
 * whichever was started last.
 */
package com.library.share.weixin;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.library.share.IPlatform;
import com.library.share.LoginListener;
import com.library.share.ShareListener;
import com.library.share.ShareLoginLib;
import com.library.share.content.ShareContent;
import com.library.share.content.ShareContentType;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat through its open SDK: login ("weixin_login", an auth code), and sharing to a chat
 * ("weixin_friend0") or to Moments ("weixin_timeline1"). WeChat answers in the app's
 * WXEntryActivity, which passes the response to onResponse.
 */
public class WeiXinPlatform implements IPlatform {

	public static final String KEY_APP_ID = "weixin_key_app_id";

	public static final String LOGIN = "weixin_login";

	public static final String FRIEND = "weixin_friend0";

	public static final String FRIEND_ZONE = "weixin_timeline1";

	/** The listener of the request WeChat is answering now. */
	private static LoginListener sLoginListener;
	/**
	 * At most one of sLoginListener and sShareListener is set at a time.
	 */
	private static ShareListener sShareListener;

	@Override
	public String[] getSupportedTypes() {
		return new String[]{LOGIN, FRIEND, FRIEND_ZONE};
	}

	@Override
	public boolean isAppInstalled(Context context) {
		// A fresh api, registered with the stored app id, is built for each check.
		return createApi(context).isWXAppInstalled();
	}

	@Override
	public void doLogin(Activity activity, LoginListener listener) {
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		// The state is the send time in milliseconds; onResponse does not check it.
		req.state = String.valueOf(System.currentTimeMillis());
		sShareListener = null;
		// The listener is stored before sendReq, so an answer can't arrive while the slot is still
		// empty.
		sLoginListener = listener;
		if (!createApi(activity).sendReq(req)) {
			// When sendReq returns false no answer will come, so the slot is cleared and the error
			// is reported here.
			sLoginListener = null;
			listener.onError("weixin login request not sent");
		}
	}

	@Override
	public void doShare(Activity activity, String shareType, ShareContent shareContent, ShareListener listener) {
		WXMediaMessage message = new WXMediaMessage();
		message.title = shareContent.getTitle();
		message.description = shareContent.getSummary();
		// Thumbnail bytes are taken for every content type, including plain text.
		message.thumbData = shareContent.getThumbBmpBytes();
		switch (shareContent.getType()) {
			case ShareContentType.TEXT:
				WXTextObject text = new WXTextObject();
				text.text = shareContent.getSummary();
				message.mediaObject = text;
				break;
			case ShareContentType.WEBPAGE:
				WXWebpageObject webpage = new WXWebpageObject();
				webpage.webpageUrl = shareContent.getWebpageUrl();
				message.mediaObject = webpage;
				break;
			case ShareContentType.MINI:
				WXMiniProgramObject mini = new WXMiniProgramObject();
				mini.webpageUrl = shareContent.getWebpageUrl();
				mini.userName = shareContent.getUserName();
				mini.path = shareContent.getPath();
				message.mediaObject = mini;
				break;
			// An unknown type fails before any listener slot changes, so a pending login or share
			// keeps its listener.
			default:
				listener.onError("unsupported weixin share content type: " + shareContent.getType());
				return;
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = message;
		// Every share type other than FRIEND_ZONE, including FRIEND, goes to a chat.
		req.scene = FRIEND_ZONE.equals(shareType)
				? SendMessageToWX.Req.WXSceneTimeline
				: SendMessageToWX.Req.WXSceneSession;
		sLoginListener = null;
		sShareListener = listener;
		if (!createApi(activity).sendReq(req)) {
			sShareListener = null;
			listener.onError("weixin share request not sent");
		}
	}

	/**
	 * Hands WeChat's answer (from WXEntryActivity.onResp) to the listener of the pending login or
	 * share, then forgets it.
	 */
	public static void onResponse(BaseResp resp) {
		// Both slots are copied and cleared first, so a callback can start a new request without
		// that request's listener being wiped.
		LoginListener loginListener = sLoginListener;
		ShareListener shareListener = sShareListener;
		sLoginListener = null;
		sShareListener = null;
		if (resp == null) {
			return;
		}
		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				// An ERR_OK that is not a SendAuth.Resp while a login is pending falls through to
				// the share slot. That slot is null in this case, so no listener is called.
				if (loginListener != null && resp instanceof SendAuth.Resp) {
					loginListener.onCode(((SendAuth.Resp) resp).code);
					loginListener.onComplete();
				} else if (shareListener != null) {
					shareListener.onSuccess();
					shareListener.onComplete();
				}
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				if (loginListener != null) {
					loginListener.onCancel();
				} else if (shareListener != null) {
					shareListener.onCancel();
				}
				break;
			default:
				// An empty errStr becomes "weixin error code " followed by errCode.
				String error = TextUtils.isEmpty(resp.errStr) ? "weixin error code " + resp.errCode : resp.errStr;
				if (loginListener != null) {
					loginListener.onError(error);
				} else if (shareListener != null) {
					shareListener.onError(error);
				}
				break;
		}
	}

	private static IWXAPI createApi(Context context) {
		String appId = ShareLoginLib.getValue(KEY_APP_ID);
		IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
		// The app is registered on every creation, so each api works without separate setup.
		api.registerApp(appId);
		return api;
	}
}
