package com.ca.jalvabex.customer.app.payment.helper.bean;

/**
 * What the pay pages show of the payment SDK's answer: the selected method and its promotion; each
 * part is null when the SDK gave none.
 */
public class PayDataBean {

    private PayItemBean payItemBean;
    private PayDiscountBean payDiscountBean;

    public PayItemBean getPayItemBean() {
        return payItemBean;
    }

    public void setPayItemBean(PayItemBean payItemBean) {
        this.payItemBean = payItemBean;
    }

    public PayDiscountBean getPayDiscountBean() {
        return payDiscountBean;
    }

    public void setPayDiscountBean(PayDiscountBean payDiscountBean) {
        this.payDiscountBean = payDiscountBean;
    }

    /**
     * The selected method's name, or null when the SDK selected none.
     */
    public String getPayTypeName() {
        return payItemBean == null ? null : payItemBean.getPayTypeName();
    }
}
