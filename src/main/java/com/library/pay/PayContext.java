/*
 * Picks a payment implementation from the PayWay value and starts it with the caller's parameter.
 * It keeps that implementation so that activity results forwarded later reach the same one.
 */
package com.library.pay;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.library.pay.alipay.AlipayImp;
import com.library.pay.base.IPay;
import com.library.pay.base.PayWay;
import com.library.pay.base.PaymentCallback;
import com.library.pay.debit.DebitPay;
import com.library.pay.googlepay.GooglePay;
import com.library.pay.stripe.StripePay;
import com.library.pay.wechat.WechatPay;

/**
 * 支付 策略 指定类
 */
public class PayContext {
    /**
     * Holds the implementation from the most recent doPay, and onResult routes to it. The host
     * must therefore forward activity results to the same PayContext instance that started the
     * payment.
     */
    private IPay pay;

    /**
     * The parameter must match the chosen implementation: String for ALI_PAY, DebitParam for
     * DEBIT, GooglePayParam for GOOGLE_PAY. IPay is used raw here, so a mismatched type fails with
     * a ClassCastException inside the implementation's doPay.
     */
    public <T> void doPay(T parm, Context context, PayWay way, @Nullable PaymentCallback paymentCallback) {
        switch (way) {
            case ALI_PAY:
                pay = new AlipayImp(context, paymentCallback);
                break;
            case WE_PAY:
                pay = new WechatPay(context, paymentCallback);
                break;
            case STRIPE:
                pay = new StripePay(context, paymentCallback);
                break;
            case GOOGLE_PAY:
                pay = new GooglePay(context, paymentCallback);
                break;
            case DEBIT:
                pay = new DebitPay(context, paymentCallback);
                break;
            // Clearing the field also stops onResult from reaching a payment that was started
            // earlier.
            default:
                //其他支付方式
                pay = null;
                break;
        }
        if (pay != null) {
            pay.doPay(parm);
        }
    }

    public void onResult(Intent intent, int requestCode, int resultCode) {
        if (pay != null) {
            pay.onResult(intent, requestCode, resultCode);
        }
    }
}
