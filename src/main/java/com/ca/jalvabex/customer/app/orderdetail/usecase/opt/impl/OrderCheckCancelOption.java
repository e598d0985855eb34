package com.ca.jalvabex.customer.app.orderdetail.usecase.opt.impl;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.orderdetail.usecase.CancelOrderCheckUseCase;
import com.ca.jalvabex.customer.app.orderdetail.usecase.opt.OrderOption;
import com.ca.jalvabex.customer.app.orderdetail.usecase.opt.OrderOptionModel;
import com.ca.jalvabex.customer.app.p_order.services.view.CancelOrderActivity;

import jalvabex.common.android.prompt.xpopup.impl.PromptDialog;

/**
 * 取消订单: asks the server whether the order can still be cancelled, then opens the cancel page
 * (reasons and refund) for it. When the server refuses with 1908 its reason is shown in a dialog;
 * other business errors keep the shared toast. The listener hears the start, and the end of the
 * check either way.
 */
public class OrderCheckCancelOption extends OrderOption<OrderCheckCancelOption.OrderCancelOptionModel> {

    /**
     * The code for "this order can no longer be cancelled", answered with the reason to show.
     */
    private static final int ERROR_CODE_CANNOT_CANCEL = 1908;

    @Override
    public void start(Context context, OrderCancelOptionModel model, OnOrderOptionListener onOptListener) {
        if (model == null || context == null) {
            return;
        }
        if (onOptListener != null) {
            onOptListener.onStart();
        }
        // The context must implement LifecycleOwner; the check is bound to that lifecycle.
        CancelOrderCheckUseCase useCase = new CancelOrderCheckUseCase((LifecycleOwner) context);
        useCase.execute(model, new CancelOrderCheckObserver(context, model, onOptListener));
    }

    private static class CancelOrderCheckObserver extends BizResultObserver<Void, ExtraData> {

        private final Context context;
        private final OrderCancelOptionModel model;
        private final OnOrderOptionListener listener;

        CancelOrderCheckObserver(Context context, OrderCancelOptionModel model, OnOrderOptionListener listener) {
            this.context = context;
            this.model = model;
            this.listener = listener;
        }

        @Override
        protected void success(BaseResponse2<Void, ExtraData> response) {
            CancelOrderActivity.Companion.startActivity(context, model.orderSn, model.businessType,
                    model.shippingType, model.status);
        }

        @Override
        protected void onBusinessError(int code, String errMsg, BaseResponse2<Void, ExtraData> response) {
            if (code == ERROR_CODE_CANNOT_CANCEL) {
                new PromptDialog.Builder()
                        .hiddenTitle()
                        .setContent(errMsg)
                        .setRightButton(context.getString(R.string.dialogBtn_iSee), (view, popupView) -> popupView.dismiss())
                        .build(context)
                        .showDialog();
            }
        }

        @Override
        protected boolean isBizCommonToast(int code) {
            return code != ERROR_CODE_CANNOT_CANCEL;
        }

        @Override
        protected void onApiError(int code, String errMsg, Throwable e) {
        }

        /**
         * The request has ended: onComplete after any response, onError when none came.
         */
        @Override
        public void onComplete() {
            super.onComplete();
            if (listener != null) {
                listener.onFinish();
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (listener != null) {
                listener.onFinish();
            }
        }
    }

    public static class OrderCancelOptionModel extends OrderOptionModel {
        private final String orderSn;
        private final String price;
        private final int businessType;
        private final int shippingType;
        private final int status;

        public OrderCancelOptionModel(String orderSn, String price, int businessType, int shippingType, int status) {
            this.orderSn = orderSn;
            this.price = price;
            this.businessType = businessType;
            this.shippingType = shippingType;
            this.status = status;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public String getPrice() {
            return price;
        }

        public int getBusinessType() {
            return businessType;
        }

        public int getShippingType() {
            return shippingType;
        }

        public int getStatus() {
            return status;
        }
    }
}
