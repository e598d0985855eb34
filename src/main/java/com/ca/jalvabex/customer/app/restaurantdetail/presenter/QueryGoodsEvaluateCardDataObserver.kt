package com.ca.jalvabex.customer.app.restaurantdetail.presenter

import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailEvaluateCardBean

/**
 * Result of the goods detail evaluate card query (GoodsDetailV2PresenterImpl.queryGoodsEvaluateCardData).
 * The card gets the data on success; any failure gives it null, so the card is cleared rather than
 * left with another goods' reviews. With the two *DefaultImplement flags false, neither the error
 * toast nor the common business toast is shown.
 */
class QueryGoodsEvaluateCardDataObserver(
    private val isErrorToastDefaultImplement: Boolean,
    private val isBizCommonToastDefaultImplement: Boolean,
    private val supportLogin: Boolean,
    private val onApiCommon: GoodsDetailV2PresenterImpl,
    onBizCommon: GoodsDetailV2PresenterImpl?,
    onLoading: GoodsDetailV2PresenterImpl?
) : BizResultObserver<GoodsDetailEvaluateCardBean, ExtraData>() {

    override fun isSupportLogin(): Boolean = supportLogin

    override fun isErrorToast(code: Int): Boolean =
        isErrorToastDefaultImplement && super.isErrorToast(code)

    override fun isBizCommonToast(code: Int): Boolean =
        isBizCommonToastDefaultImplement && super.isBizCommonToast(code)

    override fun success(result: BaseResponse2<GoodsDetailEvaluateCardBean, ExtraData>?) {
        onApiCommon.view?.updateGoodsEvaluateView(result?.data)
    }

    override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
        onApiCommon.view?.updateGoodsEvaluateView(null)
    }

    override fun onBusinessError(
        code: Int,
        errMsg: String?,
        result: BaseResponse2<GoodsDetailEvaluateCardBean, ExtraData>?
    ) {
        onApiCommon.view?.updateGoodsEvaluateView(null)
    }
}
