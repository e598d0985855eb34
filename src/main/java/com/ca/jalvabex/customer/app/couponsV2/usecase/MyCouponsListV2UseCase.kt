/*
 * Loads one page of the user's coupons for a status filter and turns it into display rows. These
 * are an optional banner row, then one row per coupon, with a category title placed where coupons
 * from another wechatId begin. getCouponObservable sets needTitleType and parseItemType later
 * reads it. Because the flag lives on the instance, overlapping requests on the same use case see
 * whichever value was set last.
 */
package com.ca.jalvabex.customer.app.couponsV2.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.request.BaseRequest
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.couponsV2.api.CouponsListV2Api
import com.ca.jalvabex.customer.app.couponsV2.module.CouponListV2Entity
import com.ca.jalvabex.customer.app.couponsV2.view.DisplayCouponsV2Activity
import com.ca.jalvabex.customer.app.p_coupon.common.model.CouponViewTypeBean
import com.ca.jalvabex.model.coupon.Coupon
import io.reactivex.Observable
import kotlin.collections.filterNotNull

class MyCouponsListV2UseCase constructor(owner: LifecycleOwner) : BaseCouponListUseCase<MyCouponsListV2UseCase.Request>(owner) {

    /**
     * Set by each getCouponObservable call and read during parsing of that response.
     */
    private var needTitleType: Boolean = false // 判断未使用优惠券里面是否需要显示类型标题
    class Request constructor(val filter: String, val pageNum: Int, val pageSize: Int, val hasTitleType: Boolean = false) : BaseRequest()


    override fun getCouponObservable(request: Request?): Observable<BaseResponse2<CouponListV2Entity, ExtraData>> {
        // 判断 如果当前类型是 【未使用】的，接口需要给出标题显示数据
        needTitleType = request?.filter == DisplayCouponsV2Activity.COUPON_STATUS[0] && !request.hasTitleType
        return FTRetrofitClientV3.getService(CouponsListV2Api::class.java)
                .queryMyCouponsList(request?.filter, request?.pageNum, request?.pageSize)
    }

    /**
     * couponItemTypeList is always replaced, even with an empty list when there are no banners or
     * coupons.
     */
    override fun parseItemType(couponData: BaseResponse2<CouponListV2Entity, ExtraData>): BaseResponse2<CouponListV2Entity, ExtraData> {
        val couponList: CouponListV2Entity = couponData.data
        val listData: ArrayList<CouponViewTypeBean> = arrayListOf()
        // 将banner加入ListData中
        couponList.bannerList?.filterNotNull()?.let {
            if (it.isNotEmpty()) {
                listData.add(CouponViewTypeBean.createBannerView(ArrayList(it)))
            }
        }
        // 给优惠券加入label，只在是点不同公众号的情况才需要加入ListData中
        var lastCoupon: Coupon? = null
        couponList.couponList?.filterNotNull()?.let {
            if (it.isNotEmpty()) {
                it.forEach {
                    // A title goes before a coupon from another wechatId whose predecessor is
                    // absent or belongs to the current one. With the current id W, [W, X, Y, W, Z]
                    // gets titles before X and before Z, but not before Y.
                    if (needTitleType && isOtherWechatCoupon(it) && isCurrentWechat(lastCoupon)) {
                        listData.add(CouponViewTypeBean.createWechatCategoryTitle())
                    }
                    listData.add(CouponViewTypeBean.createCouponView(it))
                    lastCoupon = it
                }
            }
        }
        couponList.couponItemTypeList = listData
        val response = BaseResponse2<CouponListV2Entity, ExtraData>()
        response.data = couponList
        response.code = ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode
        response.message = couponData.message
        return response
    }

    /**
     * 判断是否是其他公众号的优惠券。 没有公众号id时返回false
     */
    private fun isOtherWechatCoupon(coupon: Coupon): Boolean {
        // A coupon with no card or no wechatId counts as the current account's.
        return coupon.card?.wechatId?.let {
            it != ApplicationMemory.getInstance().wechatId
        } ?: false
    }

    /**
     * 判断是否是当前公众号的优惠券。 coupon为空时返回true
     */
    private fun isCurrentWechat(coupon: Coupon?): Boolean {
        return coupon?.let {
            !isOtherWechatCoupon(it)
        } ?: true
    }
}
