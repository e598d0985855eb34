/*
 * Launches the online payment screen for one order as an order option. start opens it from a
 * Context with no result expected, and startActivityByFragment opens it from a Fragment under
 * REQ_CODE so the result returns there. Nothing opens when the target or the model is null.
 */
package com.ca.jalvabex.customer.app.orderdetail.usecase.opt.impl;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.ca.jalvabex.customer.app.orderdetail.usecase.opt.OrderOption;
import com.ca.jalvabex.customer.app.orderdetail.usecase.opt.OrderOptionModel;
import com.ca.jalvabex.customer.business.payment.OnLinePayActivity;

/**
 * 在线支付
 */
public class OrderOnlinePayOption extends OrderOption<OrderOnlinePayOption.OnlinePayOptionModel> {

    public static final int REQ_CODE = 9104;

    @Override
    public void start(Context context, OnlinePayOptionModel model, OnOrderOptionListener onOptListener) {
        if (model == null || context == null) {
            return;
        }
        OnLinePayActivity.startOnLinePay(context, model.orderId);
    }

    @Override
    public void startActivityByFragment(Fragment fragment, OnlinePayOptionModel model, OnOrderOptionListener onOptListener) {
        // The superclass hook runs first, even when the fragment or model turns out to be null
        // just below.
        super.startActivityByFragment(fragment, model, onOptListener);
        if (model == null || fragment == null) {
            return;
        }
        OnLinePayActivity.startOnLinePay(fragment, model.orderId, REQ_CODE);
    }

    public static class OnlinePayOptionModel extends OrderOptionModel {

        private String orderId;

        public OnlinePayOptionModel(String orderId) {
            this.orderId = orderId;
        }
    }
}
