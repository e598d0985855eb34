package com.ca.jalvabex.customer.app.analytics.firebase;

import com.ca.jalvabex.customer.base.FTApplication;

import ca.jalvabex.android.analytics.firebase.FireBaseEvent;

/**
 * Sends one Firebase Analytics event built by FireBaseEventTracker, with the country, WeChat id
 * and language of {@link FireBaseBridge}.
 */
public class FireBaseUtils {

    public static void initGrowingIo(FireBaseTrackerBean trackerBean) {
        if (trackerBean == null) {
            return;
        }
        FireBaseEvent.getInstance().initFireBase(FTApplication.getApp(), new FireBaseBridge(),
                trackerBean.getEventKey(), trackerBean.getParams());
    }
}
