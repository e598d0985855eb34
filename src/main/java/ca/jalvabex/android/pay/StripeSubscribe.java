/*
 * Confirms a Stripe SetupIntent that attaches the request's payment method for later use, and
 * reports the outcome to the callback. doPay needs a ComponentActivity context. It stores the
 * callback, builds the confirm params from the payment method and client secret, and starts
 * Stripe's confirmation flow. onResult passes the returned request code and data to Stripe to
 * parse.
 */
package ca.jalvabex.android.pay;

import androidx.activity.ComponentActivity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import ca.jalvabex.android.pay.base.IPay;
import ca.jalvabex.android.pay.stripe.StripeReq;
import ca.jalvabex.android.pay.stripe.subscribe.StripeSubscribeCallback;

import com.stripe.android.ApiResultCallback;
import com.stripe.android.SetupIntentResult;
import com.stripe.android.Stripe;
import com.stripe.android.model.ConfirmSetupIntentParams;
import com.stripe.android.model.SetupIntent;
import com.stripe.android.model.StripeIntent;

class StripeSubscribe implements IPay<StripeReq, StripeSubscribeCallback> {

    private Stripe mStripe;
    private Context mContext;
    private StripeSubscribeCallback mSubscribeCallback;

    public StripeSubscribe(Context context) {
        this.mContext = context;
    }

    @Override
    public void doPay(StripeReq payRequest, StripeSubscribeCallback stripeSubscribeCallback) {
        this.mSubscribeCallback = stripeSubscribeCallback;
        if (!(mContext instanceof ComponentActivity)) {
            // Stripe must be called in an activity to start the activity to get the result.
            Log.e("stripe_pay", " Stripe not called in an activity");
            if (mSubscribeCallback != null) {
                mSubscribeCallback.onError();
            }
            return;
        }

        ConfirmSetupIntentParams params = ConfirmSetupIntentParams.create(payRequest.getPaymentMethod(), payRequest.getClientSecret());

        // The client is created once per instance, so a later doPay on the same object keeps the
        // first request's app key.
        if (mStripe == null) {
            mStripe = new Stripe(mContext, payRequest.getAppKey());
        }

        mStripe.confirmSetupIntent((ComponentActivity) mContext, params);
    }

    @Override
    public void onResult(Intent data, int requestCode, int resultCode) {

        // mStripe stays null when the context check failed, so a result arriving then is dropped.
        if (mStripe == null) {
            return;
        }

        if (mSubscribeCallback == null) {
            return;
        }


        mStripe.onSetupResult(requestCode, data, new ApiResultCallback<SetupIntentResult>() {


            @Override
            public void onSuccess(@NonNull SetupIntentResult result) {

                SetupIntent intent = result.getIntent();
                StripeIntent.Status status = intent.getStatus();
                // Unlike StripePay, only Succeeded counts here, and every other status is an
                // error.
                if (status == StripeIntent.Status.Succeeded) {

                    mSubscribeCallback.onSuccess();

                } else {
                    mSubscribeCallback.onError();
                }
            }

            @Override
            public void onError(@NonNull Exception e) {
                // Every exception maps to the plain onError, so no error code is passed on.
                mSubscribeCallback.onError();

            }
        });

    }
}
