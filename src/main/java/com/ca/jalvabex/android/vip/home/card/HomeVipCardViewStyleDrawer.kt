package com.ca.jalvabex.android.vip.home.card

import ca.jalvabex.android.login.databinding.VipHomeCardLayoutBinding

/**
 * Draws the VIP home card in the style of one member grade. drawStyle applies the whole style;
 * drawVipProgressEndStyle follows the progress bar filling up.
 */
internal abstract class HomeVipCardViewStyleDrawer(
    private val viewBinding: VipHomeCardLayoutBinding
) {

    /**
     * Applies every part of the grade's style to the card.
     */
    fun drawStyle() {
        drawCardBackground()
        drawCardTitleViewStyle()
        drawVipLogoViewStyle()
        drawViewInterestStyle()
        drawProgressStyle()
    }

    protected abstract fun drawCardBackground()

    protected abstract fun drawCardTitleViewStyle()

    protected abstract fun drawVipLogoViewStyle()

    protected abstract fun drawViewInterestStyle()

    protected abstract fun drawProgressStyle()

    /**
     * [isEnd]: whether the progress bar is full.
     */
    abstract fun drawVipProgressEndStyle(isEnd: Boolean)

    /**
     * Picks the drawer of a member grade (VipLevelEnum level).
     */
    fun interface Factory {
        fun create(vipGrade: Int): HomeVipCardViewStyleDrawer
    }
}
