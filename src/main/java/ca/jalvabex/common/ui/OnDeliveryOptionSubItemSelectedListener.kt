package ca.jalvabex.common.ui

import com.ca.jalvabex.model.order.create.OrderDeliverySubOptionModel

/**
 * This is a single-method interface, so callers can pass a Kotlin lambda.
 */
fun interface OnDeliveryOptionSubItemSelectedListener {
    /**
     * item 被选择监听器
     * @param item 被选择的item
     * @param isHandMe 是否是送到手
     */
    fun onSelected(item: OrderDeliverySubOptionModel,isHandMe:Boolean)
}
