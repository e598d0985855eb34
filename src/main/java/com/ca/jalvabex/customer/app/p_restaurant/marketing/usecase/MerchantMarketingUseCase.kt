package com.ca.jalvabex.customer.app.p_restaurant.marketing.usecase

import androidx.lifecycle.LifecycleOwner

/**
 * 门店分享: queries the share info with a [MerchantMarketingRequest].
 */
class MerchantMarketingUseCase(owner: LifecycleOwner) : MarketingUseCase<MerchantMarketingRequest>(owner) {
    override fun getRequestPath(): String = MarketingRequestPath.MERCHANT.path
}
