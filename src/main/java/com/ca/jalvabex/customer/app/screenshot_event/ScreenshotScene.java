/*
 * Names the four screens where screenshots are reported, each paired with the fixed text that
 * getName returns; for example, SCENE_ORDER_DETAIL gives "ORDER_DETAIL".
 */
package com.ca.jalvabex.customer.app.screenshot_event;

/**
 * 截屏场景，现有餐厅列表页面，餐厅详情页，订单列表页，订单详情页
 */
public enum ScreenshotScene {
    /**
     * 订单列表页面
     */
    SCENE_ORDER_LIST("ORDER_LIST"),
    /**
     * 订单详情页面
     */
    SCENE_ORDER_DETAIL("ORDER_DETAIL"),
    /**
     * 餐厅列表页
     */
    SCENE_RESTAURANT_LIST("RESTAURANT_LIST"),
    /**
     * 餐厅详情页
     */
    SCENE_RESTAURANT_DETAIL("RESTAURANT_DETAIL");

    private String name;

    ScreenshotScene(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
