/*
 * Builds the voucher-related network calls. Each method gets the CouponsListV2Api service from
 * FTRetrofitClientV3 and returns the call's RxJava Observable, typed as a BaseResponse2 around a
 * response bean. No method subscribes, so the caller decides when a request runs and on which
 * thread. The class holds no state, so one instance can be shared, as the lazily created presenter
 * field shows. Most methods copy a few fields out of a request object into API parameters. One
 * method sends the whole request object instead.
 */
package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.repository

import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.couponsV2.api.CouponsListV2Api
import com.ca.jalvabex.customer.app.order.usecase.request.OrderRequestEntity
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model.VoucherDetailBean
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model.VoucherPaySuccessBean
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model.VoucherPurchaseBean
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model.VoucherPurchaseHistoryBean
import com.ca.jalvabex.domain.coupon.MyCouponsListV2UseCase
import com.ca.jalvabex.customer.app.couponsV2.module.CouponListV2Entity

import io.reactivex.Observable

class VoucherApiRepository {

    /**
     * Forwards the filter, page number and page size from the use-case request, and passes a fixed
     * 1 as the last argument.
     */
    fun requestUserVoucherList(request: MyCouponsListV2UseCase.Request): Observable<BaseResponse2<CouponListV2Entity, ExtraData>> {
        return FTRetrofitClientV3.getService(CouponsListV2Api::class.java)
            .queryMyCouponsList(
                request.filter,
                request.pageNum,
                request.pageSize,
                1
            )
    }

    /**
     * Only queries the list, sending page number and size with the type always set to
     * MERCHANT_VOUCHER, so other voucher types never come back from this call.
     */
    fun createVoucherPurchaseHistory(request: VoucherPurchaseHistoryRequest): Observable<BaseResponse2<VoucherPurchaseHistoryBean, ExtraData>> {
        return FTRetrofitClientV3.getService(CouponsListV2Api::class.java)
            .queryVoucherPurchaseHistoryList(
                request.pageNum,
                request.pageSize,
                VoucherPurchaseHistoryType.MERCHANT_VOUCHER.type
            )
    }

    /**
     * 结算请求代金券优惠信息
     */
    fun requestOrderVoucherList(request: OrderRequestEntity?): Observable<BaseResponse2<CouponListV2Entity, ExtraData>> {
        // The request may be null. Shipping type is then sent as null and bulkSn falls back to an
        // empty string, while the wechatId comes from the ApplicationMemory singleton rather than
        // the request.
        return FTRetrofitClientV3.getService(CouponsListV2Api::class.java)
            .queryOrderVoucherCouponsList(
                shippingType = request?.shipping_type,
                wechatId = ApplicationMemory.getInstance().wechatId.toString(),
                requestEntity = request,
                bulkSn = request?.bulkSn ?: ""
            )
    }


    /**
     * Only restaurantId and couponPackageId are sent.
     */
    fun requestVoucherDetail(request: VoucherDetailRequest): Observable<BaseResponse2<VoucherDetailBean, ExtraData>> {
        return FTRetrofitClientV3.getService(CouponsListV2Api::class.java)
            .queryVoucherDetail(request.restaurantId, request.couponPackageId)
    }

    /**
     * Unlike the other calls, this sends the whole request object as it is.
     */
    fun requestVoucherPurchase(request: VoucherPurchaseRequest): Observable<BaseResponse2<VoucherPurchaseBean, ExtraData>> {
        return FTRetrofitClientV3.getService(CouponsListV2Api::class.java)
            .queryVoucherPurchase(request)
    }

    /**
     * Only the order serial number is sent to confirm the payment result.
     */
    fun requestVoucherPaySuccess(request: VoucherPaySuccessRequest): Observable<BaseResponse2<VoucherPaySuccessBean, ExtraData>> {
        return FTRetrofitClientV3.getService(CouponsListV2Api::class.java)
            .queryVoucherPaySuccess(request.orderSn)
    }


}
