/*
 * Sends the pay-result request and relays its outcome through one PublishSubject.
 * requestPaySuccess hands the Retrofit observable and the subject to the base class's publish, and
 * subscribeToPaySuccess attaches an observer to that same subject through the base class's
 * subscribe.
 */
package com.ca.jalvabex.customer.app.payresult.net;

import ca.jalvabex.common.net.datamanager.BaseDataManager;
import ca.jalvabex.common.net.observer.PublishSubjectObserver;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse;

import com.ca.jalvabex.customer.app.order.model.OrderSuccessEntity;
import com.ca.jalvabex.customer.refactor.net.ApiService;
import com.ca.jalvabex.customer.utils.DateUtils;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

public class PayResultDataManager extends BaseDataManager {
    /**
     * A PublishSubject delivers only to observers already attached, so subscribeToPaySuccess must
     * run before requestPaySuccess; PaySuccessPresenter does this in its constructor.
     */
    private PublishSubject<Notification<BaseResponse<OrderSuccessEntity>>> expandPS =
            PublishSubject.create();

    public PayResultDataManager(ApiService apiService) {
    }

    public void requestPaySuccess(int order_id) {
        Observable<BaseResponse<OrderSuccessEntity>> paySuccess = FTRetrofitClient.getInstance()
                .getService(PayResultApi.class)
                .requestPaySuccess(order_id, DateUtils.getTimeZone("").getID());
        publish(paySuccess, expandPS);
    }

    public Disposable subscribeToPaySuccess(PublishSubjectObserver<OrderSuccessEntity> observer) {
        return subscribe(expandPS, observer);
    }

}
