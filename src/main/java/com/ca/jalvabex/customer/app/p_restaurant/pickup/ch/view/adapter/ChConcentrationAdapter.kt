/*
 * Turns each restaurant bean into a PickUpConcentrationItemModule and binds it to a
 * PickUpConcentrationItemView row. Taps go to an optional click listener along with the row's
 * layout position. The module is built from photo, name, status and information pieces plus two
 * tag lists with nulls filtered out. Rows whose view is some other type are collapsed to zero
 * height instead.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.view.adapter

import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.common.model.getRestaurantItemInformationModule
import com.ca.jalvabex.customer.app.p_restaurant.common.model.getRestaurantItemNameModule
import com.ca.jalvabex.customer.app.p_restaurant.common.model.getRestaurantItemPhotoModule
import com.ca.jalvabex.customer.app.p_restaurant.common.model.getRestaurantItemStatusModule
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.view.adapter.widgets.PickUpConcentrationItemModule
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.view.adapter.widgets.PickUpConcentrationItemView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ChConcentrationAdapter(
    data: MutableList<MiniRestaurantItemBean>
) : BaseQuickAdapter<MiniRestaurantItemBean, BaseViewHolder>(
    R.layout.item_pick_up_concentration, data
) {
    /**
     * Null until set, and the call below goes through a safe call, so taps are ignored while it is
     * null.
     */
    var listener: ChConcentrationClickListener? = null
    override fun convert(holder: BaseViewHolder, itemData: MiniRestaurantItemBean) {
        if (holder.itemView is PickUpConcentrationItemView) {
            val module = itemData.getPickUpRestaurantItemModule()
            // Forced off on every bind, whatever the name module returned for this bean.
            module.nameModule.isVipRestaurant = false
            (holder.itemView as PickUpConcentrationItemView).updateViewWithData(module)
            holder.itemView.onNoDoubleClickListener {
                // layoutPosition is read when the tap happens, so it is the row's position at that
                // moment, not at bind time.
                listener?.onItemClick(itemData, holder.layoutPosition)
            }
        } else {
            // Height 0 hides the row while it stays in the list.
            holder.itemView.layoutParams.height = 0
        }

    }

    fun setChConcentrationClickListener(listener: ChConcentrationClickListener) {
        this.listener = listener
    }

    private fun MiniRestaurantItemBean.getPickUpRestaurantItemModule(): PickUpConcentrationItemModule {
        return PickUpConcentrationItemModule(
            getRestaurantItemPhotoModule(this),
            getRestaurantItemNameModule(this),
            getRestaurantItemStatusModule(this),
            getRestaurantItemInformationModule(this, true),
            getRankAndPublicizeTagsCh().filterNotNull(),
            miniPhotoStyleTags?.filterNotNull() ?: emptyList()
        )
    }
}
