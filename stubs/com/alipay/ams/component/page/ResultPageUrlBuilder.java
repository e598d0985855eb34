// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.page.ResultPageUrlBuilder, the
// address of the payment result page.
package com.alipay.ams.component.page;

import android.net.Uri;

import com.alipay.ams.component.sdk.AMSBaseConfiguration;

import java.util.Map;

public class ResultPageUrlBuilder {

    private ResultPageUrlBuilder() {
    }

    /** The result page with the given query parameters (relative: no host in this build). */
    public static String build(AMSBaseConfiguration configuration, Map<String, String> queryParams) {
        Uri.Builder builder = new Uri.Builder().path("cashier/result.html");
        for (Map.Entry<String, String> entry : queryParams.entrySet()) {
            if (entry.getValue() != null) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }
}
