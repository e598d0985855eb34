// Stand-in for Google's Instant Apps client library (com.google.android.instantapps:instantapps),
// which Stripe's payments-core asks at run time and no served registry carries:
// com.google.android.instantapps.InstantApps.
package com.google.android.instantapps;

import android.content.Context;
import android.os.Build;

/** Whether the app runs as an instant app, as the platform tells it. */
public final class InstantApps {

    private InstantApps() {
    }

    public static boolean isInstantApp(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getPackageManager().isInstantApp();
    }
}
