// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.util.VersionInfo.
package com.alipay.ams.component.util;

/** The SDK version reported with requests; filled from SDKInfo when empty. */
public class VersionInfo {
    public static String sdkVersion;

    private VersionInfo() {
    }
}
