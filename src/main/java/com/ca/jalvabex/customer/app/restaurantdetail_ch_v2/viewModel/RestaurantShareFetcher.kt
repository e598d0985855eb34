package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_restaurant.marketing.usecase.MerchantMarketingRequest
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity

/**
 * 通过分享用例获取商户分享信息。
 */
internal suspend fun RestaurantDetailInterfaceRequestViewModel.fetchRestaurantShare(
    request: MerchantMarketingRequest
): BaseResponse2<RestaurantShareEntity, ExtraData> =
    mRestaurantShareUseCase.execute(request)
