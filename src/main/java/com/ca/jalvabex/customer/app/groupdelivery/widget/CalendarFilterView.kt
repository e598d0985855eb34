package com.ca.jalvabex.customer.app.groupdelivery.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import ca.jalvabex.common.ui.horizoncheckview.BaseHorizonCheckView
import ca.jalvabex.common.ui.horizoncheckview.BaseHorizonCheckViewAdapter
import com.ca.jalvabex.customer.app.groupdelivery.adapter.CalendarFilterAdapter
import com.ca.jalvabex.customer.app.groupdelivery.model.GroupDeliveryCalendarBean

/**
 * 团送日历: the row of days of the group delivery page, one selectable day at a time.
 */
class CalendarFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseHorizonCheckView<GroupDeliveryCalendarBean>(context, attrs, defStyleAttr) {

    init {
        initView(context, attrs)
    }

    override fun createAdapter(): BaseHorizonCheckViewAdapter<GroupDeliveryCalendarBean> =
        CalendarFilterAdapter(singleChoice, null)

    fun getSelectItem(): GroupDeliveryCalendarBean? = adapter?.getSelectPackage()

    /**
     * Position of today in the row, -1 when today is not listed.
     */
    fun getTodayIndex(): Int = adapter?.data?.indexOfFirst { it?.isCurrentDay == true } ?: -1

    /**
     * Called after the page set the background for the app bar state: with [showAnimation] the
     * new background fades in (header expanding), otherwise it shows at once (pinned, collapsed).
     */
    fun updateBackground(showAnimation: Boolean) {
        val bg = background ?: return
        if (showAnimation) {
            ObjectAnimator.ofInt(bg, "alpha", 0, 255).setDuration(BACKGROUND_FADE_MILLIS).start()
        } else {
            bg.alpha = 255
        }
    }

    private companion object {
        const val BACKGROUND_FADE_MILLIS = 200L
    }
}
