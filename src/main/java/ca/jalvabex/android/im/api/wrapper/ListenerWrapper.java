/*
 * A static holder for the providers the app supplies, written by the setters in FTIMSDKManager.
 * Values last for the whole process and are not reset by FTIMSDKManager.onClear.
 */
package ca.jalvabex.android.im.api.wrapper;

import ca.jalvabex.android.im.api.listener.IActionEventProvider;
import ca.jalvabex.android.im.api.listener.IBuriedPointListener;
import ca.jalvabex.android.im.api.listener.IContactActionProvider;
import ca.jalvabex.android.im.api.listener.IIMDataProvider;
import ca.jalvabex.android.im.api.listener.ITrackExceptionListener;
import ca.jalvabex.android.im.api.listener.ITrackerReportEventListener;

/**
 * App设置给IM的监听和数据提供者
 */
public final class ListenerWrapper {

    /**
     * Each field is volatile, so a provider set on one thread is seen by readers on others; each
     * field is null until its setter runs.
     */
    public static volatile IIMDataProvider dataProvider;
    public static volatile IBuriedPointListener buriedPointListener;
    public static volatile ITrackExceptionListener trackExceptionListener;
    public static volatile ITrackerReportEventListener trackerReportEventListener;
    public static volatile IActionEventProvider actionEventProvider;
    public static volatile IContactActionProvider contactActionProvider;

    private ListenerWrapper() {
    }
}
