/*
 * Reports a named metric with device type and source through the repository. It uses the tag-map
 * endpoint when a value is present and the older four-argument call otherwise.
 */
package com.ca.jalvabex.domain.common

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.datasource.common.repository.CommonApiRepository
import com.ca.jalvabex.domain.common.request.ReportGrafanaMetricRequest
import io.reactivex.Observable

/**
 * ReplaceWith lets the IDE switch callers over to ReportGrafanaMetricUseCase2.
 */
@Deprecated(
    "use ReportGrafanaMetricUseCase2 instead",
    ReplaceWith(expression = "ReportGrafanaMetricUseCase2")
)
class ReportGrafanaMetricUseCase(
    owner: LifecycleOwner?,
    private val repository: CommonApiRepository
) : NetUseCase<ReportGrafanaMetricRequest, Any, ExtraData>(owner) {
    override fun getObserver(request: ReportGrafanaMetricRequest): Observable<BaseResponse2<Any, ExtraData>> {
        // With a value, the report goes through reportGrafanaMetric2 with recordUv fixed to false.
        if (request.value != null) {
            // The value goes along as one more tag beside deviceType and source.
            return repository.reportGrafanaMetric2(
                request.name,
                request.type,
                recordUv = false,
                mapOf("deviceType" to request.deviceType, "source" to request.source, "value" to request.value)
            )
        }
        // A null value sends only name, type, deviceType and source.
        return repository.reportGrafanaMetric(
            request.name,
            request.type,
            request.deviceType,
            request.source
        )
    }
}
