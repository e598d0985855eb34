/*
 * A vertical layout with a title and a description line, filled by setData from a purchase
 * entrance bean. The single click handler set in init reads the stored bean and listener when the
 * tap happens, so later calls to setData or setGroupPurchaseEntranceListener take effect without
 * rebinding.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantInformationBean

/**
 * Entrance to the restaurant's group purchase page on the merchant information page: its title
 * and description; a tap hands the entrance link to the listener. Hidden without data.
 */
class GroupPurchaseEntranceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    fun interface GroupPurchaseEntranceListener {
        fun onEntranceClick(url: String?)
    }

    private val titleView = AppCompatTextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        setTextColor(ContextCompat.getColor(context, R.color.color_333333))
    }

    private val descView = AppCompatTextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        setTextColor(ContextCompat.getColor(context, R.color.color_999999))
    }

    /**
     * The last bean given to setData, including null.
     */
    private var data: RestaurantInformationBean.PurchaseEntranceBean? = null

    private var listener: GroupPurchaseEntranceListener? = null

    init {
        orientation = VERTICAL
        setPadding(dp2px(12), dp2px(10), dp2px(12), dp2px(10))
        addView(titleView)
        addView(descView)
        // Reports the current bean's url, or null when the last setData got null.
        setOnClickListener { listener?.onEntranceClick(data?.url) }
    }

    fun setData(data: RestaurantInformationBean.PurchaseEntranceBean?) {
        // Stored before the null check, so a tap after setData(null) reports a null url.
        this.data = data
        if (data == null) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        titleView.text = data.title
        descView.text = data.desc
        // The description hides only when it is null or empty; a blank description still takes up
        // a line.
        descView.visibility = if (data.desc.isNullOrEmpty()) GONE else VISIBLE
    }

    fun setGroupPurchaseEntranceListener(listener: GroupPurchaseEntranceListener?) {
        this.listener = listener
    }
}
