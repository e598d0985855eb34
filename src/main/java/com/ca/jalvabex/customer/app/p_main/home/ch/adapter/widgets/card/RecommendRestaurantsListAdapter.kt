/*
 * Feeds a horizontal list of restaurant cards. The owner passes items through setNewData and a
 * click listener through setRestaurantAdapterClickListener, and a tap on a card reports the tapped
 * item to that listener. The view holder styles the rating badge once when it is created, and
 * bindData fills the photo, name, tag line and rating on every bind. The listener is read at tap
 * time, so it can be set or replaced after the adapter is attached.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.isHaveValue
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.image.getDefaultGoodsImageRequestOptions
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.provider.FlowRecommendRestaurantsProvider.RecommendRestaurantsAdapterClickListener
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.common.model.getRecommendRestaurantsTagInfo
import com.ca.jalvabex.customer.databinding.ItemHomeRecommendRestaurantsBinding
import org.jetbrains.anko.backgroundDrawable

internal class RecommendRestaurantsListAdapter :
    RecyclerView.Adapter<RecommendRestaurantsListAdapter.RecommendRestaurantsViewHolder>() {

    /**
     * Adapter-owned copy of the items. setNewData replaces its contents instead of keeping the
     * caller's list, so later changes to that list don't reach the cards.
     */
    private val dataList = arrayListOf<MiniRestaurantItemBean>()
    private var clickListener: RecommendRestaurantsAdapterClickListener? = null

    fun setRestaurantAdapterClickListener(listener: RecommendRestaurantsAdapterClickListener) {
        this.clickListener = listener
    }

    /**
     * Clears and refills the list, then redraws every row. An empty list leaves zero cards.
     */
    fun setNewData(newData: List<MiniRestaurantItemBean>) {
        dataList.clear()
        dataList.addAll(newData)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendRestaurantsViewHolder {
        return RecommendRestaurantsViewHolder(
            ItemHomeRecommendRestaurantsBinding.inflate(
                parent.context.getInflater(), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecommendRestaurantsViewHolder, position: Int) {
        val bean = dataList[position]
        holder.bindData(bean)
        // Registered again on every bind, so a tap reports the bean bound to this holder at that
        // moment.
        holder.itemView.onNoDoubleClickListener {
            clickListener?.onItemClick(bean)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class RecommendRestaurantsViewHolder(val viewBinding: ItemHomeRecommendRestaurantsBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        init {
            viewBinding.root.onNoDoubleClickListener {
                // Looks the item up by the holder's current position at tap time instead of
                // capturing a bean.
                clickListener?.onItemClick(dataList[absoluteAdapterPosition])
            }
            viewBinding.recommendRestaurantsMark.backgroundDrawable = shapeDrawable {
                // The eight values are x/y radius pairs going clockwise from the top-left. Only
                // the top-right and bottom-left corners get a 6dp curve.
                cornerRadii = floatArrayOf(
                    0f, 0f,
                    6f.dp2px(), 6f.dp2px(),
                    0f, 0f,
                    6f.dp2px(), 6f.dp2px(),
                )
                color = viewBinding.root.context.getCompatColor(R.color.common_color_FB4C24)
            }
        }

        fun bindData(restaurantBean: MiniRestaurantItemBean) {
           viewBinding.recommendRestaurantsPhoto.loadThumbnail(
                restaurantBean.restaurantMiniPhoto,
                requestOptions = getDefaultGoodsImageRequestOptions()
            )
            viewBinding.recommendRestaurantsName.text = restaurantBean.restaurantName
            with(viewBinding.recommendRestaurantsDeliveryCharge) {
                // The tag info is built twice: once for the HTML-formatted text and once to hide
                // the label when it has no value.
                restaurantBean.getRecommendRestaurantsTagInfo(itemView.context).getFTHtmlFormatValue().let {
                    this.text = it
                }
                this.isVisible = restaurantBean.getRecommendRestaurantsTagInfo(itemView.context).isHaveValue()
            }
            // A missing rate becomes 0.0, which updateRateView treats as no rating and hides the
            // badge.
            this.updateRateView(restaurantBean.rate ?: 0.0)
        }

        private fun updateRateView(restaurantRate: Double) {
            with(viewBinding.recommendRestaurantsMark) {
                // Zero and negative rates hide the badge and return before any text is set.
                if (restaurantRate <= 0.0) {
                    this.isVisible = false
                    return
                }
                this.isVisible = true
                val string = context.getString(R.string.restaurant_list_score)
                // The rate is inserted with Double.toString, so 4.5 gives "4.5" and 4.0 gives
                // "4.0" in the resource's format.
                val text = String.format(string, restaurantRate.toString())
                this.text = text
                this.setTextColor(context.getCompatColor(R.color.common_color_FFFFFF))
            }
        }
    }
}
