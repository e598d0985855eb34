package com.ca.jalvabex.customer.app.restaurantdetail.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.net.observer.FlagBizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.restaurantdetail.module.SearchSuggestGoodsBean
import com.ca.jalvabex.customer.app.restaurantdetail.view.fragment.GoodsSearchSuggestV2FragmentView

/**
 * Result of the goods suggest query (GoodsSearchSuggestV2PresenterImpl.queryGoodsSuggest): the
 * list goes to the suggest page. A failure leaves the shown list as it is; any toast comes from
 * the flags.
 */
class SuggestGoodsObserver(
    autoToast: Boolean,
    supportLogin: Boolean,
    serverError: Boolean,
    private val presenter: BasePresenter<GoodsSearchSuggestV2FragmentView?>
) : FlagBizResultObserver<MutableList<SearchSuggestGoodsBean>, ExtraData>(autoToast, supportLogin, serverError) {

    override fun success(result: BaseResponse2<MutableList<SearchSuggestGoodsBean>, ExtraData>?) {
        presenter.view?.updateSuggestList(result?.data)
    }

    override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
    }

    override fun onBusinessError(code: Int, errMsg: String?, result: BaseResponse2<MutableList<SearchSuggestGoodsBean>, ExtraData>?) {
    }
}
