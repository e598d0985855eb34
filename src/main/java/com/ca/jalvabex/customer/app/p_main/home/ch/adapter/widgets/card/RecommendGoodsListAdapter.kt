/*
 * RecyclerView adapter for discounted goods cards. setNewData copies the given items into its own
 * list and redraws every row. Each holder binds a photo, name, price, struck-through old price and
 * an optional discount label. Taps go to the listener set through setRecommendGoodsClickListener.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.common.ktx.isHaveValue
import ca.jalvabex.common.ui.image.getDefaultGoodsImageRequestOptions
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.provider.FlowRecommendGoodsProvider.RecommendGoodsAdapterClickListener
import com.ca.jalvabex.customer.app.p_main.home.ch.model.DiscountProductBlockDataBean
import com.ca.jalvabex.customer.databinding.ItemHomeRecommendGoodsBinding

internal class RecommendGoodsListAdapter :
    RecyclerView.Adapter<RecommendGoodsListAdapter.RecommendRestaurantsViewHolder>() {

    /**
     * While this is null, taps on items are ignored.
     */
    private var clickListener: RecommendGoodsAdapterClickListener? = null

    /**
     * The adapter's own copy of the items. setNewData replaces its contents, so later changes to
     * the caller's list do not reach the adapter until it is called again.
     */
    private val dataList = ArrayList<DiscountProductBlockDataBean.GoodsListBean>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecommendRestaurantsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_home_recommend_goods, parent, false)
        return RecommendRestaurantsViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecommendRestaurantsViewHolder, position: Int) {
        holder.bindData(dataList[position])
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun setNewData(newData: List<DiscountProductBlockDataBean.GoodsListBean>) {
        dataList.clear()
        dataList.addAll(newData)
        // Every row is redrawn, with no diffing against the old items.
        notifyDataSetChanged()
    }

    fun setRecommendGoodsClickListener(
        listener: RecommendGoodsAdapterClickListener
    ) {
        this.clickListener = listener
    }

    internal inner class RecommendRestaurantsViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        init {
            // The listener is registered once per holder. It reads the position at click time, so
            // a recycled holder reports the item it currently shows.
            itemView.onNoDoubleClickListener {
                val position = absoluteAdapterPosition
                // NO_POSITION occurs when the holder has no adapter position yet or is being
                // removed. The tap is dropped in that case.
                if (position != RecyclerView.NO_POSITION) clickListener?.onItemClick(dataList[position])
            }
        }

        fun bindData(goodBean: DiscountProductBlockDataBean.GoodsListBean) {
            // The binding is looked up again on each bind, because the holder keeps no reference
            // to it.
            val binding= ItemHomeRecommendGoodsBinding.bind(itemView)
            binding.recommendGoodsPhoto.loadThumbnail(goodBean.photo, options = getDefaultGoodsImageRequestOptions())
            binding.recommendGoodsName.text = goodBean.name
            binding.recommendGoodsPrice.setPrice(goodBean.currency, goodBean.price)
            binding.recommendGoodsDashPrice.apply {
                // Currency and old price are joined with no separator. For example, currency "$"
                // and dashPrice 12 give "$12".
                text = "${goodBean.currency}${goodBean.dashPrice}"
                // OR-ing keeps the existing paint flags, and repeating it on every bind leaves the
                // same result.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            binding.recommendGoodsDiscount.apply {
                // The label is hidden when goodOffStr has no value. The text is still assigned
                // either way.
                visibility = if (goodBean.goodOffStr.isHaveValue()) View.VISIBLE else View.GONE
                text = goodBean.goodOffStr
            }
        }
    }
}
