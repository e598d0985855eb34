package com.ca.jalvabex.android.orders.create.view.dialogs.vip_trial

import ca.jalvabex.android.order.R

/** trial_style 0: the card that confirms the order with the VIP free trial (gold border). */
class VipFreeTrialDetailCardViewSubscribeDrawer : VipFreeTrialDetailCardViewDrawer() {
    override val strokeColorRes: Int = R.color.common_color_FFD480
    override val confirmSelected: Boolean = true
}
