// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.render.RenderCallback.
package com.alipay.ams.component.render;

import com.alipay.ams.component.process.PaymentResult;

/** Receives the page a processor asks to render. */
public interface RenderCallback {
    void onRender(PaymentResult result);
}
