// Stand-in for Braintree Android v5 (com.braintreepayments.api:data-collector), which no registry
// here serves: com.braintreepayments.api.datacollector.DataCollectorResult.
package com.braintreepayments.api.datacollector

/** The outcome of DataCollector.collectDeviceData. */
sealed class DataCollectorResult {

    /** Device data was collected. */
    class Success(val deviceData: String) : DataCollectorResult()

    /** Device data could not be collected. */
    class Failure(val error: Exception) : DataCollectorResult()
}
