// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.runtime.RuntimeInitializer, which keeps the SDK's
// application context.
package com.alipay.ams.component.runtime;

import android.content.Context;

public class RuntimeInitializer {

    private static volatile Context appContext;

    private RuntimeInitializer() {
    }

    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Context getAppContext() {
        return appContext;
    }
}
