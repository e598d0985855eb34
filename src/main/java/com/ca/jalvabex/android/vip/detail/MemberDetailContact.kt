/*
 * Declares the view and presenter contract for the member detail screen: the presenter loads
 * member details, loads payment info from a builder lambda and runs payment, and reports back
 * through the view's callbacks. The success and failure callbacks have empty default bodies, so a
 * view overrides only the ones it needs.
 */
package com.ca.jalvabex.android.vip.detail

import android.content.Context
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import com.ca.jalvabex.model.vip.MemberDetailEntityV2
import com.ca.jalvabex.model.vip.MemberDetailPayInfo
import com.ca.jalvabex.model.vip.MembershipPayInfoBean
import com.ca.jalvabex.model.vip.PayMethodData
import com.ca.jalvabex.customer.app.p_restaurant.vip.model.VipInfoRequest

interface MemberDetailContact {
    interface View : IView {
        fun getMemberDetailDataSuccess(detailInfo: MemberDetailEntityV2) {}
        fun getMemberDetailDataFail(msg: String? = null) {}
        /**
         * Has no default body, so every view must implement it; the result may be null.
         */
        fun loadBottomPayViewResult(result: MembershipPayInfoBean?)
    }

    interface Presenter : IPresenter<View> {
        fun getMemberDetail(
            context: Context,
            source: String,
            primeType: String? = null,
            couponId: String? = null,
            cardId: String? = null,
            cardType: String? = null
        )
        
        fun singleLoadVipPayInfo(block: VipInfoRequest.CreateOrderBuilder.() -> Unit)

        fun doPay(
            context: Context,
            source: String,
            memberDetailPayInfo: MemberDetailPayInfo,
            payMethod: PayMethodData?,
            onStart: () -> Unit = {},
            onComplete: () -> Unit = {},
            success: (Boolean) -> Unit
        )
    }
}
