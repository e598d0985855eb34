/*
 * Paged photo-list request for a restaurant, filtered by fileDescribeType. It starts at page 1
 * with 10 items per page.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase

import ca.jalvabex.common.base.request.BaseRequest

class RestaurantPhotoListRequest(
    val fileDescribeType: Int?,
    val restaurantId: String?,
    val pageNum: Int = 1,
    val pageSize: Int = 10
) : BaseRequest()
