package com.ca.jalvabex.android.vip.detail.view.widgets

import ca.jalvabex.android.login.databinding.VipDetailLevelCardLayoutBinding

/**
 * Styles the member level card of the member detail page for one grade (normal / silver / gold):
 * each part of the card is drawn by its own step, and [drawCardStyle] runs them all, background
 * first so the later steps draw over it.
 */
abstract class VipLevelCardViewStyleDrawer(
    @Suppress("unused") private val binding: VipDetailLevelCardLayoutBinding
) {

    /** Applies the grade's whole style to the card. */
    fun drawCardStyle() {
        drawCardViewBackground()
        drawVipLevelLogos()
        drawVipCashbackStyle()
        drawVipTitleStyle()
        drawVipSubTitleStyle()
        drawVipProgressStyle()
        drawVipDescStyle()
        drawVipManagerStyle()
    }

    abstract fun drawCardViewBackground()

    abstract fun drawVipLevelLogos()

    abstract fun drawVipCashbackStyle()

    abstract fun drawVipTitleStyle()

    abstract fun drawVipSubTitleStyle()

    abstract fun drawVipProgressStyle()

    abstract fun drawVipDescStyle()

    abstract fun drawVipManagerStyle()

    /** Picks the drawer for a grade and whether the user's membership is open. */
    interface Factory {
        fun create(
            level: Int,
            openVipLevel: Boolean,
            viewBinding: VipDetailLevelCardLayoutBinding
        ): VipLevelCardViewStyleDrawer
    }
}
