// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): under the SDK's own (obfuscated) name, which the in-repo Alipay+ webview kit
// (StandardWebActivity) uses as such, com.alipay.ams.component.f1.c: the provider of a
// container's web page.
package com.alipay.ams.component.f1;

/** What provides the page a container shows (see n2.d). */
public interface c {
}
