package ca.jalvabex.android.pay.alipay;

import ca.jalvabex.android.pay.base.IPayCallBack;

/**
 * The Alipay SDK's answer: paid (9000), still being processed (8000), cancelled by the user
 * (6001), or failed (anything else).
 */
public interface AlipayCallBack extends IPayCallBack {

    void onSuccess(String result);

    void onDealing();

    void onError(String error);

    void onCancel();
}
