// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.call.CallParams, what a checkout page is opened with.
package com.alipay.ams.component.call;

public class CallParams {
    private final String url;

    public CallParams(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
