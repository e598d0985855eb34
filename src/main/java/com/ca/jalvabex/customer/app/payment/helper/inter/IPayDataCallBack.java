package com.ca.jalvabex.customer.app.payment.helper.inter;

import com.ca.jalvabex.customer.app.payment.helper.bean.PayDataBean;

/**
 * Result of loading the payment data (the chosen pay method): getPayData with the converted data,
 * or getDataFailed with the SDK's error code and message.
 */
public interface IPayDataCallBack {
    void getPayData(PayDataBean payDataBean);

    void getDataFailed(int errorCode, String message);
}
