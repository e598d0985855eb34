/*
 * Shared base for Stripe pay channels. It holds one Stripe client, confirms PaymentIntents in
 * three ways, and turns each outcome into a PaymentState plus an error body through
 * setPaymentResult. initStripe has to run before any pay method, because they all call the stripe
 * field. Each pay method stores its confirm params. onActivityResult needs those params before it
 * passes the returned Intent to stripe.onPaymentResult, and the rate-limit retry reuses them. The
 * class is itself the ApiResultCallback, so onSuccess and onError receive each confirmation routed
 * through onActivityResult.
 */
package ca.jalvabex.android.payment.business.pay.stripe;

import android.content.Intent;

import ca.jalvabex.android.payment.R;
import ca.jalvabex.android.payment.business.pay.AbsPayChannel;
import ca.jalvabex.android.payment.model.bean.PaymentState;
import ca.jalvabex.android.payment.model.request.pay.PaymentPayChannelErrorBody;

import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentAuthConfig;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.PaymentIntentResult;
import com.stripe.android.Stripe;
import com.stripe.android.core.StripeError;
import com.stripe.android.core.exception.RateLimitException;
import com.stripe.android.exception.CardException;
import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.PaymentMethodOptionsParams;
import com.stripe.android.model.StripeIntent;

import jalvabex.common.android.prompt.xpopup.impl.PromptDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public abstract class StripeChannel<T> extends AbsPayChannel<T> implements ApiResultCallback<PaymentIntentResult> {

    /**
     * This return URL is set on all confirm params built in this class.
     */
    public String STRIPE_RETURN_URL = "stripe://payment-auth-return";
    protected Stripe stripe;
    private ConfirmPaymentIntentParams stripeConfirmPaymentIntentParams;
    /**
     * 3DS2 UI customization with a label text size of 15. It takes effect only through the
     * PaymentAuthConfig set in initStripe.
     */
    PaymentAuthConfig.Stripe3ds2UiCustomization stripeUiCustomization = new PaymentAuthConfig.Stripe3ds2UiCustomization.Builder()
            .setLabelCustomization(new PaymentAuthConfig.Stripe3ds2LabelCustomization.Builder().setTextFontSize(15).build())
            .build();

    /**
     * Configures Stripe with the publishable key and creates the client on first use.
     */
    protected void initStripe(String publishableKey) {
        PaymentConfiguration.init(getActivity(), publishableKey);
        // Only the first call creates the client and sets the global PaymentAuthConfig with a 3DS2
        // timeout of 5. Later calls re-run PaymentConfiguration.init with the new key but keep the
        // existing client and its original key.
        if (stripe == null) {
            stripe = new Stripe(getActivity(), Objects.requireNonNull(publishableKey));
            PaymentAuthConfig.init(new PaymentAuthConfig.Builder()
                    .set3ds2Config(new PaymentAuthConfig.Stripe3ds2Config.Builder()
                            .setTimeout(5)
                            .setUiCustomization(stripeUiCustomization)
                            .build())
                    .build());
        }
    }

    /**
     * Confirms with a saved payment method id. The stripe field must already be set by initStripe,
     * or this throws a NullPointerException.
     */
    protected void payWithStripePaymentIntent(String paymentMethodId, String clientSecret) {
        stripeConfirmPaymentIntentParams = ConfirmPaymentIntentParams.createWithPaymentMethodId(paymentMethodId, clientSecret);
        stripeConfirmPaymentIntentParams.setReturnUrl(STRIPE_RETURN_URL);
        stripe.confirmPayment(getActivity(), stripeConfirmPaymentIntentParams);
    }

    /**
     * Works like payWithStripePaymentIntent, but also passes card options that carry the CVC for
     * Stripe to use during confirmation.
     */
    protected void payWithStripePaymentIntentCVC(String paymentMethodId, String clientSecret, String cvc) {
        stripeConfirmPaymentIntentParams = ConfirmPaymentIntentParams.createWithPaymentMethodId(paymentMethodId, clientSecret,
                null, new PaymentMethodOptionsParams.Card(cvc, null,null));
        stripeConfirmPaymentIntentParams.setReturnUrl(STRIPE_RETURN_URL);
        stripe.confirmPayment(getActivity(), stripeConfirmPaymentIntentParams);
    }

    /**
     * Confirms using the client secret alone, without naming a payment method.
     */
    protected void payWithSecret(String clientSecret) {
        stripeConfirmPaymentIntentParams = ConfirmPaymentIntentParams.create(clientSecret);
        stripeConfirmPaymentIntentParams.setReturnUrl(STRIPE_RETURN_URL);
        stripe.confirmPayment(getActivity(), stripeConfirmPaymentIntentParams);
    }

    public ConfirmPaymentIntentParams getConfirmPaymentIntentParams() {
        return stripeConfirmPaymentIntentParams;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only after one of the pay methods has stored confirm params.
        // Before that, the request code and data are ignored here.
        if (stripe != null && getConfirmPaymentIntentParams() != null) {
            stripe.onPaymentResult(requestCode, data, this);
        }
    }

    @Override
    public void onError(Exception e) {

        // Rate limiting is treated as retryable. The dialog lets the user confirm the same stored
        // params again.
        if (e instanceof RateLimitException) {
            showStripeTryAgainDialog(getConfirmPaymentIntentParams().getPaymentMethodId(), getConfirmPaymentIntentParams().getClientSecret());

        } else if (e instanceof CardException) {

            // Card errors carry Stripe's code, decline code and message, which getErrorResult
            // copies into the error body. Without a StripeError, only the localized message is
            // kept.
            StripeError stripeError = ((CardException) e).getStripeError();
            if (stripeError != null) {
                setPaymentResult(PaymentState.Fail(e.getLocalizedMessage()), getErrorResult(stripeError.getCode(), stripeError.getDeclineCode(), stripeError.getMessage()));
            } else {
                setPaymentResult(PaymentState.Fail(e.getLocalizedMessage()), new PaymentPayChannelErrorBody(e.getLocalizedMessage()));
            }

        } else {
            setPaymentResult(PaymentState.Fail(e.getLocalizedMessage()), new PaymentPayChannelErrorBody(e.getLocalizedMessage()));
        }
    }

    @Override
    public void onSuccess(PaymentIntentResult result) {
        final PaymentIntent paymentIntent = result.getIntent();
        final StripeIntent.Status status = paymentIntent.getStatus();
        final PaymentIntent.Error error = paymentIntent.getLastPaymentError();
        // RequiresCapture also counts as success, because the payment is authorized and only
        // awaits capture.
        if (status == StripeIntent.Status.Succeeded
                || status == StripeIntent.Status.RequiresCapture) {
            // Payment succeeded; allow user access
            setPaymentResult(PaymentState.Success());
        } else if (status == StripeIntent.Status.RequiresPaymentMethod) {
            if (null != error) {
                setPaymentResult(PaymentState.Fail(error.getMessage()), getErrorResult(error.getCode(), error.getDeclineCode(), error.getMessage()));
            } else {
                setPaymentResult(PaymentState.Fail());
            }
        } else if (status == StripeIntent.Status.Canceled) {
            setPaymentResult(PaymentState.Cancel());
        } else {
            // All remaining statuses, such as RequiresAction or Processing, are failures. They
            // carry the last payment error when there is one.
            if (null != error) {
                setPaymentResult(PaymentState.Fail(error.getMessage()), getErrorResult(error.getCode(), error.getDeclineCode(), error.getMessage()));
            } else {
                setPaymentResult(PaymentState.Fail());
            }
        }
    }

    /**
     * Builds an error body whose ext map repeats the code, decline code and message under fixed
     * keys. HashMap accepts a null decline code. Example: code card_declined with decline code
     * insufficient_funds gives errorCode card_declined and DeclineCodeKey insufficient_funds.
     */
    private PaymentPayChannelErrorBody getErrorResult(String code, String declineCode, String message) {
        PaymentPayChannelErrorBody errorResult = new PaymentPayChannelErrorBody();
        errorResult.errorCode = code;
        errorResult.errorMessage = message;
        Map<String, String> ext = new HashMap<>();
        ext.put("com.stripe.lib:DeclineCodeKey", declineCode);
        ext.put("com.stripe.lib:ErrorMessageKey", message);
        ext.put("com.stripe.lib:StripeErrorCodeKey", code);
        errorResult.ext = ext;
        return errorResult;
    }

    /**
     * Touching outside the dialog does not close it. Confirm dismisses the dialog and calls
     * confirmPayment again with the stored params, so the outcome comes back through
     * onActivityResult. Cancel only dismisses, and no payment result is set on that path.
     */
    private void showStripeTryAgainDialog(String paymentMethodId, String clientSecret) {
        new PromptDialog.Builder()
                .setDismissOnTouchOutside(false)
                .setContent(getActivity().getString(R.string.payment_pay_failed_retry))
                .setRightButton(getActivity().getString(R.string.payment_dialog_confirm), (view, dialog) -> {
                    dialog.dismiss();
                    stripe.confirmPayment(getActivity(), getConfirmPaymentIntentParams());
                })
                .setLeftButton(getActivity().getString(R.string.payment_dialog_cancel), (view, dialog) -> {
                    dialog.dismiss();
                })
                .singleButton()
                .build(getActivity()).showDialog();
    }
}
