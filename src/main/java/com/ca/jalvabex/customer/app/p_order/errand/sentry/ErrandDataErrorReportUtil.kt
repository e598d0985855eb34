package com.ca.jalvabex.customer.app.p_order.errand.sentry

import ca.jalvabex.android.metrics.SentryMetrics
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandNearbyAddressData

/**
 * Reports errand answers the pages cannot use.
 */
object ErrandDataErrorReportUtil {

    private const val MODULE_NAME = "module_errand"
    private const val EVENT_GEO_ADDRESS = "errand_geo_address_data_error"

    /** The nearby-address answer came without data. */
    fun reportGeoAddressDataError(data: ErrandNearbyAddressData?) {
        SentryMetrics.catchEvent(MODULE_NAME, EVENT_GEO_ADDRESS, "geo address data is invalid : $data")
    }
}
