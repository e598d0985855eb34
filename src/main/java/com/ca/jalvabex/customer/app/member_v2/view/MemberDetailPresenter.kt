/*
 * Loads member detail for the member detail screen: getMemberDetail fills the view's order request
 * with a source and optional prime type, and doGetMemberDetail runs GetMemberDetailUseCase and
 * maps every outcome to a view callback.
 */
package com.ca.jalvabex.customer.app.member_v2.view

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.lib_net.base.BaseResponse2

import com.ca.jalvabex.datasource.vip.repository.VipApiRepository
import com.ca.jalvabex.domain.vip.GetMemberDetailUseCase
import com.ca.jalvabex.model.vip.MemberDetailEntityV2
import com.ca.jalvabex.model.vip.request.MemberCreateOrderRequest

class MemberDetailPresenter : BasePresenter<MemberDetailContact.View>(),
    MemberDetailContact.Presenter{


    private val memberDetailUseCase:GetMemberDetailUseCase by lazy {
        GetMemberDetailUseCase(lifecycleOwnerCompat,VipApiRepository())
    }


    fun doGetMemberDetail(request: MemberCreateOrderRequest?) {
        memberDetailUseCase.ktxExecute2Inner(
            UseCaseExecuteOption<MemberCreateOrderRequest, BaseResponse2<MemberDetailEntityV2?>>().apply {
                // A null response or null data counts as failure with no message; business and API
                // errors pass their message to the same fail callback.
                onSuccess = { response ->
                    if (response != null && response.data != null) {
                        view?.getMemberDetailDataSuccess(response.data!!)
                    } else {
                        view?.getMemberDetailDataFail()
                    }
                }
                businessError = { errorCode, errorMsg, data ->
                    view?.getMemberDetailDataFail(errorMsg)
                }
                apiError = { code, msg, error ->
                    view?.getMemberDetailDataFail(msg)
                }
                this.request = request
            }
        )

    }



    override fun getMemberDetail(source: String, primeType: String?) {
        var memberDetailRequest = view?.getMemberDetailRequest()
        memberDetailRequest?.source = source
        // A null or blank primeType keeps the request's existing prime type, so passing "" leaves
        // it unchanged; a null view request skips both changes and reaches the use case as null.
        if (primeType.isNotNullOrEmptyOrBlank() && memberDetailRequest != null){
            memberDetailRequest.primeType = primeType!!
        }
        doGetMemberDetail(memberDetailRequest)
    }

}
