package com.ca.jalvabex.android.vip.mine.card

/**
 * Click on the equities list of [MineVipEquitiesCardView]: a thumbnail, or the free-charge header
 * when it has no link of its own.
 */
interface MineVipEquitiesCardListener {
    fun onViewClick()
}
