/*
 * Loads the filter groups and pages of a card's transaction log and posts them through LiveData
 * and the base refresh model. initTransactionList and filterTransactionList store the card id and
 * the filter map, then call refresh. requestPage builds each page request from those fields. Every
 * request goes through the private execute, which runs it on the IO scheduler, delivers on the
 * main thread, and keeps it in one CompositeDisposable that onCleared clears.
 */
package ca.jalvabex.android.payment.vm.bind;

import androidx.lifecycle.MutableLiveData;

import ca.jalvabex.android.payment.dropin.base.vm.PaymentBaseRefreshVM;
import ca.jalvabex.android.payment.model.request.bind.PaymentTradeBody;
import ca.jalvabex.android.payment.model.response.bind.PaymentFilterResultBean;
import ca.jalvabex.android.payment.model.response.bind.PaymentTradeInfoBean;
import ca.jalvabex.android.payment.model.response.bind.PaymentTradeListBean;
import ca.jalvabex.android.payment.net.base.PaymentResultObserver;
import ca.jalvabex.android.payment.net.handler.ApiStatusCode;
import ca.jalvabex.android.payment.service.ServiceClient;
import ca.jalvabex.android.widgets.filter.FilterBean;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.HttpException;

/**
 * Model of a wallet card's transaction log (PaymentTradeActivity): the filter groups of the filter
 * bar and the log, one page at a time, for the card and the chosen filters. Requests still running
 * when the page goes away are disposed.
 */
public class PaymentTradeVM extends PaymentBaseRefreshVM<PaymentTradeInfoBean> {

    /**
     * Each page asks for 20 entries. Whether more pages follow is taken from the server's hasMore
     * flag, not from comparing a page's length with this size.
     */
    private static final int PAGE_SIZE = 20;

    private final MutableLiveData<List<FilterBean>> mFilterResultLive = new MutableLiveData<>();
    /**
     * Holds every running request, whether a filter load or a log page.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Null until initTransactionList runs.
     */
    private String cardId;
    /**
     * Replaced and never changed in place here. A map handed to filterTransactionList is kept by
     * reference, so the caller's later changes to it reach the next page request.
     */
    private Map<String, Object> filter = new HashMap<>();

    public MutableLiveData<List<FilterBean>> getFilterResultLive() {
        return mFilterResultLive;
    }

    /**
     * Loads the filter groups; a failure posts an empty list (the bar keeps what it shows). No
     * target value for the log appears in the tree, so none is sent.
     */
    public void getFilterList() {
        execute(ServiceClient.getInstance().getNetServer().getFilterList(null),
                new PaymentResultObserver<List<PaymentFilterResultBean>, ExtraData>() {
                    @Override
                    protected void onSuccess(BaseResponse2<List<PaymentFilterResultBean>, ExtraData> result) {
                        // Adding to a FilterBean list works because PaymentFilterResultBean is a
                        // FilterBean. Null data gives an empty list, the same as a failure.
                        List<FilterBean> filters = new ArrayList<>();
                        if (result.getData() != null) {
                            filters.addAll(result.getData());
                        }
                        // setValue is allowed here because execute delivers on the main thread.
                        mFilterResultLive.setValue(filters);
                    }

                    @Override
                    protected void onBusinessError(int code, String errMsg, BaseResponse2<List<PaymentFilterResultBean>, ExtraData> result) {
                        mFilterResultLive.setValue(new ArrayList<>());
                    }

                    @Override
                    protected void onApiError(int code, String errMsg, Throwable throwable) {
                        mFilterResultLive.setValue(new ArrayList<>());
                    }
                });
    }

    /**
     * Shows the card's whole log again from the first page, without filters.
     */
    public void initTransactionList(String cardId) {
        this.cardId = cardId;
        // Uses a fresh map rather than clear(), so a map the caller passed earlier is left
        // untouched.
        this.filter = new HashMap<>();
        refresh();
    }

    /**
     * Shows the log with the chosen filters (filter code -> chosen ids) from the first page.
     */
    public void filterTransactionList(Map<String, Object> filter) {
        // A null filter means no filter.
        this.filter = filter != null ? filter : new HashMap<>();
        refresh();
    }

    @Override
    protected void requestPage(int pageNo) {
        // cardId and filter are read when the request is built, so a change made after this call
        // affects only later pages.
        execute(ServiceClient.getInstance().getNetServer()
                        .getTransactionList(new PaymentTradeBody(cardId, pageNo, PAGE_SIZE, filter)),
                new PaymentResultObserver<PaymentTradeListBean, ExtraData>() {
                    @Override
                    protected void onSuccess(BaseResponse2<PaymentTradeListBean, ExtraData> result) {
                        PaymentTradeListBean data = result.getData();
                        // A null body or a null list posts an empty page, and a null body also
                        // posts no more pages. For example, 20 entries with hasMore true post
                        // those 20 and true.
                        postPage(pageNo, data != null && data.list != null ? data.list : new ArrayList<>(),
                                data != null && data.hasMore);
                    }

                    @Override
                    protected void onBusinessError(int code, String errMsg, BaseResponse2<PaymentTradeListBean, ExtraData> result) {
                        // Only the message reaches the page; the code is dropped.
                        postError(errMsg);
                    }

                    @Override
                    protected void onApiError(int code, String errMsg, Throwable throwable) {
                        postError(errMsg);
                    }
                });
    }

    private <D> void execute(Observable<BaseResponse2<D, ExtraData>> observable,
                             PaymentResultObserver<D, ExtraData> callback) {
        disposables.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::success, throwable -> {
                    // A 404 response gives code 404. A timeout or parse error is not an
                    // HttpException, so it gives the unknown status code.
                    int code = throwable instanceof HttpException
                            ? ((HttpException) throwable).code()
                            : ApiStatusCode.ERROR_UNKNOWN.getApiStatusCode();
                    callback.onFailed(code, throwable.getMessage(), throwable);
                    // In RxJava, onError ends the stream without running the completion action, so
                    // onComplete is called here. The callback then ends the same way on both
                    // paths.
                    callback.onComplete();
                }, callback::onComplete));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes every running request, so none posts to the LiveData after the page is gone.
        disposables.clear();
    }
}
