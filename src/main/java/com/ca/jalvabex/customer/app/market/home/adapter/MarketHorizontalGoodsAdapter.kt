/*
 * Binds a list of MarketRestStaggeredGoodsTypeBean rows into horizontally listed goods cards, each
 * showing an image, a name, a price and an optional struck-through price. Order-related state
 * (couldCommitOrder and the click listener) is set on the adapter and handed to each row's
 * MarketRestHomeAddGoodsLayout during binding. A tap on the whole card reports to the same
 * listener, along with a start location taken from that add-goods view. The list passed to the
 * constructor is kept and changed in place by setNewData, and data returns that same list.
 */
package com.ca.jalvabex.customer.app.market.home.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.widgets.image.GlideImageView
import ca.jalvabex.common.utils.Utils

import com.ca.jalvabex.android.restaurant.gooddetail.extension.realPrice
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.market.home.model.MarketRestStaggeredGoodsTypeBean
import com.ca.jalvabex.customer.app.market.home.widgets.MarketRestHomeAddGoodsLayout
import com.ca.jalvabex.customer.app.p_goods.common.widgets.GoodsSpecialIconWidget
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.getStartLocation
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.ca.jalvabex.customer.utils.ScreenUtil

import org.jetbrains.anko.sdk27.coroutines.onClick

class MarketHorizontalGoodsAdapter(private val goodsData: MutableList<MarketRestStaggeredGoodsTypeBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var listener: OnGoodsViewClickListener? = null
    /**
     * Passed to each row at bind time; setting it calls no notify method, so a new value reaches a
     * row only when that row is next bound.
     */
    private var couldCommitOrder: Boolean = true
    val data: MutableList<MarketRestStaggeredGoodsTypeBean>
        get() = goodsData

    fun setCouldCommitOrder(couldCommitOrder: Boolean) {
        this.couldCommitOrder = couldCommitOrder
    }

    fun setListener(goodsViewClickListener: OnGoodsViewClickListener) {
        listener = goodsViewClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ItemHolder(
            inflater.inflate(
                R.layout.market_rest_home_horizontal_goods_item_layout, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHolder) {
            // A row whose goodsItemData is null returns here before any view is set.
            val goodsInfo = goodsData[position].goodsItemData ?: return
            // The image is requested at the full screen width and a fixed height of 282dp
            // converted to pixels, with the same placeholder shown while loading and on error.
            holder.ivGoods.setErrorHolder(R.mipmap.ph_goods).setPlaceHolder(R.mipmap.ph_goods)
                .setOverrideWith(ScreenUtil.getScreenWidthPx(holder.itemView.context))
                .setOverrideHeight(Utils.dip2px(holder.itemView.context, 282f))
                .loadImageByUrl(goodsInfo.photo)
            holder.tvGoodsName.text = goodsInfo.name
            holder.tvGoodsPrice.text = goodsInfo.realPrice
            holder.tvGoodsDashPrice.text = goodsInfo.displayDashPrice
            // Strike-through is added to the existing paint flags.
            holder.tvGoodsDashPrice.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
            holder.tvGoodsDashPrice.visibility =
                if (goodsInfo.displayDashPrice.isNullOrEmpty()) View.GONE else View.VISIBLE
            holder.addGoodsView.bindData(goodsInfo, position, couldCommitOrder, listener)
            // The listener is read when the tap happens, so setListener also affects rows already
            // bound here, while position is the value captured at bind time.
            holder.itemView.onClick {
                val imageView = holder.addGoodsView
                val startLocation = imageView.getStartLocation(holder.itemView.context)
                listener?.onGoodsItemViewClick(
                    holder.itemView, goodsInfo, position, startLocation
                )
            }
            holder.goodsSpecialIcon.bindData(goodsInfo.specialIconUrl)
        }
    }

    override fun getItemCount(): Int {
        return goodsData.size
    }

    /**
     * Clears and refills the constructor's list rather than replacing it, then redraws every row.
     */
    fun setNewData(data: MutableList<MarketRestStaggeredGoodsTypeBean>) {
        goodsData.clear()
        goodsData.addAll(data)
        notifyDataSetChanged()
    }

    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivGoods: GlideImageView = itemView.findViewById(R.id.iv_goods)
        val tvGoodsName: AppCompatTextView = itemView.findViewById(R.id.tv_goods_name)
        val tvGoodsPrice: AppCompatTextView = itemView.findViewById(R.id.tv_goods_price)
        val tvGoodsDashPrice: AppCompatTextView = itemView.findViewById(R.id.tv_goods_dash_price)
        val addGoodsView: MarketRestHomeAddGoodsLayout = itemView.findViewById(R.id.add_goods_view)
        val goodsSpecialIcon: GoodsSpecialIconWidget = itemView.findViewById(R.id.goods_special_icon)

    }
}
