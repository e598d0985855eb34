package com.ca.jalvabex.customer.app.p_order.create.view.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children

import ca.jalvabex.android.common.dp2px

import com.ca.jalvabex.android.orders.create.view.IOrderRequestCreator
import com.ca.jalvabex.android.orders.create.view.IRequestParamsChecker
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.model.order.create.request.CreateOrderRequestDsl

/**
 * A group card of the create-order page: a vertical column of cards on the group background. Like
 * OrderCreateExtraGroupCardView, its children that write to the order request do so in layout
 * order, and its children that check the request are asked in ascending priority() order until
 * the first one that blocks.
 */
abstract class OrderCreateCardGroupLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr), IOrderRequestCreator, IRequestParamsChecker {

    init {
        orientation = VERTICAL
        setBackgroundResource(R.drawable.order_create_group_card_bg_shape)
        setPadding(0, dp2px(10), 0, dp2px(10))
    }

    /**
     * Adds a child card across the group's width.
     */
    protected fun <T : View> addCard(card: T): T {
        addView(card, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        return card
    }

    override fun toRequest(shippingType: Int, request: CreateOrderRequestDsl) {
        children.forEach {
            if (it is IOrderRequestCreator) it.toRequest(shippingType, request)
        }
    }

    /**
     * A hidden group never blocks; otherwise true means some child blocked (and ran block).
     */
    override fun predicate(block: (View) -> Unit, blockParams: Int?): Boolean {
        if (visibility == View.GONE) return false
        return children
            .filterIsInstance<IRequestParamsChecker>()
            .sortedBy { it.priority() }
            .firstOrNull { it.predicate(block, blockParams) } != null
    }

    override fun priority(): Int = 0
}
