/*
 * Extends the default method-list data with a recharge order number, a discount, a selected
 * payment method and a session time, each with a plain getter and setter. The session time stays a
 * string and is not parsed here, and every field is null until set.
 */
package ca.jalvabex.android.payment.model.response.pay;

import ca.jalvabex.android.payment.api.bean.PaymentDiscountInfo;

public class PaymentPreMethodList extends PaymentMethodDefaultData {

    private String rechargeOrderSn;

    public PaymentDiscountInfo getDiscount() {
        return discount;
    }

    public void setDiscount(PaymentDiscountInfo discount) {
        this.discount = discount;
    }

    private PaymentDiscountInfo discount;

    public PaymentMethod getSelected() {
        return selected;
    }

    private PaymentMethod selected;

    public String getSessionTime() {
        return sessionTime;
    }

    public void setSessionTime(String sessionTime) {
        this.sessionTime = sessionTime;
    }

    private String sessionTime;

    public void setSelected(PaymentMethod selected) {
        this.selected = selected;
    }

    public String getRechargeOrderSn() {
        return rechargeOrderSn;
    }

    public void setRechargeOrderSn(String rechargeOrderSn) {
        this.rechargeOrderSn = rechargeOrderSn;
    }
}
