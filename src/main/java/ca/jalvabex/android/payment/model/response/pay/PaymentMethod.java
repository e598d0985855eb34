package ca.jalvabex.android.payment.model.response.pay;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * One payment method (or bound card/account) as the server lists it.
 */
public class PaymentMethod extends PaymentBaseEntity {

    protected String bizNo;
    protected String cardId;
    protected String balanceLabel;
    protected boolean disable;
    protected boolean checked;
    protected String paymentButtonContent;
    protected String paymentGroupId;
    protected String paymentGroupTitle;
    protected PaymentMethodConfig paymentMethodGroupInfo;
    protected String icon;
    protected String feeId;
    /** in cents, as PaymentPayBody sends it back */
    protected int payAmount;
    protected String bankName;
    protected String cardTypeName;
    protected String displayName;
    protected String discountLabel;

    public String getBizNo() {
        return bizNo;
    }

    public String getCardId() {
        return cardId;
    }

    public String getBalanceLabel() {
        return balanceLabel;
    }

    public boolean isDisable() {
        return disable;
    }

    public boolean isChecked() {
        return checked;
    }

    public String getPaymentButtonContent() {
        return paymentButtonContent;
    }

    public String getPaymentGroupId() {
        return paymentGroupId;
    }

    public String getPaymentGroupTitle() {
        return paymentGroupTitle;
    }

    public PaymentMethodConfig getPaymentMethodGroupInfo() {
        return paymentMethodGroupInfo;
    }

    public String getIcon() {
        return icon;
    }

    public String getFeeId() {
        return feeId;
    }

    public int getPayAmount() {
        return payAmount;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDiscountLabel() {
        return discountLabel;
    }
}
