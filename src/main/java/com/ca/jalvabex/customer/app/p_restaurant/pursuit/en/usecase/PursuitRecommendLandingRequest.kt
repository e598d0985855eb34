/*
 * Passes the order sn to the parent request and adds the source, the session id, a page number
 * that defaults to 0, and an optional shop id.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pursuit.en.usecase

import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.usecase.PursuitRecommendRequest

class PursuitRecommendLandingRequest(sn: String?,
                                     val source: String?,
                                     val sessionId: String?,
                                     val page: Int = 0,
                                     val topShopId: String? = null) :
        PursuitRecommendRequest(sn)
