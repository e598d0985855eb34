// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): under the SDK's own (obfuscated) name, which the in-repo Alipay+ webview kit
// (StandardWebActivity) uses as such, com.alipay.ams.component.m1.c: the parameters a web
// page activity is started with.
package com.alipay.ams.component.m1;

import android.os.Bundle;

/** Read from the activity's extras ("url", "originalUrl", "statusBarStyle", "secure", "screenRotateAngle"). */
public class c {
    /** The original URL of the page. */
    public String b_3;
    /** The URL to load. */
    public String c;
    /** Status bar style: "always", "auto" or "none". */
    public String k;
    /** Whether the window is secure (no screenshots). */
    public boolean t;
    /** Rotation of the content, in degrees, as text. */
    public String u;

    public static c a(Bundle extras) {
        c params = new c();
        if (extras != null) {
            params.c = extras.getString("url");
            params.b_3 = extras.getString("originalUrl", params.c);
            params.k = extras.getString("statusBarStyle");
            params.t = extras.getBoolean("secure", false);
            params.u = extras.getString("screenRotateAngle");
        }
        return params;
    }
}
