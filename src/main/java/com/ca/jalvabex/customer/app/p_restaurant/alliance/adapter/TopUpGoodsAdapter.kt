/*
 * Binds goods into list rows showing a photo, name, tags, price and an add-goods control, on top
 * of BaseQuickAdapter. A single click listener lives on the adapter. Tag taps read it when tapped,
 * while each row's add control receives it during binding.
 */
package com.ca.jalvabex.customer.app.p_restaurant.alliance.adapter

import android.content.Context
import android.view.ViewGroup
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ui.image.getDefaultGoodsImageRequestOptions
import com.ca.jalvabex.customer.app.restaurantdetail.getSpannablePrice
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailsBean
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.AddGoodsModule
import com.ca.jalvabex.customer.databinding.TopUpGoodsItemLayoutBinding
import com.chad.library.adapter4.BaseQuickAdapter
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

class TopUpGoodsAdapter : BaseQuickAdapter<GoodsDetailsBean, TopUpGoodsAdapter.ViewHolder>() {
    /**
     * Null until setOnGoodsViewClickListener is called; until then, tag taps do nothing because of
     * the safe call.
     */
    private var goodsViewClickListener: OnGoodsViewClickListener? = null

    /**
     * Inflates with parent.context, not the context parameter, and passes false so the list
     * attaches the row itself.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            TopUpGoodsItemLayoutBinding.inflate(parent.context.getInflater(), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: GoodsDetailsBean?) {
        // A null item binds nothing, so the row keeps whatever it showed before.
        item?.let {
            holder.viewBinding.topUpGoodPhoto.loadThumbnail(
                it.photo,
                options = getDefaultGoodsImageRequestOptions()
            )
            holder.viewBinding.topUpGoodName.text = item.name
            // Inside this lambda, it is the tapped tag supplied by bindData, not the goods item,
            // which is passed separately as item.
            holder.viewBinding.goodsTagsLayout.bindData(item.goodsTags) {
                goodsViewClickListener?.onSkipToRankingListClick(
                    it,
                    item
                )
            }
            holder.viewBinding.topUpGoodPrice.text = item.getSpannablePrice(12, 18)
            // A fresh AddGoodsModule per bind carries the goods, the position at bind time, and
            // two fixed flags.
            val module = item.let {
                AddGoodsModule(
                    goodsDetailsBean = it,
                    position = position,
                    isOnlyPopGoodsNoSpec = true,
                    isEnableScaleView = false
                )
            }
            // Reassigned on every bind, so a listener set on the adapter later reaches a row's add
            // control only once that row binds again.
            holder.viewBinding.topUpGoodAddLayout.setOnGoodsViewClickListener(
                goodsViewClickListener
            )
            holder.viewBinding.topUpGoodAddLayout.updateViewWithData(module)
        }
    }


    fun setOnGoodsViewClickListener(listener: OnGoodsViewClickListener) {
        goodsViewClickListener = listener
    }

    /**
     * Wraps the inflated row binding, which onBindViewHolder reads through viewBinding.
     */
    inner class ViewHolder(viewBinding: TopUpGoodsItemLayoutBinding) :
        FTQuickViewHolderCompat<TopUpGoodsItemLayoutBinding>(viewBinding)
}
