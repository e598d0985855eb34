// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.request.RequestBuilder, which
// builds the URL a component launches with.
package com.alipay.ams.component.request;

import android.net.Uri;

import com.alipay.ams.component.params.ComponentParams;

public class RequestBuilder {

    private RequestBuilder() {
    }

    /** The component page's address with the session data as a query parameter (relative: no host in this build). */
    public static String build(String sessionData, ComponentParams params) {
        return new Uri.Builder().path("easypay/index.html")
                .appendQueryParameter("sessionData", sessionData == null ? "" : sessionData)
                .build().toString();
    }
}
