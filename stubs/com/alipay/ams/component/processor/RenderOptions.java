// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.processor.RenderOptions, how a
// flow renders and what it requests.
package com.alipay.ams.component.processor;

public class RenderOptions {
    public boolean useWebView;
    public boolean needsLoading;
    public boolean fromPreload;
    public boolean needRiskSdk;
    public boolean needSubmitPay = true;
    public boolean needCallbackUrl;
}
