package ca.jalvabex.android.pay;

import android.content.Context;
import android.content.Intent;

import ca.jalvabex.android.pay.base.IPay;
import ca.jalvabex.android.pay.wxpay.WxPayCallback;
import ca.jalvabex.android.pay.wxpay.WxReq;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat Pay channel. WeChat answers a pay request in the app's WXPayEntryActivity, which passes
 * the response code to {@link #onResp(int)}; only code 0 from WeChat reports the payment as made.
 * One instance serves the app, as the entry activity has no other way to find the pending
 * callback.
 */
public class WxPay implements IPay<WxReq, WxPayCallback> {

    /** Lowest WeChat API level that supports payment. */
    private static final int PAY_SUPPORTED_SDK_INT = 570425345;

    private static WxPay sInstance;

    private final Context mContext;
    private WxPayCallback mCallback;

    private WxPay(Context context) {
        this.mContext = context.getApplicationContext();
    }

    public static void init(Context context) {
        if (sInstance == null) {
            sInstance = new WxPay(context);
        }
    }

    /**
     * Null until {@link #init(Context)} has run.
     */
    public static WxPay getInstance() {
        return sInstance;
    }

    @Override
    public void doPay(WxReq payRequest, WxPayCallback payCallback) {
        this.mCallback = payCallback;
        if (payRequest == null || payRequest.getPayReq() == null) {
            dispatchError();
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
        if (!api.isWXAppInstalled() || api.getWXAppSupportAPI() < PAY_SUPPORTED_SDK_INT) {
            dispatchError();
            return;
        }
        api.registerApp(payRequest.getWxAppKey());
        if (!api.sendReq(payRequest.getPayReq())) {
            dispatchError();
        }
    }

    @Override
    public void onResult(Intent data, int requestCode, int resultCode) {
        // WeChat answers through onResp, not through an Activity result.
    }

    /**
     * WeChat's response code: 0 paid, -2 cancelled, anything else failed. The callback is used
     * once.
     */
    public void onResp(int errCode) {
        WxPayCallback callback = mCallback;
        mCallback = null;
        if (callback == null) {
            return;
        }
        if (errCode == 0) {
            callback.onSuccess();
        } else if (errCode == -2) {
            callback.onCancel();
        } else {
            callback.onError();
        }
    }

    private void dispatchError() {
        WxPayCallback callback = mCallback;
        mCallback = null;
        if (callback != null) {
            callback.onError();
        }
    }
}
