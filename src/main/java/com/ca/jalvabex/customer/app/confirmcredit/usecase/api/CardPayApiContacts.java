/*
 * Holds the relative endpoint paths that CardPayApiService's Retrofit annotations use for card
 * detail, Stripe and Moneris payment, Stripe completion, and getting or deleting a rate.
 */
package com.ca.jalvabex.customer.app.confirmcredit.usecase.api;

public class CardPayApiContacts {
    //根据卡 ID 查询银行卡详情
    public final static String CARD_DETAIL = "bankcards_new/get_card";
    //Stripe 结算
    public final static String CARD_PAY_STRIPE = "bankcards_new/pay_stripe";
    //Stripe 查询支付结果
    public final static String STRIPE_PAY_COMPLETION = "bankcards_new/pay_stripe_completion";
    //Moneris 结算接口
    public final static String CARD_PAY_MONERIS = "bankcards_new/pay_moneris";
    //获取汇率
    public final static String GET_RATE = "mcp_rate_new/get_mcp_rate";
    //删除汇率
    public final static String DELETE_RATE = "mcp_rate_new/delete_mcp_rate";
}
