package com.ca.jalvabex.customer.app.p_order.create.view.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat

/**
 * The vertical column that holds the cards of the create-order page. The presenter and the page
 * walk its direct children: the ones that write into the order request or check it before
 * submitting are found here.
 */
class DiffResultLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {
    init {
        orientation = VERTICAL
    }
}
