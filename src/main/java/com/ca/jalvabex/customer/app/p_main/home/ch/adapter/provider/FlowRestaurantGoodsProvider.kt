/*
 * Binds home-feed rows of the restaurant-goods view type to a RestaurantGoodsView and wires up its
 * click listeners. convert sets new listeners on each bind, which capture that row's item data and
 * position. Label-arrow toggles write isTagFlowSelected back onto the data, so the next bind
 * builds the module with the same selection. Row clicks go through onClick, and goods or "more"
 * clicks go through AdapterClickListener. All of them call clickRestaurantItem and send the same
 * restListClick event with shipping type, restaurant id and position.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.provider

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTrackerV2
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.RestaurantGoodsAdapterClickListener
import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemLabelsListener
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card.RestaurantGoodsView
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChHomeFlowListUIModuleBean
import com.ca.jalvabex.customer.app.p_main.home.ch.model.HomeFlowViewTag
import com.ca.jalvabex.model.restaurant.list.GoodsListBean
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.common.model.clickRestaurantItem
import com.ca.jalvabex.customer.app.p_restaurant.common.model.getRestaurantGoodsItemModule
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

internal class FlowRestaurantGoodsProvider :
	BaseItemProvider<ChHomeFlowListUIModuleBean, FlowRestaurantGoodsProvider.Holder>() {

	override fun viewType(): Int = HomeFlowViewTag.RESTAURANT_GOODS.code

	override fun layout(): Int = R.layout.home_flow_restaurant_goods_view

	override fun convert(holder: Holder, typeBean: ChHomeFlowListUIModuleBean, position: Int) {
		val itemView = holder.itemView

		// Views of any other type are left as they are.
		if (itemView is RestaurantGoodsView) {
			val itemData = typeBean.restaurantGoodsData
			if (itemData != null) {
				// The stored selection is passed in so a recycled row shows the same label state
				// it had before.
				val restaurantGoodsItemModule = itemData.getRestaurantGoodsItemModule(
					itemData.isTagFlowSelected
				)

				// The listeners are replaced on every bind because a recycled view would otherwise
				// keep the previous row's data and position.
				itemView.restaurantGoodsAdapterClickListener =
					AdapterClickListener(holder.itemView.context, position, itemData)
				itemView.restaurantItemLabelsListener =
					object : RestaurantItemLabelsListener {
						override fun onTagArrowClick(isSelected: Boolean) {
							// The state is kept on the bean rather than the view, so it survives
							// recycling and is read again when the module is rebuilt.
							itemData.isTagFlowSelected = isSelected
						}

						override fun onRestaurantItemClick() {
							// A click on the label area goes through the provider's onClick, so it
							// is navigated and tracked exactly like a row click.
							this@FlowRestaurantGoodsProvider.onClick(holder, typeBean, position)
						}
					}
				itemView.updateViewWithData(restaurantGoodsItemModule)
				// A recycled view may have been collapsed to zero height by an earlier bind that
				// had no data, so the height is reset here.
				holder.itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

			} else {
				// Without restaurant data the row collapses to zero height instead of being
				// removed. The data branch sets the height back to wrap-content.
				holder.itemView.layoutParams.height = 0
			}
		}
	}

	override fun createViewHolder(view: View): Holder {
		return Holder(view)
	}

	override fun onClick(holder: Holder, data: ChHomeFlowListUIModuleBean, position: Int) {
		super.onClick(holder, data, position)
		// Nothing happens past the base handling when the row has no restaurant data.
		data.restaurantGoodsData?.let {
			it.clickRestaurantItem(holder.itemView.context)

			// The "0" and "" arguments are the same for every tracking call in this file.
			GrowingIOUtils.initGrowingIo(
				GioBaseEventTrackerV2.restListClick(
					"0",
					"",
					it.currentShippingType.toString(),
					it.restaurantId,
					position.toString()
				)
			)
		}
	}

	/**
	 * Captures the context, position and bean from one bind, so a new instance is needed each time
	 * the view is rebound.
	 */
	private inner class AdapterClickListener(
		private val context: Context,
		private val position: Int,
		private val restaurantBean: MiniRestaurantItemBean
	) :
		RestaurantGoodsAdapterClickListener {
		override fun onGoodItemClick(goodBean: GoodsListBean) {
			// Unlike the "more" click, a goods click also passes the goods id and trace id along.
			restaurantBean.clickRestaurantItem(context, goodBean.goodsId, goodBean.gTraceId)

			GrowingIOUtils.initGrowingIo(
				GioBaseEventTrackerV2.restListClick(
					"0",
					"",
					restaurantBean.currentShippingType.toString(),
					restaurantBean.restaurantId,
					position.toString()
				)
			)
		}

		override fun onGoodMoreClick() {
			restaurantBean.clickRestaurantItem(context)

			GrowingIOUtils.initGrowingIo(
				GioBaseEventTrackerV2.restListClick(
					"0",
					"",
					restaurantBean.currentShippingType.toString(),
					restaurantBean.restaurantId,
					position.toString()
				)
			)
		}

	}

	class Holder(view: View) : BaseViewHolder(view)

}
