/*
 * Configures MarketingUseCaseV2 for merchant requests by fixing its request path to MERCHANT; all
 * other behaviour comes from that base class.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase

import com.ca.jalvabex.customer.app.p_restaurant.marketing.usecase.MarketingRequestPath
import com.ca.jalvabex.customer.app.p_restaurant.marketing.usecase.MerchantMarketingRequest

class RestaurantShareUseCase() : MarketingUseCaseV2<MerchantMarketingRequest>() {
    override val requestPathEnum: MarketingRequestPath = MarketingRequestPath.MERCHANT

}
