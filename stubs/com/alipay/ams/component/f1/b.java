// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): under the SDK's own (obfuscated) name, which the in-repo Alipay+ webview kit
// (StandardWebActivity) uses as such, com.alipay.ams.component.f1.b: what a web page's
// container (its activity) does for the page.
package com.alipay.ams.component.f1;

import org.json.JSONObject;

public interface b {
    /** The parameters of the page instance for a URL. */
    JSONObject c(String inputUrl);

    /** Sets the title (background: set even when one is shown). */
    void a(String title, boolean background);

    /** Shows the page over the title bar (true) or below it. */
    void b(boolean showTitleBar);

    /** Sets the title colour (back: the default white). */
    void a(int color, boolean back);

    /** Closes the container; true when it did. */
    boolean a();

    /** A page started loading. */
    void b(String url);

    /** The title bar's height in px. */
    int b();

    /** Loading progress, 0-100. */
    void a(int progress);

    /** A page finished loading. */
    void a(String url);
}
