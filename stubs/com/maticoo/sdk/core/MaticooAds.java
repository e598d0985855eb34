// Stand-in for zMaticoo ads (io.github.maticooads:maticoo-android-sdk): com.maticoo.sdk.core.MaticooAds,
// the SDK entry point.
package com.maticoo.sdk.core;

import android.os.Handler;
import android.os.Looper;

import com.maticoo.sdk.InitConfiguration;

/** zMaticoo's ad servers can't be reached from this build: starting the SDK fails. */
public final class MaticooAds {

    private static volatile boolean gdprConsent;

    private MaticooAds() {
    }

    public static void setGDPRConsent(boolean consent) {
        gdprConsent = consent;
    }

    public static void init(InitConfiguration configuration, final InitCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onError("ad service not available"));
        }
    }
}
