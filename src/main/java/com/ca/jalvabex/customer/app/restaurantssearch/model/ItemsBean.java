package com.ca.jalvabex.customer.app.restaurantssearch.model;

import com.google.gson.annotations.SerializedName;

/**
 * One category chip of the search category row: its name and picture, the filter it applies
 * ({@link #getCode()}, {@link #getId()}, {@link #getParameter()}), whether it is selected, and
 * whether the row is in its compact (simple) state.
 */
public class ItemsBean {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private String url;
    @SerializedName("parameter")
    private String parameter;
    /**
     * The filter code of the category list, copied onto each item
     */
    private String code;
    private boolean isSelected;
    private boolean simpleState;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getParameter() {
        return parameter;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSimpleState() {
        return simpleState;
    }

    public boolean getSimpleState() {
        return simpleState;
    }

    public void setSimpleState(boolean simpleState) {
        this.simpleState = simpleState;
    }
}
