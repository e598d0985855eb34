// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.util.SessionDataUtil.
package com.alipay.ams.component.util;

import android.net.Uri;

/** Makes session data safe to put into a URL. */
public class SessionDataUtil {

    private SessionDataUtil() {
    }

    public static String encode(String sessionData) {
        return sessionData == null ? "" : Uri.encode(sessionData);
    }
}
