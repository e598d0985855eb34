package com.ca.jalvabex.coupon.view.widgets.guideredpackage

/**
 * A red packet card of the guide strip that can show the strip's countdown.
 */
interface GuideRedPackageCountDownService {

    /**
     * Shows the remaining time text; a blank text hides it but keeps its space.
     */
    fun updateDownTimerView(timeString: String?)

    fun inVisibleTimerView()
}
