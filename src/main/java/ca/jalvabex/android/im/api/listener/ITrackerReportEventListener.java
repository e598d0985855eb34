/*
 * The app's event sink, stored in ListenerWrapper.trackerReportEventListener by FTIMSDKManager.
 */
package ca.jalvabex.android.im.api.listener;

import java.util.Map;

/**
 * IM事件回调，由App上报到统计平台
 */
public interface ITrackerReportEventListener {

    void reportEvent(String eventName, Map<String, Object> params);
}
