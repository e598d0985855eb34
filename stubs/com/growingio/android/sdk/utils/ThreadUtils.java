// Stand-in for GrowingIO 2.x (com.growingio.android:vds-android-agent):
// com.growingio.android.sdk.utils.ThreadUtils, the agent's main-thread helper.
package com.growingio.android.sdk.utils;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {

    private static volatile Handler mainHandler;

    private ThreadUtils() {
    }

    /** Runs the action now when called on the main thread, else posts it to the main thread. */
    public static void runOnUiThread(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler().post(action);
        }
    }

    private static Handler mainHandler() {
        if (mainHandler == null) {
            synchronized (ThreadUtils.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }
}
