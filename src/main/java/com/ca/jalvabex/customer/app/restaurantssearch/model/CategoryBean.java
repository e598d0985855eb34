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

    /**
     * Index of the chip the server marks selected ({@link ItemsBean#isSelected()}); 0, the first
     * chip, when none is or there are no items.
     */
    public int getSelectedPosition() {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                ItemsBean item = items.get(i);
                if (item != null && item.isSelected()) {
                    return i;
                }
            }
        }
        return 0;
    }
}
