/*
 * Defines the contract between the payment-failure screen and its presenter. The presenter takes
 * actions: paying, retrying a new or patch order, handling activity results and loading failure
 * details. It answers through View callbacks such as success and failure navigation, the
 * loading-dialog pair, the reload page and the refresh dialog. New-order and patch-order flows run
 * side by side: getPayFailureInfo is answered by getPayFailureInfoSuccess, and
 * getPayAndPatchFailureInfo by getPatchOrderPayFailureSuccess.
 */
package com.ca.jalvabex.customer.app.payment.contact;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.app.payment.model.OrderAndPatchIdBean;
import com.ca.jalvabex.customer.app.payment.model.PatchPayFailureInfoBean;
import com.ca.jalvabex.customer.app.payment.model.PayFailureInfoBean;
import com.ca.jalvabex.customer.app.payment.usecase.NewOrderRetryPayRequest;
import com.ca.jalvabex.customer.app.payment.usecase.PatchOrderPayFailureRequest;
import com.ca.jalvabex.customer.app.payment.usecase.PatchOrderRetryPayRequest;
import com.ca.jalvabex.customer.app.payment.usecase.PayFailureRequest;

public interface PayFailureContact {

    /**
     * Callbacks the presenter calls on the screen; showLoadingDialog and dismissLoadingDialog are
     * meant to be called as a pair.
     */
    interface View extends IView {

        /**
         * Gives the presenter the screen's LifecycleOwner.
         */
        LifecycleOwner getLifeCycleOwner();

        /**
         * 跳转失败页面
         */
        void goToPayFailureActivity();

        /**
         * 跳转订单支付成功页面
         */
        void goToPaySucceedActivity();

        /**
         * 获取数据成功
         */
        void getPayFailureInfoSuccess(PayFailureInfoBean bean);
        /**
         * 获取patch数据成功
         *
         */
        void getPatchOrderPayFailureSuccess(PatchPayFailureInfoBean bean);
        /**
         * 请求网络重试页面
         */
        void showReloadPage();
        /**
         * 选择CreditCard，跳转到CreditCard界面
         */
        void gotoCreditCardPayActivity();
        /**
         * 开始支付
         */
        void doPay();

        /**
         * 显示loading 对话框
         */
        void showLoadingDialog();
        /**
         * 关闭loading 对话框
         */
        void dismissLoadingDialog();
        /**
         * 支付失败的Dialog（提示刷新Dialog）
         */
        void showPayStatusFailedDialog(String dialogContent);

    }

    /**
     * Actions the screen hands to the presenter, which reports results back through View.
     */
    interface Presenter extends IPresenter<View> {
        /**
         * 开始支付
         *
         * @param systemType
         */
        void doPay(OrderAndPatchIdBean orderAndPatchIdBean, final int systemType);
        /**
         * 新订单 请求失败重试
         */
        void doRetryPayNewOrder(NewOrderRetryPayRequest request);

        /**
         * Patch-order counterpart of doRetryPayNewOrder.
         */
        void doRetryPayPatchOrder(PatchOrderRetryPayRequest request);

        /**
         * Takes the hosting screen's activity-result arguments unchanged; data may be null.
         */
        void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);

        /**
         * Loads failure details for a new order; the result arrives through
         * View.getPayFailureInfoSuccess.
         */
        void getPayFailureInfo(PayFailureRequest request);

        /**
         * Loads failure details for a patch order; the result arrives through
         * View.getPatchOrderPayFailureSuccess.
         */
        void getPayAndPatchFailureInfo(PatchOrderPayFailureRequest request);
    }
}
