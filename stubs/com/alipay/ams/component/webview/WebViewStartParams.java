// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.webview.WebViewStartParams, how the checkout web page is opened.
package com.alipay.ams.component.webview;

public class WebViewStartParams {
    /** Whether the page may redirect to a wallet or bank page. */
    public boolean enableRedirect;
}
