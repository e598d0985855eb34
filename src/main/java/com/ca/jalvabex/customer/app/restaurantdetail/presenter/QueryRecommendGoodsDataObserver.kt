package com.ca.jalvabex.customer.app.restaurantdetail.presenter

import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.restaurantdetail.module.RecommendGoodsListBean

/**
 * Result of the goods detail recommend list query (GoodsDetailV2PresenterImpl.queryRecommendGoodsData).
 * The recommend cards get the list on success; any failure gives them null, which shows no goods.
 * With the two *DefaultImplement flags false, neither the error toast nor the common business
 * toast is shown.
 */
class QueryRecommendGoodsDataObserver(
    private val isErrorToastDefaultImplement: Boolean,
    private val isBizCommonToastDefaultImplement: Boolean,
    private val supportLogin: Boolean,
    private val onApiCommon: GoodsDetailV2PresenterImpl,
    onBizCommon: GoodsDetailV2PresenterImpl?,
    onLoading: GoodsDetailV2PresenterImpl?
) : BizResultObserver<RecommendGoodsListBean, ExtraData>() {

    override fun isSupportLogin(): Boolean = supportLogin

    override fun isErrorToast(code: Int): Boolean =
        isErrorToastDefaultImplement && super.isErrorToast(code)

    override fun isBizCommonToast(code: Int): Boolean =
        isBizCommonToastDefaultImplement && super.isBizCommonToast(code)

    override fun success(result: BaseResponse2<RecommendGoodsListBean, ExtraData>?) {
        onApiCommon.view?.updateRecommendGoodsView(result?.data)
    }

    override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
        onApiCommon.view?.updateRecommendGoodsView(null)
    }

    override fun onBusinessError(
        code: Int,
        errMsg: String?,
        result: BaseResponse2<RecommendGoodsListBean, ExtraData>?
    ) {
        onApiCommon.view?.updateRecommendGoodsView(null)
    }
}
