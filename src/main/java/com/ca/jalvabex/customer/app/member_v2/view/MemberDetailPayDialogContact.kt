/*
 * Contract for the member pay dialog: the presenter takes the view's order request, loads member
 * detail for a source and hands back the entity, with no failure callback.
 */
package com.ca.jalvabex.customer.app.member_v2.view

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.model.vip.MemberDetailEntityV2
import com.ca.jalvabex.model.vip.request.MemberCreateOrderRequest

interface MemberDetailPayDialogContact {
    interface View : IView {
        fun getMemberDetailRequest(): MemberCreateOrderRequest
        fun getMemberDetailDataSuccess(detailInfo: MemberDetailEntityV2)
    }

    interface Presenter : IPresenter<View> {
        fun requestMemberDetail(source: String)
    }
}
