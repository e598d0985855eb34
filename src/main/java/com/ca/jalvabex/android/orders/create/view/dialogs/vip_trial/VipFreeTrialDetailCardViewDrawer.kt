package com.ca.jalvabex.android.orders.create.view.dialogs.vip_trial

import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderDialogVipFreeTrialDetailCardLayoutBinding
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.model.order.create.OrderVipFreeTrialModel

/**
 * Draws one of the two cards of the VIP free-trial prompt (VipFreeTrialDetailCardView, picked by
 * its trial_style): drawOnInit styles the card once its views exist, drawWithData runs for each
 * model the card is given.
 */
abstract class VipFreeTrialDetailCardViewDrawer {

    /** The card's border colour; the fill is white. */
    @get:ColorRes
    protected abstract val strokeColorRes: Int

    /** Whether the card's confirm button is shown in its selected (highlighted) state. */
    protected abstract val confirmSelected: Boolean

    open fun drawOnInit(viewBinding: OrderDialogVipFreeTrialDetailCardLayoutBinding) {
        val context = viewBinding.root.context
        // 1dp border with 12dp corners, the same radius as the prompt dialog's own background.
        viewBinding.root.background = shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            setColor(ContextCompat.getColor(context, R.color.common_color_FFFFFF))
            setStroke(1.dp2px(), ContextCompat.getColor(context, strokeColorRes))
            cornerRadius = 12.dp2px().toFloat()
        }
        viewBinding.ivConfirmOrder.isSelected = confirmSelected
    }

    open fun drawWithData(
        viewBinding: OrderDialogVipFreeTrialDetailCardLayoutBinding,
        data: OrderVipFreeTrialModel
    ) {
        // The model carries only the dialog's title (shown by the dialog itself), so the card shows
        // its description rows only when it has any.
        viewBinding.llDescList.isVisible = viewBinding.llDescList.childCount > 0
    }
}
