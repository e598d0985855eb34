// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.display.DisplayUtil2.
package com.alipay.ams.component.display;

import android.content.Context;
import android.content.res.Configuration;

public class DisplayUtil2 {

    private DisplayUtil2() {
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
