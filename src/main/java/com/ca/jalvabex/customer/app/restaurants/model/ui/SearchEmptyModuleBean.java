package com.ca.jalvabex.customer.app.restaurants.model.ui;

/**
 * Note : 搜索结果为空模块; with a filter set, the empty view offers to reset it.
 */
public class SearchEmptyModuleBean {

    private final boolean isHaveFilter;

    public SearchEmptyModuleBean(boolean isHaveFilter) {
        this.isHaveFilter = isHaveFilter;
    }

    public boolean isHaveFilter() {
        return isHaveFilter;
    }
}
