/*
 * Feeds a list of restaurant items to a RecyclerView whose rows are NormalRestaurantWidget views.
 * setNewData or appendNewData fills the list, and a click callback can be registered. Each bind
 * wraps the item in a NormalRestaurantModuleBean, copies the app-wide feedback switch onto it, and
 * wires long press, the feedback button and tag toggling. Feedback panels get an inner listener
 * that removes an item or clears its dislike reason in this adapter's own list, then refreshes the
 * rows.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pursuit.en.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.SimilarMerchantAdapterListener
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.manager.RestaurantFeedbackManager
import com.ca.jalvabex.customer.app.restaurants.Constants
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean
import com.ca.jalvabex.customer.app.restaurants.model.ui.NormalRestaurantModuleBean
import com.ca.jalvabex.customer.app.restaurants.view.widgets.NormalRestaurantWidget

class EnPursuitRestaurantLandingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var itemClick: ((RestaurantListItemBean) -> Unit)? = null
    private val mRestaurantList: MutableList<RestaurantListItemBean> = mutableListOf()

    /**
     * Returns the live backing list, not a copy, so changes made through it appear on the next
     * bind but trigger no notify by themselves.
     */
    val data: MutableList<RestaurantListItemBean>
        get() = mRestaurantList

    fun setItemClickListener(itemClick: (RestaurantListItemBean) -> Unit) {
        this.itemClick = itemClick
    }

    fun setNewData(restList: List<RestaurantListItemBean>) {
        mRestaurantList.clear()
        mRestaurantList.addAll(restList)
        notifyDataSetChanged()
    }

    /**
     * Adds to the end without dropping duplicates and still redraws every row.
     */
    fun appendNewData(restList: List<RestaurantListItemBean>) {
        mRestaurantList.addAll(restList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.pursuit_restaurant_landing_item_layout, parent, false)
        return RestaurantHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = mRestaurantList[position]
        // Set on every bind, so the callback receives the bean now at this position rather than
        // one from an earlier recycle.
        holder.itemView.onNoDoubleClickListener {
            itemClick?.invoke(bean)
        }
        if (holder is RestaurantHolder) {
            holder.bindData(bean)
        }
    }

    override fun getItemCount(): Int {
        return mRestaurantList.size
    }

    inner class RestaurantHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(data: RestaurantListItemBean) {
            val bean = NormalRestaurantModuleBean(
                data,
                Constants.InformationFlowItemType.NORMAL_RESTAURANT.typeName,
                "",
                null
            )

            // Feedback availability comes from the ApplicationMemory flag and is written onto the
            // item itself; the long-press check below reads it from there.
            bean.data?.let {
                it.isOpenFeedback = ApplicationMemory.getInstance().isOpenFeedback
            }

            // Only an explicit true expands the tags; null and false both give a collapsed row.
            bean.isSelect = data.isTagsSpread == true

            // Long press opens the feedback panel when feedback is enabled
            itemView.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(v: View?): Boolean {
                    // Returning false leaves the long press unconsumed when feedback is off.
                    if (bean.data?.isOpenFeedback != true) {
                        return false
                    }
                    val anchorView =
                        itemView.findViewById<View>(R.id.fl_media_container)
                    // A new callback object per press ties removal and dislike cancelling to this
                    // adapter. layoutPosition is read at press time, so it reflects any shifts
                    // since binding.
                    RestaurantFeedbackManager.getInstance().showEnFeedbackFunctionView(
                        anchorView,
                        data,
                        layoutPosition,
                        true,
                        ISimilarMerchantAdapterListener()
                    )
                    return true
                }
            })
            (itemView as? NormalRestaurantWidget)?.bindData(
                bean,
                Constants.InformationFlowItemType.NORMAL_RESTAURANT.typeValue,
                layoutPosition
            )
            (itemView as? NormalRestaurantWidget)?.let {
                // The feedback button forwards the widget's own show flag, whereas the long press
                // always passes true.
                it.setOnRestaurantFeedbackClick { show ->
                    val anchorView =
                        itemView.findViewById<View>(R.id.fl_media_container)
                    RestaurantFeedbackManager.getInstance().showEnFeedbackFunctionView(
                        anchorView,
                        data,
                        layoutPosition,
                        show,
                        ISimilarMerchantAdapterListener()
                    )
                }
            }

            (itemView as NormalRestaurantWidget).setOnRestaurantTagArrowClick { isTagsSpread ->
                data.isTagsSpread = isTagsSpread
            }

        }


    }

    /**
     * 回调方法
     */
    inner class ISimilarMerchantAdapterListener :
        SimilarMerchantAdapterListener<RestaurantListItemBean> {
        /**
         * Positions outside the list are ignored: with three items, 3 or -1 do nothing. A valid
         * position is removed and every row is redrawn.
         */
        override fun removeRestaurantItem(view: View?, position: Int) {
            if (position in 0 until data.size) {
                data.removeAt(position)
                notifyDataSetChanged()
            }
        }

        override fun cancelRestaurantDislike(
            data: RestaurantListItemBean?,
            position: Int
        ) {
            // This data parameter shadows the adapter's data list and may be null; the row at
            // position is refreshed either way.
            data?.userUnlikeReason = ""
            notifyItemChanged(position)
        }
    }
}
