/*
 * Creates and binds rows for goods the user has already bought, inside a multi-type goods list
 * adapter. onBind takes the item's GoodsDetailsBean and passes it, or values read from it, to
 * separate helpers for the name, purchase count, regular and struck-through prices, estimated
 * price and the add-to-cart widget. couldCommitOrder is fixed per listener and is only handed on
 * to AddCartEnViewModel, which the add-cart view receives on every bind.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.adapter_v2

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank

import com.ca.jalvabex.android.restaurant.gooddetail.extension.getGoodNamesCompat
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.AddCartEnViewModel
import com.ca.jalvabex.customer.databinding.RestaurantGoodsListItemPurchasedItemLayoutEnBinding
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.chad.library.adapter4.BaseMultiItemAdapter

class EnGoodsListPurchasedItemVHAdapterListener(val couldCommitOrder: Boolean) :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<GoodsListViewTypeBean, EnGoodsListPurchasedItemVH> {
    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): EnGoodsListPurchasedItemVH {
        // The layout is inflated without attaching to parent, because the RecyclerView attaches
        // item views itself.
        return EnGoodsListPurchasedItemVH(
            RestaurantGoodsListItemPurchasedItemLayoutEnBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
        )
    }

    override fun onBind(
        holder: EnGoodsListPurchasedItemVH,
        position: Int,
        item: GoodsListViewTypeBean?
    ) {
        val goodsData = item?.goodsData
        // Items without goods data hide the reused holder, and the next bind with data makes it
        // visible again.
        if (goodsData == null) {
            holder.itemView.visibility = View.GONE
            return
        }
        holder.itemView.visibility = View.VISIBLE
        initGoodsName(holder, goodsData.getGoodNamesCompat(holder.itemView.context), goodsData.isJustWatched)
        initPurchasedNum(holder, goodsData.alreadyPurchaseGoodsNumber)
        initGoodsPrice(holder, goodsData.displayPrice, goodsData.displayDashPrice)
        initEstimatedPrice(holder, goodsData)
        initGoodsAddLayout(holder, couldCommitOrder, goodsData)
    }


    private fun initGoodsAddLayout(holder: EnGoodsListPurchasedItemVH,couldCommitOrder:Boolean,goodsData: GoodsDetailsBean){
        // A new AddCartEnViewModel is built on every bind, so the widget always reflects this
        // row's goods and the listener's order flag.
        holder.viewBinding.addCartViewEn.updateViewWithData(AddCartEnViewModel(goodsData,couldCommitOrder))
    }

    /**
     * 已购买过次数
     */
    private fun initPurchasedNum(holder: EnGoodsListPurchasedItemVH, goodsPurchaseCount: String?) {
        // The count arrives as a ready-made string and is shown as it is. A missing or blank value
        // hides the view.
        if (goodsPurchaseCount.isNotNullOrEmptyOrBlank()) {
            holder.viewBinding.goodsAlreadyPurchaseCount.run {
                visibility = View.VISIBLE
                holder.viewBinding.goodsAlreadyPurchaseCount.text = goodsPurchaseCount
            }
        } else {
            holder.viewBinding.goodsAlreadyPurchaseCount.visibility = View.GONE
        }
    }


    /**
     * 商品名
     */
    private fun initGoodsName(
        holder: EnGoodsListPurchasedItemVH, nameCompat: CharSequence,isJustWatched:Boolean?
    ) {
        holder.viewBinding.goodsName.text = nameCompat
        // Only isJustWatched == true picks common_color_0D8282. Both false and null use
        // common_color_171717, so a reused holder is always reset to the normal color.
        holder.viewBinding.goodsName.setTextColor(
            if (isJustWatched == true)holder.itemView.context.getColor(R.color.common_color_0D8282) else holder.itemView.context.getColor(R.color.common_color_171717)
        )
    }


    /**
     * 商品初始价格
     */
    private fun initGoodsPrice(
        holder: EnGoodsListPurchasedItemVH, displayPrice: String?, dashPrice: String?
    ) {
        holder.viewBinding.goodsDashPrice.run {
            visibility = if (dashPrice.isNotNullOrEmptyOrBlank()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        // The text is set even when the view is hidden, so the view never keeps a previous row's
        // dash price.
        holder.viewBinding.goodsDashPrice.text = dashPrice
        // Strike-through is added to the existing paint flags.
        holder.viewBinding.goodsDashPrice.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
        holder.viewBinding.goodsPrice.text = displayPrice
    }

    /**
     * 预估价
     */
    private fun initEstimatedPrice(
        holder: EnGoodsListPurchasedItemVH,
        goodsData: GoodsDetailsBean
    ) {
        // Both a non-blank estimatedPrice and isShowEstimated are needed. For example, a price
        // with isShowEstimated false hides both the price and its explanation.
        if (goodsData.estimatedPrice.isNotNullOrEmptyOrBlank() && goodsData.isShowEstimated){
            holder.viewBinding.tvGoodsEstimatedPrice.text = goodsData.estimatedPrice
            holder.viewBinding.tvGoodsEstimatedPrice.visibility = View.VISIBLE

            holder.viewBinding.tvGoodsEstimatedPriceExplain.run {
                // A missing or blank priceTitle clears the text but leaves the explanation view
                // visible, so a previous row's title is never shown.
                if (goodsData.priceTitle.isNotNullOrEmptyOrBlank()){
                    text = goodsData.priceTitle
                } else {
                    text = ""
                }
                visibility = View.VISIBLE
            }
        }else{
            holder.viewBinding.tvGoodsEstimatedPrice.visibility = View.GONE
            holder.viewBinding.tvGoodsEstimatedPriceExplain.visibility = View.GONE
        }
    }
}
