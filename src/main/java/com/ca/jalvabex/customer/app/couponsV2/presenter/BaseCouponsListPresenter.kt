/*
 * Shared presenter for paged coupon lists. Subclasses send the actual requests by overriding
 * getCouponsList and loadMoreCouponsList, which are empty here, and pass in one of the two result
 * observers. The refresh observer replaces the list on screen and can switch the view to its empty
 * state. The load-more observer only appends items and toggles whether more can be loaded. Both
 * call the addPageNum hook only after a response whose couponList is non-empty, so a subclass that
 * counts pages advances once for each page it actually receives.
 */
package com.ca.jalvabex.customer.app.couponsV2.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.couponsV2.CouponsListV2Contact
import com.ca.jalvabex.customer.app.couponsV2.module.CouponListV2Entity

open class BaseCouponsListPresenter<V : CouponsListV2Contact.View> : BasePresenter<V>(), CouponsListV2Contact.Presenter<V> {

    override fun getCouponsList() {

    }

    override fun loadMoreCouponsList() {

    }

    /**
     * These factories are open so a subclass can supply its own observer, and each call returns a
     * new instance bound to this presenter.
     */
    open fun getRefreshCouponsListObserver(): BizResultObserver<CouponListV2Entity, ExtraData> {
        return RefreshCouponsListObserver()
    }

    open fun getLoadMoreCouponsListObserver(): BizResultObserver<CouponListV2Entity, ExtraData> {
        return LoadMoreCouponsListObserver()
    }

    inner class RefreshCouponsListObserver : BizResultObserver<CouponListV2Entity, ExtraData>() {
        override fun success(result: BaseResponse2<CouponListV2Entity, ExtraData>) {
            // 优惠券数据
            if (view != null) {
                // Emptiness is judged by couponList, but the rows shown come from
                // couponItemTypeList, with null treated as an empty list.
                if (result.data != null && !result.data.couponList.isNullOrEmpty()) {
                    addPageNum()
                    view?.showContentView()
                    view?.showCouponsListData(result.data.couponItemTypeList.orEmpty())
                    // When hasNext is null, the view's load-more state is left as it was.
                    result.data.hasNext?.let {
                        view?.isCanShowMore(it)
                    }
                    // banner列表
                    if (!result.data.bannerList.isNullOrEmpty()) {
                        view?.showBannerList(result.data.bannerList!!)
                    }
                } else {
                    view?.showEmptyView()
                }
            }
        }

        /**
         * Any refresh failure leaves the screen in the empty state with load-more disabled.
         */
        override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
            view?.showEmptyView()
            view?.isCanShowMore(false)
        }

        override fun onBusinessError(code: Int, errMsg: String?, result: BaseResponse2<CouponListV2Entity, ExtraData>?) {
            view?.showEmptyView()
            view?.isCanShowMore(false)
        }
    }

    /**
     * This hook does nothing here; MyCouponsListV2Presenter overrides it to advance its page
     * number.
     */
    protected open fun addPageNum() {}

    inner class LoadMoreCouponsListObserver : BizResultObserver<CouponListV2Entity, ExtraData>() {
        override fun success(result: BaseResponse2<CouponListV2Entity, ExtraData>) {
            view?.run {
                if (result.data != null && !result.data.couponList.isNullOrEmpty()) {
                    this@BaseCouponsListPresenter.addPageNum()
                    this.addCouponsLoadMoreData(result.data.couponItemTypeList.orEmpty())
                    result.data.hasNext?.let {
                        this.isCanShowMore(it)
                    }
                } else {
                    // Unlike a refresh, an empty page never shows the empty view; it only stops
                    // further loading.
                    this.isCanShowMore(false)
                }
            }
        }

        override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
            view?.isCanShowMore(false)
        }

        override fun onBusinessError(code: Int, errMsg: String?, result: BaseResponse2<CouponListV2Entity, ExtraData>?) {
            view?.isCanShowMore(false)
        }
    }
}
