/*
 * Wallet details attached to a payment method: balance lists, display colors and titles, a payment
 * popup, the available balance as text, the supplementary payment flag and an optional charge
 * entry. All fields are read through getters, and only the supplementary flag has a setter.
 */
package ca.jalvabex.android.payment.model.response.pay;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;
import ca.jalvabex.android.payment.model.response.bind.PaymentWalletMethod;

import java.util.List;

public class PaymentPayWalletMethod extends PaymentBaseEntity {
    private List<PaymentWalletMethod.PaymentWalletAmountInfo> amountBalanceInfoList; //剩余金额支付金额信息
    private String walletBgColor;      //余额背景色
    private PaymentWalletMethod.PromptInfo payPopup;
    private String walletTextColor;
    private String walletTitle;
    private String walletType;  //钱包类别
    private String walletTypeLabel;
    private boolean needSupplementary;   //是否需要补充支付
    private String availBalance;    //可用余额
    private List<PaymentWalletMethod.PaymentBalanceInfo> balanceList;
    private PaymentWalletMethod.PaymentWalletChargeInfo chargeEntry;   //充值入口对象

    /**
     * A non-null value is what PaymentMethodInfo checks to turn a disabled method into a wallet
     * charge row.
     */
    public PaymentWalletMethod.PaymentWalletChargeInfo getChargeEntry() {
        return chargeEntry;
    }

    /**
     * Kept as a string; no parsing or arithmetic happens in this class.
     */
    public String getAvailBalance() {
        return availBalance;
    }


    /**
     * PaymentMethodInfo reads this through its own needSupplementary, which also returns false
     * when no wallet detail is present.
     */
    public boolean isNeedSupplementary() {
        return needSupplementary;
    }

    public void setNeedSupplementary(boolean needSupplementary) {
        this.needSupplementary = needSupplementary;
    }

    public String getWalletType() {
        return walletType;
    }

    public List<PaymentWalletMethod.PaymentWalletAmountInfo> getAmountBalanceInfoList() {
        return amountBalanceInfoList;
    }

    public String getWalletTitle() {
        return walletTitle;
    }

    public String getWalletTypeLabel() {
        return walletTypeLabel;
    }

    public String getWalletTextColor() {
        return walletTextColor;
    }

    public String getWalletBgColor() {
        return walletBgColor;
    }

    public PaymentWalletMethod.PromptInfo getPayPopup() {
        return payPopup;
    }

    public List<PaymentWalletMethod.PaymentBalanceInfo> getBalanceList() {
        return balanceList;
    }
}
