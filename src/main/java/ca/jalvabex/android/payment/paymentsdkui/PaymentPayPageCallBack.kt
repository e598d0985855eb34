package ca.jalvabex.android.payment.paymentsdkui

/**
 * What a host registers through PaymentPrePayService.setPaymentPayPageCallBack to hear about the
 * SDK's pay page. No page event is reported through it yet, so it declares no callbacks.
 */
interface PaymentPayPageCallBack
