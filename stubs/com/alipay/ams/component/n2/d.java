// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): under the SDK's own (obfuscated) name, which the in-repo Alipay+ webview kit
// (StandardWebActivity) uses as such, com.alipay.ams.component.n2.d: the bridge between a
// container and its Alipay+ web page.
package com.alipay.ams.component.n2;

import android.app.Activity;

import com.alipay.ams.component.f1.b;
import com.alipay.ams.component.f1.c;
import com.alipay.ams.component.f1.e;
import com.alipay.plus.webview.kit.log.AlipayLog;

/**
 * The Alipay+ web page can't be loaded from this build: no web view is created and the page never
 * gets ready, so the container shows only its title bar and closes on back.
 */
public class d implements c {

    private final Activity activity;
    private final b container;
    private final com.alipay.ams.component.m1.c params;
    private com.alipay.ams.component.f1.d webConfig;
    private e readyListener;

    public d(Activity activity, b container, com.alipay.ams.component.m1.c params) {
        this.activity = activity;
        this.container = container;
        this.params = params;
    }

    /** The page's web view holder (with no web view in this build). */
    public com.alipay.ams.component.f1.d c() {
        if (webConfig == null) {
            webConfig = new com.alipay.ams.component.f1.d();
            AlipayLog.w("AlipayPageBridge", "Alipay+ page not available: " + (params == null ? null : params.b_3));
        }
        return webConfig;
    }

    /** Kept to be told when the page is ready, which it never is in this build. */
    public void a(e listener) {
        this.readyListener = listener;
    }

    /** Releases the page. */
    public void f() {
        readyListener = null;
        webConfig = null;
    }
}
