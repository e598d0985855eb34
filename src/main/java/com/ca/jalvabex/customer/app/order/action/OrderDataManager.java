/*
 * Sends pre-order and confirm-order requests through the shared Retrofit client and passes their
 * results to observers through two long-lived subjects, one per request kind. Each do call builds
 * an Observable from OrderApi and hands it, with the matching subject, to publish from
 * BaseDataManager. Each subjectTo call attaches a PublishSubjectObserver to that subject through
 * subscribe and returns the Disposable that detaches it. A PublishSubject replays nothing, so an
 * observer attached after a result was emitted never sees that result.
 */
package com.ca.jalvabex.customer.app.order.action;

import ca.jalvabex.common.net.datamanager.BaseDataManager;
import ca.jalvabex.common.net.observer.PublishSubjectObserver;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse;

import com.ca.jalvabex.customer.app.order.api.OrderApi;
import com.ca.jalvabex.customer.app.order.model.OrderDetailEntity;
import com.ca.jalvabex.customer.app.order.model.OrderEntity;
import com.ca.jalvabex.customer.refactor.net.ApiService;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class OrderDataManager extends BaseDataManager implements OrderRequestInterface {

    /**
     * Items are Notification wrappers, which can carry a value, an error or completion as an
     * ordinary item.
     */
    private PublishSubject<Notification<BaseResponse<OrderEntity>>> mPreOrderSubject;
    private PublishSubject<Notification<BaseResponse<OrderDetailEntity>>> mConfirmOrderSubject;

    @Inject
    public OrderDataManager(ApiService service) {
        // Created once per manager, so every pre-order request on this instance reports through
        // the same subject and each attached observer sees all of them.
        mPreOrderSubject = PublishSubject.create();
        mConfirmOrderSubject = PublishSubject.create();
    }

    @Override
    public void doPreOrderRequest(RequestBody requestBody, String cart_items) {
        // cart_items is passed to the API as its own argument beside the JSON body.
        Observable<BaseResponse<OrderEntity>> preObserverable =
                FTRetrofitClient.getInstance().getService(OrderApi.class).requestPreOrder(requestBody, cart_items);
        publish(preObserverable, mPreOrderSubject);
    }

    @Override
    public void doConfirmOrderRequest(RequestBody requestBody, String cart_items) {
        Observable<BaseResponse<OrderDetailEntity>> confirmOb =
                FTRetrofitClient.getInstance().getService(OrderApi.class).requestOrder(requestBody, cart_items);
        publish(confirmOb, mConfirmOrderSubject);
    }

    @Override
    public Disposable subjectToPreOrder(PublishSubjectObserver<OrderEntity> entityObserver) {
        return subscribe(mPreOrderSubject, entityObserver);
    }

    @Override
    public Disposable subjectToConfirmOrder(PublishSubjectObserver<OrderDetailEntity> entityObserver) {
        return subscribe(mConfirmOrderSubject, entityObserver);
    }

    /**
     * Returns this same manager typed as the interface, so callers see only the four request and
     * subscribe methods.
     */
    public OrderRequestInterface get() {
        return this;
    }
}
