package ca.jalvabex.android.payment.vm.bind;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import ca.jalvabex.android.payment.R;
import ca.jalvabex.android.payment.business.PaymentBizConstants;
import ca.jalvabex.android.payment.business.bind.IPaymentMethod;
import ca.jalvabex.android.payment.business.bind.IPaymentMethodCardData;
import ca.jalvabex.android.payment.model.bean.PaymentAddPaymentMethodState;
import ca.jalvabex.android.payment.model.response.bind.PaymentCardRouter;
import ca.jalvabex.android.payment.net.base.PaymentResultObserver;
import ca.jalvabex.android.payment.paymentsdkui.usecase.PaymentCardRouterRequest;
import ca.jalvabex.android.payment.paymentsdkui.usecase.PaymentCardRouterUseCase;
import ca.jalvabex.android.payment.util.GsonUtils;
import ca.jalvabex.android.payment.vm.http.PaymentHttpStateVM;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import java.util.HashMap;
import java.util.Map;

/**
 * The add-payment-method page's model: asks the wallet which provider binds the bind type in the
 * country, then hands the provider's configuration to that provider's bind flow, which posts the
 * result to getAddPaymentMethodStateLive. Bind flows are found by class name (provider#bindType),
 * as the pay page finds its channels, so the page does not link every provider's SDK; a route
 * without a flow in the app fails as not supported by this version.
 */
public class PaymentAddPaymentMethodVM extends PaymentHttpStateVM {

    /**
     * provider#bindType -> the bind flow (the flows of the tree).
     */
    private static final Map<String, String> BIND_METHODS = new HashMap<>();

    static {
        BIND_METHODS.put(PaymentBizConstants.buildName(PaymentBizConstants.Channel.ADYEN, "CARD"),
                "ca.jalvabex.android.payment.business.bind.adyen.AdyenCreditCard");
        BIND_METHODS.put(PaymentBizConstants.buildName(PaymentBizConstants.Channel.ANT, "CARD"),
                "ca.jalvabex.android.payment.business.bind.credit.ant.AntCreditCard");
        BIND_METHODS.put(PaymentBizConstants.buildName(PaymentBizConstants.Channel.STRIPE, "CARD"),
                "ca.jalvabex.android.payment.business.bind.credit.stripe.StripeCreditCard");
        BIND_METHODS.put(PaymentBizConstants.buildName(PaymentBizConstants.Channel.BRAINTREE, "PAYPAL"),
                "ca.jalvabex.android.payment.business.bind.braintree_v2.BraintreeBindPaypalV2");
    }

    private final MutableLiveData<PaymentAddPaymentMethodState<IPaymentMethodCardData>> mAddPaymentMethodStateLive = new MutableLiveData<>();

    private AppCompatActivity activity;
    private String bindType;
    private String countryId;
    private String source;
    private String clientSecretKey;
    private String txnNo;
    private PaymentCardRouterUseCase cardRouterUseCase;
    private IPaymentMethod mCurrentMethod;

    public MutableLiveData<PaymentAddPaymentMethodState<IPaymentMethodCardData>> getAddPaymentMethodStateLive() {
        return mAddPaymentMethodStateLive;
    }

    public String getBindType() {
        return bindType;
    }

    public void init(AppCompatActivity activity, String bindType, String countryId, String source) {
        this.activity = activity;
        this.bindType = bindType;
        this.countryId = countryId;
        this.source = source;
        // The payment the method is added for (PaymentAddPayMethodComponent), for the bind flow.
        clientSecretKey = activity.getIntent().getStringExtra("key_client_secret_key");
        txnNo = activity.getIntent().getStringExtra("key_txn_no");
        cardRouterUseCase = new PaymentCardRouterUseCase(activity);
    }

    /**
     * init must run first. Every failure is posted as a FAIL state, which ends the page.
     */
    public void startAddPaymentMethod() {
        cardRouterUseCase.execute(new PaymentCardRouterRequest(countryId, bindType, source),
                new PaymentResultObserver<PaymentCardRouter, ExtraData>() {
                    @Override
                    protected void onSuccess(BaseResponse2<PaymentCardRouter, ExtraData> response) {
                        PaymentCardRouter router = response.getData();
                        if (router == null) {
                            setFail(activity.getString(R.string.payment_pay_data_error));
                            return;
                        }
                        startBind(router);
                    }

                    @Override
                    protected void onBusinessError(int code, String errMsg, BaseResponse2<PaymentCardRouter, ExtraData> result) {
                        mAddPaymentMethodStateLive.setValue(PaymentAddPaymentMethodState.Fail(String.valueOf(code), errMsg));
                    }

                    @Override
                    protected void onApiError(int code, String message, Throwable throwable) {
                        mAddPaymentMethodStateLive.setValue(PaymentAddPaymentMethodState.Fail(String.valueOf(code), message));
                    }
                });
    }

    private void startBind(PaymentCardRouter router) {
        mCurrentMethod = newBindMethod(BIND_METHODS.get(PaymentBizConstants.buildName(router.provider, bindType)));
        if (mCurrentMethod == null) {
            setFail(activity.getString(R.string.payment_pay_versionNotSupport));
            return;
        }
        mCurrentMethod.init(activity, countryId, source, clientSecretKey, txnNo);
        mCurrentMethod.bind(router.providerData == null ? null : GsonUtils.toJsonWithNullField(router.providerData));
    }

    private void setFail(String msg) {
        mAddPaymentMethodStateLive.setValue(PaymentAddPaymentMethodState.Fail(msg));
    }

    /**
     * Results go to the bind flow started last; they are dropped before one is started.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mCurrentMethod != null) {
            mCurrentMethod.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
        if (mCurrentMethod != null) {
            mCurrentMethod.onNewIntent(intent);
        }
    }

    private static IPaymentMethod newBindMethod(String className) {
        if (className == null) {
            return null;
        }
        try {
            Class<?> clazz = Class.forName(className);
            if (!IPaymentMethod.class.isAssignableFrom(clazz)) {
                return null;
            }
            return (IPaymentMethod) clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
