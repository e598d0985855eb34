/*
 * Builds the base use case's request by applying a builder lambda to a new SearchConfigRequest and
 * converting it to a map without null values.
 */
package com.ca.jalvabex.customer.app.mainv2.usecase

import androidx.lifecycle.LifecycleOwner

/**
 * 参数配置UseCase
 */
class SearchConfigV3UseCase(owner: LifecycleOwner) :
    BasicSearchConfigUseCase<(SearchConfigRequestDsl).() -> Unit>(owner) {

    override fun convertRequest(request: (SearchConfigRequestDsl).() -> Unit): Map<String, Any?> {
        return SearchConfigRequest().apply(request).toRequestMap().filterValues { it != null }
    }
}
