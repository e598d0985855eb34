/*
 * Confirms a Stripe payment intent from its client secret and turns the result delivered back to
 * the activity into PaymentCallback calls. doPay builds the Stripe client and starts confirmation,
 * and onResult must be called later with the activity result so that the same client can parse it.
 * Because the client is the only state shared between the two calls, onResult does nothing until
 * doPay has run.
 */
package com.library.pay.stripe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.activity.ComponentActivity;

import com.library.pay.base.IPay;
import com.library.pay.base.PaymentCallback;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.PaymentIntentResult;
import com.stripe.android.Stripe;
import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.StripeIntent;

import org.jetbrains.annotations.NotNull;

public class StripePay implements IPay<String> {

    /**
     * Created anew by each doPay that reaches confirmation and read by onResult. It is null before
     * then, and also while the context is not a ComponentActivity.
     */
    private Stripe mStripe;
    private Context mContext;
    private PaymentCallback mPaymentCallback;

    public StripePay(Context context, PaymentCallback callback) {
        this.mContext = context;
        this.mPaymentCallback = callback;

    }

    @Override
    public void doPay(String intent) {
        // confirmPayment needs a ComponentActivity to start authentication and get the result.
        // Without one nothing starts and the payment fails.
        if(!(mContext instanceof ComponentActivity)) {
            Log.e("stripe_pay", " Stripe not called in an activity");
            if (mPaymentCallback != null) {
                mPaymentCallback.onFailed();
            }
            return;
        }
        ConfirmPaymentIntentParams confirmParams = ConfirmPaymentIntentParams.create(intent);

        // The publishable key is read from PaymentConfiguration, so that configuration must be set
        // up for the application before paying.
        mStripe = new Stripe(mContext, PaymentConfiguration.getInstance(mContext.getApplicationContext()).getPublishableKey());

        mStripe.confirmPayment((ComponentActivity) mContext, confirmParams);
    }

    @Override
    public void onResult(Intent data, int requestCode, int resultCode) {
        if(mStripe == null)
            return;
        if(mPaymentCallback == null)
            return;
        mStripe.onPaymentResult(requestCode, data, new ApiResultCallback<PaymentIntentResult>() {
            @Override
            public void onSuccess(@NotNull PaymentIntentResult result) {
                StripeIntent.Status status = result.getIntent().getStatus();
                // RequiresCapture also counts as success, since the payment is authorised and only
                // awaits capture; every other status, such as Canceled, reports failure.
                if (status == StripeIntent.Status.Succeeded || status == StripeIntent.Status.RequiresCapture) {
                    mPaymentCallback.onSucceeded();
                } else {
                    mPaymentCallback.onFailed();
                }
            }

            @Override
            public void onError(@NotNull Exception e) {
                // An error while retrieving the result is reported through onError with code 2,
                // not through onFailed.
                mPaymentCallback.onError(2);
            }
        });
    }
}
