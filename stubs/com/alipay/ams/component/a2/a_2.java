// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): under the SDK's own (obfuscated) name, which the in-repo Alipay+ webview kit
// (StandardWebActivity) uses as such, com.alipay.ams.component.a2.a_2: the events a
// container passes to its web page (back, pause, resume).
package com.alipay.ams.component.a2;

import android.webkit.WebView;

import com.alipay.ams.component.s1.c;

import org.json.JSONObject;

/** No Alipay+ page is ever loaded in this build, so no page listens for an event. */
public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    private a_2() {
    }

    public static a_2 a() {
        return INSTANCE;
    }

    /** Whether the page instance listens for the event. */
    public boolean b(String webViewInstanceId, String event) {
        return false;
    }

    /** Passes the event to the page; false when it could not be passed. */
    public boolean a(WebView webView, String event, JSONObject params, c callback) {
        return false;
    }
}
