package com.ca.jalvabex.customer.app.address_v2.module;

import com.ca.jalvabex.customer.dao.address.ShippingAddress;

import java.util.List;

/**
 * The server's list of addresses for an order: every address with its inRange flag, the page
 * title, the text under the list and the name-language rule for new addresses (for example
 * "ONLY_ENGLISH").
 */
public class DeliveryAddressV2ListBean {
    private List<ShippingAddress> addressList;
    private String title;
    private String bottomText;
    private String checkAddressNickNameNeedEn;

    public List<ShippingAddress> getAddressList() {
        return addressList;
    }

    public String getTitle() {
        return title;
    }

    public String getBottomText() {
        return bottomText;
    }

    public String getCheckAddressNickNameNeedEn() {
        return checkAddressNickNameNeedEn;
    }
}
