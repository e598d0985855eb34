/*
 * SDK version string used for security preload checks and monitoring.
 */
package com.alipay.ams.component.sdk.payment;

public class SDKInfo {
    public static final String SDK_VERSION = "1.31.1";
}
