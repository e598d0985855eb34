/*
 * Carries the two inputs a WeChat payment needs: the prepared PayReq that gets sent, and the app
 * id that the API is registered with before sending.
 */
package com.library.pay.wechat;

import com.tencent.mm.opensdk.modelpay.PayReq;

public class WeChatPayParam {

    private PayReq mPayReq;
    private String mWxId;

    public WeChatPayParam(PayReq mPayReq, String mWxId) {
        this.mPayReq = mPayReq;
        this.mWxId = mWxId;
    }

    public PayReq getmPayReq() {
        return mPayReq;
    }

    public void setmPayReq(PayReq mPayReq) {
        this.mPayReq = mPayReq;
    }

    public String getmWxId() {
        return mWxId;
    }

    public void setmWxId(String mWxId) {
        this.mWxId = mWxId;
    }
}
