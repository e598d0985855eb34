/*
 * Binds GoodsDetailsBean rows for a coupon exchange list, showing photo, name, a vertical list of
 * tags, an original price label and a price. couldCommitOrder is fixed when the adapter is built
 * and applies to every row. It decides, together with each item's sold-out flag, whether the
 * exchange control is drawn as selected. Each bind builds a fresh ExchangeGoodsTagsAdapter for the
 * row's AdapterLinearlayout.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ui.image.getDefaultGoodsImageRequestOptions
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean
import com.ca.jalvabex.customer.databinding.CouponExchangeGoodsItemLayoutBinding
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.chad.library.adapter4.BaseQuickAdapter
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

class CouponExchangeGoodsAdapter(
    val couldCommitOrder: Boolean?
) : BaseQuickAdapter<GoodsDetailsBean, CouponExchangeGoodsAdapter.ViewHolder>() {

    inner class ViewHolder(viewBinding: CouponExchangeGoodsItemLayoutBinding) :
        FTQuickViewHolderCompat<CouponExchangeGoodsItemLayoutBinding>(viewBinding)

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(
            CouponExchangeGoodsItemLayoutBinding.inflate(
                parent.context.getInflater(),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: GoodsDetailsBean?) {
        // A null item changes nothing, so a recycled row keeps whatever it last showed.
        if (item != null) {
            with(holder.viewBinding) {
                ivExchangeGoodPhoto.loadThumbnail(item.photo,
                    options = getDefaultGoodsImageRequestOptions())
                tvExchangeGoodName.text = item.name
                // Null tag entries are dropped, and a missing tag list becomes an empty list, so
                // the tags adapter always gets a non-null list.
                llExchangeGoodTags.setAdapter(
                    ExchangeGoodsTagsAdapter(
                        item.goodsTags?.filterNotNull() ?: arrayListOf<StyleTagsBean>(),
                        item.isAiGoodsDesc
                    )
                )
                llExchangeGoodTags.showDividers = AdapterLinearlayout.SHOW_DIVIDER_MIDDLE
                llExchangeGoodTags.orientation = AdapterLinearlayout.VERTICAL
                llExchangeGoodTags.setDividerDrawable(
                    ContextCompat.getDrawable(
                        llExchangeGoodTags.context,
                        R.drawable.common_divider_3dp
                    )
                )
                // The currency is a format argument to the string resource. Only the label text
                // comes from it, and the amount is shown separately in tvExchangeGoodPrice.
                tvExchangeGoodOriginalPrice.text =
                    context.getString(
                        R.string.restaurant_product_coupon_exchange_original_price,
                        item.currency
                    )
                tvExchangeGoodPrice.text = item.price
                // Example: couldCommitOrder null or false gives unselected for every row. true
                // with isSellOut false gives selected, and true with isSellOut true gives
                // unselected.
                tvExchangeGoodExchange.isSelected =
                    couldCommitOrder == true && !item.isSellOut
            }
        }
    }
}
