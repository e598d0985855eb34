/*
 * An AppBarLayout that first offers every touch event to an optional ViewThroughHelper. If the
 * helper reports the event as handled, the layout returns true and skips its normal dispatch.
 * Without a helper, it dispatches like a plain AppBarLayout.
 */
package com.ca.jalvabex.customer.app.main.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.jalvabex.ca.common.widgets.ViewThroughHelper
import com.google.android.material.appbar.AppBarLayout

class ClickThroughAppBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppBarLayout(context, attrs, defStyleAttr) {
    private var viewThroughHelper: ViewThroughHelper? = null

    fun setViewThroughHelper(viewThroughHelper: ViewThroughHelper) {
        this.viewThroughHelper = viewThroughHelper
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val helper = viewThroughHelper
        // A true result claims the event and bypasses the app bar's own children.
        if (helper != null && helper.handlePenetrateClickDispatch(this, ev)) {
            return true
        }
        return super.dispatchTouchEvent(ev)
    }
}
