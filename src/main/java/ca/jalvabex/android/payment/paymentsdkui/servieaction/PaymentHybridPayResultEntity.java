/*
 * A mutable holder of eleven text fields, each read and written through a plain getter and setter
 * pair. No setter checks or converts its value, so a field holds whatever was last set, null
 * included, and stays null until it is set. Numbers such as amounts and balances stay strings
 * here, so any arithmetic on them needs parsing by the caller.
 */
package ca.jalvabex.android.payment.paymentsdkui.servieaction;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

/**
 * The pay method chosen in the payment SDK, as handed to and from H5 (serialized as JSON with
 * every key present). payAmount is kept as the SDK's integer amount in text form.
 */
public class PaymentHybridPayResultEntity extends PaymentBaseEntity {

    private String iconUrl;
    private String bizNo;
    private String cardId;
    private String feeId;
    /**
     * The value is stored exactly as given, and nothing here parses it, so a non-numeric string is
     * kept as it is.
     */
    private String payAmount;
    private String bankName;
    private String bankCardType;
    /**
     * As text, leading zeros survive: "0042" stays "0042", where an int would drop them to 42.
     */
    private String cardLastNumber;
    /**
     * Like payAmount, this is kept as text and is never parsed or checked here.
     */
    private String walletBalance;
    private String payMethodTitle;
    private String payMethodDesc;

    /**
     * Returns null when setIconUrl was never called.
     */
    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getBizNo() {
        return bizNo;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getFeeId() {
        return feeId;
    }

    public void setFeeId(String feeId) {
        this.feeId = feeId;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCardType() {
        return bankCardType;
    }

    public void setBankCardType(String bankCardType) {
        this.bankCardType = bankCardType;
    }

    public String getCardLastNumber() {
        return cardLastNumber;
    }

    public void setCardLastNumber(String cardLastNumber) {
        this.cardLastNumber = cardLastNumber;
    }

    public String getWalletBalance() {
        return walletBalance;
    }

    public void setWalletBalance(String walletBalance) {
        this.walletBalance = walletBalance;
    }

    public String getPayMethodTitle() {
        return payMethodTitle;
    }

    public void setPayMethodTitle(String payMethodTitle) {
        this.payMethodTitle = payMethodTitle;
    }

    public String getPayMethodDesc() {
        return payMethodDesc;
    }

    public void setPayMethodDesc(String payMethodDesc) {
        this.payMethodDesc = payMethodDesc;
    }
}
