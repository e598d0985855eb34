package com.ca.jalvabex.customer.app.orderdetail.usecase.opt.impl;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.orderdetail.model.OrderAgainResultBean;
import com.ca.jalvabex.customer.app.orderdetail.usecase.DoOrderAgainUseCase;
import com.ca.jalvabex.customer.app.orderdetail.usecase.opt.OrderOption;
import com.ca.jalvabex.customer.app.orderdetail.usecase.opt.OrderOptionModel;

import jalvabex.common.android.prompt.toast.FTToast;

/**
 * 再来一单: asks the server to put the order's goods back in the cart. A business error shows the
 * server message. The listener hears the start, and the end of the request either way; the caller
 * then opens the order's store (the order lists know its store page, see goToRestaurant).
 */
public class OrderAgainOption extends OrderOption<OrderAgainOption.AgainOrderOptionModel> {

    @Override
    public void start(Context context, AgainOrderOptionModel model, OnOrderOptionListener onOptListener) {
        if (model == null || context == null) {
            return;
        }
        if (onOptListener != null) {
            onOptListener.onStart();
        }
        // The context must implement LifecycleOwner; the request is bound to that lifecycle.
        DoOrderAgainUseCase useCase = new DoOrderAgainUseCase((LifecycleOwner) context);
        useCase.execute(new DoOrderAgainUseCase.OrderAgainRequest(model.rTraceId, model.orderSn),
                new OrderAgainObserver(context, onOptListener));
    }

    private static class OrderAgainObserver extends BizResultObserver<OrderAgainResultBean, ExtraData> {

        private final Context context;
        private final OnOrderOptionListener listener;

        OrderAgainObserver(Context context, OnOrderOptionListener listener) {
            this.context = context;
            this.listener = listener;
        }

        @Override
        protected void success(BaseResponse2<OrderAgainResultBean, ExtraData> response) {
            // The goods are back in the cart; the caller opens the store when the request ends.
        }

        @Override
        protected void onBusinessError(int code, String errMsg, BaseResponse2<OrderAgainResultBean, ExtraData> response) {
            FTToast.INSTANCE.showToast(context, errMsg);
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

    public static class AgainOrderOptionModel extends OrderOptionModel {
        private final int shippingType;
        private final String restaurantId;
        private final String orderSn;
        private final String rTraceId;

        /**
         * From the older order list, which knows the restaurant by its numeric id and the order
         * by its id, and has no trace id.
         */
        public AgainOrderOptionModel(int shippingType, int restaurantId, String orderId) {
            this(shippingType, String.valueOf(restaurantId), orderId, null);
        }

        public AgainOrderOptionModel(int shippingType, String restaurantId, String orderSn, String rTraceId) {
            this.shippingType = shippingType;
            this.restaurantId = restaurantId;
            this.orderSn = orderSn;
            this.rTraceId = rTraceId;
        }

        public int getShippingType() {
            return shippingType;
        }

        public String getRestaurantId() {
            return restaurantId;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public String getRTraceId() {
            return rTraceId;
        }
    }
}
