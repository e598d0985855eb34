package com.ca.jalvabex.android.deliverer.view.dialog

import android.content.Context
import ca.jalvabex.android.order.R
import com.ca.jalvabex.android.orders.create.view.dialogs.OrderTipInputDialogV2

/**
 * 自定义打赏金额输入弹窗: the tip input dialog, worded for a custom reward (red packet) amount. The
 * allowed range and the pre-filled amount come from setCustomTipInfo, as for a tip.
 */
class CustomRewardMoneyInputDialog(context: Context) : OrderTipInputDialogV2(context) {

    override fun titleText(): String {
        return customTipInfo?.title ?: context.getString(R.string.deliverer_custom_reward_input_title)
    }

    override fun amountInputHintText(): String {
        return context.getString(R.string.deliverer_custom_reward_input_hint)
    }
}
