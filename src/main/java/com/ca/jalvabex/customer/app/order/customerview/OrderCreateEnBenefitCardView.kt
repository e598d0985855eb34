/*
 * Adapts the benefit card for this order screen. After the base card builds its views, the card
 * gets a white rectangle background with 4 dp corners. When the order request is assembled, the
 * card adds its two selection flags.
 */
package com.ca.jalvabex.customer.app.order.customerview

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.android.orders.create.view.widgets.OrderCreateBenefitCardView
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.order.usecase.request.OrderRequestEntity

class OrderCreateEnBenefitCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : OrderCreateBenefitCardView(context, attrs, defStyleAttr), ParamsInterface {

    override fun initViews() {
        super.initViews()
        background = shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            color = ContextCompat.getColor(context, R.color.common_color_FFFFFF)
            cornerRadius = dp2px(4F).toFloat()
        }
    }

    override fun toRequestParams(builder: OrderRequestEntity.Builder?): OrderRequestEntity.Builder? {
        // With a null builder, neither flag is read and null is returned. Otherwise the same
        // builder is returned so callers can keep chaining.
        builder?.setIsMobileProtectionSelected(isMobileProtectionSelected())
        builder?.setIsPrivacyPackagingSelected(isPrivacyPackagingSelected())

        return builder
    }
}
