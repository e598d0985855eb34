package ca.jalvabex.android.payment.business.pay.ant;

import android.widget.FrameLayout;

import ca.jalvabex.android.payment.model.bean.PaymentAntCreditCardExtraData;

/**
 * Bind flow: initBindCardViewConfig, attachBindCardView, submitBindCardInfo, destroyBind. Pay
 * flow: initPayConfig, submitPayInfo, destroyPay. Each init must come before the calls that use
 * its configuration and session data.
 */
public interface AntChannelService {
    /**
     * 绑定卡相关视图初始化配置
     *
     * @param sessionData
     * @param listener
     */
    void initBindCardViewConfig(String sessionData, AntChannelSDKManager.BindCardResultListener listener);


    /**
     * Pay配置信息，用于获取结果数据和跳转
     *
     * @param sessionData
     * @param listener
     */
    void initPayConfig(String sessionData, boolean hasCvc, AntChannelSDKManager.PayResultListener listener);

    /**
     * 渲染绑定卡组件
     *
     * @param bindCardLayout
     */
    void attachBindCardView(FrameLayout bindCardLayout);


    /**
     * 提交卡信息
     *
     * @param extraParams
     */
    void submitBindCardInfo(PaymentAntCreditCardExtraData extraParams);

    /**
     * 提交支付信息
     */
    void submitPayInfo();


    /**
     * 绑定卡资源释放
     */
    void destroyBind();

    /**
     * 支付资源释放
     */
    void destroyPay();
}
