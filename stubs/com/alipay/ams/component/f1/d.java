// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): under the SDK's own (obfuscated) name, which the in-repo Alipay+ webview kit
// (StandardWebActivity) uses as such, com.alipay.ams.component.f1.d: the web view a page
// is shown in.
package com.alipay.ams.component.f1;

import android.webkit.WebView;

public class d {
    /** The page's web view; null when no page could be created. */
    public WebView a;
}
