/*
 * The app's exception sink, stored in ListenerWrapper.trackExceptionListener by FTIMSDKManager.
 */
package ca.jalvabex.android.im.api.listener;

import java.util.Map;

/**
 * IM内部异常，由App上报
 */
public interface ITrackExceptionListener {

    void trackException(String module, String keyEvent, Map<String, Object> params);
}
