package com.ca.jalvabex.customer.app.p_restaurant.marketing.usecase

import androidx.lifecycle.LifecycleOwner

/**
 * 商品分享: queries the share info with a [ProductRequestMarketingRequest].
 */
class ProductMarketingUseCase(owner: LifecycleOwner) : MarketingUseCase<ProductRequestMarketingRequest>(owner) {
    override fun getRequestPath(): String = MarketingRequestPath.PRODUCT.path
}
