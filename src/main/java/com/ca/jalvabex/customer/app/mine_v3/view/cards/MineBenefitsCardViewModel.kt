package com.ca.jalvabex.customer.app.mine_v3.view.cards

import com.ca.jalvabex.model.user.ActivityEntrance

/**
 * Data of [MineBenefitCardView]: the benefit (activity) entries.
 */
data class MineBenefitsCardViewModel(
    val benefits: List<ActivityEntrance>?
)
