/*
 * Relative endpoint paths for listing cards and creating a card, referenced from Retrofit
 * annotations.
 */
package com.ca.jalvabex.customer.app.addcard.usecase.api;

/**
 * 定义接口
 */
class AddBankCardApiContacts {
    public static final String BANK_CARD_LIST = "bankcards_new/get_cards";
    public static final String ADD_BANK = "bankcards_new/create_card";

}
