package com.ca.jalvabex.customer.app.main.view.widgets

import android.content.Context
import android.util.AttributeSet

import com.scwang.smart.refresh.header.TwoLevelHeader

/**
 * The home page's second-floor header: SmartRefreshLayout's TwoLevelHeader, which also tells
 * whether the second floor is enabled (the home page reports it while the header moves).
 */
class TwoLevelHeaderCompat @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TwoLevelHeader(context, attrs) {

    /**
     * What setEnableTwoLevel last set.
     */
    val isEnableTwoLevel: Boolean
        get() = mEnableTwoLevel
}
