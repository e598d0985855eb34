/*
 * Loads the first page and later pages of recommended restaurants by running one shared use case
 * with a request that the view builds. The two calls differ only in the observer that receives the
 * result, so an initial load and an appended page are handled separately.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pursuit.en.presenter

import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.presenter.PursuitRestaurantLandingPresenter
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.en.usecase.PursuitRecommendLandingUseCase
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.en.view.EnPursuitRestLandingIView

class EnPursuitRestaurantLandingPresenter: PursuitRestaurantLandingPresenter() {

    private val pursuitRecommendLandingUseCase by lazy { PursuitRecommendLandingUseCase(lifecycleOwnerCompat) }

    override fun getRestLandingData() {
        // If mView is not an EnPursuitRestLandingIView, the safe cast yields null and a null
        // request is passed on.
        pursuitRecommendLandingUseCase.execute(getSubView()?.createRecommendLandingRequest(), RestLandingDataObserver(async = true,showToast = true, showLoading = true,this,this,this))
    }

    override fun loadMoreRestLandingData() {
        pursuitRecommendLandingUseCase.execute(getSubView()?.createRecommendLandingRequest(), LoadMoreRestLandingDataObserver(async = true,showToast = true, showLoading = true,this,this,this))
    }

    private fun getSubView(): EnPursuitRestLandingIView? {
        return mView as? EnPursuitRestLandingIView
    }
}
