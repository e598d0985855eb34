/*
 * Fetches a Braintree client token from the server for a country and config id and hands it to a
 * ClientTokenListener on the main thread. Each call starts its own request and nothing is cached,
 * so two calls make two requests. Each of the three observer outcomes ends in one of the
 * listener's two methods. onClientToken is called only with a non-empty token; everything else
 * arrives as onError with a message that may be null.
 */
package ca.jalvabex.android.payment.business.control;

import android.text.TextUtils;

import ca.jalvabex.android.payment.model.response.bind.PaymentBraintreeClientToken;
import ca.jalvabex.android.payment.net.observer.PaymentBizResultObserver;
import ca.jalvabex.android.payment.service.ServiceClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks the cashier for the client token the Braintree SDK is started with (per country and
 * channel config). One instance per process.
 */
public class PaymentBraintreeControl {

    private static final PaymentBraintreeControl INSTANCE = new PaymentBraintreeControl();

    /**
     * Both methods are called on the main thread, because the request is observed there.
     */
    public interface ClientTokenListener {
        void onClientToken(String clientToken);

        void onError(String message);
    }

    private PaymentBraintreeControl() {
    }

    public static PaymentBraintreeControl getInstance() {
        return INSTANCE;
    }

    /**
     * @param clientIdentifier the caller's Braintree client, which the token request does not carry
     */
    public void getPaymentBraintreeClientToken(String countryId, int configId, String clientIdentifier,
                                               ClientTokenListener listener) {
        // The request runs on an io thread, and the observer keeps the listener until the answer
        // arrives.
        ServiceClient.getInstance().getNetServer().getBraintreeClientToken(countryId, configId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PaymentBizResultObserver<BaseResponse2<PaymentBraintreeClientToken, ExtraData>>() {
                    @Override
                    public void onSuccess(BaseResponse2<PaymentBraintreeClientToken, ExtraData> response) {
                        PaymentBraintreeClientToken data = response.getData();
                        // A null body or an empty token is treated as an error carrying the
                        // server's message, so onClientToken never receives an unusable token.
                        if (data == null || TextUtils.isEmpty(data.clientToken)) {
                            listener.onError(response.getMessage());
                        } else {
                            listener.onClientToken(data.clientToken);
                        }
                    }

                    @Override
                    public void onBizError(int errorCode, String errMsg) {
                        // Business errors pass on only the message; the error code is not
                        // forwarded to the listener.
                        listener.onError(errMsg);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        listener.onError(e.getLocalizedMessage());
                    }
                });
    }
}
