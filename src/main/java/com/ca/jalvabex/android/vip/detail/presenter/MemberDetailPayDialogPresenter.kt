/*
 * Presenter for the member detail pay dialog. It has a lazily built GetMemberDetailUseCase tied to
 * the presenter's lifecycle owner and a new VipApiRepository, and its requestMemberDetail override
 * has an empty body.
 */
package com.ca.jalvabex.android.vip.detail.presenter

import ca.jalvabex.common.base.presenter.BasePresenter

import com.ca.jalvabex.android.vip.detail.MemberDetailPayDialogContact
import com.ca.jalvabex.datasource.vip.repository.VipApiRepository
import com.ca.jalvabex.domain.vip.GetMemberDetailUseCase

class MemberDetailPayDialogPresenter : BasePresenter<MemberDetailPayDialogContact.View>(),
    MemberDetailPayDialogContact.Presenter {

    private val memberDetailUseCase: GetMemberDetailUseCase by lazy {
        GetMemberDetailUseCase(lifecycleOwnerCompat, VipApiRepository())
    }

    override fun requestMemberDetail(source: String,primeType: String?) {

    }
}
