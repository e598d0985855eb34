/*
 * Carries a restaurant's in-store review list query; pages start at 1 and hold ten entries by
 * default.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase

import ca.jalvabex.common.base.request.BaseRequest

class ChRestaurantInStoreReviewListRequest(
    val restaurantId: String?, //餐厅id
    val commentTagId: String?, //评论标签Id
    val pageNum: Int = 1, //页数,从1开始
    val pageSize: Int = 10 //页数大小
) : BaseRequest()
