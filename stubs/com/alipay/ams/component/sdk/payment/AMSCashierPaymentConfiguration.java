// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.sdk.payment.AMSCashierPaymentConfiguration,
// the settings of a cashier (card) payment.
package com.alipay.ams.component.sdk.payment;

public class AMSCashierPaymentConfiguration extends AMSComponentConfiguration {
}
