package com.ca.jalvabex.customer.app.payment.helper.inter;

import androidx.appcompat.app.AppCompatActivity;

import com.ca.jalvabex.customer.app.payment.helper.bean.PaymentSDKParams;

/**
 * The payment SDK behind PayHelper: loads the pay-method data for a client secret, lets the user
 * pick a method, and runs the pre-pay for a txn.
 */
public interface IPaymentSelect {
    void initPaymentSelect(AppCompatActivity context,
                           IPayMethodSelectCallBack iPayMethodSelectCallBack,
                           IPayDataCallBack iPayDataCallBack);

    void UpdatePaymentListData(String clientSecret, boolean isShowLoading);

    void selectPayMethod();

    PaymentSDKParams getPaymentParams();

    void doPrePay(String txn, IPayResult payResult);

    boolean checkPaymentMethod();
}
