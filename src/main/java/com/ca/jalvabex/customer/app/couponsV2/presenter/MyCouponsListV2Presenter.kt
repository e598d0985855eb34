/*
 * Loads the user's own coupons page by page and turns what is shown into JSON strings for
 * analytics. Refresh and load-more both go through executeQueryCouponsList, which builds the
 * request from the view with a page size of 30 and the current page number. pageNum starts at 1,
 * is reset by refreshCouponList and advances only through addPageNum when the base observers
 * receive a non-empty page. attachView must run before any query because it creates the use case.
 * Both analytics helpers build their JSON on an IO thread and answer the view on the main thread,
 * falling back to empty strings on error.
 */
package com.ca.jalvabex.customer.app.couponsV2.presenter

import android.util.Pair

import ca.jalvabex.android.json.JsonParseUtils
import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.couponsV2.MyCouponsListV2Contact
import com.ca.jalvabex.customer.app.couponsV2.module.CouponListV2Entity
import com.ca.jalvabex.customer.app.couponsV2.usecase.MyCouponsListV2UseCase
import com.ca.jalvabex.customer.app.p_coupon.common.model.CouponViewTypeBean
import com.ca.jalvabex.model.coupon.Banner

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.TreeSet

/**
 *  @description : 我的优惠券Presenter
 */
class MyCouponsListV2Presenter : BaseCouponsListPresenter<MyCouponsListV2Contact.View>(), MyCouponsListV2Contact.Presenter {

    companion object {
        private const val REQUEST_PAGE_NUM = 1
        private const val REQUEST_PAGE_SIZE = 30
        private const val TYPE_MERCHANT = 0
        private const val TYPE_PLATFORM = 1
        private const val TYPE_CASH = 2
    }

    private var pageNum = REQUEST_PAGE_NUM
    /**
     * Resetting before the fetch makes the first request page 1; a successful response moves
     * pageNum to 2 for the next load-more.
     */
    override fun refreshCouponList() {
        this.pageNum = REQUEST_PAGE_NUM
        this.getCouponsList()
    }

    /**
     * This is created in attachView, so running a query before that throws because the lateinit is
     * still unset.
     */
    private lateinit var couponsListUseCase: MyCouponsListV2UseCase

    override fun attachView(view: MyCouponsListV2Contact.View?) {
        super.attachView(view)
        couponsListUseCase = MyCouponsListV2UseCase(lifecycleOwnerCompat)
    }

    override fun getCouponsList() {
        // Only the refresh request shows a loading indicator; load-more relies on the default
        // false.
        executeQueryCouponsList(getRefreshCouponsListObserver(), true)
    }

    override fun loadMoreCouponsList() {
        executeQueryCouponsList(getLoadMoreCouponsListObserver())
    }

    override fun getGioCardTypeList(couponsBeanList: List<CouponViewTypeBean>?) {
        if (!couponsBeanList.isNullOrEmpty()) {
            Observable.just(couponsBeanList).map {
                var tempList = couponsBeanList.toList()
                // The TreeSet removes duplicate kinds and sorts them, so kinds 2, 0, 2 become [0,
                // 2] before serialization.
                var tempSet = TreeSet<Int>()
                // 券类型 kind：0 商家券，1 平台券，2 现金券
                tempList.forEach { couponBean ->
                    when (couponBean.data?.couponItemType?.kind) {
                        1 -> {
                            tempSet.add(TYPE_PLATFORM)
                        }
                        0 -> {
                            tempSet.add(TYPE_MERCHANT)
                        }
                        2 -> {
                            tempSet.add(TYPE_CASH)
                        }
                    }
                    if (tempSet.size == 3) {
                        return@forEach
                    }
                }
                // Null or unknown kinds add nothing, so a list with no kind 0, 1 or 2 reports an
                // empty string.
                if (tempSet.isNotEmpty()) {
                    JsonParseUtils.parseObjectToJson(tempSet)
                } else ""
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                view?.uploadGioCardTypeList(it)
            }, {
                view?.uploadGioCardTypeList("")
            }).apply {
                addSubscription(this)
            }
        } else {
            // A null or empty list is answered at once on the calling thread, without starting an
            // Rx chain.
            view?.uploadGioCardTypeList("")
        }
    }

    override fun getGioBannerUrlList(bannerList: ArrayList<Banner>?) {
        Observable.just(bannerList).map { bannerListBeans ->
            var urlList = ArrayList<String>()
            var titleList = ArrayList<String>()
            // URLs and titles are added together only for banners that have a link, so index i in
            // both JSON arrays refers to the same banner.
            bannerListBeans.filterNotNull().forEach { bannerListBean ->
                if (!bannerListBean.linkUrl.isNullOrEmpty()) {
                    urlList.add(bannerListBean.linkUrl!!)
                    titleList.add(bannerListBean.title)
                }
            }
            return@map Pair(JsonParseUtils.parseObjectToJson(urlList), JsonParseUtils.parseObjectToJson(titleList))
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            view?.uploadGioBannerUrlList(it.first, it.second)
        }, {
            view?.uploadGioBannerUrlList("", "")
        }).apply {
            addSubscription(this)
        }
    }

    private fun executeQueryCouponsList(observer: BizResultObserver<CouponListV2Entity, ExtraData>, showLoading: Boolean = false) {
        // apply keeps the request as this, so it can be handed to the use case after the loading
        // flag is set.
        view.createCouponsListRequest(REQUEST_PAGE_SIZE, pageNum).apply {
            couponsListUseCase.setShowLoading(showLoading)
            couponsListUseCase.execute(this, observer)
        }
    }

    /**
     * The base observers call this only after a non-empty page, so after a failed or empty
     * response the same page number is requested again.
     */
    override fun addPageNum() {
        pageNum++
    }
}
