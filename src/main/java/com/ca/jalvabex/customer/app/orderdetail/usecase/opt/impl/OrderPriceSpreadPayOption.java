/*
 * Launches the price-difference payment screen for one order as an order option. start opens it
 * from a Context with no result expected, and startActivityByFragment opens it from a Fragment
 * under REQ_CODE so the result returns to that fragment. Both skip the launch when the target or
 * the model is null.
 */
package com.ca.jalvabex.customer.app.orderdetail.usecase.opt.impl;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.ca.jalvabex.customer.app.orderdetail.usecase.opt.OrderOption;
import com.ca.jalvabex.customer.app.orderdetail.usecase.opt.OrderOptionModel;
import com.ca.jalvabex.customer.business.payment.PriceSpreadPayActivity;

/**
 * 差价支付
 */
public class OrderPriceSpreadPayOption extends OrderOption<OrderPriceSpreadPayOption.PriceSpreadOptionModel> {

    public static final int REQ_CODE = 9103;

    @Override
    public void start(Context context, PriceSpreadOptionModel model, OnOrderOptionListener onOptListener) {
        if (context == null || model == null) {
            return;
        }
        PriceSpreadPayActivity.startPriceSpreadPay(context, model.orderId);
    }

    @Override
    public void startActivityByFragment(Fragment fragment, PriceSpreadOptionModel model, OnOrderOptionListener onOptListener) {
        super.startActivityByFragment(fragment, model, onOptListener);
        if (fragment == null || model == null) {
            return;
        }
        PriceSpreadPayActivity.startPriceSpreadPay(fragment, model.orderId, REQ_CODE);
    }

    public static class PriceSpreadOptionModel extends OrderOptionModel {

        /**
         * Read directly by the enclosing option class, since Java lets an outer class reach a
         * nested class's private fields; set only through the constructor.
         */
        private String orderId;

        public PriceSpreadOptionModel(String orderId) {
            this.orderId = orderId;
        }
    }
}
