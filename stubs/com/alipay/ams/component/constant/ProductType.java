// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.constant.ProductType.
package com.alipay.ams.component.constant;

/** The Antom products a checkout or preload is for. */
public enum ProductType {
    CASHIER_PAYMENT,
    AUTO_DEBIT,
    EASY_PAY
}
