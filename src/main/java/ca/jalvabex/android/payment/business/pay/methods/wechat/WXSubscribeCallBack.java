package ca.jalvabex.android.payment.business.pay.methods.wechat;

/**
 * Outcome of a WeChat subscription (contract) request, like WXPayCallBack.
 */
public interface WXSubscribeCallBack {
    void subscribeSuccess();

    void subscribeFailed(int errorCode, String info);

    void goWeChatSuccess();
}
