// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.wallet.WalletBridgeImpl.
package com.alipay.ams.component.wallet;

import android.content.Context;

import com.alipay.ams.component.sdk.payment.AMSAlipayPlusWalletConfiguration;

/** No Alipay+ wallet can be reached from this build: the bridge is never available. */
public class WalletBridgeImpl implements WalletBridge {

    private final AMSAlipayPlusWalletConfiguration configuration;

    public WalletBridgeImpl(AMSAlipayPlusWalletConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    /** Whether an Alipay+ wallet took the payment data over; never, in this build. */
    public static boolean isAlipayPlusHandle(Context context, String paymentData) {
        return false;
    }
}
