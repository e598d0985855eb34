// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.constant.DisplayType.
package com.alipay.ams.component.constant;

/** How a component's page is shown. */
public enum DisplayType {
    POPUP,
    FULLSCREEN,
    EMBEDDED
}
