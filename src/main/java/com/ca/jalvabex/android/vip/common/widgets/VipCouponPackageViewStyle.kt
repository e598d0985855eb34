package com.ca.jalvabex.android.vip.common.widgets

import ca.jalvabex.android.common.dp2px

/**
 * Sizes of a [VipCouponPackageView], all in px: the small and big text of the value/count column,
 * its vertical padding, the rules text size, and the margin around the "×" sign (big when the
 * value text is long, small otherwise). The defaults are the regular card; pages that show a
 * denser card pass their own through setStyleSize.
 */
data class VipCouponPackageViewStyle(
    val leftSmallTextSize: Int = dp2px(12),
    val leftBigTextSize: Int = dp2px(22),
    val leftVerticalPadding: Int = dp2px(10),
    val rightTextSize: Int = dp2px(12),
    val leftXBigHorizontalMargin: Int = dp2px(8),
    val leftXSmallHorizontalMargin: Int = dp2px(4)
)
