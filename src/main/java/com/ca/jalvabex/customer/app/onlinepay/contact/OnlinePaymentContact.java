package com.ca.jalvabex.customer.app.onlinepay.contact;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentPrePayService;
import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.app.onlinepay.bean.PatchOrderInfoBean;
import com.ca.jalvabex.customer.app.onlinepay.usecase.ConfirmPayOrderRequest;
import com.ca.jalvabex.model.order.success.OrderPaySuccessModel;

/**
 * Contract between the online payment (patch order) screen and its presenter.
 */
public interface OnlinePaymentContact {

    interface View extends IView {

        /**
         * The patch order loaded. data is the completed info of a wallet recharge that has just
         * finished, null on a plain load.
         */
        void getPatchOrderInfoSuccess(PatchOrderInfoBean patchOrderInfoBean, OrderPaySuccessModel data);

        void showReloadPage();

        PaymentPrePayService getPaymentPayService();

        void payFailResult();

        String getOrderSn();

        String getCurrentTip();

        Integer getTipCategory();

        Context getContext();

        void dismissPageLoading();

        LifecycleOwner getLifecycleOwner();
    }

    interface Presenter extends IPresenter<View> {

        void requestPatchOrder(String orderSn, String metaData, String paymentType, String tips, Integer tipCategory);

        void requestConfirmPay(ConfirmPayOrderRequest requestData);

        void checkWalletRechargeStatus(String orderSn, Activity activity, String bizNo, String metaData);
    }
}
