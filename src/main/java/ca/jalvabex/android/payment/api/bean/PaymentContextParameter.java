package ca.jalvabex.android.payment.api.bean;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * What the order request carries about the chosen pay method: its biz no and the client metadata
 * (Base64 JSON built by the payment context).
 */
public class PaymentContextParameter extends PaymentBaseEntity {

    private String bizNo;
    private String clientMetadata;

    public String getBizNo() {
        return bizNo;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    public String getClientMetadata() {
        return clientMetadata;
    }

    public void setClientMetadata(String clientMetadata) {
        this.clientMetadata = clientMetadata;
    }
}
