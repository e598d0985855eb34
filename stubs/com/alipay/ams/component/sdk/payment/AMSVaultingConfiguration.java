// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.sdk.payment.AMSVaultingConfiguration,
// the settings of a card vaulting (binding).
package com.alipay.ams.component.sdk.payment;

public class AMSVaultingConfiguration extends AMSComponentConfiguration {
}
