/*
 * Supplies the normal-restaurant row of a member restaurant list. Binding turns a
 * MiniRestaurantItemBean into a RestaurantItemView, and the bean itself holds whether the labels
 * are expanded, so every rebind redraws the same state. A tap hands the bean to its
 * clickRestaurantItem extension and then reports a member-center click event.
 */
package com.ca.jalvabex.customer.app.member_v2.view.adapter.provider

import android.content.Context
import android.view.View
import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemLabelsListener
import com.ca.jalvabex.android.vip.common.MemberCenterTrackUtil
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.member_v2.view.adapter.MemberMiniRestaurantListViewTag
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card.RestaurantItemModule
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card.RestaurantItemView
import com.ca.jalvabex.customer.app.p_restaurant.common.model.clickRestaurantItem
import com.ca.jalvabex.customer.app.p_restaurant.common.model.getRestaurantItemModule
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.adapter.ChSimilarMerchantBaseProvider
import com.chad.library.adapter.base.BaseViewHolder

class MemberRestaurantListNormalProvider : ChSimilarMerchantBaseProvider<MiniRestaurantItemBean, MemberRestaurantListNormalProvider.Holder>() {
    override fun viewType(): Int {
        return MemberMiniRestaurantListViewTag.NORMAL_RESTAURANT.code
    }

    override fun layout(): Int {
        return R.layout.restaurant_list_restaurant_item_view
    }

    /**
     * The module is built from the bean's current isTagFlowSelected value. When the listener
     * stores a new value and the row is rebound, the view redraws with the labels expanded or
     * collapsed to match. If the inflated view is not a RestaurantItemView, the row is hidden with
     * GONE rather than bound.
     */
    override fun convert(holder: Holder, restaurantBean: MiniRestaurantItemBean, position: Int) {
        super.convert(holder, restaurantBean, position)
        if (holder.itemView is RestaurantItemView) {
            val restaurantItemModule: RestaurantItemModule =
                restaurantBean.getRestaurantItemModule(restaurantBean.isTagFlowSelected)
            val restaurantItemLabelsListener = object : RestaurantItemLabelsListener {
                // 标签展开状态变化时记录并刷新当前条目
                override fun onTagFlowSelected(isSelected: Boolean) {
                    restaurantBean.isTagFlowSelected = isSelected
                    // Uses the position captured at bind time. If the provider has no adapter, the
                    // new state is still stored on the bean but the row is not refreshed until its
                    // next bind.
                    this@MemberRestaurantListNormalProvider.adapter?.notifyItemChanged(position)
                }
            }
            (holder.itemView as RestaurantItemView).setRestaurantItemLabelsListener(
                restaurantItemLabelsListener
            )
            (holder.itemView as RestaurantItemView).updateViewWithData(restaurantItemModule)
        } else {
            holder.itemView.visibility = View.GONE
        }
    }

    override fun createViewHolder(view: View): Holder {
        return Holder(view)
    }

    /**
     * The base class handles the click first, and only then does this row's navigation and
     * tracking run.
     */
    override fun onClick(holder: Holder, data: MiniRestaurantItemBean, position: Int) {
        super.onClick(holder, data, position)
        clickRestaurantItem(holder.itemView.context, data, position)
    }

    /**
     * When data is null, navigation is skipped but the tracking event is still reported. Being
     * internal, this lets other code in the module reuse the same click handling without a holder.
     */
    internal fun clickRestaurantItem(context: Context, data: MiniRestaurantItemBean?, position: Int) {
        data?.clickRestaurantItem(context)
        MemberCenterTrackUtil.memberResListClick()
    }

    class Holder(itemView: View) : BaseViewHolder(itemView)
}
