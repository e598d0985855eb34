package com.ca.jalvabex.customer.app.order.customerview

import com.ca.jalvabex.customer.app.order.model.PromptDescEntity

/**
 * The info icon or title of a ticket e-mail / name row was tapped; [entity] is the explanation
 * the row carries.
 */
interface EmailBindViewDesClickListener {
    fun desClick(entity: PromptDescEntity)
}
