/*
 * Holds the possibly-null goods that DailySpecialAnimCardView's carousel pages through.
 */
package com.ca.jalvabex.customer.app.p_goods.group.widgets

import com.ca.jalvabex.customer.app.p_goods.group.model.DailySpecialGoodsBean

data class DailySpecialAnimCardViewData(
    val list: MutableList<DailySpecialGoodsBean?>
)
