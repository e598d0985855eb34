/*
 * Presenter for the pay dialog: it sends the view's order request, stamped with the page source,
 * through GetMemberDetailUseCase and passes non-null detail data back to the view.
 */
package com.ca.jalvabex.customer.app.member_v2.view

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.lib_net.base.BaseResponse2

import com.ca.jalvabex.datasource.vip.repository.VipApiRepository
import com.ca.jalvabex.domain.vip.GetMemberDetailUseCase
import com.ca.jalvabex.model.vip.MemberDetailEntityV2
import com.ca.jalvabex.model.vip.request.MemberCreateOrderRequest

class MemberDetailPayDialogPresenter : BasePresenter<MemberDetailPayDialogContact.View>(),
    MemberDetailPayDialogContact.Presenter {
    private val memberDetailUseCase: GetMemberDetailUseCase by lazy {
        GetMemberDetailUseCase(lifecycleOwnerCompat, VipApiRepository())
    }

    override fun requestMemberDetail(source: String) {
        memberDetailUseCase.ktxExecute2Inner(
            UseCaseExecuteOption<MemberCreateOrderRequest, BaseResponse2<MemberDetailEntityV2?>>().apply {
                // A response with null data is dropped, and no error handlers are set, so a failed
                // reload gives the view no callback.
                onSuccess = { response ->
                    if (response != null && response.data != null) {
                        view?.getMemberDetailDataSuccess(response.data!!)
                    }
                }
                // The source is written into the object the view returns, not into a copy.
                request = view?.getMemberDetailRequest()?.apply {
                    this.source = source
                }
            }
        )
    }
}
