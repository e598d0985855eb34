package com.ca.jalvabex.customer.app.restaurantdetail.ktx

import com.ca.jalvabex.customer.app.restaurantdetail.usecase.request.GoodsDetailRequest
import com.ca.jalvabex.model.good.GoodsDetailsBean

/**
 * [GoodsDetailRepository.requestGoodsDetail] with the callback names the goods attributes page
 * uses (GoodsAttributesPresenterImpl). Each name takes one outcome of the repository:
 * - stockEnoughSuccess: data without status info; normalSuccess: data whose status code is below
 *   every error range (the page may still show the status desc);
 * - restaurantClosed: a restaurant status code (closed, resting, busy, out of range);
 * - goodsNotAvailable: sold out or another goods status error;
 * - purchaseLimitation: the goods' activity has ended;
 * - dateOutOfLimit: any other status code;
 * - goodsRemoved / runServiceException: the goods / the restaurant was deleted (code, message);
 * - errorToast: an API error (code, message).
 * A response without data reaches none of them. Every callback defaults to a no-op.
 */
fun GoodsDetailRepository.requestGoodsDetail(
    request: GoodsDetailRequest,
    normalSuccess: (GoodsDetailsBean) -> Unit = {},
    stockEnoughSuccess: (GoodsDetailsBean) -> Unit = {},
    runServiceException: (Int, String?) -> Unit = { _, _ -> },
    goodsRemoved: (Int, String?) -> Unit = { _, _ -> },
    restaurantClosed: (GoodsDetailsBean) -> Unit = {},
    purchaseLimitation: (GoodsDetailsBean) -> Unit = {},
    goodsNotAvailable: (GoodsDetailsBean) -> Unit = {},
    dateOutOfLimit: (GoodsDetailsBean) -> Unit = {},
    errorToast: (Int, String?) -> Unit = { _, _ -> },
    isShowLoading: Boolean? = null
) {
    requestGoodsDetail(
        request,
        onGoodsSellOut = goodsNotAvailable,
        onGetSuccess = { data ->
            if (data.goodsStatusInfo == null) stockEnoughSuccess(data) else normalSuccess(data)
        },
        onGoodsDeleted = goodsRemoved,
        onRestaurantDeleted = runServiceException,
        onRestStatusError = restaurantClosed,
        onGoodsStatusError = goodsNotAvailable,
        onActiveStatusError = purchaseLimitation,
        onOtherStatusError = dateOutOfLimit,
        onApiError = errorToast,
        isShowLoading = isShowLoading
    )
}
