/*
 * Declares the operations a checkout context offers to its host: loading payment data for a
 * business scene, picking a default method, opening the method list, reading or clearing a cached
 * method, selecting a method by id, and building PaymentRequest objects for paying. Outcomes come
 * back through IPaymentDataCallBack and IPaymentSelectCallBack instances, either passed with each
 * call or registered together through setPaymentMethodResultCallBack.
 */
package ca.jalvabex.android.payment.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.jalvabex.android.payment.api.bean.PaymentContextParameter;
import ca.jalvabex.android.payment.api.bean.PaymentRequest;
import ca.jalvabex.android.payment.api.paymentcontext.IPaymentDataCallBack;
import ca.jalvabex.android.payment.api.paymentcontext.IPaymentSelectCallBack;
import ca.jalvabex.android.payment.model.response.pay.PaymentMethod;
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentHybridPayResultEntity;

/**
 * 收银台能力交互接口
 */
public interface IPaymentContext {

    /**
     * 获取接口初始化参数
     */
    PaymentContextParameter getContextParameter();

    /**
     * 加载支付数据
     *
     * @param sceneType 业务场景
     * @param rTraceId  埋点
     */
    void loadPaymentData(String sceneType, boolean isRedirect, String rTraceId);

    /**
     * Takes the same inputs as the three-argument form plus a callback for this call's result; how
     * the two forms relate is left to the implementation.
     */
    void loadPaymentData(String sceneType, boolean isRedirect, String rTraceId, IPaymentDataCallBack callBack);

    /**
     * 初始化默认支付方式，选择成功后根据配置选择是否跳转到支付验证页面
     *
     * @param sceneType 业务场景
     * @param rTraceId  埋点
     */
    void getDefaultPaymentData(String sceneType, String rTraceId, String recommendHistoryId,
                               boolean isRedirect, String alertMessage, IPaymentDataCallBack callBack);

    /**
     * 唤起收银台
     *
     * @param sceneType 业务场景
     * @param rTraceId  埋点
     * @param callBack  结果回调
     */
    void launchPaymentMethodList(String sceneType, String rTraceId, String alertMessage, String recommendHistoryId, IPaymentSelectCallBack callBack);

    /**
     * 是否有可用的缓存支付方式
     */
    boolean checkPaymentMethod();

    /**
     * 获取缓存的可用支付方式
     */
    @Nullable
    PaymentMethod getCachePaymentMethod();

    /**
     * 清除配置的支付方案缓存
     */
    void clearPaymentMethod();

    /**
     * 选择支付方式
     */
    void selectPaymentMethod(String methodId);

    /**
     * 处理Pay下参数组装
     */
    PaymentRequest buildPaymentRequest(@NonNull String txn, PaymentHybridPayResultEntity payResultEntity, boolean isPrePay, String alertMessage)throws IllegalArgumentException, IllegalStateException;

    /**
     * Two-argument form that takes only the transaction id and scene type; it declares the same
     * two unchecked exceptions as the four-argument form, so callers must be ready to catch them.
     */
    PaymentRequest buildPaymentRequest(@NonNull String txn, @NonNull String sceneType)throws IllegalArgumentException, IllegalStateException;

    void removeObserver();
    /**
     * 选择支付方式
     */
    void selectPaymentMethod(String methodId, IPaymentSelectCallBack callBack);

    /**
     * 设置回调结果
     */
    void setPaymentMethodResultCallBack(IPaymentDataCallBack callBack, IPaymentSelectCallBack selectCallBack);

}
