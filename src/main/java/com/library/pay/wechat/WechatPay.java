/*
 * Starts a WeChat payment through the open SDK and reports its outcome to a PaymentCallback. doPay
 * creates the API, checks the installed app, registers the app id and sends the request. The
 * response is then passed to onResp on the instance returned by the static getInstance. Its
 * callback is cleared after one response.
 */
package com.library.pay.wechat;

import android.content.Context;
import android.content.Intent;

import com.library.pay.base.IPay;
import com.library.pay.base.PaymentCallback;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatPay implements IPay<WeChatPayParam> {
    private PaymentCallback mPaymentCallback;
    private Context mContext;

    /**
     * Set by every constructor call, so the most recently created WechatPay is the one getInstance
     * returns.
     */
    private static WechatPay mWechatPay;
    private IWXAPI mWXApi;

    // payment error codes
    public final static int NO_OR_LOW_WX = 1;
    public final static int ERROR_PAY_PARAM = 2;
    public final static int ERROR_PAY = 3;

    public WechatPay(Context context, PaymentCallback callback) {
        this.mContext = context;
        mWechatPay = this;
        this.mPaymentCallback = callback;
    }

    @Override
    public void doPay(WeChatPayParam data) {
        mWXApi = WXAPIFactory.createWXAPI(mContext, null);
        if(!paySupported()) {
            if(mPaymentCallback != null) {
                mPaymentCallback.onError(NO_OR_LOW_WX);
                return;
            }
        }

        mWXApi.registerApp(data.getmWxId());
        mWXApi.sendReq(data.getmPayReq());
    }

    @Override
    public void onResult(Intent data, int requestCode, int resultCode) {

    }

    public static WechatPay getInstance() {return mWechatPay;}
    public IWXAPI getWxApi() {return mWXApi;}
    /**
     * Every code is first passed to onResult as a string. 0 succeeds, -1 is an ERROR_PAY error and
     * -2 cancels, while any other code stops after onResult. The callback is then dropped, so
     * later responses are ignored.
     */
    public void onResp(int errCode) {
        if(mPaymentCallback == null)
            return;
        mPaymentCallback.onResult(String.valueOf(errCode));
        if(errCode == 0) {
            mPaymentCallback.onSucceeded();
        } else if (errCode == -1) {
            mPaymentCallback.onError(ERROR_PAY);
        } else if (errCode == -2) {
            mPaymentCallback.onCanceled();
        }
        mPaymentCallback = null;
    }

    // WeChat must be installed and support at least the payment API level
    private boolean paySupported() {
        return (mWXApi.isWXAppInstalled() && mWXApi.getWXAppSupportAPI() >= 570425345);
    }
}
