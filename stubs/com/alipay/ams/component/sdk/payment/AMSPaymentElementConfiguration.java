// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.sdk.payment.AMSPaymentElementConfiguration,
// the settings of a payment element.
package com.alipay.ams.component.sdk.payment;

public class AMSPaymentElementConfiguration extends AMSComponentConfiguration {
}
