/*
 * Renders a list of goods, fixed at construction, as recycler rows showing a photo, name, price,
 * an optional discount label and an optional recommendation line. onCreateViewHolder inflates the
 * row layout, and onBindViewHolder passes the item to the holder's bindData and wires a row click
 * that forwards that item to the optional listener. How the price is shown depends on the cached
 * app language and on whether an estimated price exists.
 */
package com.ca.jalvabex.android.restaurant.search.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.RestaurantListGoodsItemBinding
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.isHaveValue
import ca.jalvabex.common.ui.image.defaultGoodsImageRequestOptions
import com.ca.jalvabex.model.restaurant.list.GoodsListBean

class GoodsListAdapter(
    private var context: Context,
    private var dataList: List<GoodsListBean>,
    private var listener: RestaurantGoodsAdapterClickListener?
) : RecyclerView.Adapter<GoodsListAdapter.RecommendRestaurantsViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecommendRestaurantsViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.restaurant_list_goods_item, parent, false)
        return RecommendRestaurantsViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecommendRestaurantsViewHolder, position: Int) {
        val bean = dataList[position]
        holder.bindData(bean)
        // Set on every bind, so the lambda captures the item now shown in this recycled row; with
        // a null listener the click does nothing.
        holder.itemView.setOnClickListener {
            listener?.onGoodItemClick(bean)
        }
    }

    override fun getItemCount(): Int {
        return if (dataList.isEmpty()) 0 else dataList.size
    }

    inner class RecommendRestaurantsViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bindData(goodBean: GoodsListBean) {
            // Binds the existing row view on each call instead of keeping the binding in the
            // holder.
            val viewBinding = RestaurantListGoodsItemBinding.bind(this.itemView)
            with(viewBinding) {

                //商品图片
                restaurantGoodsPhoto.loadThumbnail(
                    source = goodBean.photo,
                    requestOptions = defaultGoodsImageRequestOptions
                )

                //商品名称
                restaurantGoodsName.text = goodBean.name

                // 商品价格
                updateGoodsPrice(
                    viewBinding = this,
                    currency = goodBean.currency,
                    price = goodBean.price,
                    dashPrice = goodBean.dashPrice,
                    estimatedPrice = goodBean.estimatedPrice,
                    priceTitle = goodBean.priceTitle
                )

                //商品折扣信息
                restaurantGoodsDiscount.visibility =
                    if (isHaveValue(goodBean.goodOffStr)) View.VISIBLE else View.GONE
                restaurantGoodsDiscount.text = goodBean.goodOffStr

                //推荐语
                restaurantGoodsRecommend.text = goodBean.recommendedDesc
                restaurantGoodsRecommend.visibility =
                    if (isHaveValue(goodBean.recommendedDesc)) View.VISIBLE else View.GONE
            }
        }

        /**
         * Fills the price view and the secondary price line beneath it. Both branches set the
         * text, the colour and the strike-through flag, because a recycled row may still carry the
         * other branch's styling.
         */
        private fun updateGoodsPrice(
            viewBinding: RestaurantListGoodsItemBinding,
            currency: String?,
            price: String?,
            dashPrice: String?,
            estimatedPrice: String?,
            priceTitle: String?
        ) {
            // Both conditions must hold. With estimatedPrice "18" and Chinese cached, 18 is shown
            // and the secondary line gets the title. With a blank estimatedPrice or another
            // language, price is shown and dashPrice is struck through.
            if (estimatedPrice.isNotNullOrEmptyOrBlank()
                && InternationalLanguageManager.getInstance()
                    .isCachedChineseLanguage(context)
            ) {
                //简中态：现价为优惠后价格，下方为价格标题，不加删除线
                viewBinding.restaurantGoodsPrice.setPrice(currency, estimatedPrice)
                // Falls back to the coupon-applied string resource when priceTitle is null, empty
                // or blank.
                viewBinding.restaurantGoodsDashPrice.text = if (priceTitle.isNotNullOrEmptyOrBlank())
                    priceTitle
                else
                    context.getString(R.string.restaurant_list_goods_coupon_applied_price)
                viewBinding.restaurantGoodsDashPrice.setTextColor(
                    context.getCompatColor(R.color.common_color_FB4E44)
                )
                // Clears only the strike-through bit by ANDing with its inverse, leaving the
                // paint's other flags untouched.
                viewBinding.restaurantGoodsDashPrice.paint?.flags =
                    viewBinding.restaurantGoodsDashPrice.paint.flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            } else {

                //其他语言态：现价为原价格，删除线为划线价
                viewBinding.restaurantGoodsPrice.setPrice(currency, price)
                viewBinding.restaurantGoodsDashPrice.text = dashPrice
                // Sets the strike-through bit with OR, and the secondary line is then coloured
                // grey.
                viewBinding.restaurantGoodsDashPrice.paint?.flags =
                    viewBinding.restaurantGoodsDashPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                viewBinding.restaurantGoodsDashPrice.setTextColor(
                    context.getCompatColor(R.color.common_color_999999)
                )
            }
        }
    }
}
