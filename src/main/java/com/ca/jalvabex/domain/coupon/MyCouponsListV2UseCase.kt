/*
 * Loads a page of the user's coupons and flattens it into view-type rows for a list.
 * getCouponObservable records in needTitleType whether a WeChat section title may be inserted, and
 * it then issues the network query. parseItemType reads that flag when it builds the rows, so it
 * reflects the most recent getCouponObservable call.
 */
package com.ca.jalvabex.domain.coupon

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.request.BaseRequest
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.coupon.CouponApiService
import com.ca.jalvabex.model.coupon.Coupon
import com.ca.jalvabex.customer.app.couponsV2.module.CouponListV2Entity
import com.ca.jalvabex.customer.app.couponsV2.usecase.BaseCouponListUseCase
import com.ca.jalvabex.customer.app.p_coupon.common.model.CouponViewTypeBean

import io.reactivex.Observable

open class MyCouponsListV2UseCase(owner: LifecycleOwner) :
    BaseCouponListUseCase<MyCouponsListV2UseCase.Request>(owner) {
    open var needTitleType = false

    override fun getCouponObservable(request: Request?): Observable<BaseResponse2<CouponListV2Entity, ExtraData>> {
        // Titles are only used for the "invalid" filter, and only when the request does not
        // already carry title rows.
        needTitleType = request?.filter == "invalid" && !request.hasTitleType
        return getMyCouponsListObserver(request)
    }

    open fun getMyCouponsListObserver(request: Request?): Observable<BaseResponse2<CouponListV2Entity, ExtraData>> {
        return FTRetrofitClientV3.getService(CouponApiService::class.java)
            .queryMyCouponsList(
                request?.filter,
                request?.pageNum,
                request?.pageSize,
                filterTag = request?.filterTag,
                sortType = request?.sortType
            )
    }

    override fun parseItemType(
        couponData: BaseResponse2<CouponListV2Entity, ExtraData>
    ): BaseResponse2<CouponListV2Entity, ExtraData> {
        // The entity from the input is modified in place and reused in the new response.
        val coupData = couponData.data
        val list = ArrayList<CouponViewTypeBean>()
        var nowCoupon: Coupon? = null
        coupData.couponList?.filterNotNull()?.run {
            if (this.isNotEmpty()) {
                for (item in this) {
                    // A title goes before the first coupon of another WeChat account after a
                    // current-account coupon or at the list start, since a null previous coupon
                    // counts as current. Example: [own, other, other, own, other] becomes own,
                    // title, other, other, own, title, other.
                    if (needTitleType &&
                        isOtherWechatCoupon(item) && isCurrentWechat(nowCoupon)
                    ) {
                        list.add(CouponViewTypeBean.createWechatCategoryTitle())
                    }
                    list.add(CouponViewTypeBean.createCouponView(item))
                    nowCoupon = item
                }
            }
        }
        coupData.couponItemTypeList = list
        // The rebuilt response always carries the success code, whatever the input code was; only
        // the message is copied.
        return BaseResponse2<CouponListV2Entity, ExtraData>().apply {
            data = coupData
            code = ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode
            message = couponData.message
        }
    }

    /**
     * A missing card or a missing wechatId counts as not another account.
     */
    private fun isOtherWechatCoupon(couponItem: Coupon): Boolean {
        couponItem.card?.run {
            if (wechatId != null && wechatId != ApplicationMemory.getInstance().wechatId) {
                return true
            }
        }
        return false
    }

    private fun isCurrentWechat(couponItem: Coupon?): Boolean {
        couponItem?.run {
            return !isOtherWechatCoupon(couponItem)
        }
        return true
    }

    class Request(
        val filter: String, val pageNum: Int, val pageSize: Int,
        val hasTitleType: Boolean = false, val filterTag: String? = null,
        val sortType: String? = null,
    ) : BaseRequest()
}
