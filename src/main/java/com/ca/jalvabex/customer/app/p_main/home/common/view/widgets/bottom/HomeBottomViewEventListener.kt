/*
 * Callbacks the bottom home views use to report close taps, body taps with their bound bean, and
 * becoming visible.
 */
package com.ca.jalvabex.customer.app.p_main.home.common.view.widgets.bottom

import com.ca.jalvabex.customer.app.homev2.model.DiscountPerceptionBean

interface HomeBottomViewEventListener {
    fun onCloseViewClick(discountPerceptionBean: DiscountPerceptionBean?)
    fun onViewGetReadyVisible()
    fun onViewClick(discountPerceptionBean: DiscountPerceptionBean?)
}
