// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.view.ViewConfig, how the
// payment page is shown.
package com.alipay.ams.component.view;

import android.app.Activity;

public class ViewConfig {
    public final Activity activity;
    public final String url;
    /** 1: centred (landscape), 2: at the bottom. */
    public int gravity;
    public ViewOrientation orientation;

    public ViewConfig(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }
}
