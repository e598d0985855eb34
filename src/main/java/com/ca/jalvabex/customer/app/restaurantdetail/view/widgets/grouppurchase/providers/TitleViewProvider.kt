/*
 * Fills the title row, registered under TYPE_TITLE, from the row's TitleModel using
 * item_group_purchase_title_view.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.providers

import android.view.View
import android.widget.TextView
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.image.GlideImageViewCompat
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.MultipleViewListModel
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.MultipleViewType
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

/**
 * Binds the title row of a product group: icon, title and subtitle, each hidden when empty.
 */
class TitleViewProvider : BaseItemProvider<MultipleViewListModel, BaseViewHolder>() {

    override fun viewType(): Int = MultipleViewType.TYPE_TITLE.type

    override fun layout(): Int = R.layout.item_group_purchase_title_view

    override fun convert(helper: BaseViewHolder, data: MultipleViewListModel?, position: Int) {
        // Without a title model it returns early, leaving whatever the recycled holder showed
        // before; product rows hide themselves in the same case.
        val title = data?.titleModel ?: return
        helper.getView<GlideImageViewCompat>(R.id.iv_title_icon).apply {
            visibility = if (title.iconUrl.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
            // The load runs even when the icon is hidden, with no placeholder or error image.
            loadThumbnail(title.iconUrl, placeholder = null, error = null)
        }
        // The title is always set and never hidden, unlike the icon and the subtitle.
        helper.getView<TextView>(R.id.tv_title).text = title.title
        helper.getView<TextView>(R.id.tv_sub_title).apply {
            text = title.subTitle
            visibility = if (title.subTitle.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
        }
    }
}
