// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.bridge.ComponentBridgeHandler, which answers the
// checkout page's bridge calls for a component.
package com.alipay.ams.component.bridge;

import android.app.Activity;

import com.alipay.ams.component.sdk.AMSBaseConfiguration;

/** Keeps the activity and configuration a component's bridge calls are answered for; no checkout page is loaded in this build, so none arrives. */
public class ComponentBridgeHandler {

    private final Activity activity;
    private final AMSBaseConfiguration configuration;

    public ComponentBridgeHandler(Activity activity, AMSBaseConfiguration configuration) {
        this.activity = activity;
        this.configuration = configuration;
    }
}
