package com.ca.jalvabex.customer.app.device.bizfriend

/**
 * Payment apps whose installation is reported (appName is the name reported).
 */
enum class PaymentAppEnum(val appName: String, val packageName: String) {
    ALIPAY("Alipay", "com.eg.android.AlipayGphone"),
    PAYPAL("PayPal", "com.paypal.android.p2pmobile"),
    GOOGLE_WALLET("GoogleWallet", "com.google.android.apps.walletnfcrel"),
    UNION_PAY("UnionPay", "com.unionpay")
}
