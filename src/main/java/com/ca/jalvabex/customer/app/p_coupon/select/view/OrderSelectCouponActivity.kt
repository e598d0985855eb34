package com.ca.jalvabex.customer.app.p_coupon.select.view

import ca.jalvabex.android.common.dp2px

internal const val KEY_COUPON_ID = "key_coupon_id"
internal const val KEY_COUPON_TYPE_NAME = "key_coupon_type_name"
internal const val KEY_MOVE_TO_SELECTED_COUPON = "key_move_to_selected_coupon"

// 更新优惠券
internal const val RESULT_CODE_UPDATE_COUPON = 1385
// 忽略优惠券
internal const val RESULT_CODE_IGNORE_COUPON = 1386

/**
 * Computed once on first access: 80dp converted to pixels.
 */
val BOTTOM_AREA_HEIGHT by lazy { dp2px(80) }
