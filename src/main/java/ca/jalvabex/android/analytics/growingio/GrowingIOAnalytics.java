/*
 * Starts the GrowingIO SDK with fragment tracking and a channel code, either unconditionally or
 * gated by a flag.
 */
package ca.jalvabex.android.analytics.growingio;

import android.app.Application;

import androidx.annotation.NonNull;

import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.eventcenter.LogUtils;

public class GrowingIOAnalytics {

    /**
     * 初始化GrowingIO
     *
     * @param context     上下文
     * @param isDebugMode 为true时才进行初始化
     * @param channelCode GrowingIO使用的渠道
     */
    public static void init(@NonNull Application context, boolean isDebugMode, String channelCode) {
        // The SDK is started only when the flag is true; otherwise this call does nothing.
        if (isDebugMode) {
            init(context, channelCode);
        }
    }

    public static void init(@NonNull Application context, String channelCode) {
        // Any exception from building the configuration or starting the SDK is caught and only its
        // message is logged, so a failed start never reaches the caller.
        try {
            Configuration configuration = new Configuration().trackAllFragments().setChannel(channelCode);
            GrowingIO.startWithConfiguration(context, configuration);
        } catch (Exception e) {
            LogUtils.d("FTApplication", e.getMessage());
        }
    }
}
