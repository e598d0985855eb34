// Stand-in for the Obdefen Billpay SDK (com.obdefen.billpay; not a published artifact):
// com.obdefen.billpay.auth.BillpayAuthProvider, how the SDK gets credentials from the host app.
package com.obdefen.billpay.auth

import com.obdefen.billpay.BillpayCredentials
import com.obdefen.billpay.FetchReason

interface BillpayAuthProvider {

    fun fetchCredentials(reason: FetchReason, completion: (Result<BillpayCredentials>) -> Unit)
}
