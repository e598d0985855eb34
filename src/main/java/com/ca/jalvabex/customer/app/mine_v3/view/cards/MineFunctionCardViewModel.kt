package com.ca.jalvabex.customer.app.mine_v3.view.cards

import com.ca.jalvabex.model.user.FunctionEntrance

/**
 * Data of [MineFunctionCardLayout]: the function entries (coupons, vouchers, points ...).
 */
data class MineFunctionCardViewModel(
    val functionList: List<FunctionEntrance>?
)
