/*
 * Feeds a fixed list of pin-code prompt items to an AdapterLinearlayout, one inflated row per
 * item. The row count is the list size, and each row is bound to the item at its position.
 */
package com.ca.jalvabex.customer.app.order.view

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import ca.jalvabex.android.widgets.image.GlideImageViewCompat
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.order.model.OrderPinCodeOpenedPromptItem

/**
 * The points of the pin-code dialog's "on" state: an icon, a title and a formatted text each.
 */
class OrderPinCodeOpenedPromptAdapter(
    private val dataList: List<OrderPinCodeOpenedPromptItem>
) : AdapterLinearlayout.Adapter() {

    override fun getItemCount(): Int = dataList.size

    /**
     * Inflated with a null root, so the row's root layout params are not applied here.
     */
    override fun onCreateView(parent: AdapterLinearlayout?, position: Int): View =
        LayoutInflater.from(parent?.context).inflate(R.layout.order_detail_pin_code_dialog_item_layout, null)

    override fun onBindView(parent: AdapterLinearlayout?, view: View?, position: Int) {
        // A missing view leaves nothing to bind, so this position is skipped.
        view ?: return
        val item = dataList[position]
        view.findViewById<TextView>(R.id.title_tv).text = item.title
        view.findViewById<TextView>(R.id.desc_tv).text = item.htmlContent
        val icon = view.findViewById<GlideImageViewCompat>(R.id.icon)
        // A null, empty or blank image hides the icon with GONE so it takes no space; otherwise
        // the icon is shown and loaded.
        if (item.image.isNotNullOrEmptyOrBlank()) {
            icon.visibility = View.VISIBLE
            icon.load(item.image)
        } else {
            icon.visibility = View.GONE
        }
    }
}
