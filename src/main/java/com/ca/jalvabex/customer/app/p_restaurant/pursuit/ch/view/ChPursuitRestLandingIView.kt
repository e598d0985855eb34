package com.ca.jalvabex.customer.app.p_restaurant.pursuit.ch.view

import com.ca.jalvabex.customer.app.p_restaurant.pursuit.ch.model.ChPursuitRestaurantBean
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.view.PursuitRestLandingIView
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.en.usecase.PursuitRecommendLandingRequest

/**
 * The Chinese pursuit store landing page.
 */
interface ChPursuitRestLandingIView : PursuitRestLandingIView {
    /** The request for the next page, with the page and session the view holds. */
    fun createRecommendLandingRequest(): PursuitRecommendLandingRequest

    fun getLandingDataComplete(data: ChPursuitRestaurantBean?)

    fun loadMoreLandingDataComplete(data: ChPursuitRestaurantBean?)
}
