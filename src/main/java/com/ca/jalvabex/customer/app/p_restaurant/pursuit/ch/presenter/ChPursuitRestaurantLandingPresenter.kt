/*
 * Requests the restaurant landing data through one lazily built use case, on two paths: a first
 * load and a load-more. The paths are identical except for the observer that receives the result.
 * Each path turns off the use case's own loading display before execute. Each builds its request
 * from the view cast to ChPursuitRestLandingIView. The presenter passes itself to the observer as
 * the view, the loading view and the no-network view.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pursuit.ch.presenter

import com.ca.jalvabex.customer.app.p_restaurant.pursuit.ch.usecase.ChPursuitRestaurantListUseCase
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.ch.view.ChPursuitRestLandingIView
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.presenter.PursuitRestaurantLandingPresenter

class ChPursuitRestaurantLandingPresenter : PursuitRestaurantLandingPresenter() {

    /**
     * Lazy, so lifecycleOwnerCompat is read only on the first fetch, not when the presenter is
     * built.
     */
    private val mRestaurantListCase: ChPursuitRestaurantListUseCase by lazy {
        ChPursuitRestaurantListUseCase(lifecycleOwnerCompat)
    }

    override fun getRestLandingData() {
        mRestaurantListCase.showLoading = false
        mRestaurantListCase.execute(
            subView?.createRecommendLandingRequest(),
            RestLandingDataObserver(
                canRefresh = true,
                canShowError = true,
                canShowNotNet = true,
                mView = this,
                mLoadingView = this,
                mNotNetWorkStateView = this
            )
        )
    }


    override fun loadMoreRestLandingData() {
        mRestaurantListCase.showLoading = false
        mRestaurantListCase.execute(
            subView?.createRecommendLandingRequest(),
            LoadMoreRestLandingDataObserver(
                canRefresh = true,
                canShowError = true,
                canShowNotNet = true,
                mView = this,
                mLoadingView = this,
                mNotNetWorkStateView = this
            )
        )
    }

    /**
     * Null when mView is absent or is another view type; the safe calls above then pass a null
     * request to execute.
     */
    internal val subView: ChPursuitRestLandingIView?
        get() {
            return mView as? ChPursuitRestLandingIView
        }

}
