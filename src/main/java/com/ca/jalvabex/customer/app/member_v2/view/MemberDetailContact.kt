/*
 * The presenter reads the view's order request, loads member detail for the given source and
 * optional prime type, then calls back with the entity or a failure with an optional message.
 */
package com.ca.jalvabex.customer.app.member_v2.view

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.model.vip.MemberDetailEntityV2
import com.ca.jalvabex.model.vip.request.MemberCreateOrderRequest

interface MemberDetailContact {
    interface View : IView {
        fun getMemberDetailRequest(): MemberCreateOrderRequest
        fun getMemberDetailDataSuccess(detailInfo: MemberDetailEntityV2)
        fun getMemberDetailDataFail(msg: String? = null)
    }

    interface Presenter : IPresenter<View> {
        fun getMemberDetail(source: String, primeType: String? = null)
    }
}
