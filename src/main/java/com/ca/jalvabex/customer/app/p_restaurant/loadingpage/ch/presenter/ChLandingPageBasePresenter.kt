package com.ca.jalvabex.customer.app.p_restaurant.loadingpage.ch.presenter

import ca.jalvabex.common.base.presenter.BasePresenter

import com.ca.jalvabex.customer.app.p_main.home.ch.usecase.ChRestaurantFilterUseCase
import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.ch.view.LandingPageIView

/**
 * Shared paging state for the landing-page presenters. Subclasses send page and sessionId with
 * every list request; they and their load-more observers move them on after each successful page.
 */
abstract class ChLandingPageBasePresenter : BasePresenter<LandingPageIView>(),
    RestaurantLandingIPresenter {


    /**
     * 当前分页页码
     */
    internal var page = PAGE_NUM

    /**
     * session id
     */
    protected var sessionId: String? = null

    companion object {
        private const val PAGE_NUM = 1
    }

    /**
     * Built on the first requestFilter call, not when the presenter is created.
     */
    private val chRestaurantFilterUseCase by lazy {
        ChRestaurantFilterUseCase(
            lifecycleOwnerCompat
        )
    }

    /**
     * If the view is detached, a null filter request is passed on.
     */
    override fun requestFilter() {
        //filter
        chRestaurantFilterUseCase.execute(
            view?.createChFilterRequest(), ChLandingPageBaseRequestFilterObserver(
                hasTaiyangIcon = false,
                restaurantLandingIPresenter = this
            )
        )
    }

    /**
     * 更新分页信息
     */
    internal fun updateRequestInfo(page: Int, sessionId: String?) {
        // page holds the number of the next page to request, not the last page loaded.
        this.page = page
        this.sessionId = sessionId
    }

    /**
     * 重置分页信息
     */
    protected fun resetRequestInfo() {
        this.page = PAGE_NUM
        this.sessionId = ""
    }

}
