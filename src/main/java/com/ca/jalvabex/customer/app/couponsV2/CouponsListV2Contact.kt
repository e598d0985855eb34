/*
 * MVP contract for the coupon list screen. The presenter loads the first page with getCouponsList
 * and later pages with loadMoreCouponsList. The View receives banners, full or appended coupon
 * rows, empty or content state and load-more state. Presenter is tied to a View subtype through
 * IPresenter.
 */
package com.ca.jalvabex.customer.app.couponsV2

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.customer.app.p_coupon.common.model.CouponViewTypeBean
import com.ca.jalvabex.model.coupon.Banner

interface CouponsListV2Contact {

    interface View : IView {
        //展示bannerList
        fun showBannerList(bannerList: ArrayList<Banner>)
        //展示优惠券列表
        fun showCouponsListData(couponsList: List<CouponViewTypeBean>)
        //展示emptyView
        fun showEmptyView()
        //展示内容视图
        fun showContentView()
        //上拉加载显示新的优惠券列表
        fun addCouponsLoadMoreData(couponsList: List<CouponViewTypeBean>)
        //是否可以加载更多
        fun isCanShowMore(canShowMore: Boolean)
        //设置可以加载更多
        fun enableLoadMore()
    }


    interface Presenter<V : View> : IPresenter<V> {
        fun getCouponsList()
        fun loadMoreCouponsList()
    }
}
