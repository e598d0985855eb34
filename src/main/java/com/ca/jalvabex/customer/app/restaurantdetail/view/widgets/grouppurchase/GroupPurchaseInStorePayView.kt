/*
 * Shows the in-store payment section of a group purchase and forwards its taps to one external
 * listener. initViews wires the snap-up and direction click handlers and builds the refund
 * banner's gradient background. initData fills the icon, title, direction text, snap-up card and
 * refund banner from an InStoreInfo, hiding each part whose data is blank. The click handlers read
 * viewData at tap time, so they act on whatever data was bound most recently.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.RestaurantDetailGroupPurchaseInStorePayViewBinding
import com.ca.jalvabex.model.restaurant.detail.InStoreInfo

/**
 * GroupPurchaseInStorePayView 团购店内支付模块
 */
class GroupPurchaseInStorePayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RestaurantDetailGroupPurchaseInStorePayViewBinding, InStoreInfo>(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Stays null until bindInStorePayClickListener is called, and taps made before then are
     * dropped without any callback.
     */
    private var clickListener: GroupPurchaseInStorePayClickListener? = null

    override fun createViewBinding(): RestaurantDetailGroupPurchaseInStorePayViewBinding {
        // Inflating with attachToRoot true makes the layout's views direct children of this
        // ConstraintLayout.
        return RestaurantDetailGroupPurchaseInStorePayViewBinding.inflate(context.inflater, this, true)
    }

    override fun initViews() {
        // A null or blank paymentButtonLink gives no callback, so the button does nothing when the
        // bound data has no link.
        viewBinding.clSnapUpContainer.bindSnapUpBtnClickBlock {
            viewData?.paymentButtonLink?.takeIf { it.isNotNullOrEmptyOrBlank() }?.let {
                clickListener?.onSnapUpClick(it)
            }
        }

        // Follows the same rule as the snap-up button: only a non-blank directionLink reaches the
        // listener.
        viewBinding.llDirection.onNoDoubleClickListener {
            viewData?.directionLink?.takeIf { it.isNotNullOrEmptyOrBlank() }?.let {
                clickListener?.onDirectionClick(it)
            }
        }

        // GradientDrawable reads radii as x/y pairs for the top-left, top-right, bottom-right and
        // bottom-left corners, so only the two left corners get a 4dp radius.
        viewBinding.clInStoreReturnMoney.background = shapeDrawable {
            this.cornerRadii = floatArrayOf(
                dp2px(4f), dp2px(4f),
                0f, 0f,
                0f, 0f,
                dp2px(4f), dp2px(4f)
            )
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            shape = GradientDrawable.RECTANGLE
            // From API 29 the offsets 0.9 and 1 hold the tinted colour across 90% of the width and
            // fade to white only in the last 10%. On older devices the two colours blend evenly
            // across the whole width.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                setColors(
                    intArrayOf(
                        ContextCompat.getColor(context, R.color.common_color_1A13C2C2),
                        ContextCompat.getColor(context, R.color.common_color_FFFFFF)
                    ),
                    floatArrayOf(0.9f, 1f)
                )
            } else {
                setColors(
                    intArrayOf(
                        ContextCompat.getColor(context, R.color.common_color_1A13C2C2),
                        ContextCompat.getColor(context, R.color.common_color_FFFFFF)
                    )
                )
            }

        }
    }

    override fun initData(data: InStoreInfo?) {
        data?.run {
            // Non-null data makes the whole section visible, and null data hides it in the
            // fallback branch below.
            visibility = View.VISIBLE

            if (inStoreIcon.isNotNullOrEmptyOrBlank()) {
                viewBinding.ivInStorePayIcon.apply {
                    loadThumbnail(inStoreIcon)
                    visibility = View.VISIBLE
                }
            } else {
                viewBinding.ivInStorePayIcon.visibility = View.GONE
            }

            viewBinding.tvInStorePayTitle.text = inStoreTitle

            viewBinding.tvInStorePayDetail.text = direction

            // The text at 97 is always set, but the row only shows when both the link and the text
            // are non-blank.
            viewBinding.llDirection.visibility = if ((directionLink.isNotNullOrEmptyOrBlank()
                        && direction.isNotNullOrEmptyOrBlank())
            ) View.VISIBLE else View.GONE

            viewBinding.clSnapUpContainer.updateViewWithData(
                GroupPurchaseSnapUpCardViewModel(
                    paymentButtonText,
                    paidNumberText
                )
            )

            viewBinding.clInStoreReturnMoney.run {
                // Blank or missing tag text hides the banner; otherwise the text is shown through
                // HTML formatting.
                val returnMoneyTagInfo = getReturnMoneyTagInfo()
                if (returnMoneyTagInfo.isNotNullOrEmptyOrBlank()) {
                    viewBinding.clInStoreReturnMoney.visibility = View.VISIBLE
                    viewBinding.tvInStoreReturnMoneyInfo.text =
                        returnMoneyTagInfo.getFTHtmlFormatValue()
                } else {
                    viewBinding.clInStoreReturnMoney.visibility = View.GONE
                }
            }


        } ?: kotlin.run {
            visibility = View.GONE
        }
    }


    /**
     * Returns null when customTagList is null, is empty or has no "normal" tag. When more than one
     * tag matches, only the first is used.
     */
    private fun InStoreInfo.getReturnMoneyTagInfo(): String? {
        return this.customTagList
            ?.firstOrNull() { it.tagType == "normal" }
            ?.tagText
    }

    /**
     * Replaces any earlier listener, since only one is held.
     */
    fun bindInStorePayClickListener(clickListener: GroupPurchaseInStorePayClickListener) {
        this.clickListener = clickListener
    }
}
