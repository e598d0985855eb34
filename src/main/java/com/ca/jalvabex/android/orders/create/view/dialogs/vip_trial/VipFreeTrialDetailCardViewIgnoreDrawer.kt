package com.ca.jalvabex.android.orders.create.view.dialogs.vip_trial

import ca.jalvabex.android.order.R

/** Any other trial_style: the card that confirms the order without the trial (grey border). */
class VipFreeTrialDetailCardViewIgnoreDrawer : VipFreeTrialDetailCardViewDrawer() {
    override val strokeColorRes: Int = R.color.common_color_E5E5E5
    override val confirmSelected: Boolean = false
}
