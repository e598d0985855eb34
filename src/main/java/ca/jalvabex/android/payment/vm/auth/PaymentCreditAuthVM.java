package ca.jalvabex.android.payment.vm.auth;

import androidx.lifecycle.MutableLiveData;

import ca.jalvabex.android.payment.model.bean.PaymentAuthResultBean;
import ca.jalvabex.android.payment.vm.http.PaymentHttpStateVM;

/**
 * View model of a credit authorisation page (PaymentBaseAuthActivity), shared by the page and the
 * auth fragment it hosts: the fragment posts how the authorisation ended to getAuthTypeLive, and
 * the page closes with that result.
 */
public class PaymentCreditAuthVM extends PaymentHttpStateVM {

    private final MutableLiveData<PaymentAuthResultBean> mAuthTypeLive = new MutableLiveData<>();

    public MutableLiveData<PaymentAuthResultBean> getAuthTypeLive() {
        return mAuthTypeLive;
    }
}
