/*
 * Loads the user's coupons page by page. attachView shows loading and subscribes to the data
 * manager's coupons stream, and requestMyCoupons asks for the current page. Each successful result
 * advances the page and is handed to the view.
 */
package com.ca.jalvabex.customer.business.coupons;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.net.observer.PublishSubjectObserver;

import com.ca.jalvabex.customer.bean.CouponsBeanNew;

import java.util.List;

import javax.inject.Inject;

public class CouponsPresenter extends BasePresenter<ICouponsView> implements ICouponsPresenter {
    private final CouponsDataManager couponsDataManager;
    /**
     * Next page to request, starting at 1; it rises only on success, so after an error the same
     * page is requested again.
     */
    private volatile int page = 1;

    @Inject
    public CouponsPresenter(CouponsDataManager couponsDataManager) {
        this.couponsDataManager = couponsDataManager;
    }


    @Override
    public void attachView(ICouponsView view) {
        super.attachView(view);
        if (view != null) {
            view.showLoading();
        }
        // The subscription is registered through addSubscription so the base presenter holds it
        // alongside the view.
        addSubscription(couponsDataManager.subscribeToMyCoupons(createMyCouponsSubscriber()));
    }

    @Override
    public void requestMyCoupons(String tag) {
        couponsDataManager.requestMyCoupons(tag, page);
    }


    private PublishSubjectObserver<List<CouponsBeanNew>> createMyCouponsSubscriber() {
        return new PublishSubjectObserver<List<CouponsBeanNew>>() {
            @Override
            protected void onBusinessError(int errorCode, String errorMessage) {
                // Both error kinds only close the loading indicator; no message is shown and the
                // page stays unchanged.
                if (getView() != null) getView().dismissLoading();
            }

            @Override
            protected void success(List<CouponsBeanNew> value) {
                // Advances even when the view is detached, keeping the counter in step with the
                // pages delivered.
                ++page;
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
