// Stand-in for the Obdefen Billpay SDK (com.obdefen.billpay; not a published artifact):
// com.obdefen.billpay.android.BillpayListener, what the host app is told about a session.
package com.obdefen.billpay.android

import com.obdefen.billpay.CloseResult
import com.obdefen.billpay.ErrorDetail
import com.obdefen.billpay.SdkError

interface BillpayListener {

    fun onReady()

    fun onClosed(result: CloseResult)

    fun onError(code: SdkError)

    /** The error with its detail; by default only the code is passed on. */
    fun onError(e: SdkError, detail: ErrorDetail) {
        onError(e)
    }
}
