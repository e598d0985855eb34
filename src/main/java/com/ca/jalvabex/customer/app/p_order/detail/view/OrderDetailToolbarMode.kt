/*
 * Toolbar display modes: NORMAL shows the title, and both ADDITIONAL_ORDER variants hide it.
 */
package com.ca.jalvabex.customer.app.p_order.detail.view

enum class OrderDetailToolbarMode {

    NORMAL,

    ADDITIONAL_ORDER,

    ADDITIONAL_ORDER_MAP
}
