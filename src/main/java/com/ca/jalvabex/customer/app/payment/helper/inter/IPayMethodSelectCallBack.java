/*
 * Receives the chosen pay method and card info; onCancel and onWalletRechargeCallback default to
 * doing nothing.
 */
package com.ca.jalvabex.customer.app.payment.helper.inter;

public interface IPayMethodSelectCallBack {
    void onSelect(String payMethod, String cardInfo);
    default void onCancel() {};
    default void onWalletRechargeCallback(String orderSn,String bizNo,String metaData){
        // to override
    }
}
