package com.ca.jalvabex.customer.app.payment.helper.bean;

import ca.jalvabex.android.payment.api.bean.PaymentContextParameter;

/**
 * What the payment SDK currently holds for the order: the selected method's biz number and the
 * SDK's client metadata, both sent along with the order (the order request's payment context).
 */
public class PaymentSDKParams extends PaymentContextParameter {
}
