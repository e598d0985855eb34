/*
 * Shows one line of pickup guide text inside a tinted card with 4dp corners. The card has 6dp
 * horizontal padding and 4dp vertical padding. initData hides the card when there is no model or
 * desc is null, empty or blank. Otherwise it sets the text after running desc through
 * getFTHtmlFormatValue.
 */
package com.ca.jalvabex.android.orders.detail.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import com.ca.jalvabex.customer.databinding.OrderDetailStatusItemPickupMealGuideLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.app.p_order.detail.view.widgets.OrderPickupMealGuideCardModel

/**
 * 订单 - 订单详情 - 自提 - 底部操作引导区域
 */
internal class OrderPickupMealGuideCardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<OrderDetailStatusItemPickupMealGuideLayoutBinding, OrderPickupMealGuideCardModel>(
    context,
    attrs,
    defStyleAttr
) {
    override fun createViewBinding(): OrderDetailStatusItemPickupMealGuideLayoutBinding {
        // Passing this as the parent attaches the inflated layout directly to this view.
        return OrderDetailStatusItemPickupMealGuideLayoutBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    override fun initViews() {
        background = shapeDrawable {
            cornerRadius = 4f.dp2px()
            color = ContextCompat.getColor(context, R.color.common_color_E0FFF7)
        }
        val padding = 6.dp2px()
        setPadding(padding, 4.dp2px(), padding, 4.dp2px())
    }

    override fun initData(data: OrderPickupMealGuideCardModel?) {
        // The blank check is made on the raw desc string, before any HTML parsing happens.
        if (data == null || data.desc.isNotNullOrEmptyOrBlank()
                .not()
        ) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        viewBinding.run {
            // 文案，HTML 格式，需要解析出来
            tvPickupMealDesc.text = data.desc.getFTHtmlFormatValue()
        }
    }
}
