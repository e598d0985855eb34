package com.ca.jalvabex.customer.app.address.model;

import com.ca.jalvabex.customer.dao.address.ShippingAddress;

import java.util.List;

/**
 * The address page's data: the addresses that can be delivered to and those out of range, in
 * server order, with the page title, the text under the list and the name-language rule.
 */
public class DeliveryAddressListModel {
    private final List<ShippingAddress> inRangeList;
    private final List<ShippingAddress> outRangeList;
    private String title;
    private String bottomText;
    private String checkAddressNickNameNeedEn;

    public DeliveryAddressListModel(List<ShippingAddress> inRangeList, List<ShippingAddress> outRangeList) {
        this.inRangeList = inRangeList;
        this.outRangeList = outRangeList;
    }

    public List<ShippingAddress> getInRangeList() {
        return inRangeList;
    }

    public List<ShippingAddress> getOutRangeList() {
        return outRangeList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBottomText() {
        return bottomText;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    public String getCheckAddressNickNameNeedEn() {
        return checkAddressNickNameNeedEn;
    }

    public void setCheckAddressNickNameNeedEn(String checkAddressNickNameNeedEn) {
        this.checkAddressNickNameNeedEn = checkAddressNickNameNeedEn;
    }
}
