/*
 * Binds the empty-result row of the pick-up list. The row is shown only when the bean carries
 * searchEmptyModuleData and the inflated view is a SearchRestaurantEmptyView. The view's reset
 * action is forwarded to the listener stored by addResetClickListener. In every other case the row
 * is set to GONE.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.view.adapter.provider

import android.view.View
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.model.ChRestaurantPickUpUIModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.view.adapter.ChRestaurantPickUpViewTag
import com.ca.jalvabex.customer.app.p_restaurant.pickup.common.PickUpRestaurantListViewListener
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.view.adapter.widgets.card.SearchRestaurantEmptyView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

class ChPickUpEmptyProvider : BaseItemProvider<ChRestaurantPickUpUIModuleBean, ChPickUpEmptyProvider.Holder>() {
    /**
     * Null until addResetClickListener is called; a reset tap then does nothing.
     */
    var resetClickListener: PickUpRestaurantListViewListener? = null

    override fun viewType(): Int = ChRestaurantPickUpViewTag.EMPTY.code

    override fun layout(): Int = R.layout.search_flow_restaurant_empty

    override fun createViewHolder(view: View): Holder {
        return Holder(view)
    }

    override fun convert(holder: Holder, typeBean: ChRestaurantPickUpUIModuleBean, position: Int) {
        val emptyViewData = typeBean.searchEmptyModuleData
        // Visibility is set on every branch because a recycled view may arrive hidden or visible
        // from an earlier bind.
        if(emptyViewData != null) {
            if (holder.itemView is SearchRestaurantEmptyView){
                holder.itemView.visibility = View.VISIBLE
                (holder.itemView as SearchRestaurantEmptyView).bindData(emptyViewData) {
                    // The listener is read when the tap happens, so one set after binding is still
                    // used.
                    resetClickListener?.onClickEmptyViewReset()
                }
            }else {
                holder.itemView.visibility = View.GONE
            }
        }else {
            holder.itemView.visibility = View.GONE
        }
    }

    fun addResetClickListener(resetClickListener: PickUpRestaurantListViewListener){
        this.resetClickListener = resetClickListener
    }

    class Holder(view: View) : BaseViewHolder(view)
}
