package ca.jalvabex.android.payment.vm.pay;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ca.jalvabex.android.payment.api.paymentcontext.ILoadingCallback;
import ca.jalvabex.android.payment.api.paymentcontext.PaymentContextState;
import ca.jalvabex.android.payment.model.request.pay.PaymentPrePayListBody;
import ca.jalvabex.android.payment.model.response.pay.PaymentMethodState;
import ca.jalvabex.android.payment.model.response.pay.PaymentPreMethodList;
import ca.jalvabex.android.payment.model.response.pay.PaymentRequireBean;
import ca.jalvabex.android.payment.service.ServiceClient;
import ca.jalvabex.android.payment.util.PaymentGoogleServiceUtils;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The state a payment context shares with the method selection page of the same activity: the
 * result of loading the method list, the method the user picked, and the page being left without a
 * pick. One request runs at a time; a new one, or checkAndInterruptDispose, cancels the previous.
 */
public class PaymentContextVM extends ViewModel {

    /**
     * The pre-pay list asks the server to preselect the method of the last payment.
     */
    private static final String DEFAULT_CARD_LAST_PAYMENT = "lastPayment";

    private final MutableLiveData<PaymentMethodState> paymentResultLiveData = new MutableLiveData<>();
    private final MutableLiveData<PaymentPreMethodList> paymentSelectLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> paymentSelectCancel = new MutableLiveData<>();
    private ILoadingCallback loadingCallback;
    private Disposable currentDisposable;

    public MutableLiveData<PaymentMethodState> getPaymentResultLiveData() {
        return paymentResultLiveData;
    }

    public MutableLiveData<PaymentPreMethodList> getPaymentSelectLiveData() {
        return paymentSelectLiveData;
    }

    public MutableLiveData<String> getPaymentSelectCancel() {
        return paymentSelectCancel;
    }

    public void initLoadingCallback(ILoadingCallback loadingCallback) {
        this.loadingCallback = loadingCallback;
    }

    /**
     * Loads the pre-pay method list for the bean's payment session and posts the outcome on
     * paymentResultLiveData.
     *
     * @param cacheAble whether the server should preselect the method of the last payment
     * @param sceneType the payment scene; the bean's own scene when null or empty
     */
    public void requestPaymentMethodData(Context context, boolean cacheAble, PaymentRequireBean requireBean, String sceneType) {
        checkAndInterruptDispose();
        PaymentPrePayListBody body = new PaymentPrePayListBody(
                requireBean.getClientSecret(),
                cacheAble ? DEFAULT_CARD_LAST_PAYMENT : null,
                TextUtils.isEmpty(sceneType) ? requireBean.getSceneType() : sceneType,
                null,
                null,
                PaymentGoogleServiceUtils.isGooglePlayServicesAvailable(context),
                false,
                null);
        onLoadingStart();
        currentDisposable = ServiceClient.getInstance().getNetServer().getPaymentMethodData(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    onLoadingEnd();
                    onMethodDataResponse(context, response);
                }, throwable -> {
                    onLoadingEnd();
                    paymentResultLiveData.setValue(new PaymentMethodState(
                            PaymentContextState.REQUEST_ERROR.getCode(),
                            PaymentContextState.REQUEST_ERROR.getMessage(context),
                            null));
                });
    }

    private void onMethodDataResponse(Context context, BaseResponse2<PaymentPreMethodList, ExtraData> response) {
        if (response != null && response.isSuccess() && response.getData() != null) {
            paymentResultLiveData.setValue(new PaymentMethodState(
                    PaymentContextState.SUCCESS.getCode(), "", response.getData()));
        } else {
            String message = response == null ? null : response.getMessage();
            if (TextUtils.isEmpty(message)) {
                message = PaymentContextState.REQUEST_ERROR.getMessage(context);
            }
            paymentResultLiveData.setValue(new PaymentMethodState(
                    PaymentContextState.REQUEST_ERROR.getCode(), message, null));
        }
    }

    /**
     * Cancels the request still running, if any (its loading ends with it).
     */
    public void checkAndInterruptDispose() {
        if (currentDisposable != null && !currentDisposable.isDisposed()) {
            currentDisposable.dispose();
            onLoadingEnd();
        }
        currentDisposable = null;
    }

    /**
     * Cancels the running request when the context clears its payment data. The observers of the
     * live data don't take null, so the last values stay; the context forgets its own copies.
     */
    public void clearCurrentDispose() {
        checkAndInterruptDispose();
    }

    private void onLoadingStart() {
        if (loadingCallback != null) {
            loadingCallback.onLoadingStart();
        }
    }

    private void onLoadingEnd() {
        if (loadingCallback != null) {
            loadingCallback.onLoadingEnd();
        }
    }

    @Override
    protected void onCleared() {
        checkAndInterruptDispose();
        loadingCallback = null;
        super.onCleared();
    }
}
