/*
 * Declares the order-request contract: two calls start a pre-order or confirm-order request with a
 * JSON body and cart items. Two more attach an observer to each kind's results and return a
 * Disposable that detaches it.
 */
package com.ca.jalvabex.customer.app.order.action;

import ca.jalvabex.common.net.observer.PublishSubjectObserver;

import com.ca.jalvabex.customer.app.order.model.OrderDetailEntity;
import com.ca.jalvabex.customer.app.order.model.OrderEntity;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

public interface OrderRequestInterface {
    void doPreOrderRequest(RequestBody requestBody, String cart_items);
    void doConfirmOrderRequest(RequestBody requestBody, String cart_items);
    Disposable subjectToPreOrder(PublishSubjectObserver<OrderEntity> entityObserver);
    Disposable subjectToConfirmOrder(PublishSubjectObserver<OrderDetailEntity> entityObserver);

}
