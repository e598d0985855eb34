/*
 * Builds the view and close-click events of the home address tips bubble, each with the bubble's
 * type as its only attribute; the caller sends the returned bean through
 * GrowingIOUtils.initGrowingIo.
 */
package com.ca.jalvabex.customer.app.analytics.growingio.event;

import ca.jalvabex.android.analytics.growingio.GrowingIOTrackerBean;
import ca.jalvabex.android.analytics.growingio.tracker.BaseEventTracker;

import java.util.HashMap;

/**
 * GrowingIO events of the home address tips bubble.
 */
public class AddressV2GioEventTracker extends BaseEventTracker {

    /** 首页地址提示气泡浏览，type 为提示类型 */
    public static GrowingIOTrackerBean addressTipsView(String type) {
        // The anonymous HashMap subclass fills itself in its initializer, and BaseEventTracker's
        // getJSONObject turns it into the attributes.
        return new GrowingIOTrackerBean("AddressTipsView",
                getJSONObject(new HashMap<String, String>() {{
                    put("type", type);
                }}));
    }

    /** 首页地址提示气泡关闭点击 */
    public static GrowingIOTrackerBean addressTipsCloseClick(String type) {
        return new GrowingIOTrackerBean("AddressTipsCloseClick",
                getJSONObject(new HashMap<String, String>() {{
                    put("type", type);
                }}));
    }
}
