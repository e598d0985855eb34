/*
 * Binds a company email by forwarding a verification request to the user repository.
 */
package com.ca.jalvabex.domain.user

import ca.jalvabex.common.base.usecase.CoroutineUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.user.repositorys.UserApiRepository
import com.ca.jalvabex.model.user.CorporateDiningModel

class VerifyCompanyIdentityUseCase(
    private val userApiRepository: UserApiRepository
) : CoroutineUseCase<VerifyCompanyIdentityRequest, CorporateDiningModel>() {

    /**
     * The three fields are passed in order, a null institutionId is forwarded unchanged, and the
     * repository's response is returned as is.
     */
    override suspend fun execute(request: VerifyCompanyIdentityRequest): BaseResponse2<CorporateDiningModel, ExtraData> {
        return userApiRepository.bindCompanyEmail(
            request.email,
            request.verifyCode,
            request.institutionId
        )
    }

}
