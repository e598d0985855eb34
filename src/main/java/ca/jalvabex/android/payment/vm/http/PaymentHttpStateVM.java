package ca.jalvabex.android.payment.vm.http;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ca.jalvabex.android.payment.service.ServerApi;
import ca.jalvabex.android.payment.service.ServiceClient;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the payment view models whose page follows a load state (PaymentPayVM and the credit
 * auth view model): the page observes getLoadStateLive. States are numbered as the pages'
 * setPageState: 1 loading, 4 error. The requests a model adds with addSubscription are disposed
 * when it is cleared.
 */
public class PaymentHttpStateVM extends ViewModel {

    private static final int STATE_LOADING = 1;
    private static final int STATE_ERROR = 4;

    /**
     * The payment service's API, which the channels and auths working with this model call.
     */
    public final ServerApi httpServer = ServiceClient.getInstance().getNetServer();

    private final MutableLiveData<PaymentHttpRequestState> mLoadStateLive = new MutableLiveData<>();
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    public MutableLiveData<PaymentHttpRequestState> getLoadStateLive() {
        return mLoadStateLive;
    }

    public void showLoading() {
        postState(STATE_LOADING, null, false, null);
    }

    public void showFailState(String msg) {
        postState(STATE_ERROR, msg, false, null);
    }

    public void showFailState(String msg, int errorCode) {
        postState(STATE_ERROR, msg, false, errorCode);
    }

    /**
     * A failure whose message the page also toasts.
     */
    public void showFailStateWithToast(String msg) {
        postState(STATE_ERROR, msg, true, null);
    }

    private void postState(int state, String msg, boolean needToast, Integer errorCode) {
        PaymentHttpRequestState requestState = new PaymentHttpRequestState();
        requestState.state = state;
        requestState.msg = msg;
        requestState.needToast = needToast;
        requestState.errorCode = errorCode;
        mLoadStateLive.setValue(requestState);
    }

    /**
     * A null disposable (no request started) is ignored.
     */
    protected void addSubscription(Disposable disposable) {
        if (disposable != null) {
            subscriptions.add(disposable);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        subscriptions.clear();
    }
}
