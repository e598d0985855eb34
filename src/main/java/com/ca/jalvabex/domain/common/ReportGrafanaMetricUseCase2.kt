/*
 * Reports a metric by passing the request's name, type, recordUv flag and tag map unchanged to the
 * repository's reportGrafanaMetric2. The caller chooses recordUv and all tags, unlike
 * ReportGrafanaMetricUseCase, whose tag-map path hard-codes recordUv to false.
 */
package com.ca.jalvabex.domain.common

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.datasource.common.repository.CommonApiRepository
import com.ca.jalvabex.domain.common.request.ReportGrafanaMetricRequest2
import io.reactivex.Observable

class ReportGrafanaMetricUseCase2(
    owner: LifecycleOwner?,
    private val repository: CommonApiRepository
) : NetUseCase<ReportGrafanaMetricRequest2, Any, ExtraData>(owner) {
    override fun getObserver(request: ReportGrafanaMetricRequest2): Observable<BaseResponse2<Any, ExtraData>> {
        return repository.reportGrafanaMetric2(
            request.name,
            request.type,
            request.recordUv,
            request.tagMap
        )
    }
}
