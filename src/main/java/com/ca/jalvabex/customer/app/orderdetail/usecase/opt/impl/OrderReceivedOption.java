package com.ca.jalvabex.customer.app.orderdetail.usecase.opt.impl;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.orderdetail.usecase.OrderReceivedUseCase;
import com.ca.jalvabex.customer.app.orderdetail.usecase.opt.OrderOption;
import com.ca.jalvabex.customer.app.orderdetail.usecase.opt.OrderOptionModel;

/**
 * 确认送达: tells the server the user has received the order. Business errors keep the shared
 * toast. The listener hears the start, and the end of the request either way; the pages reload
 * the order then.
 */
public class OrderReceivedOption extends OrderOption<OrderReceivedOption.OrderReceivedOptionModel> {

    @Override
    public void start(Context context, OrderReceivedOptionModel model, OnOrderOptionListener onOptListener) {
        if (model == null || context == null) {
            return;
        }
        if (onOptListener != null) {
            onOptListener.onStart();
        }
        // The context must implement LifecycleOwner; the request is bound to that lifecycle.
        OrderReceivedUseCase useCase = new OrderReceivedUseCase((LifecycleOwner) context);
        useCase.execute(model.orderSn, new BizResultObserver<Void, ExtraData>() {
            @Override
            protected void success(BaseResponse2<Void, ExtraData> response) {
            }

            @Override
            protected void onBusinessError(int code, String errMsg, BaseResponse2<Void, ExtraData> response) {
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
                if (onOptListener != null) {
                    onOptListener.onFinish();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (onOptListener != null) {
                    onOptListener.onFinish();
                }
            }
        });
    }

    public static class OrderReceivedOptionModel extends OrderOptionModel {
        private final String orderSn;

        public OrderReceivedOptionModel(String orderSn) {
            this.orderSn = orderSn;
        }

        public String getOrderSn() {
            return orderSn;
        }
    }
}
