/*
 * Presenter for the restaurant list screen that hands each request to its own use case, passing a
 * result observer that also receives this presenter. The category request is built by the attached
 * view. Recommended goods are fetched only when the view says goods are shown, using its shipping
 * type. The cart count request sends no request data and does not check the view.
 */
package com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.presenter

import ca.jalvabex.common.base.presenter.BasePresenter

import com.ca.jalvabex.customer.app.mainv2.usecase.GetRedPointUseCase
import com.ca.jalvabex.customer.app.p_restaurant.listpage.common.RestaurantsListContact
import com.ca.jalvabex.customer.app.p_restaurant.listpage.common.usecase.RecommendGoodsUseCase
import com.ca.jalvabex.customer.app.restaurantssearch.usecase.CategoryUseCase

class RestaurantsListPresenter
    : BasePresenter<RestaurantsListContact.View>(), RestaurantsListContact.Presenter<RestaurantsListContact.View> {

    // Lazy, so each use case is created on its first request and then reused for every later one.
    private val categoryUseCase by lazy {
        CategoryUseCase(lifecycleOwnerCompat)
    }

    private val recommendUseCase by lazy {
        RecommendGoodsUseCase(lifecycleOwnerCompat)
    }

    private val redPointUseCase by lazy {
        GetRedPointUseCase(lifecycleOwnerCompat)
    }

    override fun attachView(view: RestaurantsListContact.View) {
        super.attachView(view)
    }

    override fun requestCategory() {
        // Without a view no category request can be built; the view!! below relies on this early
        // return.
        if (view == null) {
            return
        }
        categoryUseCase.showLoading = true
        val request = view!!.createCategoryRequest()
        categoryUseCase.execute(request, CategoryResultObserver(true, true, true, this, this, this))
    }

    override fun requestRecommendGoods() {
        // Nothing is sent when no view is attached or the view hides goods; the shipping type goes
        // out as its string form.
        view?.let {
            if (it.isShowGoods) {
                recommendUseCase.execute(
                    it.shippingType.toString(),
                    RecommendGoodsResultObserver(true, true, true, this)
                )
            }
        }
    }

    override fun queryShopCartCount() {
        redPointUseCase.execute(null, ShopCartCountResultObserver(true, true, true, this))
    }
}
