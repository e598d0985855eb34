package ca.jalvabex.android.payment.paymentsdkui.servieaction

/**
 * Results are passed back as JSON strings of the selected payment method.
 */
interface PaymentHybridPayService {
    /**
     * 唤起（方式二）
     * @param bizType 场景标识
     * @param lastSelectedPayMethodJson 选中支付方式json
     * @param rTraceId  链路id
     * @param cancel   关闭
     * @param success   选中回调
     */
    fun launchPayMethodList(bizType: String?,  lastSelectedPayMethodJson: String?, rTraceId: String?, cancel: (() -> Unit)?,success: (String) -> Unit)


    /**
     * 唤起（方式一）
     * @param bizType 场景标识
     * @param lastSelectedPayMethodJson 选中支付方式json
     * @param rTraceId  链路id
     * @param showLoading  是否开启loading
     * @param fail     获取默认支付方式失败回调
     * @param success   选中回调
     */
    fun getDefaultPayMethod(bizType: String?,  lastSelectedPayMethodJson: String?, rTraceId: String?, showLoading: Boolean = false, fail: (() -> Unit)?, success: (String) -> Unit)
    /**
     * Drops the payment context observer; the action already calls this after each outcome, so
     * extra calls are for early teardown.
     */
    fun releaseObserver()

    /**
     * H5支付操作 (callH5)
     * @param txn 支付token
     * @param bizType 场景标识
     * @param payMethodJsonString 支付方式信息
     * @param redirectPostFlag webExtendInfo的值
     * @param successBlock 支付成功 1. paymentResultMap 二支付结果extraData支付过程中的一些参数 2.onDismissCallBack 关闭页面回调
     * @param failBlock 支付失败 1.code+message 支付失败的错误码和错误信息 2.onDismissCallBack 关闭页面回调
     * @param cancelBlock 用户取消支付 1.code+message 支付失败的错误码和错误信息 2.onDismissCallBack 关闭页面回调
     * */
    fun startPrePay(txn: String, payMethodJsonString: String,redirectPostFlag:Boolean = false,bizType: String?, successBlock: ((Map<String,String>, () -> Unit) -> Unit)? = null, failBlock: ((Int?,String?,() -> Unit) -> Unit)? = null, cancelBlock: ((Int?,String?,() -> Unit) -> Unit)? = null)

}
