package com.ca.jalvabex.customer.app.p_restaurant.pursuit.en.view

import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.view.PursuitRestLandingIView
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.en.model.PursuitRestLandingBean
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.en.usecase.PursuitRecommendLandingRequest

/**
 * The English pursuit store landing page.
 */
interface EnPursuitRestLandingIView : PursuitRestLandingIView {
    /** The request for the next page, with the page and session the view holds. */
    fun createRecommendLandingRequest(): PursuitRecommendLandingRequest

    fun getLandingDataComplete(data: PursuitRestLandingBean?)

    fun loadMoreLandingDataComplete(data: PursuitRestLandingBean?)
}
