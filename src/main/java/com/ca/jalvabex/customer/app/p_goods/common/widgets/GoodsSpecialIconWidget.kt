/*
 * An image view that shows an icon from a URL, or collapses when there is none. bindData sets it
 * to GONE when isNullOrEmptyOrBlank is true; otherwise it makes the view visible and passes the
 * URL to the inherited load.
 */
package com.ca.jalvabex.customer.app.p_goods.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.image.GlideImageViewCompat

class GoodsSpecialIconWidget : GlideImageViewCompat {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    fun bindData(iconUrl: String?) {
        if (iconUrl.isNullOrEmptyOrBlank()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            load(iconUrl)
        }
    }
}
