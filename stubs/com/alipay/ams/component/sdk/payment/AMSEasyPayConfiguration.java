// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.sdk.payment.AMSEasyPayConfiguration, the settings
// of an EasyPay checkout.
package com.alipay.ams.component.sdk.payment;

public class AMSEasyPayConfiguration extends AMSComponentConfiguration {
}
