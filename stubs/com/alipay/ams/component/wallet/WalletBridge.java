// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.wallet.WalletBridge, the link to an Alipay+ wallet.
package com.alipay.ams.component.wallet;

/** Whether a wallet can take over a payment. */
public interface WalletBridge {
    boolean isAvailable();
}
