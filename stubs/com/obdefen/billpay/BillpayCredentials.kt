// Stand-in for the Obdefen Billpay SDK (com.obdefen.billpay; not a published artifact):
// com.obdefen.billpay.BillpayCredentials, the tokens the host app fetches for a session.
package com.obdefen.billpay

data class BillpayCredentials(
    val pt: String,
    val otp: String,
)
