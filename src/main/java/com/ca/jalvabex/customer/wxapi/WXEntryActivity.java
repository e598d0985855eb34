package com.ca.jalvabex.customer.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import ca.jalvabex.android.payment.business.pay.methods.wechat.WXPayApi;

import com.library.share.ShareLoginLib;
import com.library.share.weixin.WeiXinPlatform;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The activity WeChat opens (by the name {package}.wxapi.WXEntryActivity) to answer a login or a
 * share. The answer goes to WeiXinPlatform, which tells the waiting listener; the activity shows
 * nothing and closes at once.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(getApplicationContext(), ShareLoginLib.getValue(WeiXinPlatform.KEY_APP_ID), true);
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

    /**
     * Requests WeChat sends to the app (e.g. opening it from a shared message) are not handled.
     */
    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        WeiXinPlatform.onResponse(resp);
        WXPayApi.onResp(resp);
        finish();
    }
}
