// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): under the SDK's own (obfuscated) name, which the in-repo Alipay+ webview kit
// (StandardWebActivity) uses as such, com.alipay.ams.component.s1.c: told how the page
// answered an event.
package com.alipay.ams.component.s1;

import org.json.JSONObject;

public interface c {
    void a(boolean success, JSONObject ret);
}
