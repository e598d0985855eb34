/*
 * Binds top-up goods rows with photo, name, tags, a sized price and an add control described by an
 * AddGoodsModule. One OnGoodsViewClickListener stored on the adapter serves two paths. Tag clicks
 * read the field when the click happens, so they pick up a listener set later. The add layout
 * instead gets the value current at bind time, so rows bound before setOnGoodsViewClickListener
 * keep the old value until they are bound again.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.adapter

import android.content.Context
import android.view.ViewGroup
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ui.image.getDefaultGoodsImageRequestOptions
import com.ca.jalvabex.customer.app.restaurantdetail.getSpannablePrice
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.AddGoodsModule
import com.ca.jalvabex.customer.databinding.TopUpGoodsItemLayoutBinding
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.chad.library.adapter4.BaseQuickAdapter
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

/**
 * Shows top-up goods; each row's add control reports its clicks to the listener set here.
 */
class TopUpGoodsAdapter : BaseQuickAdapter<GoodsDetailsBean, TopUpGoodsAdapter.ViewHolder>() {

    inner class ViewHolder(viewBinding: TopUpGoodsItemLayoutBinding) :
        FTQuickViewHolderCompat<TopUpGoodsItemLayoutBinding>(viewBinding)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            TopUpGoodsItemLayoutBinding.
            inflate(parent.context.getInflater(), parent, false))
    }

    /**
     * Null until setOnGoodsViewClickListener is called. While null, tag clicks do nothing.
     */
    private var goodsViewClickListener: OnGoodsViewClickListener? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: GoodsDetailsBean?) {
        item?.let { goodsBean ->
            with(holder.viewBinding) {
                topUpGoodPhoto.loadThumbnail(
                    goodsBean.photo,
                    options = getDefaultGoodsImageRequestOptions()
                )
                topUpGoodName.text = goodsBean.name
                // A missing tag list is passed on as null. A tag click forwards the clicked style
                // together with this row's goods.
                goodsTagsLayout.bindData(goodsBean.goodsTags?.filterNotNull(), { style ->
                    goodsViewClickListener?.onSkipToRankingListClick(style, goodsBean)
                }, goodsBean.isAiGoodsDesc)
                topUpGoodPrice.text = goodsBean.getSpannablePrice(12, 18)
                // couldCommitOrder is always true for these rows, and the adapter position is
                // stored in the module.
                val addGoodsModule =
                    AddGoodsModule(goodsBean, position, couldCommitOrder = true)
                // The listener is attached before updateViewWithData, so it is already in place
                // when the add layout takes its data.
                topUpGoodAddLayout.setOnGoodsViewClickListener(goodsViewClickListener)
                topUpGoodAddLayout.updateViewWithData(addGoodsModule)
            }
        }
    }

    fun setOnGoodsViewClickListener(listener: OnGoodsViewClickListener) {
        this.goodsViewClickListener = listener
    }
}
