/*
 * Wraps RestaurantGoodsActivityUseCaseV2 in requestLauncher from a NetViewModel typed to
 * RestaurantPosterGoodsListModel, and callers shape each query through a builder lambda.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.viewmodel

import ca.jalvabex.common.base.mvvm.viewmodel.NetViewModel

import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantPosterGoodsListModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.RestaurantGoodsActivityRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.RestaurantGoodsActivityUseCaseV2

class RestaurantGoodsActivityDetailViewModel : NetViewModel<RestaurantPosterGoodsListModel>() {

    private val mGoodsListUseCase by lazy {
        RestaurantGoodsActivityUseCaseV2()
    }

    fun queryActivityGoodsList(block: (RestaurantGoodsActivityRequest.() -> Unit)) {
        requestLauncher {
            // Each call builds a fresh request and runs the caller's block on it before execute,
            // so no settings carry over between queries.
            mGoodsListUseCase.execute(RestaurantGoodsActivityRequest().also {
                block.invoke(it)
            })
        }
    }
}
