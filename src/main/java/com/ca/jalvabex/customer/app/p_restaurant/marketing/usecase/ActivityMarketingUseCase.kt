package com.ca.jalvabex.customer.app.p_restaurant.marketing.usecase

import androidx.lifecycle.LifecycleOwner

/**
 * 活动分享: queries the share info with a [ActivityMarketingRequest].
 */
class ActivityMarketingUseCase(owner: LifecycleOwner) : MarketingUseCase<ActivityMarketingRequest>(owner) {
    override fun getRequestPath(): String = MarketingRequestPath.ACTIVITY.path
}
