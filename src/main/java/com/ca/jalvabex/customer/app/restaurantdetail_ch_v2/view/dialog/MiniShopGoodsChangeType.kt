/*
 * Goods change kinds; unmatched raw values map to UNKNOWN.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.dialog

enum class MiniShopGoodsChangeType {
    NAME_UPDATED,
    OPTION_UPDATED,
    UNAVAILABLE,
    UNKNOWN,
}
