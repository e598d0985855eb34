/*
 * Passes a WeChat payment result on and then closes. handleIntent runs from onCreate, and from
 * onNewIntent when the activity is reused; it parses the intent and calls back onReq or onResp
 * here. A response goes first to WXPayApi, then as its error code alone to the WxPay instance if
 * one exists. Requests, and intents handleIntent rejects, just finish the activity.
 */
package com.ca.jalvabex.customer.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import ca.jalvabex.android.pay.WxPay;
import ca.jalvabex.android.payment.business.pay.methods.wechat.WXPayApi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The activity WeChat opens (by the name {package}.wxapi.WXPayEntryActivity) to answer a payment.
 * The answer goes to the pending WeChat payment (payment SDK or WxPay); it shows nothing.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object is made with a null app id; here it serves only to parse incoming
        // intents.
        api = WXAPIFactory.createWXAPI(getApplicationContext(), null);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        WXPayApi.onResp(resp);
        if (WxPay.getInstance() != null) {
            WxPay.getInstance().onResp(resp.errCode);
        }
        finish();
    }
}
