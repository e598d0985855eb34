// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.view.ViewOrientation.
package com.alipay.ams.component.view;

/** How the payment page is laid out on screen. */
public enum ViewOrientation {
    PORTRAIT,
    LANDSCAPE_HALF,
    LANDSCAPE_FULL
}
