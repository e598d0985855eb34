package com.ca.jalvabex.customer.app.mapSearch.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of AddressSearchApi.LatlngToWechatId: the wechat address code of a point.
 * The field name is a guess after the other models that carry "wechatId"; no caller reads it yet.
 */
public class LatlngToWechatIdModel {

    @SerializedName("wechatId")
    private String wechatId;

    public String getWechatId() {
        return wechatId;
    }
}
