/*
 * Flattens a RedeemCouponCodeData into the ordered rows the result list shows, then hands them to
 * the view in a single call.
 */
package com.ca.jalvabex.customer.app.p_coupon.redeem.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import com.ca.jalvabex.customer.app.p_coupon.common.model.CouponViewTypeBean
import com.ca.jalvabex.customer.app.p_coupon.redeem.view.RedeemCouponResultIView
import com.ca.jalvabex.model.coupon.RedeemCouponCodeData

/**
 *desc : 优惠码兑换逻辑处理
 */
class RedeemCouponResultPresenter : BasePresenter<RedeemCouponResultIView>(), RedeemCouponResultIPresenter {

    override fun convertViewType(resultData: RedeemCouponCodeData) {
        // The order is fixed: success prompt, then each non-null coupon, then failure prompt. For
        // example, a summary plus three coupons with one null and no failedDesc gives 3 rows.
        val couponViewTypeList = mutableListOf<CouponViewTypeBean>()
        resultData.summaryDesc?.let { successDesc ->
            couponViewTypeList.add(CouponViewTypeBean.createSuccessPromptView(successDesc))
        }

        resultData.couponList?.filterNotNull()?.forEach { coupon ->
            couponViewTypeList.add(CouponViewTypeBean.createCouponView(coupon))
        }

        resultData.failedDesc?.let { failDesc ->
            couponViewTypeList.add(CouponViewTypeBean.createFailurePromptView(failDesc))
        }
        // The list is sent even when it is empty, which happens when every field is null.
        view?.showCouponList(couponViewTypeList)

    }

}
