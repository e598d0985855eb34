/*
 * Keeps at most one pending WeChat pay callback and one pending subscription callback in a
 * process-wide instance. doWXPay and doWXSubscribe check the API that WXClient holds, store the
 * callback, then send the request. The static onResp takes the matching callback, clears it and
 * reports the result. WXClient.init must have run first, or each request fails at once with code
 * 3. A new request of the same kind replaces a pending callback, so only the latest caller hears
 * the answer.
 */
package ca.jalvabex.android.payment.business.pay.methods.wechat;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends pay and subscription requests through the API WXClient registered; WeChat's answer comes
 * back through the app's wxapi entry activities to onResp, which tells the pending callback once.
 * Local codes: 3 WeChat missing, 5 WeChat too old for payment, -3 the request could not be sent.
 */
public class WXPayApi {

    /**
     * The lowest getWXAppSupportAPI value accepted for payment. Anything below it ends with code 5
     * before a request is built.
     */
    private static final int PAY_SUPPORTED_SDK_INT = 570425345;
    /** WeChat's business type of the contract (subscription) web view. */
    private static final int BUSINESS_TYPE_SUBSCRIBE = 12;

    /**
     * Created by getInstance and read by onResp. While it is null, onResp drops every answer.
     */
    private static WXPayApi instance;

    private WXPayCallBack payCallBack;
    private WXSubscribeCallBack subscribeCallBack;

    private WXPayApi() {
    }

    public static synchronized WXPayApi getInstance(Context context) {
        if (instance == null) {
            instance = new WXPayApi();
        }
        return instance;
    }

    public void doWXPay(WXPayConfig config) {
        WXPayCallBack callBack = config.getCallBack();
        IWXAPI api = WXClient.getApi();
        // Code 3 covers both a missing WeChat app and WXClient not yet initialised, since a null
        // API takes the same branch.
        if (api == null || !api.isWXAppInstalled()) {
            callBack.payFail(3, null);
            return;
        }
        if (api.getWXAppSupportAPI() < PAY_SUPPORTED_SDK_INT) {
            callBack.payFail(5, null);
            return;
        }
        // A null pay map is replaced by an empty one, so every PayReq field is then null rather
        // than the call throwing.
        Map<String, String> info = config.getPayInfo() == null ? new HashMap<>() : config.getPayInfo();
        PayReq req = new PayReq();
        req.appId = info.get("app_id");
        req.partnerId = info.get("partner_id");
        req.prepayId = info.get("prepay_id");
        req.nonceStr = info.get("nonce_str");
        req.timeStamp = info.get("timestamp");
        req.packageValue = info.get("package_value");
        req.sign = info.get("sign");
        req.extData = info.get("ext_data");
        // Stored before sendReq so an answer arriving through onResp finds it. It is cleared again
        // if sending fails, so a later answer is not routed to this caller.
        payCallBack = callBack;
        if (api.sendReq(req)) {
            // goWeChatSuccess only means the request reached WeChat. The payment outcome arrives
            // later through onResp.
            callBack.goWeChatSuccess();
        } else {
            payCallBack = null;
            callBack.payFail(BaseResp.ErrCode.ERR_SENT_FAILED, null);
        }
    }

    public void doWXSubscribe(WXPayConfig config) {
        WXSubscribeCallBack callBack = config.getSubscribeCallBack();
        IWXAPI api = WXClient.getApi();
        if (api == null || !api.isWXAppInstalled()) {
            callBack.subscribeFailed(3, null);
            return;
        }
        WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();
        req.businessType = BUSINESS_TYPE_SUBSCRIBE;
        req.queryInfo = new HashMap<>();
        // Unlike payment, the subscription has no support-level check; only the installed check
        // guards it.
        req.queryInfo.put("ext_data", config.getExtData());
        req.queryInfo.put("pmc_code", config.getPmcCode());
        req.queryInfo.put("device_id", config.getDeviceId());
        subscribeCallBack = callBack;
        if (api.sendReq(req)) {
            callBack.goWeChatSuccess();
        } else {
            subscribeCallBack = null;
            callBack.subscribeFailed(BaseResp.ErrCode.ERR_SENT_FAILED, null);
        }
    }

    /**
     * WeChat's answer (errCode 0 is success); answers with no pending request are dropped.
     */
    public static void onResp(BaseResp resp) {
        // Reads the static instance directly, so an answer that arrives before any getInstance
        // call is dropped.
        WXPayApi api = instance;
        if (api == null || resp == null) {
            return;
        }
        if (resp instanceof PayResp && api.payCallBack != null) {
            WXPayCallBack callBack = api.payCallBack;
            // The callback is cleared before it is called, so a repeated answer for the same
            // request finds nothing and is ignored.
            api.payCallBack = null;
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                callBack.paySuccess();
            } else {
                // Any code other than ERR_OK, including a user cancel, reaches payFail with
                // WeChat's own code and text.
                callBack.payFail(resp.errCode, resp.errStr);
            }
        } else if (resp instanceof WXOpenBusinessWebview.Resp && api.subscribeCallBack != null) {
            WXSubscribeCallBack callBack = api.subscribeCallBack;
            api.subscribeCallBack = null;
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                callBack.subscribeSuccess();
            } else {
                callBack.subscribeFailed(resp.errCode, resp.errStr);
            }
        }
    }
}
