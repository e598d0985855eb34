package com.ca.jalvabex.customer.app.analytics.growingio;

import ca.jalvabex.android.analytics.growingio.GrowingIOEvent;
import ca.jalvabex.android.analytics.growingio.GrowingIOTrackerBean;

/**
 * Sends one GrowingIO event built by the app's event trackers (GioBaseEventTracker,
 * RestaurantGioEventTracker, ...), with the country, WeChat id and language of
 * {@link GrowingIOBridge} added to its attributes.
 */
public class GrowingIOUtils {

    public static void initGrowingIo(GrowingIOTrackerBean trackerBean) {
        if (trackerBean == null) {
            return;
        }
        GrowingIOEvent.getInstance().initGrowingIo(new GrowingIOBridge(),
                trackerBean.getEventMark(), trackerBean.getJsonObject());
    }
}
