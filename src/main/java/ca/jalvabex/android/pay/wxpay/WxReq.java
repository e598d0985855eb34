package ca.jalvabex.android.pay.wxpay;

import ca.jalvabex.android.pay.base.BaseReq;

/**
 * A WeChat Pay payment: the WeChat app id to register and the pay request the backend signed.
 */
public class WxReq extends BaseReq {

    private String wxAppKey;
    private PayReq payReq;

    public String getWxAppKey() {
        return wxAppKey;
    }

    public void setWxAppKey(String wxAppKey) {
        this.wxAppKey = wxAppKey;
    }

    public PayReq getPayReq() {
        return payReq;
    }

    public void setPayReq(PayReq payReq) {
        this.payReq = payReq;
    }

    /**
     * The WeChat SDK's pay request (appId, partnerId, prepayId, packageValue, nonceStr, timeStamp,
     * sign), as the backend signed it.
     */
    public static class PayReq extends com.tencent.mm.opensdk.modelpay.PayReq {
    }
}
