package ca.jalvabex.android.pay.wxpay;

import ca.jalvabex.android.pay.base.IPayCallBack;

/**
 * WeChat's answer to a pay request: paid (0), failed (-1, or WeChat missing/too old), or
 * cancelled (-2).
 */
public interface WxPayCallback extends IPayCallBack {

    void onSuccess();

    void onError();

    void onCancel();
}
