package com.ca.jalvabex.customer.app.restaurantdetail.view.card

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.ca.jalvabex.customer.R

/**
 * Full page shown when the restaurant detail request fails: a server error message and a reload
 * button that hands over to the page's [OnReloadListener]. Restaurant pages inflate it from the
 * server error ViewStub (layout restaurant_server_error_page).
 */
class RestaurantServerErrorPage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    fun interface OnReloadListener {
        fun onReload()
    }

    private var onReloadListener: OnReloadListener? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        LayoutInflater.from(context).inflate(R.layout.restaurant_server_error_page_layout, this)
        findViewById<View>(R.id.tv_restaurant_server_error_reload).setOnClickListener {
            onReloadListener?.onReload()
        }
    }

    fun setOnReloadListener(listener: OnReloadListener?) {
        onReloadListener = listener
    }
}
