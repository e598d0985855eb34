/*
 * Reads the provider's JSON configuration as T, using the subclass's type argument, and hands it
 * to goAwayToBind. Results go to the page's PaymentAddPaymentMethodVM through
 * setAddPaymentMethodResult. init must run first: it stores the activity and page values and
 * fetches the view model that bind, getBindType, getHttpApi and the result methods rely on. A FAIL
 * state is first reported to the server and only then posted, so the page sees it after that
 * request ends.
 */
package ca.jalvabex.android.payment.business.bind;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import ca.jalvabex.android.payment.R;
import ca.jalvabex.android.payment.business.PaymentProviderConstants;
import ca.jalvabex.android.payment.model.bean.PaymentAddPaymentMethodState;
import ca.jalvabex.android.payment.model.request.bind.PaymentBindChannelErrorBody;
import ca.jalvabex.android.payment.model.response.bind.PaymentBindChannelErrorData;
import ca.jalvabex.android.payment.net.observer.BaseObserver;
import ca.jalvabex.android.payment.service.ServerApi;
import ca.jalvabex.android.payment.util.GsonUtils;
import ca.jalvabex.android.payment.vm.bind.PaymentAddPaymentMethodVM;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of the bind flows: reads the provider's configuration as T, hands it to goAwayToBind and
 * posts the outcome to the page's PaymentAddPaymentMethodVM, as AbsPayChannel does for payments.
 */
public abstract class AbsPaymentMethod<T> implements IPaymentMethod {

    /**
     * Taken from the activity's ViewModelProvider, so it is the same instance the
     * add-payment-method page observes; null until init.
     */
    private PaymentAddPaymentMethodVM viewModel;
    private AppCompatActivity activity;
    private String countryId;
    private String source;
    private String clientSecretKey;
    private String txnNo;

    protected abstract PaymentProviderConstants.PaymentMethodProvider getPaymentMethodProvider();

    protected abstract void goAwayToBind(T params);

    @Override
    public void init(@NonNull AppCompatActivity activity, String countryId, String source,
                     String clientSecretKey, String txnNo) {
        this.activity = activity;
        this.countryId = countryId;
        this.source = source;
        this.clientSecretKey = clientSecretKey;
        this.txnNo = txnNo;
        // Without this, every later use of viewModel throws a NullPointerException.
        viewModel = new ViewModelProvider(activity).get(PaymentAddPaymentMethodVM.class);
    }

    @Override
    public boolean bind(String bindData) {
        T params = GsonUtils.fromJson(bindData, getTClass());
        // A null parse result posts a FAIL with the generic data-error text, and goAwayToBind is
        // never called.
        if (params == null) {
            setAddPaymentMethodResult(PaymentAddPaymentMethodState.Fail(activity.getString(R.string.payment_pay_data_error)));
            return false;
        }
        goAwayToBind(params);
        return true;
    }

    /**
     * Reads the first type argument of the direct superclass. For example, class X extends
     * AbsPaymentCreditCard<AdyenCreditCardBindParams> yields AdyenCreditCardBindParams, because T
     * is also the first argument there. A subclass whose direct superclass is not parameterized
     * makes the cast throw.
     */
    private Type getTClass() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    /**
     * No-op by default; flows that get activity results or new intents override these.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    public AppCompatActivity getActivity() {
        return activity;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getSource() {
        return source;
    }

    public String getClientSecretKey() {
        return clientSecretKey;
    }

    public String getTxnNo() {
        return txnNo;
    }

    /**
     * The bind type the page was opened for (CARD, PAYPAL ...).
     */
    public String getBindType() {
        return viewModel.getBindType();
    }

    public ServerApi getHttpApi() {
        return viewModel.httpServer;
    }

    public void setAddPaymentMethodResult(PaymentAddPaymentMethodState<IPaymentMethodCardData> state) {
        // The body is always created, so a FAIL without a message still reaches the server report
        // below, just with empty error fields.
        PaymentBindChannelErrorBody body = new PaymentBindChannelErrorBody();
        if (state != null && !TextUtils.isEmpty(state.msg)) {
            body.errorMessage = state.msg;
            body.errorCode = state.errorCode;
        }
        setAddPaymentMethodResult(state, body);
    }

    /**
     * A failure is first reported to the wallet with the channel's error (body), then posted.
     */
    public void setAddPaymentMethodResult(PaymentAddPaymentMethodState<IPaymentMethodCardData> state,
                                          PaymentBindChannelErrorBody body) {
        // The server's answer is ignored. The state is posted on the main thread whether the
        // report succeeds or fails, so the page always gets the failure, only later.
        if (state != null && body != null && state.state == PaymentAddPaymentMethodState.FAIL) {
            getHttpApi().getBindChannelErrorMsg(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse2<PaymentBindChannelErrorData, ExtraData>>() {
                        @Override
                        public void onSuccess(BaseResponse2<PaymentBindChannelErrorData, ExtraData> response) {
                            viewModel.getAddPaymentMethodStateLive().setValue(state);
                        }

                        @Override
                        public void onFail(Throwable e) {
                            viewModel.getAddPaymentMethodStateLive().setValue(state);
                        }
                    });
            return;
        }
        // A non-FAIL or null state, or a call with a null body, is posted at once, with no server
        // call.
        viewModel.getAddPaymentMethodStateLive().setValue(state);
    }
}
