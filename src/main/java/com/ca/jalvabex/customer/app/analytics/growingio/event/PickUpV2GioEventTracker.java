/*
 * Builds GrowingIO tracking events for the pickup page: each static method returns a
 * GrowingIOTrackerBean holding a fixed event name and a JSON object made by the inherited
 * getJSONObject from a small string map.
 */
package com.ca.jalvabex.customer.app.analytics.growingio.event;

import ca.jalvabex.android.analytics.growingio.GrowingIOTrackerBean;
import ca.jalvabex.android.analytics.growingio.tracker.BaseEventTracker;

import java.util.HashMap;

/**
 * pickup v2 gio tracker
 *
 */
public class PickUpV2GioEventTracker extends BaseEventTracker {
    public  static String FROM_MAIN = "0";
    public  static String FROM_PAGE = "1";

    /** 进入自取主页 */
    public static GrowingIOTrackerBean pickupPageView(String pageType) {
        // The map is filled by double-brace initialisation, an anonymous HashMap subclass created
        // on each call; in a static method it holds no outer instance, only the captured pageType.
        return new GrowingIOTrackerBean("PickupPageView",
                getJSONObject(new HashMap<String, String>() {{
                    // The key is pageType in every method, and the value is passed through
                    // unchecked, so a null pageType is stored as a null value.
                    put("pageType", pageType);
                }}));
    }

    /** 自取主页地址入口 */
    public static GrowingIOTrackerBean pickAddressClick(String pageType) {
        return new GrowingIOTrackerBean("PickAddressClick",
                getJSONObject(new HashMap<String, String>() {{
                    put("pageType", pageType);
                }}));
    }

    /** 自取主页搜索入口 */
    public static GrowingIOTrackerBean pickSearchClick(String pageType) {
        return new GrowingIOTrackerBean("PickSearchClick",
                getJSONObject(new HashMap<String, String>() {{
                    put("pageType", pageType);
                }}));
    }

    /** 自取主页定位入口 */
    public static GrowingIOTrackerBean pickGpsClick(String pageType) {
        return new GrowingIOTrackerBean("PickGpsClick",
                getJSONObject(new HashMap<String, String>() {{
                    put("pageType", pageType);
                }}));
    }

    /** 自取主页区域搜索入口 */
    public static GrowingIOTrackerBean pickAreaSearchClick(String pageType) {
        return new GrowingIOTrackerBean("PickAreaSearchClick",
                getJSONObject(new HashMap<String, String>() {{
                    put("pageType", pageType);
                }}));
    }

    /** 自取主页商家图标入口 */
    public static GrowingIOTrackerBean pickRestsIconClick(String pageType, String restID) {
        // The only event with two properties: restID is added beside pageType.
        return new GrowingIOTrackerBean("PickRestsIconClick",
                getJSONObject(new HashMap<String, String>() {{
                    put("pageType", pageType);
                    put("restID", restID);
                }}));
    }

    /** 自取主页切换列表入口 */
    public static GrowingIOTrackerBean pickListIconClick(String pageType) {
        // Same one-property shape as the other page events, differing only in the event name.
        return new GrowingIOTrackerBean("PickListIconClick",
                getJSONObject(new HashMap<String, String>() {{
                    put("pageType", pageType);
                }}));
    }
}
