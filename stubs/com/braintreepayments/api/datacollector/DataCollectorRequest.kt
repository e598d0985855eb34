// Stand-in for Braintree Android v5 (com.braintreepayments.api:data-collector), which no registry
// here serves: com.braintreepayments.api.datacollector.DataCollectorRequest.
package com.braintreepayments.api.datacollector

/** What a device-data collection is asked for: location consent and an optional correlation id. */
class DataCollectorRequest(
    val hasUserLocationConsent: Boolean,
    val riskCorrelationId: String? = null,
)
