/*
 * Coroutine use case that passes the request's institution id to the company binding-status query.
 * It returns that response unchanged, with no error mapping or caching.
 */
package com.ca.jalvabex.domain.user

import ca.jalvabex.common.base.usecase.CoroutineUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.user.repositorys.UserApiRepository
import com.ca.jalvabex.model.user.CorporateDiningModel

class QueryCorporateBindStatusUseCase(private val userApiRepository: UserApiRepository) :
    CoroutineUseCase<QueryCorporateBindStatusRequest, CorporateDiningModel>() {
    override suspend fun execute(request: QueryCorporateBindStatusRequest): BaseResponse2<CorporateDiningModel, ExtraData> {
        // A null institutionId is passed through as it is.
        return userApiRepository.queryCompanyBindingStatus(request.institutionId)
    }
}
