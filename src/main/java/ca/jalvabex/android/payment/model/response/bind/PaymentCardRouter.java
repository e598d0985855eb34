package ca.jalvabex.android.payment.model.response.bind;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * Answer of ServerApi.getPaymentCardRouter: which provider binds the asked bind type in the
 * country, and that provider's configuration. The two fields are named as in the card conditions
 * answer (PaymentCardCondition.provider / providerData), which carries the same pair.
 */
public class PaymentCardRouter extends PaymentBaseEntity {

    /**
     * 服务商
     */
    public String provider;
    /**
     * 服务商配置
     */
    public Object providerData;
}
