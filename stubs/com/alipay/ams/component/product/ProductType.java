// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.product.ProductType.
package com.alipay.ams.component.product;

/** The Antom products of the element and vaulting checkouts. */
public enum ProductType {
    VAULTING,
    ELEMENT_PAYMENT
}
