// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.http.HttpResponse.
package com.alipay.ams.component.http;

import java.util.Map;

/** A gateway response: status code, headers and body. */
public class HttpResponse {
    public final int code;
    public final Map headers;
    public final String body;

    public HttpResponse(int code, Map headers, String body) {
        this.code = code;
        this.headers = headers;
        this.body = body;
    }
}
