/*
 * Holds the settings for one payment or checkout launch, keyed by a transaction id fixed at
 * construction. Callers fill in the rest through chained with/by methods, each of which returns
 * the same instance. Readers then query the scene, trace id, chosen biz methods, alert or toast,
 * redirect flag and pre-pay flag. A new instance starts with redirect on, pre-pay off and
 * auto-exit off, unless the three-argument constructor sets pre-pay.
 */
package ca.jalvabex.android.payment.api.bean;

import androidx.annotation.NonNull;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;
import ca.jalvabex.android.payment.model.request.pay.PaymentPayBody;

import java.io.Serializable;
import java.util.List;

/**
 * 组装收银台唤起、支付参数
 *
 *
 */
public final class PaymentRequest extends PaymentBaseEntity {

    /**
     * Final and set only by the constructors, so one instance always refers to one transaction.
     */
    private final String txn;
    private String remark;
    private boolean isPrePay, afterCallBackAutoExit;
    private String sceneType, rTraceId;
    private AlertInfo alertInfo;
    private String toastMsg;
    private boolean isRedirect; // 选择了默认支付方式，是否自动跳转验证页面，默认需要跳转
    private List<PaymentPayBody.PaymentMethod> biz;
    private String recommendHistoryId;

    public PaymentRequest(@NonNull String txn) {
        this.txn = txn;
        isRedirect = true;
        isPrePay = false;
        afterCallBackAutoExit = false;
    }

    public PaymentRequest(@NonNull String txn,String remark) {
        this.txn = txn;
        isRedirect = true;
        isPrePay = false;
        afterCallBackAutoExit = false;
        this.remark=remark;
    }

    public PaymentRequest(@NonNull String txn,String remark, boolean isPrePay) {
        this.txn = txn;
        isRedirect = true;
        afterCallBackAutoExit = false;
        this.remark=remark;
        this.isPrePay = isPrePay;
    }

    /**
     * 指定支付方式
     */
    public PaymentRequest withBizMethod(List<PaymentPayBody.PaymentMethod> list) {
        // Setting biz methods drops any alert set earlier, so byAlert must come after this call
        // for an alert to survive. The list is stored as given, so later changes by the caller
        // show through getBizMethods.
        biz = list;
        alertInfo = null;
        return this;
    }

    public PaymentRequest withRecommendHistoryId(String recommendHistoryId) {
        this.recommendHistoryId = recommendHistoryId;
        return this;
    }

    /**
     * 支付公式场景类型
     *
     * @see ca.jalvabex.android.payment.model.response.pay.PaymentSceneType
     */
    public PaymentRequest withSceneType(@NonNull String sceneType) {
        this.sceneType = sceneType;
        return this;
    }

    public String getRecommendHistoryId() {
        return recommendHistoryId;
    }

    public PaymentRequest withRTraceId(String rTraceId) {
        this.rTraceId = rTraceId;
        return this;
    }

    public String getSceneType() {
        return sceneType;
    }

    public String getrTraceId() {
        return rTraceId;
    }

    /**
     * The same as getrTraceId(), in the form Kotlin callers read as the property rTraceId.
     */
    public String getRTraceId() {
        return rTraceId;
    }

    /**
     * 弹出提示框，优先度高于Toast
     */
    public PaymentRequest byAlert(@NonNull AlertInfo message) {
        this.alertInfo = message;
        return this;
    }

    /**
     * 清除弹框内容, 及toast
     */
    public PaymentRequest clearAlertMsg() {
        alertInfo = null;
        // Resets the toast to an empty string rather than null, so after this call getToastMsg
        // returns "" while a fresh instance returns null.
        toastMsg = "";
        return this;
    }

    /**
     * 弹出Toast
     */
    public PaymentRequest byToast(String toastMsg) {
        this.toastMsg = toastMsg;
        return this;
    }

    /**
     * 指定了默认支付方案后，适用于会跳转到二次验证场景
     */
    public PaymentRequest redirect() {
        // Same as needRedirect(true); since redirect starts on, this only matters after
        // needRedirect(false).
        this.isRedirect = true;
        return this;
    }

    /**
     * 处理二次验证确认流程是否需要跳转SDK处理
     */
    public PaymentRequest needRedirect(boolean wantRedirect) {
        this.isRedirect = wantRedirect;
        return this;
    }

    /**
     * 标示当前支付请求是否是预支付
     */
    public PaymentRequest byPrePay(boolean isPrePay) {
        this.isPrePay = isPrePay;
        return this;
    }

    /**
     * 返回当前支付请求是否是预支付
     */
    public boolean isPrePay() {
        return isPrePay;
    }

    public String getTxn() {
        return txn;
    }

    public List<PaymentPayBody.PaymentMethod> getBizMethods() {
        return biz;
    }

    public AlertInfo getAlertInfo() {
        return alertInfo;
    }

    public String getToastMsg() {
        return toastMsg;
    }

    public boolean isRedirect() {
        return isRedirect;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * False for both a null list and an empty one, e.g. after withBizMethod(null) or withBizMethod
     * with an empty list.
     */
    public boolean hasBiz() {
        return biz != null && !biz.isEmpty();
    }

    public boolean isAfterCallBackAutoExit() {
        return afterCallBackAutoExit;
    }

    /**
     * Plain setter that returns nothing, so it cannot sit in a with/by chain and must be called on
     * its own.
     */
    public void setAfterCallBackAutoExit(boolean afterCallBackAutoExit) {
        this.afterCallBackAutoExit = afterCallBackAutoExit;
    }

    /**
     * Serializable, with a public mutable message field.
     */
    public static final class AlertInfo implements Serializable {
        public String msg;

        public AlertInfo(String message) {
            this.msg = message;
        }
    }
}
