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
        // cityId and bindSource are not checked and may be null or empty. A failed check throws
        // before any shared state below is changed.
        if (context == null || TextUtils.isEmpty(bindType) || TextUtils.isEmpty(countryCode)) {
            throw new IllegalArgumentException("argument can not be null");
        }
        PaymentCountryControl.getInstance().setCountryId(countryCode);
        PaymentCountryControl.getInstance().setCityId(cityId);
        // The activity gets this component's LiveData through a static method, not through the
        // Intent.
        PaymentAddPaymentMethodActivity.setAddPaymentMethodStateResult(getAddPaymentMethodStateLive());
        Intent addIntent = new Intent();
        // context may be any Context, not only an Activity, and starting an activity from a
        // non-Activity context without this flag throws.
        addIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        addIntent.setClass(context, PaymentAddPaymentMethodActivity.class);
        addIntent.putExtra("key_bind_type", bindType);
        addIntent.putExtra("key_country_code", countryCode);
        addIntent.putExtra("key_bind_source", bindSource);
        context.startActivity(addIntent);

    }

    /**
     * The form the pay pages call, with the amount and business number of the payment the method
     * is added for. PaymentAddPaymentMethodActivity reads neither value (only the bind type,
     * country and source), so they are not passed on; otherwise the same as the call above.
     */
    public void handleAddPaymentMethod(Context context, String bindType, String countryCode, String cityId,
                                       String bindSource, String bizAmount, String bizNo) {
        handleAddPaymentMethod(context, bindType, countryCode, cityId, bindSource);
    }

}
