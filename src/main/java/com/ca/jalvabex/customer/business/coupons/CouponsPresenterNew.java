/*
 * Loads the coupons for an order being placed. The order goes out as an OrderRequestEntity, and
 * the result arrives as a SparseArray that is passed unchanged to the view. Unlike
 * CouponsPresenter it keeps no page count and subscribes only when a view is attached.
 */
package com.ca.jalvabex.customer.business.coupons;

import android.util.SparseArray;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.net.observer.PublishSubjectObserver;

import com.ca.jalvabex.customer.app.order.usecase.request.OrderRequestEntity;

import javax.inject.Inject;

public class CouponsPresenterNew extends BasePresenter<ICouponsNewView> implements ICouponsNewPresenter {
    private final CouponsDataManager couponsDataManager;

    @Inject
    public CouponsPresenterNew(CouponsDataManager couponsDataManager) {
        this.couponsDataManager = couponsDataManager;
    }

    @Override
    public void attachView(ICouponsNewView view) {
        super.attachView(view);
        // With no view there is nothing to show results in, so neither the loading indicator nor
        // the subscription is started.
        if (getView() != null) {
            getView().showLoading();
            addSubscription(couponsDataManager.subscribeToMyCouponsNew(createMyCouponsNewSubscriber()));
        }
    }

    @Override
    public void requestMyCoupons(OrderRequestEntity orderRequestEntity) {
        // Results arrive through the subscription made in attachView, not as a return value.
        couponsDataManager.requestMyCouponsNew(orderRequestEntity);
    }


    private PublishSubjectObserver<SparseArray<Object>> createMyCouponsNewSubscriber() {
        return new PublishSubjectObserver<SparseArray<Object>>() {
            @Override
            protected void onBusinessError(int errorCode, String errorMessage) {
                // Both error kinds only hide the loading indicator; no error reaches the view.
                if (getView() != null) getView().dismissLoading();
            }

            @Override
            protected void success(SparseArray<Object> value) {
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().refreshCouponsListDisplay(value);
                }
            }

            @Override
            protected void onApiError(int errorCode, String errorMessage) {
                if (getView() != null) getView().dismissLoading();
            }
        };
    }
}
