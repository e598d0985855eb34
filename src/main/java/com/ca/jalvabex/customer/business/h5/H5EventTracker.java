/*
 * Singleton tracker that sends share-click events from H5 pages through
 * BaseEventTracker.sendEvent, adding the share path when one is given.
 */
package com.ca.jalvabex.customer.business.h5;

import android.text.TextUtils;

import com.ca.jalvabex.customer.business.gioTracker.BaseEventTracker;
import com.ca.jalvabex.customer.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5页面事件统一
 */

public class H5EventTracker extends BaseEventTracker {

    /**
     * The holder class creates the instance once, on the first getInstance call.
     */
    private static class SingleTon {
        private static final H5EventTracker INSTANCE = new H5EventTracker();
    }

    public static H5EventTracker getInstance() {
        return SingleTon.INSTANCE;
    }

    /**
     * 分享点击事件（H5页面）
     */
    public void sendShareClickEvent(String eventId, JSONObject properties, String sharePath) {
        // Without properties no event is sent at all.
        if (properties == null) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(sharePath)) {
                // This writes into the caller's JSONObject; a JSONException is logged and no event
                // is sent.
                properties.put("sharePath", sharePath);
            }
            sendEvent(eventId, properties);
        } catch (JSONException e) {
            LogUtils.e("H5EventTracker", e.getMessage(), e);
        }
    }
}
