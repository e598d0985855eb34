// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.flow.ProcessCallback (under the
// name the flow processors use).
package com.alipay.ams.component.flow;

public interface ProcessCallback extends com.alipay.ams.component.process.ProcessCallback {
}
