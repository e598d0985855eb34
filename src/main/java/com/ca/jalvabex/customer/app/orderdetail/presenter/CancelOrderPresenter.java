/*
 * Drives the cancel-order screen: it loads the list of cancel reasons and submits a cancellation
 * with the reason the view reports. A loading dialog is shown before each network call and
 * dismissed from the observer callbacks. attachView must run before requestReasonInfo or
 * doConfirmCancel, because it is what creates both use cases. Each observer callback first checks
 * that a view is still attached. Business code 1908 on cancel is routed to a look-order dialog
 * instead of the common toast.
 */
package com.ca.jalvabex.customer.app.orderdetail.presenter;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.information.utils.ToastUtils;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.orderdetail.CancelOrderContact;
import com.ca.jalvabex.customer.app.orderdetail.model.OrderReasonBean;
import com.ca.jalvabex.customer.app.orderdetail.usecase.CancelOrderReasonRequest;
import com.ca.jalvabex.customer.app.orderdetail.usecase.CancelOrderWithReasonUseCase;
import com.ca.jalvabex.customer.app.orderdetail.usecase.CancelReasonListUseCase;
import com.ca.jalvabex.customer.base.FTApplication;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CancelOrderPresenter extends BasePresenter<CancelOrderContact.View> implements CancelOrderContact.Presenter {
    /**
     * Both use cases are created in attachView and stay null until then, so calling a request
     * method on an unattached presenter would fail.
     */
    private CancelReasonListUseCase mLoadCancelReasonCase;
    private CancelOrderWithReasonUseCase mCancelOrderCase;

    @Inject
    public CancelOrderPresenter(){}

    @Override
    public void attachView(CancelOrderContact.View view) {
        super.attachView(view);
        // The use cases are rebuilt on every attach so they bind to the lifecycle owner of the
        // view now attached, not a previous one.
        mLoadCancelReasonCase = new CancelReasonListUseCase(view.getPageLifecycleOwner());
        mCancelOrderCase = new CancelOrderWithReasonUseCase(view.getPageLifecycleOwner());
    }

    @Override
    public void requestReasonInfo() {
        if (!checkExist()) {
            return;
        }
        getView().showLoadingDialog();
        // The reason-list use case ignores its parameter, so null is passed.
        mLoadCancelReasonCase.execute(null, new LoadCancelReasonsObserver());
    }

    /**
     * Returns true only when the request carries a reason enum; on false the caller aborts before
     * any loading dialog or network call.
     */
    protected boolean checkReasonSelected(CancelOrderReasonRequest request) {
        // No reason enum means nothing was selected: a toast is shown and no cancel request is sent.
        if(request.getReasonEnum() == null){
            ToastUtils.showToast(
                    FTApplication.getApp(),
                    FTApplication.getApp().getString(R.string.order_cancel_reason_unselected_toast)
            );
            return false;
        }
        return true;
    }

    @Override
    public boolean checkExist() {
        return getView() != null;
    }

    @Override
    public void doConfirmCancel() {
        if (!checkExist()) {
            return;
        }
        // The request is built by the view from its current selection, so a missing selection
        // shows up here as a null reason enum.
        CancelOrderReasonRequest request = getView().createCancelOrderRequest();
        if(!checkReasonSelected(request)){
            return;
        }
        getView().showLoadingDialog();
        mCancelOrderCase.execute(request, new CancelOrderObserver());
    }

    private class LoadCancelReasonsObserver extends BizResultObserver<OrderReasonBean, ExtraData>{
        @Override
        protected void onFinish() {
            super.onFinish();
            if (!checkExist()) {
                return;
            }
            getView().dismissLoadingDialog();
        }

        @Override
        protected void onBusinessError(int code, String msg, BaseResponse2<OrderReasonBean, ExtraData> response) {
            if (!checkExist()) {
                return;
            }
            getView().dismissLoadingDialog();
        }

        @Override
        protected void success(BaseResponse2<OrderReasonBean, ExtraData> response) {
            if (!checkExist()) {
                return;
            }
            getView().dismissLoadingDialog();
            // Null data is turned into an empty list so the view is always given a list to render.
            getView().updateViews(response.getData() == null ? new ArrayList<>() : response.getData().getReasonList());
        }

        @Override
        protected void onApiError(int code, String msg, Throwable e) {
            if (!checkExist()) {
                return;
            }
            getView().dismissLoadingDialog();
        }
    }

    private class CancelOrderObserver extends BizResultObserver<Void, ExtraData> {
        /**
         * Business code the cancel call treats separately from other errors.
         */
        private static final int ORDER_RECEIVED = 1908;

        @Override
        protected void onFinish() {
            super.onFinish();
            if (!checkExist()) {
                return;
            }
            // onFinish also dismisses the dialog, so the dismiss may run twice after a success or
            // error callback.
            getView().dismissLoadingDialog();
        }

        @Override
        protected boolean isBizCommonToast(int code) {
            // Returns false only for ORDER_RECEIVED, which is handled by the look-order dialog in
            // onBusinessError rather than by the common business toast.
            return code != ORDER_RECEIVED;
        }

        @Override
        protected void onBusinessError(int code, String msg, BaseResponse2<Void, ExtraData> response) {
            if (!checkExist()) {
                return;
            }
            getView().dismissLoadingDialog();
            if(code == ORDER_RECEIVED) {
                // The server message is passed to the dialog unchanged.
                getView().showLookOrderDialog(msg);
            }
        }

        @Override
        protected void success(BaseResponse2<Void, ExtraData> response) {
            if (!checkExist()) {
                return;
            }
            getView().dismissLoadingDialog();
            getView().cancelSuccessToBack();
        }

        @Override
        protected void onApiError(int code, String msg, Throwable e) {
            if (!checkExist()) {
                return;
            }
            getView().dismissLoadingDialog();
        }
    }
}
