/*
 * Binds a list of restaurants the user has bought from. Each row shows a photo, a name and
 * purchase info, then either a status block or a star rating with a description, then discount
 * tags and an optional horizontal list of goods. setNewData replaces the rows in
 * storesPurchasedList, and addData appends to it. A click on a row or on a goods item is passed to
 * orderStoresPurchasedListener together with that row's bean. Each bind builds a new goods adapter
 * and a new tag adapter for the row.
 */
package com.ca.jalvabex.android.orders.purchased

import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderStoresPurchasedItemLayoutBinding
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.image.getDefaultRestaurantImageRequestOptions
import ca.jalvabex.common.ui.widgets.RestaurantTagFlowPackUpAdapter
import com.ca.jalvabex.model.common.RestaurantItemStatusModule
import com.ca.jalvabex.model.common.StarLevelModule
import com.ca.jalvabex.model.common.TagsBean
import com.ca.jalvabex.model.restaurant.list.GoodsListBean
import com.ca.jalvabex.model.order.purchased.OrderStorePurchasedBean
import com.ca.jalvabex.model.order.purchased.PublicizeTagsBean

class OrderStoresPurchasedAdapter : RecyclerView.Adapter<OrderStoresPurchasedAdapter.Holder>() {
    private val storesPurchasedList: MutableList<OrderStorePurchasedBean> = mutableListOf()

    /**
     * Maps each publicize tag to a TagsBean holding its styleType and title, in the same order. An
     * empty input gives an empty list.
     */
    private fun storesPurchasedConvertToTagsBean(publicizeTagsList: List<PublicizeTagsBean>): List<TagsBean> {
        val result = mutableListOf<TagsBean>()
        publicizeTagsList.forEach {
            result.add(TagsBean(it.styleType, it.title))
        }
        return result
    }

    /**
     * A single lazily built decoration is shared by every row's goods list. Because it is always
     * the same object, removeItemDecoration in the bind step can find it before it is added again.
     */
    private val goodsItemDecoration by lazy {
        object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                // Spacing between goods items, none before the first one
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.left = dp2px(8f).toInt()
                }
            }
        }
    }

    /**
     * Clears the rows before copying the new ones in, then refreshes every row with
     * notifyDataSetChanged.
     */
    fun setNewData(storesPurchasedList: List<OrderStorePurchasedBean>) {
        this.storesPurchasedList.clear()
        this.storesPurchasedList.addAll(storesPurchasedList)
        notifyDataSetChanged()
    }

    /**
     * Appends to the existing rows but still refreshes everything. Duplicate beans are not
     * filtered out.
     */
    fun addData(storesPurchasedList: List<OrderStorePurchasedBean>) {
        this.storesPurchasedList.addAll(storesPurchasedList)
        notifyDataSetChanged()
    }

    var orderStoresPurchasedListener: OrderStoresPurchasedListener? = null
    /**
     * The listener is read when a click happens, so setting orderStoresPurchasedListener after
     * holders exist still reaches them.
     */
    private val listener get() = orderStoresPurchasedListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(
            OrderStoresPurchasedItemLayoutBinding.inflate(parent.context.getInflater(), parent, false)
        )
    }

    override fun getItemCount(): Int {

        return storesPurchasedList.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.onBindViewHolder(position)
    }

    inner class Holder(private val viewBinding: OrderStoresPurchasedItemLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        /**
         * The background and click handler are set once per holder, not on every bind. A recycled
         * holder keeps them.
         */
        init {
            viewBinding.root.background = shapeDrawable {
                setColor(ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FFFFFF))
                setShape(GradientDrawable.RECTANGLE)
                setCornerRadius(dp2px(12f))
            }
            viewBinding.root.onNoDoubleClickListener {
                val size = storesPurchasedList.size
                // The position is read at click time because the holder may since have been
                // rebound. It can be -1 while no position is available.
                val currentPosition = absoluteAdapterPosition
                // Out-of-range clicks are ignored. For example, with 3 rows a position of -1 or 3
                // is skipped.
                if (currentPosition >= 0 && currentPosition < size) {
                    val itemBean = storesPurchasedList[currentPosition]
                    listener?.onRestaurantItemClick(itemBean)
                }
            }
            viewBinding.tvStoresPurchasedItemTime.background = shapeDrawable {
                setColor(ContextCompat.getColor(viewBinding.root.context, R.color.common_color_F5F5F5))
                setShape(GradientDrawable.RECTANGLE)
                setCornerRadius(dp2px(4f))
            }
        }

        fun onBindViewHolder(position: Int) {
            if (position >= 0 && position < storesPurchasedList.size) {
                val itemBean = storesPurchasedList[position]
                viewBinding.ivStoresPurchasedItemPhoto.loadThumbnail(
                    itemBean.restaurantMiniPhoto,
                    options = getDefaultRestaurantImageRequestOptions()
                )
                viewBinding.tvStoresPurchasedItemName.text = itemBean.restaurantName
                viewBinding.tvStoresPurchasedItemTime.text = itemBean.boughtInfo.getFTHtmlFormatValue()
                // Either the status block or the star rating with the description is shown, never
                // both.
                if (itemBean.isHaveRestaurantErrorStatus) {
                    viewBinding.vStoresPurchasedStatusView.visibility = View.VISIBLE
                    viewBinding.gpStoresPurchasedStarAndDesc.visibility = View.GONE
                    // If restaurantStatus is null, all three values passed to the module are null.
                    val module = RestaurantItemStatusModule(
                        itemBean.restaurantStatus?.subTitle,
                        itemBean.restaurantStatus?.subDesc,
                        itemBean.restaurantStatus?.styleType
                    )
                    viewBinding.vStoresPurchasedStatusView.updateViewWithData(module)
                } else {
                    viewBinding.vStoresPurchasedStatusView.visibility = View.GONE
                    viewBinding.gpStoresPurchasedStarAndDesc.visibility = View.VISIBLE
                    val module = StarLevelModule(itemBean.rate)
                    viewBinding.vStoresPurchasedStarLevel.updateViewWithData(module)
                    viewBinding.tvStoresPurchasedItemDesc.text =
                        itemBean.restaurantStateLabel.getFTHtmlFormatValue()
                }
                // A new tag adapter is built from the converted discount tags on every bind.
                viewBinding.vStoresPurchasedMaterialTag.setTagFlowAdapter(
                    RestaurantTagFlowPackUpAdapter(
                        storesPurchasedConvertToTagsBean(itemBean.discountTagsList)
                    ), -1
                )
                val goodsList = itemBean.goodsList1
                viewBinding.rvStoresPurchasedGoodsList.run {
                    // A null or empty goods list hides the nested list and leaves its previous
                    // adapter in place.
                    if (!goodsList.isNullOrEmpty()) {
                        visibility = View.VISIBLE
                        layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
                        isNestedScrollingEnabled = false
                        // A recycled holder already has the decoration. Removing it first keeps
                        // exactly one, because adding it again each bind would stack another 8dp
                        // per item.
                        removeItemDecoration(goodsItemDecoration)
                        addItemDecoration(goodsItemDecoration)
                        // A new adapter is made on each bind. Its callbacks capture this bind's
                        // itemBean, so goods clicks report the store that is shown now, not an
                        // earlier one.
                        val adapter = OrderStoresPurchasedGoodsAdapter()
                        adapter.setOrderStoresPurchasedGoodsListener(object : OrderStoresPurchasedGoodsListener {
                            override fun onGroupGoodsItemClick(goodsBean: GoodsListBean) {
                                listener?.onGroupGoodsItemClick(itemBean, goodsBean)
                            }

                            override fun onStayFavoritedClick(goodsBean: GoodsListBean) {
                                listener?.onStayFavoritedClick(itemBean, goodsBean)
                            }
                        })
                        adapter.setNewData(itemBean.goodsList1)
                        this.adapter = adapter
                    } else {
                        visibility = View.GONE
                    }
                }
            }
        }
    }
}
