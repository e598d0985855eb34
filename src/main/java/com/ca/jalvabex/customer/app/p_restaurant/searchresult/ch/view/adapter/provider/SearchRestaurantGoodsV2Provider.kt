/*
 * Binds one restaurant-with-goods search row into a SearchRestaurantGoodsV2View and handles its
 * clicks. When the bean has no restaurant data, convert hides the row and clears its listeners;
 * otherwise it attaches listeners owned by the holder and pushes a display module built from the
 * data. The listeners are made once per holder and find their row only when clicked, from
 * bindingAdapterPosition minus the header count. A recycled view therefore acts on the bean it
 * currently shows rather than one captured earlier. Taps on the row or on goods open the
 * restaurant and report a GrowingIO list-click event, and the ranking tag opens its alert link
 * through a FeatureMainProvider.
 */
package com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.view.adapter.provider

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemLabelsListener
import com.ca.jalvabex.android.restaurant.search.adapter.RestaurantGoodsAdapterClickListener
import com.ca.jalvabex.android.restaurant.search.views.SearchRestaurantGoodsV2View
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTrackerV2
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.common.model.clickRestaurantItem
import com.ca.jalvabex.customer.app.p_restaurant.common.model.getSearchResultRestaurantV2ItemModule
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.model.ChRestaurantPickUpUIModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.view.adapter.RestaurantsSearchResultViewTag
import com.ca.jalvabex.domain.providers.FeatureMainProvider
import com.ca.jalvabex.model.restaurant.list.GoodsListBean
import com.ca.jalvabex.spi.ServiceRegistry
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

open class SearchRestaurantGoodsV2Provider : BaseItemProvider<ChRestaurantPickUpUIModuleBean, SearchRestaurantGoodsV2Provider.Holder>() {

    override fun viewType(): Int = RestaurantsSearchResultViewTag.RESTAURANT_GOODS.code

    override fun layout(): Int = R.layout.search_flow_restaurant_goods_v2

    override fun convert(holder: Holder, typeBean: ChRestaurantPickUpUIModuleBean, position: Int) {
        (holder.itemView as? SearchRestaurantGoodsV2View)?.also { searchRestaurantGoodsV2View->
            val restaurantGoodsData = typeBean.restaurantGoodsData
            searchRestaurantGoodsV2View.visibility = if (restaurantGoodsData!=null) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // Clearing the listeners and the data stops a recycled view from showing a previous
            // row's content or reacting to its clicks.
            if (restaurantGoodsData==null){
                searchRestaurantGoodsV2View.setRestaurantGoodsAdapterClickListener(null)
                searchRestaurantGoodsV2View.setRestaurantItemLabelsListener(null)
                searchRestaurantGoodsV2View.setOnRankingClickListener(null)
                searchRestaurantGoodsV2View.updateViewWithData(null)
                return
            }
            searchRestaurantGoodsV2View.setRestaurantGoodsAdapterClickListener(holder.goodsClickListener)
            searchRestaurantGoodsV2View.setRestaurantItemLabelsListener(holder.labelsClickListener)
            searchRestaurantGoodsV2View.setOnRankingClickListener(holder.rankingClickListener)
            // isTagFlowSelected is passed in so the tag-flow expansion stored by onTagArrowClick
            // comes back when the row is bound again.
            searchRestaurantGoodsV2View.updateViewWithData(
                getSearchResultRestaurantV2ItemModule(
                    restaurantGoodsData,
                    restaurantGoodsData.isTagFlowSelected
                )
            )
        }
    }

    override fun onClick(holder: Holder, data: ChRestaurantPickUpUIModuleBean, position: Int) {
        // A row with no restaurant data ignores taps and reports nothing.
        val restaurant = data.restaurantGoodsData ?: return
        val context = holder.itemView.context
        clickRestaurantItem(restaurant, context)

        reportClick(data, restaurant, position)
    }

    private fun reportClick(
        data: ChRestaurantPickUpUIModuleBean,
        restaurant: MiniRestaurantItemBean,
        position: Int
    ){
        // The position and shipping type go to the event as strings, and subPageType comes from
        // the row bean, not from the restaurant.
        GrowingIOUtils.initGrowingIo(
            GioBaseEventTrackerV2.restListClick(
                "1",
                data.subPageType,
                restaurant.currentShippingType.toString(),
                restaurant.restaurantId,
                position.toString()
            )
        )
    }

    override fun createViewHolder(view: View): Holder = Holder(view)

    inner class Holder(view: View) : BaseViewHolder(view) {

        // Adapter position without the header views, or NO_POSITION if it cannot be resolved
        private fun dataPosition(): Int {
            // NO_POSITION is returned when the holder is not currently bound to an adapter
            // position.
            val position = bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION){
                return RecyclerView.NO_POSITION
            }
            val adapter = bindingAdapter as? BaseQuickAdapter<*, *> ?: return RecyclerView.NO_POSITION
            // For example, adapter position 3 with one header view gives data index 2.
            return position- adapter.headerLayoutCount
        }

        // getOrNull returns null for NO_POSITION (-1) or any index past the end, so every caller
        // simply returns instead of crashing.
        private fun currentData(position: Int):ChRestaurantPickUpUIModuleBean?{
            return (bindingAdapter as? BaseQuickAdapter<*, *>)
                ?.data
                ?.getOrNull(position) as? ChRestaurantPickUpUIModuleBean
        }

        // These listeners are created once per holder and reused across binds, which is safe
        // because they look up their data at click time.
        val goodsClickListener: RestaurantGoodsAdapterClickListener = GoodsClickListener()

        val labelsClickListener: RestaurantItemLabelsListener = LabelsClickListener()

        val rankingClickListener: View.OnClickListener = RankingClickListener()

        private inner class GoodsClickListener: RestaurantGoodsAdapterClickListener{

            override fun onGoodItemClick(goodBean: GoodsListBean) {
                val position = dataPosition()
                val data = currentData(position)?:return
                val restaurant = data.restaurantGoodsData?:return
                // Unlike a plain row tap, this passes the tapped goods' id and trace id along when
                // opening the restaurant.
                clickRestaurantItem(
                    restaurant,
                    itemView.context,
                    goodBean.goodsId,
                    goodBean.gTraceId
                )
                reportClick(data, restaurant, position)
            }

            override fun onGoodMoreClick() {
                val position = dataPosition()
                val data = currentData(position)?:return
                // A "more" tap follows the same path as a tap on the whole row: it opens the
                // restaurant without a goods id and reports the click with the header-adjusted
                // position.
                this@SearchRestaurantGoodsV2Provider.onClick(this@Holder, data, position)
            }
        }

        private inner class LabelsClickListener: RestaurantItemLabelsListener{

            override fun onTagArrowClick(isSelected: Boolean) {
                currentData(dataPosition())?.restaurantGoodsData?.also {
                    // Only the bean is updated and no rebind is triggered; convert reads this
                    // value the next time the row is bound.
                    it.isTagFlowSelected = isSelected
                }
            }

            override fun onRestaurantItemClick() {
                // A tap on the restaurant area is treated exactly like a "more" tap.
                goodsClickListener.onGoodMoreClick()
            }
        }

        private inner class RankingClickListener: View.OnClickListener{

            override fun onClick(view: View?) {
                // Nothing happens if the data, the rank tag or the alert link is missing, or if
                // the link is blank.
                currentData(dataPosition())?.restaurantGoodsData?.rankTag?.alertLink
                    ?.takeIf { it.isNotNullOrEmptyOrBlank() }
                    ?.also { alertLink ->
                        val featureMainProvider = ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java)
                            .toList()
                            .firstOrNull() as FeatureMainProvider? ?: return
                        featureMainProvider.startLinkSkip(itemView.context, alertLink)
                    }
            }
        }
    }
}
