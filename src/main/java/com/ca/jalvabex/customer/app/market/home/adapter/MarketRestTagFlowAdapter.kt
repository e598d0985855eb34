/*
 * Binds each style tag into its item view for the parent restaurant tag adapter: it hides the left
 * icon, then applies the tag's own background, text color and title.
 */
package com.ca.jalvabex.customer.app.market.home.adapter

import android.view.View
import android.widget.TextView
import ca.jalvabex.android.widgets.image.GlideImageView
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean
import com.ca.jalvabex.customer.app.restaurants.view.adapter.RestaurantTagFlowAdapter

class MarketRestTagFlowAdapter(tagsBeanList: List<StyleTagsBean?>) :
    RestaurantTagFlowAdapter(tagsBeanList) {

    /**
     * Kept as a separate reference to the constructor list so onBindView can index it by position.
     */
    private val tagsBeanList: List<StyleTagsBean?>

    init {
        this.tagsBeanList = tagsBeanList
    }

    override fun onBindView(view: View?, position: Int) {
        view ?: return
        val leftIcon: GlideImageView = view.findViewById<View>(R.id.leftIcon) as GlideImageView
        leftIcon.visibility = View.GONE
        val tagView = view.findViewById<View>(R.id.tag_view) as TextView
        val tagsBean = tagsBeanList[position]
        // A null entry leaves the background, color and text unchanged, but the icon is still
        // hidden.
        if (tagsBean != null) {
            view.background = tagsBean.getTagBackgroundDrawable(view.context)
            tagView.setTextColor(tagsBean.textColorInt)
            tagView.text = tagsBean.title
        }
    }
}
