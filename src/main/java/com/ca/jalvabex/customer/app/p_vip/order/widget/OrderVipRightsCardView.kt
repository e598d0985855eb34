/*
 * Shows one VIP card entry in a constraint layout whose binding and data hooks come from the base
 * class. createViewBinding inflates the layout into this view. initViews draws a bordered,
 * rounded, vertical gradient background. initData shows or hides each text and the watermark image
 * depending on which fields of the card data hold text. setVipRightsCardStyle only recolours the
 * three texts and leaves their content and visibility untouched.
 */
package com.ca.jalvabex.customer.app.p_vip.order.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.model.vip.VipCardInfoData
import com.ca.jalvabex.customer.databinding.VipOrderVipRightsCardViewLayoutBinding

class OrderVipRightsCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<VipOrderVipRightsCardViewLayoutBinding, VipCardInfoData>(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Passing this as the parent places the inflated views inside this card view.
     */
    override fun createViewBinding(): VipOrderVipRightsCardViewLayoutBinding =
        VipOrderVipRightsCardViewLayoutBinding.inflate(LayoutInflater.from(context), this)

    override fun initViews() {
        // The card gets a 1dp stroke and 8dp corners, with a linear gradient from the first listed
        // colour at the top to the second at the bottom.
        background = shapeDrawable {
            setStroke(1.dp2px(), context.getCompatColor(R.color.color_FFDA92))
            cornerRadius = 8f.dp2px()
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                context.getCompatColor(R.color.color_FFDE99), context.getCompatColor(
                    R.color.color_FFF4DE
                )
            )
            shape = GradientDrawable.RECTANGLE
        }
    }

    /**
     * DARK gives the discount and name one shared colour and the description a second; the else
     * branch covers LIGHT, the only other value, with its own pair.
     */
    fun setVipRightsCardStyle(style: VipRightsCardStyle) {
        when (style) {
            VipRightsCardStyle.DARK -> {
                viewBinding.tvOrderVipRightsDiscount.setTextColor(
                    context.getCompatColor(
                        R.color.color_80420D
                    )
                )
                viewBinding.tvOrderVipRightsName.setTextColor(
                    context.getCompatColor(
                        R.color.color_80420D
                    )
                )
                viewBinding.tvOrderVipRightsDesc.setTextColor(
                    context.getCompatColor(
                        R.color.color_A7652B
                    )
                )
            }
            else -> {
                viewBinding.tvOrderVipRightsDiscount.setTextColor(
                    context.getCompatColor(
                        R.color.color_A7652B
                    )
                )
                viewBinding.tvOrderVipRightsName.setTextColor(
                    context.getCompatColor(
                        R.color.color_A7652B
                    )
                )
                viewBinding.tvOrderVipRightsDesc.setTextColor(
                    context.getCompatColor(
                        R.color.color_B08968
                    )
                )
            }
        }
    }

    /**
     * Null data hides the whole card. Otherwise each text is GONE when its field is null, empty or
     * blank, and visible with that text if not. For example, data with only cardTitle set shows
     * just the discount line.
     */
    override fun initData(data: VipCardInfoData?) {
        viewBinding.apply {
            if (null != data) {
                // Inside apply on the binding, visibility resolves to this card view itself, and
                // it is reset here because an earlier null call may have hidden it.
                visibility = View.VISIBLE
                // Each view's visibility is set in both branches, so a view hidden for earlier
                // data reappears when new data fills it.
                if (data.cardTitle.isNullOrEmptyOrBlank()) {
                    tvOrderVipRightsDiscount.visibility = View.GONE
                } else {
                    tvOrderVipRightsDiscount.visibility = View.VISIBLE
                    tvOrderVipRightsDiscount.text = data.cardTitle
                }
                if (data.cardSubTitle.isNullOrEmptyOrBlank()) {
                    tvOrderVipRightsName.visibility = View.GONE
                } else {
                    tvOrderVipRightsName.visibility = View.VISIBLE
                    tvOrderVipRightsName.text = data.cardSubTitle
                }
                if (data.cardHighlightSubTitle.isNullOrEmptyOrBlank()) {
                    tvOrderVipRightsDesc.visibility = View.GONE
                } else {
                    tvOrderVipRightsDesc.visibility = View.VISIBLE
                    tvOrderVipRightsDesc.text = data.cardHighlightSubTitle
                }
                // This check is worded the opposite way to the text checks but works the same way:
                // only a non-blank URL shows the image and is passed to load.
                if (data.cardWatermarkUrl.isNotNullOrEmptyOrBlank()) {
                    ivVipRightsTimes.visibility = View.VISIBLE
                    ivVipRightsTimes.load(data.cardWatermarkUrl)
                } else {
                    ivVipRightsTimes.visibility = View.GONE
                }
            } else visibility = View.GONE
        }
    }
}
