package com.ca.jalvabex.customer.app.address_v2.module;

import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 修改订单地址页: the warning shown above the list and the addresses the order may move to
 * (AddressV2ApiService.loadModifyAddressList).
 */
public class AddressListDataModel {

    @SerializedName("alert")
    private String alert;

    @SerializedName("addressViewTypeModel")
    private List<ShippingAddress> addressViewTypeModel;

    public String getAlert() {
        return alert;
    }

    public List<ShippingAddress> getAddressViewTypeModel() {
        return addressViewTypeModel;
    }
}
