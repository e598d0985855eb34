// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.base.SdkMetaInfoProvider.
package com.alipay.ams.component.base;

/** The name and version a component reports itself under. */
public interface SdkMetaInfoProvider {
    String getSdkName();

    String getVersion();
}
