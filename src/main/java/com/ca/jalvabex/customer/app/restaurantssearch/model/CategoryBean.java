package com.ca.jalvabex.customer.app.restaurantssearch.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The search page's category row: its filter code and the category chips.
 */
public class CategoryBean {
    @SerializedName("code")
    private String code;
    @SerializedName("items")
    private List<ItemsBean> items;

    public String getCode() {
        return code;
    }

    public List<ItemsBean> getItems() {
        return items;
    }
}
