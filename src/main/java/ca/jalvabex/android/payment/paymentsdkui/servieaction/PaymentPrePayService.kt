package ca.jalvabex.android.payment.paymentsdkui.servieaction

import android.content.Context
import ca.jalvabex.android.payment.api.bean.PaymentMethodResult
import ca.jalvabex.android.payment.paymentsdkui.PaymentPayPageCallBack

/**
 * 支付前置操作
 */
interface PaymentPrePayService {

    /**
     * 调用默认视图的选中支付方式
     * @param params 可扩展参数
     * @param cancel 选中的取消操作
     * @param success 选中的成功操作
     * @param rechargeCallback 充值成功的回调
     */
    fun selectPayMethod(params: PaymentSelectPayMethodParams = PaymentSelectPayMethodParams(), cancel: (() -> Unit)?, success: (String?, String?) -> Unit, rechargeCallback: ((String?, String?, String?) -> Unit)?)


    /**
     * 支付动作
     * @param success 支付成功的缺省回调
     * @param fail 支付失败的缺省回调
     * @param cancel 支付取消的缺省回调
     * @param complete 支付完成的回调，包括：成功、失败、取消等结果
     * @param successBlock 成功的回调
     * @param failBlock 失败的回调
     * @param cancelBlock 取消的回调
     */
    fun doPrePay(
        txn: String?,
        success: ((context: Context?) -> Unit)? = null,
        fail: ((context: Context?, code: Int?, error: String?) -> Unit)? = null,
        cancel: ((context: Context?, code: Int?, error: String?) -> Unit)? = null,
        complete: ((context: Context?) -> Unit)? = null,
        successBlock: ((Map<String, String>?, () -> Unit) -> Unit)? = null,
        failBlock: ((code: Int?, error: String?, completion: () -> Unit) -> Unit)? = null,
        cancelBlock: ((code: Int?, result: String?, completion: () -> Unit) -> Unit)? = null
    )


    /**
     * 调用支付列表接口
     * @param params 可扩展参数
     * @param showLoading 是否显示加载
     * @param error 错误回调
     * @param success 主要支付方式列表和platformMethod
     */
    fun loadPaymentData(
        clientSecret: String,
        paymentSelectPayMethodParams: PaymentSelectPayMethodParams = PaymentSelectPayMethodParams(),
        showLoading: Boolean,
        error: ((errorCode: Int?, errorMapping: String?) -> Unit)?,
        success: (PaymentMethodResult?, String?, String?) -> Unit
    )

    /**
     * 获取meta data
     */
    fun getPaymentClientMetaData(): String?

    /**
     * 获取type
     */
    fun getPaymentType(): String?




    /**
     * 检查支付方式
     */
    fun checkPaymentMethod(): Boolean

    /**
     * 设置支付页面的回调
     */
    fun setPaymentPayPageCallBack(callback: PaymentPayPageCallBack)


}
