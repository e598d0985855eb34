package com.ca.jalvabex.customer.app.rankinglist.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.rankinglist.RankingRestaurantsContact
import com.ca.jalvabex.customer.app.rankinglist.model.RankingRestaurantsListBean

/**
 * Result of a ranking's restaurant list request (RankingRestaurantsPresenter): shows the
 * restaurants, or the empty view.
 *
 * @param isShowErrorPage a failed request shows the view's empty view
 * @param isTransformStatus a successful response without restaurants is shown as a failure
 * @param isFinish loading is dismissed when the request ends, whatever its outcome
 * @param _view the view the request was made for
 * @param _owner the presenter; nothing is shown once its view has been detached
 * @param _resultHandler the presenter that made the request
 */
class RequestRankingRestaurantsListObserver(
    private val isShowErrorPage: Boolean,
    private val isTransformStatus: Boolean,
    private val isFinish: Boolean,
    private val _view: RankingRestaurantsContact.View?,
    private val _owner: BasePresenter<*>,
    private val _resultHandler: RankingRestaurantsPresenter,
) : BizResultObserver<RankingRestaurantsListBean, ExtraData>() {

    override fun success(response: BaseResponse2<RankingRestaurantsListBean, ExtraData>?) {
        val view = attachedView() ?: return
        finishLoading(view)
        val restaurants = response?.data?.restaurantList
        if (restaurants.isNullOrEmpty()) {
            if (isTransformStatus) {
                showError(view)
            }
            return
        }
        view.initRestaurantsList(restaurants)
    }

    override fun onApiError(code: Int, message: String?, throwable: Throwable?) {
        val view = attachedView() ?: return
        finishLoading(view)
        showError(view)
    }

    override fun onBusinessError(code: Int, message: String?, response: BaseResponse2<RankingRestaurantsListBean, ExtraData>?) {
        val view = attachedView() ?: return
        finishLoading(view)
        showError(view)
    }

    private fun attachedView(): RankingRestaurantsContact.View? =
        if (_owner.view == null || _resultHandler.view == null) null else _view

    private fun finishLoading(view: RankingRestaurantsContact.View) {
        if (isFinish) {
            view.dismissLoading()
        }
    }

    private fun showError(view: RankingRestaurantsContact.View) {
        if (isShowErrorPage) {
            view.showEmptyView()
        }
    }
}
