// Stand-in for the Obdefen Billpay SDK (com.obdefen.billpay; not a published artifact):
// com.obdefen.billpay.BillpayLog, the SDK's log with its level.
package com.obdefen.billpay

import android.util.Log

object BillpayLog {

    enum class Level { NONE, ERROR, INFO, DEBUG }

    private const val TAG = "Billpay"

    @Volatile
    var level: Level = Level.NONE

    fun d(msg: String) {
        if (level >= Level.DEBUG) Log.d(TAG, msg)
    }

    fun i(msg: String) {
        if (level >= Level.INFO) Log.i(TAG, msg)
    }

    fun e(msg: String, t: Throwable? = null) {
        if (level >= Level.ERROR) Log.e(TAG, msg, t)
    }
}
