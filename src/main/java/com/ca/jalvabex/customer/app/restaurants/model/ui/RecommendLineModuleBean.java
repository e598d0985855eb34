package com.ca.jalvabex.customer.app.restaurants.model.ui;

/**
 * Note : 推荐分割线模块: the title line shown above the recommended restaurants.
 */
public class RecommendLineModuleBean {

    private final String title;

    public RecommendLineModuleBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
