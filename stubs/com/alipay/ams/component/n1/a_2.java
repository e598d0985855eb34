// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): under the SDK's own (obfuscated) name, which the in-repo Alipay+ webview kit
// (StandardWebActivity) uses as such, com.alipay.ams.component.n1.a_2: activity state checks.
package com.alipay.ams.component.n1;

import android.app.Activity;

public class a_2 {

    private a_2() {
    }

    /** Whether the activity is still running (not finishing or destroyed). */
    public static boolean a(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
