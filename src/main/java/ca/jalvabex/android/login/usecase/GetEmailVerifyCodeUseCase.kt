/*
 * Sends an email verification code by passing the request's email and optional institution id to
 * UserApiRepository.sendEmailCaptcha. The inherited execute wraps this call with the captcha check
 * and a single retry.
 */
package ca.jalvabex.android.login.usecase

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.datasource.user.repositorys.UserApiRepository
import com.ca.jalvabex.model.user.SendVerifyCodeResultBean

/**
 * Desc:
 * 发送邮箱验证码
 */
class GetEmailVerifyCodeUseCase(
    private val userRepository: UserApiRepository
) : SuspendAutoCheckCaptchaUseCase<GetEmailSmsCodeRequest, SendVerifyCodeResultBean>() {

    override suspend fun innerExecute(request: GetEmailSmsCodeRequest): BaseResponse2<SendVerifyCodeResultBean, ExtraData> {
        return userRepository.sendEmailCaptcha(
            request.email,
            request.institutionId
        )
    }
}
