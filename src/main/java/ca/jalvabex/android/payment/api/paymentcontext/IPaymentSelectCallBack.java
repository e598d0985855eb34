package ca.jalvabex.android.payment.api.paymentcontext;

/**
 * 接入方处理选择支付之后需要进行的订单流处理
 * <p>
 */
public interface IPaymentSelectCallBack {
    /**
     * 收银台支付数据变化时的回调，这里告知接入方这个接口只能保证支付方式有变化，业务侧需要重新
     * 检查订单情况
     */
    void onSelectCallBack();

    /**
     * 充值成功后的回调
     * @param orderId  充值订单id
     */
    default void rechargeCallback(String orderId){

    }

    /**
     * 取消支付的回调
     */
    default void cancel(){

    }
}
