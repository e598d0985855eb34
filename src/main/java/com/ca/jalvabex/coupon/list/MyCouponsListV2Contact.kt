/*
 * Sets out the contract for one filtered, paged list on the My Coupons page. The view builds each
 * page's request and receives the card types to report. The presenter refreshes the list, moves
 * the page number forward or back, and works out those card types.
 */
package com.ca.jalvabex.coupon.list

import com.ca.jalvabex.customer.app.couponsV2.CouponsListV2Contact
import com.ca.jalvabex.customer.app.p_coupon.common.model.CouponViewTypeBean
import com.ca.jalvabex.domain.coupon.MyCouponsListV2UseCase

/**
 * 我的优惠 列表页（按筛选项分页）contact
 */
interface MyCouponsListV2Contact {

    interface View : CouponsListV2Contact.View {
        /**
         * 按页码构建列表请求（筛选项、排序由页面自己带上）
         */
        fun createCouponsListRequest(pageSize: Int, pageNum: Int): MyCouponsListV2UseCase.Request

        /**
         * 上报去重排序后的卡券类型（json），没有可识别的类型时为空字符串
         */
        fun uploadGioCardTypeList(gioContent: String)
    }

    /**
     * The page number is kept in the presenter. resetPageNum and addPageNum move it before
     * refreshes and page loads.
     */
    interface Presenter : CouponsListV2Contact.Presenter<View> {
        fun refreshCouponList()

        fun resetPageNum()

        fun addPageNum()

        fun getGioCardTypeList(couponsBeanList: List<CouponViewTypeBean>?)
    }
}
