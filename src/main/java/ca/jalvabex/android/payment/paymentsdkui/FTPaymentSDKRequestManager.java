package ca.jalvabex.android.payment.paymentsdkui;

import android.app.Activity;

import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentHybridPayService;
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentHybridPayServiceImpl;
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentManageMethodService;
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentManageMethodServiceImpl;
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentPostPayService;
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentPostPayServiceImpl;
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentPrePayService;
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentPrePayServiceImpl;
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentTradeService;
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentTradeServiceImpl;

/**
 * Binds the payment SDK's services to the activity that starts them
 * ({@code FTPaymentSDK.with(activity)}). Each create call builds a new service for that activity.
 */
public class FTPaymentSDKRequestManager {

    private Activity activity;

    public FTPaymentSDKRequestManager get(Activity activity) {
        this.activity = activity;
        return this;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Pay method selection and payment before the order is placed.
     */
    public PaymentPrePayService createPaymentPrePayService() {
        return new PaymentPrePayServiceImpl(this);
    }

    /**
     * The cashier page for an order that is already placed.
     */
    public PaymentPostPayService createPostPayService() {
        return new PaymentPostPayServiceImpl(this);
    }

    /**
     * Pay method selection and payment started from H5 (results as JSON).
     */
    public PaymentHybridPayService createPaymentHybridPayService() {
        return new PaymentHybridPayServiceImpl(this);
    }

    /**
     * The transaction details of a wallet card.
     */
    public PaymentTradeService createTradeService() {
        return new PaymentTradeServiceImpl(this);
    }

    /**
     * The page that lists, deletes and pre-authorises the user's bound payment methods.
     */
    public PaymentManageMethodService createPaymentManageMethodService() {
        return new PaymentManageMethodServiceImpl(this);
    }
}
