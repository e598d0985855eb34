/*
 * Presenter that loads one ranking's restaurant list from the link read off the attached view.
 * When the link has a value, it shows loading and runs RankingRestaurantsUseCase with
 * RequestRankingRestaurantsListObserver, passing itself as owner and result handler. Otherwise it
 * shows the empty view and dismisses loading without sending a request.
 */
package com.ca.jalvabex.customer.app.rankinglist.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.isHaveValue
import com.ca.jalvabex.customer.app.rankinglist.RankingRestaurantsContact
import com.ca.jalvabex.customer.app.rankinglist.usecase.RankingRestaurantsUseCase

class RankingRestaurantsPresenter : BasePresenter<RankingRestaurantsContact.View>(),
    RankingRestaurantsContact.Presenter<RankingRestaurantsContact.View> {
    private val rankingRestaurantsUseCase: RankingRestaurantsUseCase by lazy { RankingRestaurantsUseCase(lifecycleOwnerCompat) }

    override fun attachView(view: RankingRestaurantsContact.View) {
        super.attachView(view)
    }

    override fun requestRankingRestaurantsList() {
        if (view == null){
            return
        }
        // The link checked here is read again from the view in getRankingRestaurantsRequest when
        // the request is built.
        if (view?.link.isHaveValue()){
            view?.showLoading()
            //请求Api
            rankingRestaurantsUseCase?.execute(
                getRankingRestaurantsRequest(),
                RequestRankingRestaurantsListObserver(
                    isShowErrorPage = true,
                    isTransformStatus = true,
                    isFinish = true,
                    _view = view,
                    _owner = this,
                    _resultHandler = this
                )
            )
        }else{
            // No observer runs on this branch, so the presenter itself has to hide loading after
            // showing the empty view.
            view?.showEmptyView()
            view?.dismissLoading()
        }

    }

    private fun getRankingRestaurantsRequest(): RankingRestaurantsUseCase.Request {
        return RankingRestaurantsUseCase.Request(link = view?.link)
    }
}
