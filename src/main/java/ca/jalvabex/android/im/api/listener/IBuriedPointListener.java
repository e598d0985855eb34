/*
 * The app's tracking sink, stored in ListenerWrapper.buriedPointListener by FTIMSDKManager.
 */
package ca.jalvabex.android.im.api.listener;

import java.util.Map;

/**
 * IM页面的埋点，由App上报
 */
public interface IBuriedPointListener {

    void onBuriedPoint(String eventName, Map<String, Object> params);
}
