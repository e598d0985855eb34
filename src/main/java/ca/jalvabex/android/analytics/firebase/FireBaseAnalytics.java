/*
 * Gets the shared Firebase Analytics instance for the application and switches its data collection
 * on or off from a single flag.
 */
package ca.jalvabex.android.analytics.firebase;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FireBaseAnalytics {

    /**
     * 初始化Firebase Analytics
     *
     * @param context 上下文
     * @param isDebug 是否开启数据收集
     */
    @SuppressLint("MissingPermission")
    public static void init(@NonNull Application context, boolean isDebug) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // The flag is passed straight through, so false turns collection off for the whole app.
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(isDebug);
    }
}
