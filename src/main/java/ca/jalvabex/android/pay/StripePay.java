/*
 * Confirms a Stripe PaymentIntent from the request's client secret and app key, then maps the
 * outcome to the callback. doPay needs a ComponentActivity context, because Stripe launches its
 * own confirmation screen from it, and it creates a new Stripe client on each call. onResult hands
 * the request code and data to Stripe, which parses the result and answers through an
 * ApiResultCallback.
 */
package ca.jalvabex.android.pay;

import androidx.activity.ComponentActivity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import ca.jalvabex.android.pay.base.IPay;
import ca.jalvabex.android.pay.stripe.StripeReq;
import ca.jalvabex.android.pay.stripe.pay.StripePayCallback;

import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentIntentResult;
import com.stripe.android.Stripe;
import com.stripe.android.core.StripeError;
import com.stripe.android.exception.CardException;
import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.StripeIntent;

import org.jetbrains.annotations.NotNull;

class StripePay implements IPay<StripeReq, StripePayCallback> {

    private Stripe mStripe;
    private Context mContext;
    private StripePayCallback mStripePayCallback;

    public StripePay(Context context) {
        this.mContext = context;
    }

    /**
     * @param payRequest     Request param
     * @param stripePayCallback stripe callback
     */
    @Override
    public void doPay(StripeReq payRequest, StripePayCallback stripePayCallback) {

        // Stored before the context check so that the error path can report through it.
        mStripePayCallback =stripePayCallback;

        if (!(mContext instanceof ComponentActivity)) {
            // Stripe must be called in an activity to start the activity to get the result.
            Log.e("stripe_pay", " Stripe not called in an activity");
            if (mStripePayCallback != null) {
                mStripePayCallback.onError();
            }
            return;
        }

        ConfirmPaymentIntentParams params = ConfirmPaymentIntentParams.create(payRequest.getClientSecret());

        mStripe = new Stripe(mContext, payRequest.getAppKey());
        mStripe.confirmPayment((ComponentActivity) mContext, params, null);
    }



    @Override
    public void onResult(Intent data, int requestCode, int resultCode) {

        // mStripe stays null when the context check failed, so a result arriving then is dropped.
        if (mStripe == null) {
            return;
        }

        if (mStripePayCallback == null) {
            return;
        }


        // resultCode is not used; Stripe reads the outcome from requestCode and the intent data.
        mStripe.onPaymentResult(requestCode, data, new ApiResultCallback<PaymentIntentResult>() {
            @Override
            public void onSuccess(PaymentIntentResult result) {

                StripeIntent.Status status = result.getIntent().getStatus();

                // RequiresCapture means the card was authorized but the funds not yet captured,
                // and it counts as success alongside Succeeded; every other status, such as
                // Canceled, is an error.
                if(status == StripeIntent.Status.Succeeded ||
                        status == StripeIntent.Status.RequiresCapture  ){
                    mStripePayCallback.onSuccess();
                }else{
                    mStripePayCallback.onError();
                }


            }



            @Override
            public void onError(@NotNull Exception e) {
                // Only a card failure carrying a StripeError passes its code, for example
                // "card_declined". Other exceptions, or a card failure without one, report with no
                // code.
                if (e instanceof CardException) {
                    StripeError error = ((CardException) e).getStripeError();
                    if (error != null) {
                        String errorCode = error.getCode();
                        mStripePayCallback.onError(errorCode);
                        return;
                    }
                }
                mStripePayCallback.onError();
            }
        });

    }
}
