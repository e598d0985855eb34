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
    /** tips shown above the pay button while this method is selected */
    protected String paymentButtonTips;
    /** the amount head shown while this method is selected (pay page) */
    protected PaymentMethodList.PaymentPayHeadShowInfo paymentMethodHeadPayInfo;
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
    protected String descLabel;
    /** may hold HTML markup; the rows render it as HTML */
    protected String additionalRemark;
    protected String randomDiscountLabel;
    /** colours of the card type label, as colour strings */
    protected String cardTypeNameColor;
    protected String cardTypeBackColor;
    protected String disableReason;
    /** while the wallet needs supplementary input: whether this method is disabled, and why */
    protected boolean walletSupplementaryDisable;
    protected String walletSupplementaryDisableReason;
    protected Card card;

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

    public String getPaymentButtonTips() {
        return paymentButtonTips;
    }

    public PaymentMethodList.PaymentPayHeadShowInfo getPaymentMethodHeadPayInfo() {
        return paymentMethodHeadPayInfo;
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
    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getDescLabel() {
        return descLabel;
    }

    public String getAdditionalRemark() {
        return additionalRemark;
    }

    public String getRandomDiscountLabel() {
        return randomDiscountLabel;
    }

    public String getCardTypeNameColor() {
        return cardTypeNameColor;
    }

    public String getCardTypeBackColor() {
        return cardTypeBackColor;
    }

    public String getDisableReason() {
        return disableReason;
    }

    public void setDisableReason(String disableReason) {
        this.disableReason = disableReason;
    }

    public boolean isWalletSupplementaryDisable() {
        return walletSupplementaryDisable;
    }

    public String getWalletSupplementaryDisableReason() {
        return walletSupplementaryDisableReason;
    }

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    /**
     * The bound card a method pays with. The second value's name is not used anywhere in the
     * tree (callers pass ""); it is taken to be the card number as shown.
     */
    public static class Card {
        public String cardId;
        public String cardNo;

        public Card(String cardId, String cardNo) {
            this.cardId = cardId;
            this.cardNo = cardNo;
        }

        public String getCardId() {
            return cardId;
        }

        public String getCardNo() {
            return cardNo;
        }
    }
}
