/*
 * Holds an order number, a business number and metadata, each nullable.
 */
package com.ca.jalvabex.customer.app.order.customerview

data class PaymentWalletRechargeCallback(val orderSn: String?, val bizNo: String?, val metaData:String?)
