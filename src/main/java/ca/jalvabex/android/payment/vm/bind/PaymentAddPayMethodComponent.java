/*
 * View model that starts the add-payment-method page and shares with it the live data that carries
 * the page's result back. Either handleAddPaymentMethod overload stores the country and city in
 * PaymentCountryControl and hands the live data to the activity through a static setter. It then
 * launches the activity with the bind arguments as intent extras. Observers of
 * getAddPaymentMethodStateLive receive the state the page posts.
 */
package ca.jalvabex.android.payment.vm.bind;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ca.jalvabex.android.payment.business.bind.IPaymentMethodCardData;
import ca.jalvabex.android.payment.business.control.PaymentCountryControl;
import ca.jalvabex.android.payment.dropin.view.PaymentAddPaymentMethodActivity;
import ca.jalvabex.android.payment.model.bean.PaymentAddPaymentMethodState;

public class PaymentAddPayMethodComponent extends ViewModel {

    private final MutableLiveData<PaymentAddPaymentMethodState<IPaymentMethodCardData>> mAddPaymentMethodStateLive = new MutableLiveData<>();

    public MutableLiveData<PaymentAddPaymentMethodState<IPaymentMethodCardData>> getAddPaymentMethodStateLive() {
        return mAddPaymentMethodStateLive;
    }

    /**
     * Opens PaymentAddPaymentMethodActivity
     */
    public void handleAddPaymentMethod(Context context, String bindType, String countryCode, String cityId, String bindSource) {
        handleAddPaymentMethod(context, bindType, countryCode, cityId, bindSource, null, null);
    }

    /**
     * The form the pay pages call, with the client secret (the pre-pay pages) or the txn (the
     * cashier) of the payment the method is added for; the page hands them on to the bind flow.
     */
    public void handleAddPaymentMethod(Context context, String bindType, String countryCode, String cityId,
                                       String bindSource, String clientSecretKey, String txnNo) {
        // Only context, bindType and countryCode are required. cityId, bindSource, clientSecretKey
        // and txnNo may be null and are passed through unchanged, so the short overload sends null
        // for the last two.
        if (context == null || TextUtils.isEmpty(bindType) || TextUtils.isEmpty(countryCode)) {
            throw new IllegalArgumentException("argument can not be null");
        }
        PaymentCountryControl.getInstance().setCountryId(countryCode);
        PaymentCountryControl.getInstance().setCityId(cityId);
        // The live data is handed over before startActivity so the page has a target for its
        // result as soon as it starts.
        PaymentAddPaymentMethodActivity.setAddPaymentMethodStateResult(getAddPaymentMethodStateLive());
        Intent addIntent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity, such as an application
        // context, start the page.
        addIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        addIntent.setClass(context, PaymentAddPaymentMethodActivity.class);
        addIntent.putExtra("key_bind_type", bindType);
        addIntent.putExtra("key_country_code", countryCode);
        addIntent.putExtra("key_bind_source", bindSource);
        addIntent.putExtra("key_client_secret_key", clientSecretKey);
        addIntent.putExtra("key_txn_no", txnNo);
        context.startActivity(addIntent);

    }

}
