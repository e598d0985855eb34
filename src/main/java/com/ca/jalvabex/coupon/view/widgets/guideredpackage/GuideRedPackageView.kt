package com.ca.jalvabex.coupon.view.widgets.guideredpackage

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.ca.jalvabex.customer.widget.guideredpackage.GuideRedPackageViewModel
import com.ca.jalvabex.customer.widget.guideredpackage.GuideRedPackageView as RedPackageCardView

/**
 * One red packet card of the guide strip: the app's red packet card, able to show the strip's
 * countdown.
 */
class GuideRedPackageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), GuideRedPackageCountDownService {

    private val card = RedPackageCardView(context).also { addView(it) }

    fun updateViewWithData(data: GuideRedPackageViewModel?) {
        card.updateViewWithData(data)
    }

    override fun updateDownTimerView(timeString: String?) {
        card.updateDownTimerView(timeString)
    }

    override fun inVisibleTimerView() {
        card.inVisibleTimerView()
    }
}
