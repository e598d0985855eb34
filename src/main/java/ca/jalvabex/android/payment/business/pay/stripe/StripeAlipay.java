/*
 * Pays through Alipay by confirming a Stripe PaymentIntent. It sets up Stripe with the publishable
 * key and builds Alipay confirm params from the client secret. Alipay's PayTask then handles the
 * auth data that the Stripe client passes in. The callback maps the intent status to success,
 * cancel or failure through setPaymentResult, and request errors become failures that carry the
 * exception message.
 */
package ca.jalvabex.android.payment.business.pay.stripe;

import ca.jalvabex.android.payment.business.PaymentBizConstants;
import ca.jalvabex.android.payment.model.bean.PaymentState;
import ca.jalvabex.android.payment.model.request.pay.PaymentPayChannelErrorBody;

import com.alipay.sdk.app.PayTask;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.PaymentIntentResult;
import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.StripeIntent;

import java.io.Serializable;

public class StripeAlipay extends StripeChannel<StripeAlipay.Params> {

    @Override
    protected PaymentBizConstants.PaymentBiz getPaymentBiz() {
        return PaymentBizConstants.PaymentBiz.StripeAlipay;
    }

    @Override
    protected void goAwayToPay(Params params) {

        // A null Params cannot be paid, so a plain failure is reported and nothing is started.
        if (params == null) {
            setPaymentResult(PaymentState.Fail());
            return;
        }

        PaymentConfiguration.init(getActivity().getApplicationContext(), params.publishableKey);

        // This creates the shared stripe client only if none exists yet, which
        // confirmAlipayPayment below depends on.
        initStripe(params.publishableKey);

        ConfirmPaymentIntentParams confirmParams = ConfirmPaymentIntentParams
                .createAlipay(params.clientSecret);

        // The lambda passes Stripe's auth data to Alipay's PayTask.payV2 and returns its result to
        // the Stripe client. Stripe then reports the updated intent to the callback.
        stripe.confirmAlipayPayment(confirmParams,
                authData -> new PayTask(getActivity()).payV2(authData, true),
                new ApiResultCallback<PaymentIntentResult>() {
                    @Override
                    public void onSuccess(PaymentIntentResult result) {
                        final StripeIntent.Status status = result.getIntent().getStatus();
                        if (status == StripeIntent.Status.Succeeded) {
                            setPaymentResult(PaymentState.Success());
                            // Payment succeeded; allow user access
                        } else if (status == StripeIntent.Status.Canceled) {
                            setPaymentResult(PaymentState.Cancel());
                        } else {
                            setPaymentResult(PaymentState.Fail(result.getFailureMessage()),
                                    new PaymentPayChannelErrorBody(result.getFailureMessage()));
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        setPaymentResult(PaymentState.Fail(e.getLocalizedMessage()),
                                new PaymentPayChannelErrorBody(e.getLocalizedMessage()));
                    }
                });

    }

    public static class Params implements Serializable {
        public String clientSecret;
        public String publishableKey;
    }

}
