/*
 * Google Pay channel on top of Stripe. goAwayToPay sets up the client and reports success at once
 * when params.isSucceed is set. Otherwise it assembles a Google Pay data request from Params and
 * the tokenization spec of GooglePayConfig. When an Activity result comes back OK with data, it
 * confirms the PaymentIntent with the stored client secret, and StripeChannel's callbacks report
 * the outcome. Cancel and Google Pay errors are reported here directly. The nested classes mirror
 * the JSON shape of a Google Pay data request.
 */
package ca.jalvabex.android.payment.business.pay.stripe;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import ca.jalvabex.android.payment.business.PaymentBizConstants;
import ca.jalvabex.android.payment.model.bean.PaymentState;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentData;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.GooglePayConfig;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class StripeGoogle extends StripeChannel<StripeGoogle.Params> {

    /**
     * Saved by goAwayToPay so onActivityResult can read the client secret later. It stays null
     * until goAwayToPay runs.
     */
    private Params params;

    @Override
    protected PaymentBizConstants.PaymentBiz getPaymentBiz() {
        return PaymentBizConstants.PaymentBiz.StripeGoogle;
    }

    @Override
    protected void goAwayToPay(Params params) {

        this.params = params;

        // Stripe is initialised before the isSucceed check, so the client exists even on the
        // early-success path.
        initStripe(params.publishableKey);

        if (params.isSucceed) {
            setPaymentResult(PaymentState.Success());
            return;
        }

        try {
            // GooglePayConfig takes the publishable key from the PaymentConfiguration set in
            // initStripe, so it has to come after that call.
            GooglePayConfig payConfig = new GooglePayConfig(getActivity());
            JSONObject tokenizationSpec = payConfig.getTokenizationSpecification();

            // The Google Pay request is assembled here but not submitted.
            String totalPrice = params.amount + "";
            DataRequest dataRequest = new DataRequest();
            // The merchant name fills both merchantId and merchantName.
            dataRequest.merchantInfo = new MerchantInfo(params.merchantName, params.merchantName);
            dataRequest.emailRequired = params.emailRequired;

            CardPaymentMethod cardPaymentMethod = new CardPaymentMethod();
            Parameters parameters = new Parameters();
            parameters.allowedAuthMethods = params.allowedAuthMethods;
            parameters.allowedCardNetworks = params.allowedCardNetworks;
            parameters.billingAddressRequired = params.billingAddressRequired;
            cardPaymentMethod.parameters = parameters;
            cardPaymentMethod.tokenizationSpecification = tokenizationSpec;
            dataRequest.allowedPaymentMethods = Collections.singletonList(cardPaymentMethod);

            TransactionInfo transactionInfo = new TransactionInfo();
            transactionInfo.totalPrice = totalPrice;
            transactionInfo.totalPriceStatus = params.totalPriceStatus;
            transactionInfo.currencyCode = params.currency;
            transactionInfo.countryCode = params.country;
            dataRequest.transactionInfo = transactionInfo;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super forwards to Stripe only once confirm params exist, so the first Google Pay result
        // is handled here by its result code.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (data != null) {
                    // payWithSecret stores confirm params, so the next activity result also
                    // reaches stripe.onPaymentResult. An OK result with null data sets no result.
                    payWithSecret(params.clientSecret);
                }
                break;
            case Activity.RESULT_CANCELED:
                setPaymentResult(PaymentState.Cancel());
                // The user canceled the operation
                break;
            case AutoResolveHelper.RESULT_ERROR:
                // A null status and an empty status message both fall back to "Google Pay error".
                // Other result codes are ignored.
                Status status = AutoResolveHelper.getStatusFromIntent(data);
                String errorMsg = null == status ? "Google Pay error" : status.getStatusMessage();
                setPaymentResult(PaymentState.Fail(TextUtils.isEmpty(errorMsg) ? "Google Pay error" : errorMsg));
                break;
            default:
                break;
        }
    }

    /**
     * Turns the PaymentData JSON from the Intent into Stripe payment-method params and asks Stripe
     * to create a payment method. A creation error is reported as failure. A null PaymentData or a
     * parse exception returns without setting any result.
     */
    private void onGooglePaySelectCardSucceed(Intent data) {
        PaymentData paymentData = PaymentData.getFromIntent(data);
        if (paymentData == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(paymentData.toJson());
            PaymentMethodCreateParams params = PaymentMethodCreateParams.createFromGooglePay(jsonObject);
            stripe.createPaymentMethod(params, new ApiResultCallback<PaymentMethod>() {
                @Override
                public void onSuccess(PaymentMethod result) {
                }

                @Override
                public void onError(Exception e) {
                    setPaymentResult(PaymentState.Fail("Exception while creating PaymentMethod"));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Input to goAwayToPay. amount, currency, country and totalPriceStatus fill transactionInfo.
     * The auth methods, card networks and billing flag fill the card parameters.
     */
    public static class Params implements Serializable {
        public String clientSecret;
        public String publishableKey;
        public String totalPriceStatus;
        public List<String> allowedAuthMethods;
        public List<String> allowedCardNetworks;
        public float amount;
        public String currency;
        public String country;
        public boolean emailRequired;
        public boolean billingAddressRequired;
        public String merchantName;
        public String stripeTranNo;
        public boolean isSucceed;
        public boolean isProd;
    }

    /**
     * DataRequest
     */
    public static class DataRequest implements Serializable {
        public TransactionInfo transactionInfo;
        public boolean emailRequired;
        public List<CardPaymentMethod> allowedPaymentMethods;
        public MerchantInfo merchantInfo;

        /**
         * By default every request targets the production environment with API version 2.0.
         */
        public String environment = "PRODUCTION";
        public int apiVersion = 2;
        public int apiVersionMinor = 0;
    }

    /**
     * merchantInfo
     */
    public static class MerchantInfo implements Serializable {
        public String merchantId;
        public String merchantName;

        public MerchantInfo(String merchantId, String merchantName) {
            this.merchantId = merchantId;
            this.merchantName = merchantName;
        }
    }

    /**
     * allowedPaymentMethods
     */
    public static class CardPaymentMethod implements Serializable {
        public String type = "CARD";
        public Parameters parameters;
        /**
         * Holds the JSONObject tokenization spec from GooglePayConfig unchanged.
         */
        public Object tokenizationSpecification;
    }

    /**
     * parameters
     */
    public static class Parameters implements Serializable {
        public List<String> allowedAuthMethods;
        public List<String> allowedCardNetworks;
        public boolean billingAddressRequired;
    }

    /**
     * transactionInfo
     */
    public static class TransactionInfo implements Serializable {
        public String currencyCode;
        public String totalPrice;
        public String totalPriceStatus;
        public String countryCode;
    }

}
