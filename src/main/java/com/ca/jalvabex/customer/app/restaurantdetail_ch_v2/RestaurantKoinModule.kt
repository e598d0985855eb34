/*
 * Declares the Koin dependencies for the restaurant detail screen. The container holds one shared
 * RestaurantSessionRegistry, and every other entry is a factory, so each lookup builds a new view
 * model. Three view models need no session. The rest take a RestaurantSessionKey as a resolution
 * parameter and are built from what the registry's createOrGet returns for that key, so all keyed
 * view models go through the same registry instance.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2

import androidx.lifecycle.SavedStateHandle
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.RestaurantDetailInterfaceRequestViewModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.RestaurantDetailPageViewModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.RestaurantGoodsViewModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.RestaurantReviewViewModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.RestaurantSessionRegistry
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.RestaurantSessionViewModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.addGoodsLogic.RestaurantAddGoodsViewModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.dockLogic.RestaurantDockViewModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.shippingTypeLogic.RestaurantShippingTypeViewModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.shopCartLogic.RestaurantShopCartViewModel
import org.koin.dsl.module

val restaurantModule = module {

    // 单例：注册表自身
    single { RestaurantSessionRegistry() }
    // Building this fails unless a SavedStateHandle can be resolved where it is requested, because
    // get throws when no definition matches.
    factory { RestaurantSessionViewModel(get<SavedStateHandle>()) }
    factory { RestaurantDetailInterfaceRequestViewModel() }
    factory { RestaurantReviewViewModel() }

    // 以下按 sessionKey 从注册表取得（或创建）对应会话
    factory { (sessionKey: RestaurantSessionKey) ->
        val ctx = get<RestaurantSessionRegistry>()
            .createOrGet(sessionKey)
            .sessionContext
        // Unlike the keyed factories below, this one passes only the session's sessionContext, not
        // the whole object that createOrGet returns.
        RestaurantGoodsViewModel(ctx)
    }

    // Callers must pass the key with parametersOf. Without it, the destructured parameter cannot
    // be read and resolution fails.
    factory { (sessionKey: RestaurantSessionKey) ->
        RestaurantShippingTypeViewModel(get<RestaurantSessionRegistry>().createOrGet(sessionKey))
    }

    factory { (sessionKey: RestaurantSessionKey) ->
        RestaurantDockViewModel(get<RestaurantSessionRegistry>().createOrGet(sessionKey))
    }


    factory { (sessionKey: RestaurantSessionKey) ->
        RestaurantShopCartViewModel(get<RestaurantSessionRegistry>().createOrGet(sessionKey))
    }

    factory { (sessionKey: RestaurantSessionKey) ->
        RestaurantDetailPageViewModel(get<RestaurantSessionRegistry>().createOrGet(sessionKey))
    }
    factory { (sessionKey: RestaurantSessionKey) ->
        RestaurantAddGoodsViewModel(get<RestaurantSessionRegistry>().createOrGet(sessionKey))
    }

}
