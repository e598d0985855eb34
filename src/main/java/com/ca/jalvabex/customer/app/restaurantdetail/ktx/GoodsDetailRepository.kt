/*
 * Fetches one goods item's detail through GetGoodsDetailUseCase and routes the outcome to the
 * caller's callbacks. A successful response is sorted first by missing data, then by missing
 * status info, then by goodsStatusCode bands. Business errors are split into the two deletion
 * codes and everything else. Every callback defaults to a no-op, so callers pass only the cases
 * they handle.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.ktx

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.AppConstants
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.GetGoodsDetailUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.request.GoodsDetailRequest
import com.ca.jalvabex.model.good.GoodsDetailsBean

/**
 * These shared no-op lambdas are the parameter defaults below; onGoodsSellOut also defaults to
 * getSuccessBlock.
 */
private val getSuccessBlock: (GoodsDetailsBean) -> Unit = {}
private val goodsDeletedBlock: (Int, String) -> Unit = { _, _ -> }
private val restaurantDeletedBlock: (Int, String) -> Unit = { _, _ -> }
private val restStatusErrorBlock: (GoodsDetailsBean) -> Unit = {}
private val goodsStatusErrorBlock: (GoodsDetailsBean) -> Unit = {}
private val activeStatusErrorBlock: (GoodsDetailsBean) -> Unit = {}
private val otherStatusErrorBlock: (GoodsDetailsBean) -> Unit = {}

class GoodsDetailRepository(lifecycleOwner: LifecycleOwner) {

    private val mGoodsDetailCase = GetGoodsDetailUseCase(lifecycleOwner)

    fun requestGoodsDetail(
        request: GoodsDetailRequest,
        onGetNullData: () -> Unit = {},
        onGoodsSellOut: (GoodsDetailsBean) -> Unit = getSuccessBlock,
        onGetSuccess: (GoodsDetailsBean) -> Unit = getSuccessBlock,
        onGoodsDeleted: (Int, String) -> Unit = goodsDeletedBlock,
        onRestaurantDeleted: (Int, String) -> Unit = restaurantDeletedBlock,
        onRestStatusError: (GoodsDetailsBean) -> Unit = restStatusErrorBlock,
        onGoodsStatusError: (GoodsDetailsBean) -> Unit = goodsStatusErrorBlock,
        onActiveStatusError: (GoodsDetailsBean) -> Unit = activeStatusErrorBlock,
        onOtherStatusError: (GoodsDetailsBean) -> Unit = otherStatusErrorBlock,
        onApiError: (Int, String) -> Unit = { _, _ -> },
        onComplete: () -> Unit = {},
        isShowLoading: Boolean?=null
    ) {
        // A null isShowLoading means loading is shown; only an explicit false hides it.
        mGoodsDetailCase.setShowLoading(isShowLoading ?: true)
        mGoodsDetailCase.execute(request, object : BizResultObserver<GoodsDetailsBean, ExtraData>() {
            override fun onComplete() {
                super.onComplete()
                // The caller's onComplete runs after the base observer's own completion work.
                onComplete.invoke()
            }

            override fun success(result: BaseResponse2<GoodsDetailsBean, ExtraData>?) {
                // a missing response is ignored; only missing data is reported
                if (result == null) return
                // A response with no data payload ends here, and no status callback runs.
                val data = result.`data` ?: kotlin.run {
                    onGetNullData.invoke()
                    return
                }

                // Without goodsStatusInfo the item counts as a success whatever goodsStatusCode
                // holds.
                data.goodsStatusInfo ?: run {
                    onGetSuccess.invoke(data)
                    return
                }

                // The first matching branch wins, and most tests are ">=" lower bounds, so
                // reordering them changes which callback a code reaches. SELLOUT is matched
                // exactly, before the GoodsStatus.ERROR bound, so it gets its own callback.
                if (data.goodsStatusCode >= AppConstants.OtherStatus.OTHER.value) {
                    onOtherStatusError.invoke(data)
                } else if (data.goodsStatusCode >= AppConstants.ActivityStatus.FINISH.value) {
                    onActiveStatusError.invoke(data)
                } else if (data.goodsStatusCode == AppConstants.GoodsStatus.SELLOUT.value) {
                    onGoodsSellOut.invoke(data)
                } else if (data.goodsStatusCode >= AppConstants.GoodsStatus.ERROR.value) {
                    onGoodsStatusError.invoke(data)
                } else if (data.goodsStatusCode >= AppConstants.RestaurantStatus.ERROR.value) {
                    onRestStatusError.invoke(data)
                } else {
                    // Codes below every checked bound are treated as success.
                    onGetSuccess.invoke(data)
                }
            }

            override fun onBusinessError(code: Int, errMsg: String, result: BaseResponse2<GoodsDetailsBean, ExtraData>?) {
                // Only the restaurant-deleted and goods-deleted codes reach caller callbacks; any
                // other business error is shown as a toast.
                when (code) {
                    AppConstants.RestaurantStatus.DELETED.value -> {
                        onRestaurantDeleted.invoke(code, errMsg)
                    }
                    AppConstants.GoodsStatus.DELETED.value -> {
                        onGoodsDeleted.invoke(code, errMsg)
                    }
                    else -> {
                        showToast(errMsg)
                    }
                }
            }

            override fun isErrorToast(code: Int): Boolean {
                // Only the ERROR_TOAST status code is handled through onErrorToast.
                return code == ApiStatusCode.ERROR_TOAST.apiStatusCode
            }

            override fun onErrorToast(msg: String) {
                showToast(msg)
            }

            override fun onApiError(code: Int, errMsg: String, throwable: Throwable?) {
                onApiError.invoke(code, errMsg)
            }

            // Every failure is reported as a server error, whatever the throwable is.
            override fun isServerError(throwable: Throwable?) = true

            override fun isBizCommonToast(code: Int): Boolean {
                // This is false only for the two deletion codes, which onBusinessError passes to
                // their callbacks rather than toasting.
                return code != AppConstants.RestaurantStatus.DELETED.value
                        && code != AppConstants.GoodsStatus.DELETED.value
            }

            override fun isSupportLogin()= true

            override fun isApiErrorAutoToast() = true

        })
    }
}
