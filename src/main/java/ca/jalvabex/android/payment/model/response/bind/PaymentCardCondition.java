package ca.jalvabex.android.payment.model.response.bind;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

import java.util.List;

/**
 * bind card condition data
 */

public class PaymentCardCondition extends PaymentBaseEntity {

    /**
     * 国家列表
     */
    public List<PaymentCountry> countries;
    /**
     * 国家支持的信用卡品牌
     */
    public List<PaymentSupportCreditCard> supportCreditCard;
    /**
     * 选中的卡品牌
     */
    public PaymentSupportCreditCard defaultCreditCard;
    /**
     * 服务商
     */
    public String provider;
    /**
     * 服务商配置
     */
    public Object providerData;
    /**
     * 绑卡时 -支持的信用卡品牌文案
     */
    public String supportCreditCardTip;
    /**
     * 绑卡时 -支持添加的卡类型文案
     */
    public String bindCardTip;
    /**
     * 绑卡页 V2 的校验规则
     */
    public PaymentCardRulesV2 rulesV2;

}
