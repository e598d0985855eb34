/*
 * Gives the inherited tip selector card a white rounded background and copies the adapter's
 * current tip choice onto the order request. It also sets two validation flags on the request.
 */
package com.ca.jalvabex.customer.app.order.customerview

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.android.orders.create.view.widgets.OrderCreateTipSelectCardView
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.order.usecase.request.OrderRequestEntity

internal class OrderEnTipSelectCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : OrderCreateTipSelectCardView(context, attrs, defStyleAttr), ParamsInterface {
    override fun initViews() {
        super.initViews()
        background = shapeDrawable {
            this.shape = GradientDrawable.RECTANGLE
            this.color = ContextCompat.getColor(context, R.color.common_color_FFFFFF)
            this.cornerRadius = dp2px(4f).toFloat()
        }
    }

    override fun toRequestParams(builder: OrderRequestEntity.Builder): OrderRequestEntity.Builder {
        // A GONE card or a missing adapter writes neither the tip fields nor the error flags. An
        // INVISIBLE card still writes them.
        if (this.visibility == View.GONE || tipSelectAdapter == null) {
            return builder
        }
        tipSelectAdapter?.apply {
            val selectedTipItem = this.getSelectedTipItem()
            // With no selection, only the unselected flag is set. A custom category with blank
            // text sets only the card flag. Only a complete choice clears both flags, so a flag
            // set on an earlier call can stay in the builder.
            if (selectedTipItem == null) {
                builder.setIsOrderTipUnSelectedError(true)
            } else if (selectedTipItem.isCustomCategory
                && selectedTipItem.tipsText.isNullOrEmptyOrBlank()
            )  {
                builder.setIsOrderTipSelectedCardError(true)
            } else {
                builder.setIsOrderTipUnSelectedError(false)
                builder.setIsOrderTipSelectedCardError(false)
            }
            // The tip fields are written even after an error flag is set, so an empty selection
            // sends a null price and a null category.
            val selectedTipItemIndex = this.getSelectedTipItemIndex()
            builder.setTipPrice(selectedTipItem?.tipsText)
            builder.setTipCategory(selectedTipItem?.categoryId?.toString())
            // A negative index such as -1 is sent as null, while 0 and above pass through as they
            // are.
            builder.setTipIndex(if (selectedTipItemIndex >= 0) selectedTipItemIndex else null)
        }
        return builder
    }
}
