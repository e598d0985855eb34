package ca.jalvabex.android.payment.vm.http;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Base of the payment view models whose page follows a load state (PaymentPayVM and the credit
 * auth view model): the page observes getLoadStateLive.
 */
public class PaymentHttpStateVM extends ViewModel {

    private final MutableLiveData<PaymentHttpRequestState> mLoadStateLive = new MutableLiveData<>();

    public MutableLiveData<PaymentHttpRequestState> getLoadStateLive() {
        return mLoadStateLive;
    }
}
