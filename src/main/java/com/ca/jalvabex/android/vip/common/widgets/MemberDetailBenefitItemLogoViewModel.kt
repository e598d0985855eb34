package com.ca.jalvabex.android.vip.common.widgets

import androidx.annotation.DrawableRes
import ca.jalvabex.android.common.dp2px

/**
 * One benefit logo of a member detail row: its image, the drawable shown behind it (also while it
 * loads), its size in px and how far (px) it overlaps the logo before it. The default size and
 * overlap are not given by any caller: a 20dp logo overlapping 4dp is taken.
 */
data class MemberDetailBenefitItemLogoViewModel(
    val logoUrl: String?,
    @DrawableRes val placeHolder: Int? = null,
    val iconWidth: Int = dp2px(20),
    val iconHeight: Int = dp2px(20),
    val overlapMargin: Int = dp2px(4),
    // The same behind-the-logo drawable, as the member detail page's jump-link row names it.
    @DrawableRes val backgroundResId: Int? = null
) {
    val iconUrl: String?
        get() = logoUrl

    @get:DrawableRes
    val bgResId: Int?
        get() = backgroundResId ?: placeHolder
}
