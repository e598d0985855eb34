/*
 * Opens the payment SDK's cashier page for an order and turns its outcome into callbacks, refresh
 * events or a success page. Three entry points launch the page: a post-pay page whose result
 * triggers an order status query, a post-pay page that opens a result link instead, and a pre-pay
 * page run through a PayHelper. syncPayResult picks a patch or regular status use case, each
 * created once and reused. Its observers close the cashier page, dispatch refresh events and then
 * either call the caller back or open a success page. The caller's CashierPayResult may be null,
 * and every use of it is null-checked.
 */
package com.ca.jalvabex.customer.app.orderdetail.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.android.metrics.SentryMetrics;
import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK;
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentPostPayRequestData;
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshDelegateManager;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.android.orders.complete.view.OnlinePaySuccessActivity;
import com.ca.jalvabex.customer.app.AppConstants;
import com.ca.jalvabex.customer.app.mainv2.utils.LinkSkipHelper;
import com.ca.jalvabex.customer.app.orderdetail.model.OrderTxnBean;
import com.ca.jalvabex.customer.app.payment.helper.PayHelper;
import com.ca.jalvabex.customer.app.payment.helper.inter.IPayResult;
import com.ca.jalvabex.customer.app.payment.model.OrderAndPatchIdBean;
import com.ca.jalvabex.customer.app.payresult_v2.PaymentResultManager;
import com.ca.jalvabex.customer.app.payresult_v2.view.OrderPaySuccessActivity;
import com.ca.jalvabex.customer.utils.Logger;
import com.ca.jalvabex.datasource.orders.repository.OrderApiRepository;
import com.ca.jalvabex.domain.orders.QueryOrderCompleteStatusCase;
import com.ca.jalvabex.domain.orders.QueryOrderCompleteStatusRequest;
import com.ca.jalvabex.domain.orders.QueryPatchOrderCompleteStatusUseCase;
import com.ca.jalvabex.model.order.success.OrderStatusModel;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class CashierManager {

    /**
     * Cast to Activity for the SDK and the success pages and to LifecycleOwner for the status use
     * cases, so the given context has to be both; only some paths check instanceof first.
     */
    private Context context;
    /**
     * Created on the first patch-order query in syncPayResult and reused afterwards; both use
     * cases share orderApiRepository.
     */
    private QueryPatchOrderCompleteStatusUseCase confirmOrderPatchSuccessUseCase;
    /**
     * Created lazily the same way, on the first regular-order query.
     */
    private QueryOrderCompleteStatusCase getOrderStatusUseCase;
    private CashierPayResult cashierPayResult;
    private OrderApiRepository orderApiRepository = new OrderApiRepository();

    private PaymentResultManager paymentResultManager;

    public CashierManager(Context context, CashierPayResult cashierPayResult) {
        this.context = context;
        this.cashierPayResult = cashierPayResult;
        paymentResultManager = new PaymentResultManager(context);
    }

    /**
     * Set only by startPreCashierActivity. Until that has run it stays null, and
     * checkAndCloseCashierPage then closes nothing.
     */
    private PayHelper payHelper = null;
    /**
     * Passed to the SDK each time a page starts, and when true checkAndCloseCashierPage leaves the
     * page alone; set it before starting a page, since each start reads its current value.
     */
    private boolean autoFinishCashierPage = false;

    public void setAutoFinishCashierPage(boolean autoFinishCashierPage) {
        this.autoFinishCashierPage = autoFinishCashierPage;
    }

    /**
     * Needs a non-empty payment order id. Without one it reports the gap under the order sn and
     * ends with payCashierCancel instead of opening a page.
     */
    public void startPostCashierActivity(OrderTxnBean orderTxnBean) {
        if (context == null || orderTxnBean == null) return;

        if (TextUtils.isEmpty(orderTxnBean.getPaymentOrderId())) {
            sendCashierTxnNullReport(orderTxnBean.getOrderSn());

            if(cashierPayResult != null) {
                cashierPayResult.payCashierCancel();
            }
            return;
        }

        try {
            // Of the seven result blocks, the first four do nothing. The fifth hands the pay
            // result to syncPayResult with the SDK's callback as closePage, and the last two close
            // the page through their callback and then report a cancel.
            FTPaymentSDK.INSTANCE
                    .with((Activity) context)
                    .createPostPayService()
                    .showPostPaymentPage()
                    .withData(new PaymentPostPayRequestData(orderTxnBean.getPaymentOrderId(), autoFinishCashierPage, null))
                    .setResultBlock(ele -> null, (integer, s, commonHandleResultBlock) -> null
                            , (aLong, s, commonHandleResultBlock) -> null
                            , integer -> null,
                            (pay_result, callback) -> {
                                syncPayResult(orderTxnBean, callback);
                                return null;
                            }, (integer, s, closePageCallback) -> {
                                closePageCallback.invoke();
                                if (cashierPayResult != null) {
                                    cashierPayResult.payCashierCancel();
                                }
                                return null;
                            },
                            (integer, s, closePageCallback) -> {
                                closePageCallback.invoke();
                                if (cashierPayResult != null) {
                                    cashierPayResult.payCashierCancel();
                                }
                                return null;
                            }
                    ).doAction();

        } catch (IllegalArgumentException | IllegalStateException e) {
            // Only argument and state exceptions thrown while building or starting the SDK call
            // land here, and the caller gets no cancel callback on this path.
            paymentResultManager.doPayRequestError(e.getLocalizedMessage());
        }
    }

    /**
     * Uses orderSn itself as the payment id and skips the status query, so a result only closes
     * the page and opens orderResultLink. An empty orderSn is reported and cancelled the same way
     * as a missing id in startPostCashierActivity.
     */
    public void startDianPingPostCashierActivity(String orderSn, String orderResultLink) {
        if (context == null) return;

        if (TextUtils.isEmpty(orderSn)) {
            sendCashierTxnNullReport(orderSn);

            if(cashierPayResult != null) {
                cashierPayResult.payCashierCancel();
            }
            return;
        }

        try {
            FTPaymentSDK.INSTANCE
                    .with((Activity) context)
                    .createPostPayService()
                    .showPostPaymentPage()
                    .withData(new PaymentPostPayRequestData(orderSn, autoFinishCashierPage, null))
                    .setResultBlock(ele -> null, (integer, s, commonHandleResultBlock) -> null,
                            (aLong, s, commonHandleResultBlock) -> null, integer -> null,
                            (pay_result, callback) -> {
                                // If the context is not an Activity or is finishing, neither the
                                // callback nor the link runs, so the page is not closed here and
                                // no link opens.
                                if(!(context instanceof Activity)) return null;
                                if (((Activity) context).isFinishing()) {
                                    return null;
                                } else {
                                    callback.invoke();
                                }

                                LinkSkipHelper.Companion.getInstants().skipPageSingleLink(context, orderResultLink);

                                return null;
                            }, (integer, s, closePageCallback) -> {
                                closePageCallback.invoke();
                                if (cashierPayResult != null) {
                                    cashierPayResult.payCashierCancel();
                                }
                                return null;
                            }
                            , (integer, s, closePageCallback) -> {
                                closePageCallback.invoke();
                                if (cashierPayResult != null) {
                                    cashierPayResult.payCashierCancel();
                                }
                                return null;
                            }
                    ).doAction();

        } catch (IllegalArgumentException | IllegalStateException e) {
            paymentResultManager.doPayRequestError(e.getLocalizedMessage());
        }
    }

    /**
     * All three arguments are required, and an empty payment order id is handled as in
     * startPostCashierActivity. Keeping prePayHelper in payHelper lets the later failure, cancel
     * and status-query paths close the SDK page.
     */
    public void startPreCashierActivity(PayHelper prePayHelper, OrderTxnBean orderTxnBean) {
        if (context == null || orderTxnBean == null || prePayHelper == null) return;


        if (TextUtils.isEmpty(orderTxnBean.getPaymentOrderId())) {
            sendCashierTxnNullReport(orderTxnBean.getOrderSn());

            if(cashierPayResult != null) {
                cashierPayResult.payCashierCancel();
            }
            return;
        }

        this.payHelper = prePayHelper;
        prePayHelper.payWithPreCashier(context, orderTxnBean.getPaymentOrderId(), "", autoFinishCashierPage, new IPayResult() {
            @Override
            public void onSuccess(Map<String, String> extData, Function0<Unit> closePage) {
                if(!(context instanceof Activity)) return;
                if (((Activity) context).isFinishing()) {
                    return;
                }

                // A non-empty extData goes straight to syncPayResultSuccess without a status
                // query, and a null or empty map triggers the query.
                if (extData != null && !extData.isEmpty()) {
                    if (cashierPayResult != null) {

                        cashierPayResult.syncPayResultSuccess(extData);
                    }
                } else {
                    syncPayResult(orderTxnBean, null);
                }
            }

            @Override
            public void onFailed(int code, String msg){
                Logger.d("FtpaymentSDK", "pre pay fail :  code : " + code + " msg : " + msg);
                // A failure ends like a cancel: the page is closed unless autoFinishCashierPage is
                // true, then payCashierCancel runs.
                checkAndCloseCashierPage();
                if (cashierPayResult == null) return;
                cashierPayResult.payCashierCancel();
            }

            @Override
            public void onCancel() {
                checkAndCloseCashierPage();
                if (cashierPayResult == null) return;
                cashierPayResult.payCashierCancel();
            }
        });
    }

    /**
     * bean must be non-null. Both branches send the same request built from orderSn and
     * orderPatchSn, and isPatch only decides which use case and observer run. closePage may be
     * null, and then the observers close the page through checkAndCloseCashierPage.
     */
    public void syncPayResult(OrderTxnBean bean, Function0<Unit> closePage){
        if (bean.isPatch()) {
            if (confirmOrderPatchSuccessUseCase == null) {
                // The use case built on the first call keeps the context it was given as its
                // LifecycleOwner for every later call.
                confirmOrderPatchSuccessUseCase = new QueryPatchOrderCompleteStatusUseCase(orderApiRepository, (LifecycleOwner) context);
            }
            QueryOrderCompleteStatusRequest request =
                    new QueryOrderCompleteStatusRequest(bean.getOrderSn(), bean.getOrderPatchSn());
            confirmOrderPatchSuccessUseCase.execute(request, new ConfirmPayPatchOrderSuccessObserver(bean, closePage));
        } else {
            if (getOrderStatusUseCase == null) {
                getOrderStatusUseCase = new QueryOrderCompleteStatusCase(orderApiRepository, (LifecycleOwner) context);
            }
            QueryOrderCompleteStatusRequest request =
                    new QueryOrderCompleteStatusRequest(bean.getOrderSn(), bean.getOrderPatchSn());
            getOrderStatusUseCase.execute(request, new GetOrderStatusObserver(bean, closePage));
        }
    }

    /**
     * Closes the SDK page through payHelper only when autoFinishCashierPage is false and a pre-pay
     * helper was stored. For example, with the flag true nothing closes, and with the flag false
     * but no pre-pay run nothing closes either.
     */
    private void checkAndCloseCashierPage() {
        if (!autoFinishCashierPage) {
            if (payHelper != null) {
                payHelper.finishPaymentSdkPage();
            }
        }
    }

    /**
     * For a patch order ORDER_PAY_SUCCESS is always dispatched, even with a null result. A regular
     * order needs result data: when isPrime is TRUE it fires BUY_MEMBER_SHIP_SUCCESS first and
     * then ORDER_PAY_SUCCESS. With isPrime null or false only ORDER_PAY_SUCCESS goes out, and with
     * no data nothing does.
     */
    private void notifyPaySuccess(OrderTxnBean bean, BaseResponse2<OrderStatusModel, ExtraData> result) {
        if (bean.isPatch()) {
            AutoRefreshDelegateManager.Companion.instance()
                    .dispatchRefreshWhenVisibleEvent(AppConstants.RestaurantAutoRefreshEvent.ORDER_PAY_SUCCESS.name(), null);
        } else {
            if(result == null || result.getData() == null) return;

            if (Boolean.TRUE.equals(result.getData().isPrime())) {
                AutoRefreshDelegateManager.Companion.instance()
                        .dispatchRefreshWhenVisibleEvent(AppConstants.RestaurantAutoRefreshEvent.BUY_MEMBER_SHIP_SUCCESS.name(), null);
            }

            AutoRefreshDelegateManager.Companion.instance()
                    .dispatchRefreshWhenVisibleEvent(AppConstants.RestaurantAutoRefreshEvent.ORDER_PAY_SUCCESS.name(), null);
        }
    }

    /**
     * When the caller returns false from getAutoJumpSuccessPage it gets payCashierSuccess and no
     * page opens. Otherwise a success page opens, and that includes the case where there is no
     * caller.
     */
    private void doPaySuccess(OrderTxnBean bean, OrderStatusModel statusBean) {
        if (cashierPayResult != null && !cashierPayResult.getAutoJumpSuccessPage()) {
            cashierPayResult.payCashierSuccess();
        } else {
            if (bean == null) return;


            // The page is chosen by orderPatchSn rather than isPatch. A non-empty patch sn opens
            // the online-pay page, and anything else opens the order page with the status data.
            if (!TextUtils.isEmpty(bean.getOrderPatchSn())) {
                startOnlinePaySuccessActivity();
            } else {
                startSuccessActivity(bean, statusBean);
            }
        }
    }

    /**
     * The completed-order info is passed when the status model has it and null otherwise; the
     * order sn is passed either way.
     */
    private void startSuccessActivity(OrderTxnBean bean, OrderStatusModel orderStatusBean) {
        if (orderStatusBean != null && orderStatusBean.getOrderCompletedInfo() != null) {
            OrderPaySuccessActivity.Companion.startOrderPaySuccessActivity(
                    (Activity) context,
                    bean.getOrderSn(),
                    orderStatusBean.getOrderCompletedInfo());
        } else {
            OrderPaySuccessActivity.Companion.startOrderPaySuccessActivity(
                    (Activity) context,
                    bean.getOrderSn(),
                    null);
        }

    }

    private void startOnlinePaySuccessActivity() {
        // Without an Activity context nothing opens and no callback is made.
        if (context == null || !(context instanceof Activity)) {
            return;
        }
        OrderAndPatchIdBean bean = new OrderAndPatchIdBean();
        // Only a patch sn reaches here, so the page is told it paid a price difference.
        bean.setIsPatchOrder(true);
        OnlinePaySuccessActivity.Companion.startOnlinePaySuccessActivity(context, bean.isPriceSpreadPay());
    }

    /**
     * Handles the regular-order status query. Each outcome first closes the page, using the SDK's
     * closePage when one was given and checkAndCloseCashierPage otherwise. Business and API errors
     * then pass errMsg to syncPayResultFailed, and success runs notifyPaySuccess before
     * doPaySuccess.
     */
    private class GetOrderStatusObserver extends BizResultObserver<OrderStatusModel, ExtraData> {
        private OrderTxnBean bean;

        private Function0<Unit> closePage;

        public GetOrderStatusObserver(OrderTxnBean bean, Function0<Unit> closePage) {
            this.bean = bean;
            this.closePage = closePage;
        }

        @Override
        protected void onBusinessError(int code, String errMsg, BaseResponse2<OrderStatusModel, ExtraData> result) {
            if (closePage != null) {
                closePage.invoke();
            } else {
                checkAndCloseCashierPage();
            }
            if (cashierPayResult == null) return;

            cashierPayResult.syncPayResultFailed(errMsg);
        }

        @Override
        protected void success(BaseResponse2<OrderStatusModel, ExtraData> result) {
            if (closePage != null) {
                closePage.invoke();
            } else {
                checkAndCloseCashierPage();
            }

            notifyPaySuccess(bean, result);
            doPaySuccess(bean, result.getData());
        }

        @Override
        protected void onApiError(int code, String errMsg, Throwable throwable) {
            if (closePage != null) {
                closePage.invoke();
            } else {
                checkAndCloseCashierPage();
            }
            if (cashierPayResult == null) return;

            cashierPayResult.syncPayResultFailed(errMsg);
        }

        @Override
        protected void onFinish() {
            // Unlike the outcome handlers, this ignores closePage and calls
            // checkAndCloseCashierPage in every case.
            checkAndCloseCashierPage();
            super.onFinish();
        }

        @Override
        protected boolean isErrorToast(int code) {
            // Errors reach the caller only through syncPayResultFailed.
            return false;
        }
    }

    /**
     * Handles the patch status query the same way as GetOrderStatusObserver. Its onFinish differs:
     * it makes the same closePage-or-checkAndCloseCashierPage choice as the outcome handlers.
     */
    private class ConfirmPayPatchOrderSuccessObserver extends BizResultObserver<OrderStatusModel, ExtraData> {
        private OrderTxnBean bean;
        private Function0<Unit> closePage;


        public ConfirmPayPatchOrderSuccessObserver(OrderTxnBean bean, Function0<Unit> closePage) {
            this.bean = bean;
            this.closePage = closePage;
        }

        @Override
        protected void onBusinessError(int code, String errMsg, BaseResponse2<OrderStatusModel, ExtraData> result) {
            if (closePage != null) {
                closePage.invoke();
            } else {
                checkAndCloseCashierPage();
            }
            if (cashierPayResult == null) return;

            cashierPayResult.syncPayResultFailed(errMsg);
        }

        @Override
        protected void success(BaseResponse2<OrderStatusModel, ExtraData> result) {
            if (closePage != null) {
                closePage.invoke();
            } else {
                checkAndCloseCashierPage();
            }

            notifyPaySuccess(bean, result);
            doPaySuccess(bean, result.getData());
        }

        @Override
        protected void onApiError(int code, String errMsg, Throwable throwable) {
            if (closePage != null) {
                closePage.invoke();
            } else {
                checkAndCloseCashierPage();
            }
            if (cashierPayResult == null) return;

            cashierPayResult.syncPayResultFailed(errMsg);
        }

        @Override
        protected void onFinish() {
            if (closePage != null) {
                closePage.invoke();
            } else {
                checkAndCloseCashierPage();
            }
            super.onFinish();
        }

        @Override
        protected boolean isErrorToast(int code) {
            return false;
        }
    }

    /**
     * Records a SentryMetrics event keyed by order sn whenever a cashier cannot start for lack of
     * an id.
     */
    private void sendCashierTxnNullReport(String orderSn) {
        // 生单接口返回txn为空的上报
        Map<String, Object> map = new HashMap<>();
        // From startDianPingPostCashierActivity this is reached only with an empty orderSn, so the
        // value sent is null or empty.
        map.put("orderSn", orderSn);
        SentryMetrics.catchEvent("PAYMENT_BIZ_PAY_TXN_NULL",
                "payment_biz_pay_txn_null", "生单接口返回txn为空", map);
    }
}
