// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.sdk.payment.AMSAlipayPlusWalletConfiguration,
// the settings of an Alipay+ wallet checkout.
package com.alipay.ams.component.sdk.payment;

import com.alipay.ams.component.sdk.AMSBaseConfiguration;

public class AMSAlipayPlusWalletConfiguration extends AMSBaseConfiguration {
}
