// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.sdk.payment.AMSAutoDebitConfiguration,
// the settings of an auto-debit authorisation.
package com.alipay.ams.component.sdk.payment;

public class AMSAutoDebitConfiguration extends AMSComponentConfiguration {
}
