// Stand-in for GrowingIO 2.x (com.growingio.android:vds-android-agent):
// com.growingio.eventcenter.LogUtils, the agent's logger.
package com.growingio.eventcenter;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
