package ca.jalvabex.android.payment.business.pay.methods.wechat;

/**
 * Outcome of a WeChat Pay request: goWeChatSuccess once WeChat was opened, then paySuccess or
 * payFail with WeChat's (or a local) code.
 */
public interface WXPayCallBack {
    void paySuccess();

    void payFail(int errorCode, String info);

    void goWeChatSuccess();
}
