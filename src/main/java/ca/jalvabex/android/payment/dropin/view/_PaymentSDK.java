package ca.jalvabex.android.payment.dropin.view;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import ca.jalvabex.android.payment.api.bean.PaymentRequest;
import ca.jalvabex.android.payment.api.bean.PaymentResult;
import ca.jalvabex.android.payment.api.paymentcontext.IPaymentCallBack;
import ca.jalvabex.android.payment.paymentsdkui.ui.PaymentSelPayActivityV2;

/**
 * Holds the caller's callback of the payment running now, for the payment pages (pay page and
 * cashier) to report to. Registering a new payment replaces the previous callback.
 */
public final class _PaymentSDK {

    private static _PaymentCallBack paymentCallBack;

    private _PaymentSDK() {
    }

    public static void setPaymentCallBack(_PaymentCallBack callBack) {
        paymentCallBack = callBack;
    }

    public static _PaymentCallBack getPaymentCallBack() {
        return paymentCallBack;
    }

    /**
     * Wraps the caller's callback for the pages.
     */
    public static class _PaymentCallBack {

        private final IPaymentCallBack callBack;

        public _PaymentCallBack(IPaymentCallBack callBack) {
            this.callBack = callBack;
        }

        /**
         * Whether a caller receives the result (and can be handed the open page).
         */
        public boolean isCallBack() {
            return callBack != null;
        }

        /**
         * Reports the result; page is the payment page left open for the caller, or null.
         */
        public void onCallBack(Context context, PaymentResult result, AppCompatActivity page) {
            if (callBack != null) {
                callBack.onCallBack(result, page);
            }
        }

        /**
         * A pre-selected method did not go through and needs the cashier: opens it with the changed
         * request; this callback stays registered and receives the cashier's result.
         */
        public void redirectPayment(Activity activity, PaymentRequest request) {
            PaymentSelPayActivityV2.Companion.start(activity, request);
        }
    }
}
