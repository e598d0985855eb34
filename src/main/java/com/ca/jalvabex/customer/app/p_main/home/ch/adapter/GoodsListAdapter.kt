/*
 * Shows recommended goods in a RecyclerView. Each row inflates item_home_restaurant_goods and
 * fills the photo, name, price, dash price, discount and recommendation text from one
 * GoodsListBean. Row taps are forwarded to the optional RestaurantGoodsAdapterClickListener. The
 * list is fixed when the adapter is built, and positions index straight into it.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.common.ktx.isHaveValue
import ca.jalvabex.common.ui.image.getDefaultGoodsImageRequestOptions

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.model.restaurant.list.GoodsListBean
import com.ca.jalvabex.customer.databinding.ItemHomeRestaurantGoodsBinding

/**
 *    精品餐厅 - 推荐商品adapter
 */
class GoodsListAdapter(
    private var context: Context,
    private var dataList: List<GoodsListBean>,
    private var listener: RestaurantGoodsAdapterClickListener?
) :
    RecyclerView.Adapter<GoodsListAdapter.RecommendRestaurantsViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendRestaurantsViewHolder {
        return RecommendRestaurantsViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_home_restaurant_goods, parent, false)
        )
    }

    /**
     * Binding runs again every time a holder is recycled, so the click lambda is replaced each
     * time and always captures the bean for the current position.
     */
    override fun onBindViewHolder(holder: RecommendRestaurantsViewHolder, position: Int) {
        val data = dataList[position]
        holder.bindData(data)
        holder.itemView.setOnClickListener {
            // With a null listener the tap is still consumed but does nothing.
            listener?.onGoodItemClick(data)
        }
    }

    /**
     * This returns dataList.size. The empty check gives the same 0, so it changes nothing.
     */
    override fun getItemCount() = if (dataList.isEmpty()) 0 else dataList.size


    inner class RecommendRestaurantsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(goodBean: GoodsListBean) {
            // The view binding is rebuilt from itemView on each bind instead of being kept in the
            // holder.
            val binding = ItemHomeRestaurantGoodsBinding.bind(itemView)
            binding.restaurantGoodsPhoto
                .loadThumbnail(
                    goodBean.photo,
                    options = getDefaultGoodsImageRequestOptions()
                )
            binding.restaurantGoodsName.text = goodBean.name
            binding.restaurantGoodsPrice.setPrice(
                goodBean.currency,
                goodBean.price
            )
            binding.restaurantGoodsDashPrice.text = goodBean.dashPrice
            // Discount and recommendation labels use GONE when isHaveValue rejects their text, so
            // rows without them collapse. Visibility is set on every bind because a recycled
            // holder may still show the previous bean's state.
            binding.restaurantGoodsDiscount.visibility = if (goodBean.goodOffStr.isHaveValue()) View.VISIBLE else View.GONE
            binding.restaurantGoodsDiscount.text = goodBean.goodOffStr
            binding.restaurantGoodsRecommend.text = goodBean.recommendedDesc
            binding.restaurantGoodsRecommend.visibility =
                if (goodBean.recommendedDesc.isHaveValue()) View.VISIBLE else View.GONE
        }

    }


}
