/*
 * Request for the daily special offer banner search. It carries the keyword and an A/B group that
 * is read from ApplicationMemory when the object is built, unless the caller passes one.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.usecase

import ca.jalvabex.common.base.request.BaseRequest
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.entity.AppAbGroup

class RestaurantDailySpecialOfferBannerSearchRequest(
    /**
     * 搜索词
     */
    val keyword: String,
    /**
     * 灰度条件
     */
    val appAbGroup: AppAbGroup? = ApplicationMemory.getInstance().appAbGroup
) : BaseRequest()
