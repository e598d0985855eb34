/*
 * Mutable state shared by the credit payment flow: the order being paid, the chosen card, whether
 * the flow began at card selection, and cards saved this session (the list starts empty).
 */
package com.ca.jalvabex.customer.business.confirmCredit.model;

import com.ca.jalvabex.customer.bean.BankCardBean;
import com.ca.jalvabex.customer.business.confirmOrder.model.OrderDetailsModel;

import java.util.ArrayList;
import java.util.List;

public class CreditPaymentCommonModel {

    //order
    public OrderDetailsModel orderDetailsModel;
    //bank
    public BankCardBean bankCardBean;

    public boolean isFromSelectCreditCard = false;

    // 存储银行卡信息（保存卡信息的时候用）
    public List<BankCardBean> bankCardList;

    public CreditPaymentCommonModel() {
        bankCardList = new ArrayList<>();
    }


}
