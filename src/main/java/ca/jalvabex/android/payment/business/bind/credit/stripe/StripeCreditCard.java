/*
 * Adds a Stripe credit card in two steps. addCreditCard fetches the card conditions for the
 * current country and source, stores them in PaymentCreditCardConfigCacheUtil and starts
 * PaymentStripeAddCardActivityV2 for a result. onActivityResult then turns the page's answer into
 * a bound card or a cancel. Every failure along the way is reported through
 * setAddPaymentMethodResult as a Fail state. The cache has to be filled before the page starts,
 * because the intent carries no conditions.
 */
package ca.jalvabex.android.payment.business.bind.credit.stripe;

import android.app.Activity;
import android.content.Intent;

import ca.jalvabex.android.payment.R;
import ca.jalvabex.android.payment.business.PaymentProviderConstants;
import ca.jalvabex.android.payment.business.bind.credit.AbsPaymentCreditCard;
import ca.jalvabex.android.payment.business.bind.credit.IPaymentCreditCardParams;
import ca.jalvabex.android.payment.business.bind.credit.PaymentCreditCardConfigCacheUtil;
import ca.jalvabex.android.payment.model.bean.PaymentAddPaymentMethodState;
import ca.jalvabex.android.payment.model.response.bind.PaymentCardCondition;
import ca.jalvabex.android.payment.net.observer.PaymentBizResultObserver;
import ca.jalvabex.android.payment.paymentsdkui.ui.card.PaymentStripeAddCardActivityV2;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Binds a Stripe card: the card conditions of the country (kept in
 * PaymentCreditCardConfigCacheUtil, which the page reads) are asked first, then the add-card page V2
 * collects and binds the card and hands back its card id and bizNo.
 */
public class StripeCreditCard extends AbsPaymentCreditCard<Object> {

    /**
     * The request code matched in onActivityResult. Results with any other code belong to other
     * pages and are ignored there.
     */
    private static final int REQUEST_ADD_CARD = 0x5201;

    @Override
    protected void addCreditCard(Object params, IPaymentCreditCardParams creditCardParams) {
        // The request is subscribed on io and observed on the main thread, so the callbacks below
        // can use the activity and start the page.
        getHttpApi().getPaymentCardCondition(getCountryId(), getSource())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PaymentBizResultObserver<BaseResponse2<PaymentCardCondition, ExtraData>>() {
                    @Override
                    public void onSuccess(BaseResponse2<PaymentCardCondition, ExtraData> response) {
                        // A successful call without data cannot feed the page. It ends as a
                        // generic data-error failure instead of opening the page with an empty
                        // cache.
                        if (response.getData() == null) {
                            setAddPaymentMethodResult(PaymentAddPaymentMethodState.Fail(getActivity().getString(R.string.payment_pay_data_error)));
                            return;
                        }
                        // Stored before startActivityForResult so the conditions are already there
                        // when the page is created.
                        PaymentCreditCardConfigCacheUtil.getInstance().setPaymentCardCondition(response.getData());
                        Intent intent = new Intent(getActivity(), PaymentStripeAddCardActivityV2.class);
                        // These extra keys are what the page reads. The country, source, client
                        // secret and transaction number travel in the intent, while the conditions
                        // go through the cache.
                        intent.putExtra("key_country_code", getCountryId());
                        intent.putExtra("key_page_source", getSource());
                        intent.putExtra("key_client_secret_key", getClientSecretKey());
                        intent.putExtra("key_txn_no", getTxnNo());
                        getActivity().startActivityForResult(intent, REQUEST_ADD_CARD);
                    }

                    @Override
                    public void onBizError(int errorCode, String errMsg) {
                        // The server's numeric code is passed on as a string, together with its
                        // message.
                        setAddPaymentMethodResult(PaymentAddPaymentMethodState.Fail(String.valueOf(errorCode), errMsg));
                    }

                    @Override
                    public void onFail(Throwable e) {
                        setAddPaymentMethodResult(PaymentAddPaymentMethodState.Fail(e.getLocalizedMessage()));
                    }
                });
    }

    /**
     * The page closed without a card (its close button) is a cancel.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_ADD_CARD) {
            return;
        }
        // Only RESULT_OK with an intent counts as a bound card. The card id and bizNo read from it
        // are null if the page did not put them in.
        if (resultCode == Activity.RESULT_OK && data != null) {
            bindCardSuccess(data.getStringExtra("key_bind_payment_method_card_id"),
                    data.getStringExtra("key_bind_payment_method_bizno"));
        } else {
            // Any other result, including RESULT_CANCELED or RESULT_OK without data, is reported
            // as a cancel, not as a failure.
            setAddPaymentMethodResult(PaymentAddPaymentMethodState.Cancel());
        }
    }

    @Override
    protected void sendCreditCardBindErrorMsg(Object params, String errorCode, String errorMsg) {
        setAddPaymentMethodResult(PaymentAddPaymentMethodState.Fail(errorCode, errorMsg));
    }

    @Override
    protected PaymentProviderConstants.PaymentMethodProvider getPaymentMethodProvider() {
        return PaymentProviderConstants.PaymentMethodProvider.StripeCreditCard;
    }
}
