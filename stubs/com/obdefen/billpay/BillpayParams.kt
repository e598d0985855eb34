// Stand-in for the Obdefen Billpay SDK (com.obdefen.billpay; not a published artifact):
// com.obdefen.billpay.BillpayParams, what a session is started with.
package com.obdefen.billpay

data class BillpayParams(
    val caPhone: String,
    val locale: BillpayLocale = BillpayLocale.EN,
)
