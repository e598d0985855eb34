/*
 * Shows how to build a tracker bean: a fixed event name paired with JSON made from two string
 * fields.
 */
package ca.jalvabex.android.analytics.growingio.tracker;

import ca.jalvabex.android.analytics.growingio.GrowingIOTrackerBean;

import java.util.HashMap;

/**
 * desc   : GrowingIOTracker的使用
 */
public class DemoEventTracker extends BaseEventTracker {

    /**
     * The map is an anonymous HashMap subclass filled in its instance initializer, so the event
     * name stays HomePageView and only the two values change per call.
     */
    public static GrowingIOTrackerBean getHomePageView(final String orderType, final String orderStatus) {
        return new GrowingIOTrackerBean("HomePageView",
                getJSONObject(
                        new HashMap<String, String>() {
                            {
                                put("orderType", orderType);
                                put("orderStatus", orderStatus);
                            }
                        })
        );
    }
}
