package com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.presenter

import ca.jalvabex.common.net.observer.FlagBizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.restaurants.model.InformationModuleBean
import com.ca.jalvabex.customer.app.restaurants.model.ui.RecommendGoodsModuleBean

/**
 * The recommended goods above the restaurant list. The three flags are returned by
 * isApiErrorAutoToast, isSupportLogin and isServerError; the presenter is read for its view.
 */
class RecommendGoodsResultObserver(val autoToast: Boolean, val supportLogin: Boolean, val serverError: Boolean, private val presenter: RestaurantsListPresenter) : FlagBizResultObserver<InformationModuleBean, ExtraData>(autoToast, supportLogin, serverError) {

    /**
     * The goods module stays hidden when it cannot be loaded.
     */
    override fun onBusinessError(code: Int, errMsg: String?, result: BaseResponse2<InformationModuleBean, ExtraData>?) {
    }

    /**
     * The goods module is turned into the list page's RecommendGoodsModuleBean; a null payload
     * shows nothing.
     */
    override fun success(result: BaseResponse2<InformationModuleBean, ExtraData>?) {
        result?.data?.also {
            presenter.view?.initRecommendGoods(RecommendGoodsModuleBean.convert(it))
        }
    }

    override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
    }
}
