/*
 * Loads patch order information and confirms payment for the online payment screen through two use
 * cases, passing results to the attached view. attachView must run before either request, since it
 * builds both use cases tied to the view's lifecycle owner. Each request hands its use case a new
 * inner observer, and each observer checks that a view is still attached before calling it.
 */
package com.ca.jalvabex.customer.app.onlinepay.presenter;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.onlinepay.bean.ConfirmPayOrderBean;
import com.ca.jalvabex.customer.app.onlinepay.bean.PatchOrderInfoBean;
import com.ca.jalvabex.customer.app.onlinepay.contact.OnlinePaymentContact;
import com.ca.jalvabex.customer.app.onlinepay.usecase.ConfirmPayOrderRequest;
import com.ca.jalvabex.customer.app.onlinepay.usecase.ConfirmPayOrderUseCase;
import com.ca.jalvabex.customer.app.onlinepay.usecase.GetPatchOrderInfoRequest;
import com.ca.jalvabex.customer.app.onlinepay.usecase.GetPatchOrderInfoUseCase;

/**
 * PatchOrder Presenter
 */
public class OnlinePaymentPresenter extends BasePresenter<OnlinePaymentContact.View> implements OnlinePaymentContact.Presenter {

    /**
     * Stays null until attachView runs.
     */
    private GetPatchOrderInfoUseCase getPatchOrderInfoUseCase;

    private ConfirmPayOrderUseCase confirmPayOrderUseCase;

    @Override
    public void attachView(OnlinePaymentContact.View view) {
        super.attachView(view);
        // Both use cases are rebuilt on each attach, so each is bound to the lifecycle owner of
        // the latest view.
        getPatchOrderInfoUseCase = new GetPatchOrderInfoUseCase(view.getLifecycleOwner());
        confirmPayOrderUseCase = new ConfirmPayOrderUseCase(view.getLifecycleOwner());
    }

    @Override
    public void requestPatchOrder(String orderSn, String metaData, String bizNo, String tips, Integer tipCategory) {
        // The bizNo argument is sent as the payment type; tipCategory is an Integer and can be
        // passed as null.
        GetPatchOrderInfoRequest getPatchOrderInfoRequest = new GetPatchOrderInfoRequest.Builder()
                .setOrderSn(orderSn)
                .setMetaData(metaData)
                .setPaymentType(bizNo)
                .setTips(tips)
                .setTipsCategory(tipCategory)
                .build();
        getPatchOrderInfoUseCase.execute(getPatchOrderInfoRequest, new GetPatchOrderInfoObserver());
    }

    @Override
    public void requestConfirmPay(ConfirmPayOrderRequest request) {
        // The caller builds the full request; this method only runs it.
        confirmPayOrderUseCase.execute(request, new ConfirmPayOrderObserver());
    }

    @Override
    public void requestOrderStatus() {

    }


    // region[rgba(100, 40, 70, 100)] PatchOrderInfo
    private class GetPatchOrderInfoObserver extends BizResultObserver<PatchOrderInfoBean, ExtraData> {
        /**
         * Business and API errors both show the reload page.
         */
        @Override
        protected void onBusinessError(int code, String msg, BaseResponse2<PatchOrderInfoBean, ExtraData> result) {
            if (getView() != null) {
                getView().showReloadPage();
            }
        }

        /**
         * A null response or null data ends quietly, with neither the success callback nor the
         * reload page.
         */
        @Override
        protected void success(BaseResponse2<PatchOrderInfoBean, ExtraData> result) {
            if (getView() == null || result == null)
                return;
            PatchOrderInfoBean info = result.getData();
            if (info == null) return;
            getView().getPatchOrderInfoSuccess(info);
        }

        @Override
        protected void onApiError(int code, String msg, Throwable e) {
            if (getView() != null) {
                getView().showReloadPage();
            }
        }
    }
    // endregion

    // region[#FFD700] ConfirmPayOrder
    private class ConfirmPayOrderObserver extends BizResultObserver<ConfirmPayOrderBean, ExtraData>{

        /**
         * The pre-cashier step starts only when the response and its data are both non-null.
         */
        @Override
        protected void success(BaseResponse2<ConfirmPayOrderBean, ExtraData> result) {
            if (getView() == null) {
                return;
            }
            if (result != null && result.getData() != null) {
                ConfirmPayOrderBean payOrderInfo = result.getData();
                getView().startPreCashier(payOrderInfo);
            }
        }

        /**
         * A business error makes no call on the view.
         */
        @Override
        protected void onBusinessError(int code, String msg, BaseResponse2<ConfirmPayOrderBean, ExtraData> result) {

        }

        @Override
        protected void onApiError(int code, String msg, Throwable e) {

        }
    }
    // endregion
}
