/*
 * Links the coupon-code view to CouponsDataManager. Attaching a view subscribes a handler to the
 * manager's code-lookup stream, and requestCouponsByCode only starts a lookup, so results arrive
 * later through that handler. The lookup stream is a PublishSubject that does not replay, so the
 * view must be attached before a request for its result to be seen.
 */
package com.ca.jalvabex.customer.business.coupons;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.lib_net.BaseObserver;
import ca.jalvabex.lib_net.base.BaseResponse;

import com.ca.jalvabex.customer.app.order.usecase.request.OrderRequestEntity;
import com.ca.jalvabex.customer.bean.CouponsNewWrapper;

import io.reactivex.Notification;

import javax.inject.Inject;

public class CouponsCodePresenter extends BasePresenter<ICouponsCodeView> implements ICouponsCodePresenter {
    private final CouponsDataManager dataManager;

    @Inject
    public CouponsCodePresenter(CouponsDataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void attachView(ICouponsCodeView view) {
        super.attachView(view);
        dataManager.subscribeToMyCouponsByCode(createHandler());
    }

    @Override
    public void requestCouponsByCode(OrderRequestEntity request, String couponCode) {
        dataManager.requestCouponsByCode(request,couponCode);
    }

    /**
     * Notifications other than onNext, and onNext values whose response is not a success, fall
     * through to showError with the response message. When there is no value, nothing is shown.
     */
    private BaseObserver<Notification<BaseResponse<CouponsNewWrapper>>> createHandler() {
        return new BaseObserver<Notification<BaseResponse<CouponsNewWrapper>>>() {
            @Override
            protected void onSuccess(Notification<BaseResponse<CouponsNewWrapper>> notification) {
                if (notification.isOnNext()) {
                    BaseResponse<CouponsNewWrapper> response = notification.getValue();
                    if (response != null && response.isSuccess()) {
                        if (getView() != null) {
                            // Only the first coupon in the returned list is passed to the view,
                            // together with the extra-data message.
                            getView().showCoupon(response.getData().getExtraData().getMessage(),
                                    response.getData().getCoupons().get(0));
                        }
                        return;
                    }
                }
                if (getView() != null && notification.getValue() != null) {
                    getView().showError(notification.getValue().getMessage());
                }
            }

            @Override
            protected void onApiError(int errCode, String errorMsg) {
                if (getView() != null) {
                    getView().showError(errorMsg);
                }
            }
        };
    }
}
