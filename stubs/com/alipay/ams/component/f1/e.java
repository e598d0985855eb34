// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): under the SDK's own (obfuscated) name, which the in-repo Alipay+ webview kit
// (StandardWebActivity) uses as such, com.alipay.ams.component.f1.e: told when the page is
// ready to be shown.
package com.alipay.ams.component.f1;

public interface e {
    void a();
}
