/*
 * Relative endpoint paths for listing and deleting the user's bank cards, used by the service's
 * request annotations.
 */
package com.ca.jalvabex.customer.app.bankcard.usecase.api;

public class BankCardApiContacts {

    /**
     * 获取用户银行卡列表
     */
    public static final String BANK_CARD_LIST = "bankcards_new/get_cards";

    public static final String DELETE_CARD = "bankcards_new/delete_card";
}
