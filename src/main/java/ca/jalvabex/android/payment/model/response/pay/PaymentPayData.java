package ca.jalvabex.android.payment.model.response.pay;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * Response payload of ServerApi.paySession. The status field holds one of the strings listed
 * below.
 */
public class PaymentPayData extends PaymentBaseEntity {

    public String failMessage;
    /**
     * success: 成功 | paying: 支付中 | fail: 失败 | close：关闭 | future: 等待处理 | redirect：跳转 | auth:风控认证
     */
    public String status;
    public String bizNo;
    public String btTxnNo;
    public String txnNo;
    public String sceneType;
    public String pmcCode;
    public Object payData;
    public PaymentRiskAuthFormInfo riskAuthFormInfo;

}
