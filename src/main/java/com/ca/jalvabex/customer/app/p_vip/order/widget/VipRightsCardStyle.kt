/*
 * Selects which text colour set setVipRightsCardStyle applies.
 */
package com.ca.jalvabex.customer.app.p_vip.order.widget

enum class VipRightsCardStyle {
    DARK, LIGHT
}
