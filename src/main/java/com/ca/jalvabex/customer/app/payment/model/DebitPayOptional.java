/*
 * Request object pairing an OrderAndPatchIdBean with a DebitRequest. Both are set once in the
 * constructor and exposed only through getters.
 */
package com.ca.jalvabex.customer.app.payment.model;

import ca.jalvabex.android.pay.interac.DebitRequest;
import ca.jalvabex.common.base.request.BaseRequest;

public class DebitPayOptional extends BaseRequest {

    private OrderAndPatchIdBean orderAndPatchIdBean;
    private DebitRequest debitRequest;

    public DebitPayOptional(OrderAndPatchIdBean orderAndPatchIdBean, DebitRequest debitRequest) {
        this.orderAndPatchIdBean = orderAndPatchIdBean;
        this.debitRequest = debitRequest;
    }

    public OrderAndPatchIdBean getOrderAndPatchIdBean() {
        return orderAndPatchIdBean;
    }

    public DebitRequest getDebitRequest() {
        return debitRequest;
    }
}
