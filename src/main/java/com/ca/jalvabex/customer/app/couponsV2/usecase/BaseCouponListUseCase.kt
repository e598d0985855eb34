/*
 * Defines the shared flow for coupon-list requests. Subclasses supply the network Observable
 * through getCouponObservable, and getObserver maps each response it emits. Successful responses
 * go through parseItemType, which builds the view-type row list. Failed responses are replaced by
 * a new response that keeps only code and message.
 */
package com.ca.jalvabex.customer.app.couponsV2.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.couponsV2.module.CouponListV2Entity
import com.ca.jalvabex.customer.app.p_coupon.common.model.CouponViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.CheckLoginUseCase
import io.reactivex.Observable
import kotlin.collections.filterNotNull

abstract class BaseCouponListUseCase<T> constructor(owner: LifecycleOwner) : CheckLoginUseCase<T, CouponListV2Entity, ExtraData>(owner) {
    abstract fun getCouponObservable(request: T?): Observable<BaseResponse2<CouponListV2Entity, ExtraData>>
    override fun getObserver(request: T): Observable<BaseResponse2<CouponListV2Entity, ExtraData>> {
        // On failure the returned response has no data, so subscribers must check the code before
        // reading it.
        return getCouponObservable(request).map {
            if (it.isSuccess) {
                parseItemType(it)
            } else {
                BaseResponse2<CouponListV2Entity, ExtraData>().apply {
                    code = it.code
                    message = it.message
                }
            }
        }
    }

    /**
     * Mutates the received entity in place by setting couponItemTypeList. Null coupons are
     * skipped, so [a, null, b] yields two rows. If couponList itself is null, couponItemTypeList
     * is left untouched. The returned code is always SUCCESS_CODE_JAVA.
     */
    protected open fun parseItemType(couponData: BaseResponse2<CouponListV2Entity, ExtraData>): BaseResponse2<CouponListV2Entity, ExtraData> {
        val couponList: CouponListV2Entity = couponData.data
        val couponTypeList = couponList.couponList
        if (couponTypeList != null) {
            val listData: ArrayList<CouponViewTypeBean> = arrayListOf()
            couponTypeList.filterNotNull().forEach {
                listData.add(CouponViewTypeBean.createCouponView(it))
            }
            couponList.couponItemTypeList = listData
        }
        val response = BaseResponse2<CouponListV2Entity, ExtraData>()
        response.data = couponList
        response.code = ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode
        response.message = couponData.message
        return response
    }


}
