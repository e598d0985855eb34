/*
 * Sends a verification code, picking the repository endpoint from the request's send kind.
 */
package com.ca.jalvabex.domain.user

import ca.jalvabex.common.base.usecase.CoroutineUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.user.repositorys.UserApiRepository
import ca.jalvabex.android.login.request.SendAuthCodeRequest
import com.ca.jalvabex.model.user.SendVerifyCodeResultBean
import ca.jalvabex.android.login.constant.FTLoginConstant.VerifyCodeType

class GetSmsCodeUseCase(private val userApiRepository: UserApiRepository) :
    CoroutineUseCase<SendAuthCodeRequest, SendVerifyCodeResultBean>() {
    override suspend fun execute(request: SendAuthCodeRequest): BaseResponse2<SendVerifyCodeResultBean, ExtraData> {
        // Only the phone and SMS type codes get their own endpoints; any other value, including
        // unknown ones, uses the generic auth-code request.
        return when (request.sendKind) {
            // PHONE_CODE maps to the voice-code endpoint, not an SMS one.
            VerifyCodeType.PHONE_CODE.type -> userApiRepository.requestSendVoiceCode(request)
            VerifyCodeType.SMS_CODE.type -> userApiRepository.requestSendSMSCode(request)
            else -> userApiRepository.requestSendAuthCode(request)
        }
    }
}
