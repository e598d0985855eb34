/*
 * Single entry point that starts each payment method and routes the later activity result to it.
 * Each public method builds the matching IPay and passes it to doPay, which stores it in mPay and
 * starts it. The caller must forward its onActivityResult values to onResult, which hands them
 * only to the most recently started payment.
 */
package ca.jalvabex.android.pay;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import ca.jalvabex.android.pay.alipay.AlipayCallBack;
import ca.jalvabex.android.pay.alipay.AlipayReq;
import ca.jalvabex.android.pay.base.BaseReq;
import ca.jalvabex.android.pay.base.IPay;
import ca.jalvabex.android.pay.base.IPayCallBack;
import ca.jalvabex.android.pay.interac.DebitPayCallback;
import ca.jalvabex.android.pay.interac.DebitRequest;
import ca.jalvabex.android.pay.stripe.StripeReq;
import ca.jalvabex.android.pay.stripe.pay.StripePayCallback;
import ca.jalvabex.android.pay.stripe.subscribe.StripeSubscribeCallback;
import ca.jalvabex.android.pay.wxpay.WxPayCallback;
import ca.jalvabex.android.pay.wxpay.WxReq;

public class PayCenter {

    /**
     * Only the last payment is kept, so starting a second one before the first returns sends the
     * first one's result to the second.
     */
    private IPay mPay;


    /**
     * A null pay leaves mPay null, so later onResult calls do nothing.
     */
    protected void doPay(IPay pay, BaseReq payRequest, IPayCallBack payCallBack){
        this.mPay = pay;
        if(this.mPay!=null)
            this.mPay.doPay(payRequest,payCallBack);

    }


    public void wxpay(Context context, WxReq payRequest, WxPayCallback wxPayCallBack) {
        // WeChat uses a shared instance that init prepares with the context before getInstance
        // returns it; the other methods create a new object on each call.
        WxPay.init(context);
        IPay pay = WxPay.getInstance();
        doPay(pay,payRequest,wxPayCallBack);

    }



    public void alipay(Context context, AlipayReq payRequest, AlipayCallBack alipayCallBack) {
        doPay(new AliPay(context),payRequest, alipayCallBack);
    }


    public void stripePay(Context context, @NonNull StripeReq payRequest, StripePayCallback stripePayCallback) {
        doPay(new StripePay(context),payRequest, stripePayCallback);
    }


    public void stripeSubscribe(Context context, @NonNull StripeReq payRequest, StripeSubscribeCallback stripeSubscribeCallback) {
        doPay(new StripeSubscribe(context),payRequest, stripeSubscribeCallback);
    }


    public void doDebitPay(Context context, @NonNull DebitRequest debitActivityRequest, DebitPayCallback debitPayCallback) {
        doPay(new DebitPay(context),debitActivityRequest, debitPayCallback);
    }


    /**
     * requestCode and resultCode are passed on unchanged, and each IPay decides which ones it acts
     * on.
     */
    public void onResult(Intent data, int requestCode, int resultCode){

        if(mPay!=null)
            mPay.onResult(data,requestCode,resultCode);

    }


}
