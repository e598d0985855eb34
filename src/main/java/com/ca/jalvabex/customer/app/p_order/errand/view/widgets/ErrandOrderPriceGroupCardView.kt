/*
 * Shows the errand pre-order price section as a vertical, rounded white card with a thin divider
 * between its child cards. initData splits an ErrandPreOrderData into a charge model (coupon and
 * expense info) for the charge card and the total price for the total amount card. The charge
 * card's coupon clicks go to whatever listener is passed to
 * setOnErrandOrderPriceGroupCardViewClickListener.
 */
package com.ca.jalvabex.customer.app.p_order.errand.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayoutCompat
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandPreOrderData
import com.ca.jalvabex.customer.databinding.ErrandOrderPriceGroupCardViewLayoutBinding
import org.jetbrains.anko.horizontalPadding

/**
 * Errand Order Price Group Card view, contain Errand Order charge card view and Errand Order total price card.
 */
class ErrandOrderPriceGroupCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    KTXSupportLinearLayoutCompat<ErrandOrderPriceGroupCardViewLayoutBinding, ErrandPreOrderData>(
        context,
        attrs,
        defStyleAttr
    ) {
    override fun createViewBinding(): ErrandOrderPriceGroupCardViewLayoutBinding =
        ErrandOrderPriceGroupCardViewLayoutBinding.inflate(LayoutInflater.from(context), this)

    override fun initViews() {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        horizontalPadding = 12.dp2px()
        background = shapeDrawable {
            setColor(context.getCompatColor(R.color.common_color_FFFFFF))
            setCornerRadius(12f.dp2px())
        }
        // SHOW_DIVIDER_MIDDLE draws the divider only between children, never above the first or
        // below the last, so two child cards give exactly one line.
        showDividers = LinearLayoutCompat.SHOW_DIVIDER_MIDDLE
        // The divider is a full-width, 1dp-tall solid shape, which gives the thin line between the
        // charge and total cards.
        dividerDrawable = shapeDrawable {
            setSize(ViewGroup.LayoutParams.MATCH_PARENT, 1.dp2px())
            setColor(ContextCompat.getColor(context, R.color.common_color_FAFAFA))
        }
        viewBinding
    }

    override fun initData(data: ErrandPreOrderData?) {
        // A null value changes nothing, so the children keep whatever they last showed and the
        // card stays visible.
        if (data != null) {
            // Only the coupon and expense parts of the data reach the charge card, so other fields
            // of ErrandPreOrderData do not affect it.
            viewBinding.errandChargeCardView.updateViewWithData(
                ErrandOrderChargeCardModel(
                    couponInfo = data.couponInfo,
                    expenseInfo = data.expenseInfo
                )
            )
            viewBinding.errandTotalAmountCardView.updateViewWithData(data.totalPrice)
        }
    }

    /**
     * Only the charge card gets the listener, as its coupon click listener, so the total amount
     * card has no click routing from here.
     */
    fun setOnErrandOrderPriceGroupCardViewClickListener(listener: OnErrandOrderPriceGroupCardViewClickListener) {
        viewBinding.errandChargeCardView.setOnCouponClickListener(listener)
    }
}
