// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.process.ProcessCallback, the
// flow's owner, which the payment page's address is built for.
package com.alipay.ams.component.process;

/** Marks who started a payment flow; the flow reports back through its own callbacks. */
public interface ProcessCallback {
}
