/*
 * Loads the coupon list through two use cases and builds an analytics card-type string from the
 * list items. attachView must run first, because it creates the first-page use case; the load-more
 * use case is built lazily the first time it is used. Both requests read the shared pageNum.
 * refreshCouponList and resetPageNum set it back to 1, and only addPageNum advances it, so the
 * caller must step the page before loadMoreCouponsList. The card-type string is computed off the
 * main thread and is always passed back to the view, as "" when the input is empty or the work
 * fails.
 */
package com.ca.jalvabex.coupon.list.presenter

import ca.jalvabex.android.json.JsonParseUtils
import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.coupon.list.MyCouponsListV2Contact
import com.ca.jalvabex.domain.coupon.MyCouponsListLoadMoreUseCase
import com.ca.jalvabex.domain.coupon.MyCouponsListV2UseCase
import com.ca.jalvabex.customer.app.couponsV2.module.CouponListV2Entity
import com.ca.jalvabex.customer.app.p_coupon.common.model.CouponViewTypeBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.TreeSet

class MyCouponsListV2Presenter : BaseCouponsListPresenter<MyCouponsListV2Contact.View>(),
    MyCouponsListV2Contact.Presenter {

    /**
     * Assigned in attachView; calling getCouponsList before attachView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var couponsListUseCase: MyCouponsListV2UseCase

    /**
     * Created on the first load-more call, using the lifecycle owner from the base presenter.
     */
    private val mCouponListLoadMoreUseCase by lazy { MyCouponsListLoadMoreUseCase(lifecycleOwnerCompat) }

    /*优惠券列表页码*/
    private var pageNum = REQUEST_PAGE_NUM

    override fun attachView(view: MyCouponsListV2Contact.View) {
        super.attachView(view)
        couponsListUseCase = MyCouponsListV2UseCase(lifecycleOwnerCompat)
    }

    override fun getCouponsList() {
        executeQueryCouponsList(refreshCouponsListObserver, true)
    }

    /**
     * 重新获取优惠券列表
     */
    override fun refreshCouponList() {
        pageNum = REQUEST_PAGE_NUM
        getCouponsList()
    }

    override fun resetPageNum() {
        pageNum = REQUEST_PAGE_NUM
    }

    override fun addPageNum() {
        pageNum++
    }

    /**
     * Requests the page pageNum holds right now; nothing in this method increments it.
     */
    override fun loadMoreCouponsList() {
        executeQueryCouponsListLoadMore(loadMoreCouponsListObserver)
    }

    override fun getGioCardTypeList(couponsBeanList: List<CouponViewTypeBean>?) {
        if (couponsBeanList.isNullOrEmpty()) {
            view?.uploadGioCardTypeList("")
            return
        }
        // The mapping runs on the io scheduler, and the result or the error reaches the view on
        // the main thread; the disposable is registered through addSubscription.
        Observable.just(couponsBeanList)
            .map {
                gioCardTypeJson(couponsBeanList = couponsBeanList, records = it)
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    view?.uploadGioCardTypeList(it)
                },
                {
                    view?.uploadGioCardTypeList("")
                }
            ).also { addSubscription(it) }
    }

    /**
     * 根据每个item的类型获取  Gio 卡券类型列表  已去重并排序
     */
    private fun gioCardTypeJson(
        couponsBeanList: List<CouponViewTypeBean>,
        records: List<CouponViewTypeBean>
    ): String {
        // The TreeSet drops duplicate types and keeps them in ascending order, so items of kinds
        // 2, 0, 2 and null give {0, 2}.
        val completeCardTypeList = TreeSet<Int>()
        couponsBeanList.toList().forEach { item ->
            val couponEntity = item.data
            // An item adds nothing when its data, its couponItemType or its kind is null, or when
            // the kind is not 0, 1 or 2.
            when (couponEntity?.couponItemType?.kind) {
                1 -> completeCardTypeList.add(TYPE_PLATFORM)
                0 -> completeCardTypeList.add(TYPE_MERCHANT)
                2 -> completeCardTypeList.add(TYPE_CASH)
                else -> {}
            }
            if (completeCardTypeList.size == 3) {
                return@forEach
            }
        }

        // When no kind is recognised the result is "" rather than an empty JSON array, the same
        // value the view gets for an empty list.
        if (completeCardTypeList.isEmpty()) {
            return ""
        }
        return JsonParseUtils.parseObjectToJson(completeCardTypeList)
    }

    /**
     * 查询优惠券列表
     * @param showLoading 是否显示loading
     */
    private fun executeQueryCouponsList(
        observer: BizResultObserver<CouponListV2Entity, ExtraData>,
        showLoading: Boolean = false
    ) {
        // The page size is always 100, and the page is the current pageNum.
        val request = view.createCouponsListRequest(REQUEST_PAGE_SIZE, pageNum)
        couponsListUseCase.setShowLoading(showLoading)
        couponsListUseCase.execute(request, observer)
    }

    /**
     * 查询优惠券列表
     */
    private fun executeQueryCouponsListLoadMore(observer: BizResultObserver<CouponListV2Entity, ExtraData>) {
        val request = view.createCouponsListRequest(REQUEST_PAGE_SIZE, pageNum)
        mCouponListLoadMoreUseCase.setShowLoading(true)
        mCouponListLoadMoreUseCase.execute(request, observer)
    }

    companion object {
        // 商家 0
        private const val TYPE_MERCHANT = 0

        // 平台 1
        private const val TYPE_PLATFORM = 1

        // 现金 2
        private const val TYPE_CASH = 2

        private const val REQUEST_PAGE_NUM = 1

        private const val REQUEST_PAGE_SIZE = 100
    }
}
