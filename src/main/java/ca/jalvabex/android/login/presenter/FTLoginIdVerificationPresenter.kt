/*
 * Backs the identity-verification screen: it requests an SMS code and passes the response data to
 * the view. The use case is created lazily from the attached view's lifecycle owner, so a view
 * must be attached at the first getSmsCode call.
 */
package ca.jalvabex.android.login.presenter

import ca.jalvabex.android.login.contact.FTLoginIdVerificationContact
import ca.jalvabex.android.login.usecase.GetSMSCodeUseCase
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import ca.jalvabex.android.login.request.SendAuthCodeRequest
import com.ca.jalvabex.model.user.SendVerifyCodeResultBean

class FTLoginIdVerificationPresenter :
    BasePresenter<FTLoginIdVerificationContact.View>(),
    FTLoginIdVerificationContact.Presenter {

    /**
     * Built once on first access, and getView()!! throws if no view is attached then. Later calls
     * reuse this instance, still bound to the first view's lifecycle owner.
     */
    private val getSMSCodeUseCase: GetSMSCodeUseCase by lazy {
        GetSMSCodeUseCase(getView()!!.getPageLifecycleOwner())
    }

    override fun getSmsCode(sendAuthCodeRequest: SendAuthCodeRequest) {
        getSMSCodeUseCase.execute(
            sendAuthCodeRequest,
            object : BizResultObserver<SendVerifyCodeResultBean, ExtraData>() {
                override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
                }

                override fun onBusinessError(
                    code: Int,
                    errMsg: String?,
                    result: BaseResponse2<SendVerifyCodeResultBean, ExtraData>?
                ) {
                }

                override fun success(result: BaseResponse2<SendVerifyCodeResultBean, ExtraData>?) {
                    // Success reaches the view only when a view is attached and the response is
                    // non-null.
                    getView()?.let {
                        result?.let {
                            getView()!!.getSmsCodeSuccess(result.getData())
                        }
                    }
                }

                override fun isSupportLogin(): Boolean {
                    return false
                }
            }
        )
    }
}
