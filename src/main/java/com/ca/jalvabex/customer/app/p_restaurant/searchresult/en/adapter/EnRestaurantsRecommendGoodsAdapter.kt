/*
 * Binds recommended goods to list rows: each GoodsDetailsBean fills a view-binding holder with its
 * photo thumbnail, name, display price and a struck-through dash price. BaseQuickAdapter creates
 * holders through onCreateViewHolder and calls onBindViewHolder for each position.
 */
package com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.adapter

import android.content.Context
import android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
import android.view.ViewGroup

import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ui.image.getDefaultGoodsImageRequestOptions

import com.ca.jalvabex.customer.databinding.RestaurantsRecommendGoodsItemViewBinding
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.chad.library.adapter4.BaseQuickAdapter
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

class EnRestaurantsRecommendGoodsAdapter : BaseQuickAdapter<GoodsDetailsBean, EnRestaurantsRecommendGoodsAdapter.ViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates against the parent without attaching, so the RecyclerView adds the row itself
        // and the parent's layout params still apply.
        return ViewHolder(RestaurantsRecommendGoodsItemViewBinding.inflate(parent.context.getInflater(), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: GoodsDetailsBean?) {
        // A null item leaves the recycled row showing whatever it was last bound with.
        if (item == null) {
            return
        }
        holder.viewBinding.goodsPhoto.loadThumbnail(
            source = item.photo,
            requestOptions = getDefaultGoodsImageRequestOptions()
        )
        holder.viewBinding.goodsName.text = item.name
        holder.viewBinding.priceView.text = item.displayPrice
        // paint is null-checked before use; the flag is or-ed in again on every bind, which leaves
        // the flags unchanged once it is set.
        holder.viewBinding.dashPriceView.paint?.let {
            // Strike-through is added to the paint's other flags, anti-aliasing among them.
            it.flags = it.flags or STRIKE_THRU_TEXT_FLAG
        }
        holder.viewBinding.dashPriceView.text = item.displayDashPrice
    }

    inner class ViewHolder(viewBinding: RestaurantsRecommendGoodsItemViewBinding) :
        FTQuickViewHolderCompat<RestaurantsRecommendGoodsItemViewBinding>(viewBinding)

}
