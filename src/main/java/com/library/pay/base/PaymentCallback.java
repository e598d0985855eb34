package com.library.pay.base;

public abstract class PaymentCallback {

    /**
     * 取消
     */
    public void onCanceled() {
    }

    /**
     * 支付结果确认中  国际支付不用做处理
     */
    public void onDelay() {
    }

    /**
     * 支付成功
     */
    public abstract void onSucceeded();

    /**
     * 支付失败  onError(1) 重新返回支付列表 ，onError(2),  onError(3)  再次发起支付
     */
    public abstract void onError(int errorCode);

    /**
     * 支付失败（无错误码）
     */
    public abstract void onFailed();


    /**
     * 支付响应数据 ， 在onError onFailed onSucceeded 之前
     */
    public void onResult(String result) {
    }
}
