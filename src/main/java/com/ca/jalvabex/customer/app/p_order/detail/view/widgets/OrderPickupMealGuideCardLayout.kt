/*
 * Shows a light-tinted card with rounded corners that holds one line of pickup description text,
 * and hides itself when there is no description. The binding's views are inflated into this layout
 * itself. initViews sets the background and padding. initData shows or hides the card based on the
 * model's desc and fills the text.
 */
package com.ca.jalvabex.customer.app.p_order.detail.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.OrderDetailStatusItemPickupMealGuideLayoutBinding
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.verticalPadding

class OrderPickupMealGuideCardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : KTXSupportConstraintLayout<OrderDetailStatusItemPickupMealGuideLayoutBinding, OrderPickupMealGuideCardModel>(
    context, attrs, defStyleAttr
) {
    override fun createViewBinding(): OrderDetailStatusItemPickupMealGuideLayoutBinding {
        // The two-argument inflate takes this layout as the parent, so the layout's views become
        // its direct children.
        return OrderDetailStatusItemPickupMealGuideLayoutBinding.inflate(
            LayoutInflater.from(context), this
        )
    }

    override fun initViews() {
        background = shapeDrawable {
            cornerRadius = dp2px(4f)
            color = ContextCompat.getColor(context, R.color.common_color_E0FFF7)
        }
        horizontalPadding = dp2px(6)
        verticalPadding = dp2px(4)
    }

    /**
     * A null model and a desc that fails isNotNullOrEmptyOrBlank both set the card to GONE, so it
     * takes no space in its parent.
     */
    override fun initData(data: OrderPickupMealGuideCardModel?) {
        if (data?.desc.isNotNullOrEmptyOrBlank()) {
            visibility = VISIBLE
            viewBinding.tvPickupMealDesc.text = data?.desc?.getFTHtmlFormatValue()
        } else {
            visibility = GONE
        }
    }

}
