// Stand-in for Braintree Android v5 (com.braintreepayments.api:data-collector), which no registry
// here serves: com.braintreepayments.api.datacollector.DataCollector.
package com.braintreepayments.api.datacollector

import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * Braintree's risk service (Magnes) can't be reached from this build, so no device data is ever
 * collected: collectDeviceData answers Failure, and a payment waiting on it does not go on.
 */
class DataCollector(context: Context, val authorization: String) {

    private val mainHandler = Handler(Looper.getMainLooper())

    fun collectDeviceData(
        context: Context,
        request: DataCollectorRequest,
        callback: (DataCollectorResult) -> Unit,
    ) {
        mainHandler.post {
            callback(DataCollectorResult.Failure(Exception("Braintree data collector is not available")))
        }
    }
}
