/*
 * Drives a payment flow through a payment-select implementation behind the IPayment interface.
 * initPayment has to run first with an AppCompatActivity, because it creates that implementation;
 * the other methods then forward to it. payWithPreCashier starts the pre-pay and relays its
 * callbacks to the caller, saving along the way the page-closing function and the payment page
 * activity, which finishPaymentSdkPage uses later to close that page. If starting the pre-pay
 * throws IllegalArgumentException or IllegalStateException, the message is shown as a toast,
 * recorded as a Sentry event, and the caller gets onCancel.
 */
package com.ca.jalvabex.customer.app.payment.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import ca.jalvabex.android.metrics.SentryMetrics;

import com.ca.jalvabex.customer.app.payment.helper.bean.PaymentSDKParams;
import com.ca.jalvabex.customer.app.payment.helper.impl.PaySdkImplV2;
import com.ca.jalvabex.customer.app.payment.helper.inter.IPayDataCallBack;
import com.ca.jalvabex.customer.app.payment.helper.inter.IPayMethodSelectCallBack;
import com.ca.jalvabex.customer.app.payment.helper.inter.IPayResult;
import com.ca.jalvabex.customer.app.payment.helper.inter.IPayment;
import com.ca.jalvabex.customer.app.payment.helper.inter.IPaymentSelect;
import com.ca.jalvabex.customer.utils.Logger;

import jalvabex.common.android.prompt.toast.FTToast;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class PayHelper implements IPayment {
    private static final String TAG = PayHelper.class.getSimpleName();
    private static final String SENTRY_DES = "拉起收银台失败";
    /**
     * Stays null when initPayment has not run or was given an Activity that is not an
     * AppCompatActivity.
     */
    private IPaymentSelect paymentSelect;
    /**
     * Set from setPaymentPageContext and used by finishPaymentSdkPage only when no closing
     * function was saved.
     */
    private AppCompatActivity paymentPageActivity = null;
    /**
     * Saved from the first onSuccess and kept across later payments, since nothing clears it.
     */
    private Function0<Unit> closePageFunc = null;


    public PaymentSDKParams getPaymentSDKParams() {
        if (paymentSelect != null) {
            return paymentSelect.getPaymentParams();
        }
        return null;
    }

    public void initPayment(Activity context,
                            IPayDataCallBack callBack,
                            IPayMethodSelectCallBack iPayMethodSelectCallBack) {

        if (context instanceof AppCompatActivity) {
            paymentSelect = new PaySdkImplV2();

            paymentSelect.initPaymentSelect((AppCompatActivity) context,
                    iPayMethodSelectCallBack,
                    callBack);
        }
    }

    /**
     * Needs a successful initPayment first, because paymentSelect is used without a null check;
     * updatePayData does exactly the same thing.
     */
    public void updatePaymentSdkData(String clientSecret, boolean showLoading) {
        paymentSelect.UpdatePaymentListData(clientSecret, showLoading);
    }

    public void updatePayData(String clientSecret, boolean showLoading) {
        paymentSelect.UpdatePaymentListData(clientSecret, showLoading);
    }

    /**
     * Like the update methods, this relies on initPayment having created paymentSelect.
     */
    @Override
    public void selectPayMethod() {
        paymentSelect.selectPayMethod();
    }


    @Override
    public void payWithPreCashier(Context context, String txn, String remarks, boolean autoFinishPage, IPayResult payResult) {
        // Before initialization the call returns silently and payResult never receives a callback.
        if (paymentSelect == null) {
            return;
        }

        try {
            paymentSelect.doPrePay(txn, new IPayResult() {
                @Override
                public void onSuccess(Map<String, String> paySuccessData, Function0<Unit> finishPaymentPage) {
                    //返回收银台页面的finish()
                    closePageFunc = finishPaymentPage;
                    // The closing function is saved before the caller is notified, so
                    // finishPaymentSdkPage works even when payResult is null.
                    if (payResult != null) {
                        payResult.onSuccess(paySuccessData,finishPaymentPage);
                    }
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    if (payResult != null) {
                        payResult.onFailed(errorCode, errorMsg);
                    }
                }

                @Override
                public void onCancel() {
                    if (payResult != null) {
                        payResult.onCancel();
                    }
                }

                @Override
                public void setPaymentPageContext(Context activity) {
                    //保存支付页面，以便之后关闭
                    if (activity instanceof AppCompatActivity) {
                        // A context that is not an AppCompatActivity is ignored and leaves any
                        // earlier page in place.
                        paymentPageActivity = (AppCompatActivity) activity;
                    }
                }
            });
        } catch (IllegalArgumentException | IllegalStateException e) {
            // An exception with an empty message shows no toast and records no Sentry event, but
            // the caller still gets onCancel.
            String errMsg = e.getLocalizedMessage();
            if (!TextUtils.isEmpty(errMsg)) {
                FTToast.INSTANCE.showToast(context, errMsg);
            }
            doPayRequestError(errMsg);
            if (payResult != null) {
                payResult.onCancel();
            }
        }
    }

    /**
     * The SDK-supplied closing function is preferred over finishing the saved activity directly;
     * with neither saved this does nothing.
     */
    public void finishPaymentSdkPage() {
        if (closePageFunc != null) {
            closePageFunc.invoke();
        } else {
            if (paymentPageActivity != null) {
                paymentPageActivity.finish();
            }
        }
    }

    /**
     * The Sentry description is the fixed prefix followed directly by the exception message.
     */
    private void doPayRequestError(String errMsg) {
        if (!TextUtils.isEmpty(errMsg)) {
            Logger.e(TAG, "paymentSDK create request failed");
            SentryMetrics.catchEvent(
                    "PAYMENT_SDK_CALL",
                    "payment_sdk_call_fail",
                    SENTRY_DES + errMsg
            );
        }
    }

    /**
     * Returns true when the SDK is not initialized, so callers treat that case as a passing check.
     */
    public boolean checkSdkPayMethod() {
        if (paymentSelect != null) {
           return paymentSelect.checkPaymentMethod();
        }
        return true;
    }

}
