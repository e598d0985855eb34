/*
 * Pairs each pay option with its integer code: friend 1, self 0.
 */
package com.ca.jalvabex.customer.app.p_order.create.model

enum class OrderAgencyPayType(val type:Int) {
    ORDER_PAY_FRIEND(1),
    ORDER_PAY_SELF(0),
}
