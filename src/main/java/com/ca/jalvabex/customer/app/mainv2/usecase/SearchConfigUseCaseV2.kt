/*
 * Runs the search config request with a parameter map built by the caller, which convertRequest
 * hands on unchanged.
 */
package com.ca.jalvabex.customer.app.mainv2.usecase

import androidx.lifecycle.LifecycleOwner

/**
 * 参数配置UseCase，请求参数由调用方直接给出（键见 SearchConfigRequest）
 */
class SearchConfigUseCaseV2(owner: LifecycleOwner) :
    BasicSearchConfigUseCase<Map<String, Any?>>(owner) {

    override fun convertRequest(request: Map<String, Any?>): Map<String, Any?> = request
}
