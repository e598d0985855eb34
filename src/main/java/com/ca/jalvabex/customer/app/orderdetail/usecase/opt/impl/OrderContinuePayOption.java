/*
 * Launches the continue-to-pay screen for one order as an order option. start opens it from a
 * Context with no result expected, while startActivityByFragment opens it from a Fragment under
 * REQ_CODE so the result comes back to that fragment. Both return early when the target or the
 * model is null.
 */
package com.ca.jalvabex.customer.app.orderdetail.usecase.opt.impl;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.ca.jalvabex.customer.app.orderdetail.usecase.opt.OrderOption;
import com.ca.jalvabex.customer.app.orderdetail.usecase.opt.OrderOptionModel;
import com.ca.jalvabex.customer.business.payment.ContinueToPayActivity;

/**
 * 继续支付
 */
public class OrderContinuePayOption extends OrderOption<OrderContinuePayOption.ContinuePayOptionModel> {

    /**
     * Differs from 9103 and 9104 used by the other pay options, so a fragment's onActivityResult
     * can tell the three results apart.
     */
    public static final int REQ_CODE = 9101;

    @Override
    public void start(Context context, ContinuePayOptionModel model, OnOrderOptionListener onOptListener) {
        if (model == null || context == null) {
            return;
        }
        ContinueToPayActivity.startContinuePayActivity(context, model.orderId);
    }

    @Override
    public void startActivityByFragment(Fragment fragment, ContinuePayOptionModel model, OnOrderOptionListener onOptListener) {
        super.startActivityByFragment(fragment, model, onOptListener);
        if (model == null || fragment == null) {
            return;
        }
        ContinueToPayActivity.startContinuePayActivity(fragment, model.orderId, REQ_CODE);
    }

    public static class ContinuePayOptionModel extends OrderOptionModel {
        private String orderId;

        public ContinuePayOptionModel(String orderId) {
            this.orderId = orderId;
        }
    }
}
