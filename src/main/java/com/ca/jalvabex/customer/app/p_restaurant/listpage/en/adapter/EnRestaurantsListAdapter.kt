/*
 * Binds each list row through one of three providers, chosen by the row bean's type. The goods row
 * subclasses the restaurant card provider, so it gets the same card binding and click reporting
 * and then adds the goods strip. Goods taps go to a listener made at each bind, which opens the
 * restaurant and reports its own click. The banner provider inflates its own layout and hides
 * itself by height when it has nothing to show.
 */
package com.ca.jalvabex.customer.app.p_restaurant.listpage.en.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.common.ui.marketingads.MarketingAdsBannerView
import ca.jalvabex.common.ui.marketingads.MarketingAdsBannerViewModel
import ca.jalvabex.common.ui.marketingads.enums.MarketingAdsViewType

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTrackerV2
import com.ca.jalvabex.customer.app.main.view.adapter_en.EnHomeInformationComponentType
import com.ca.jalvabex.customer.app.main.view.adapter_en.provider.EnRestaurantNormalItemProvider
import com.ca.jalvabex.customer.app.main.view.adapter_en.provider.EnRestaurantNormalItemVH
import com.ca.jalvabex.customer.app.main.view.adapter_en.view.EnRestaurantNormalView
import com.ca.jalvabex.customer.app.main.view.model.EnHomeInformationModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.common.model.skipToRestaurantActivity
import com.ca.jalvabex.customer.app.p_restaurant.detail.RestaurantDetailReportRTraceIdEmptyEvent
import com.ca.jalvabex.customer.app.p_restaurant.listpage.en.adapter.view.EnRestaurantsListRecommendGoodsListener
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.model.common.MarketingAdsBannerDataModel
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.jalvabex.ca.dapter.FTBaseMultiItemAdapter

/**
 * Rows of the English restaurant list page, as EnRestaurantListBannerZipUseCase gives them: the
 * restaurant card, the restaurant card with its recommended goods, and the takeaway marketing
 * banner inserted at index 3. Each row's view type is read from its bean's type field.
 */
class EnRestaurantsListAdapter : FTBaseMultiItemAdapter<EnHomeInformationModuleBean>() {

    /**
     * Each registered type must match a value the row beans carry in type. onItemViewType returns
     * that field unchanged, so a bean built with NORMAL_RESTAURANT.type is bound by
     * RestaurantProvider.
     */
    init {
        addItemType(
            EnHomeInformationComponentType.NORMAL_RESTAURANT.type,
            RestaurantProvider()
        ).addItemType(
            EnHomeInformationComponentType.RESTAURANT_GOODS.type,
            RestaurantGoodsProvider()
        ).addItemType(
            EnHomeInformationComponentType.RESTAURANT_LIST_MARKETING_ADS_BANNER.type,
            MarketingAdsBannerProvider()
        ).onItemViewType { position, list ->
            list[position].type
        }
    }

    /**
     * The home feed's restaurant card; a tap is reported as a click of the restaurant list page
     * (listType "5"), and a missing rTraceId as the list's empty-trace event, as the Chinese list
     * page does.
     */
    private open class RestaurantProvider : EnRestaurantNormalItemProvider() {

        /**
         * Reports the row tap with the bound position as the sort field, so the fifth row
         * (position 4) is sent as sort "4". The listName is left empty.
         */
        override fun sendClickItemGioEvent(data: RestaurantListItemBean, position: Int) {
            GrowingIOUtils.initGrowingIo(
                GioBaseEventTrackerV2.restListClick(
                    listType = "5",
                    listName = "",
                    sendMethod = data.shippingType.toString(),
                    restId = data.restaurantId,
                    sort = "$position"
                )
            )
            // Checked after the click event is sent, so a missing trace id adds a second report
            // rather than replacing the click.
            if (data.rTraceId.isNullOrEmptyOrBlank()) {
                RestaurantDetailReportRTraceIdEmptyEvent.getInstance().reportRestaurantListRestaurantEvent()
            }
        }
    }

    /**
     * The restaurant card with its recommended goods under it. A goods tap opens the restaurant at
     * that goods.
     */
    private class RestaurantGoodsProvider : RestaurantProvider() {

        /**
         * Calling super first binds the card as a plain restaurant. The goods strip is added only
         * when the item and its normal model exist and the item view is an EnRestaurantNormalView;
         * otherwise the row stays a plain card.
         */
        override fun onBind(holder: EnRestaurantNormalItemVH, position: Int, item: EnHomeInformationModuleBean?) {
            super.onBind(holder, position, item)
            item ?: return
            val enRestaurantNormalModel = item.enRestaurantNormalModel ?: return
            (holder.itemView as? EnRestaurantNormalView)?.initRecommendGoodsView(
                enRestaurantNormalModel,
                RecommendGoodsListener(holder.itemView.context, item.originalData?.restaurantData, position)
            )
        }
    }

    /**
     * Holds the restaurant and the position of the bind, so a click reports the row's position as
     * it was bound.
     */
    private class RecommendGoodsListener(
        val context: Context,
        val restaurantBean: RestaurantListItemBean?,
        val position: Int
    ) : EnRestaurantsListRecommendGoodsListener {

        /**
         * Opens the restaurant with the tapped goods as the one to show, then reports the click
         * with that goods id. Every restaurant field is null when the row has no restaurant data,
         * and isSuperMarket then falls back to false.
         */
        override fun onClickRecommendGoods(goodBean: GoodsDetailsBean) {
            context.skipToRestaurantActivity(
                isSuperMarket = restaurantBean?.isSuperMarket == true,
                restaurantId = restaurantBean?.restaurantId,
                displayGoodsId = goodBean.goodsId,
                shippingType = restaurantBean?.shippingType,
                rTraceId = restaurantBean?.rTraceId,
                gTraceId = goodBean.getgTraceId(),
                appLink = restaurantBean?.appLink,
                restaurantSN = restaurantBean?.restaurantSn
            )
            GrowingIOUtils.initGrowingIo(
                GioBaseEventTrackerV2.restListClick(
                    listType = "5",
                    listName = "",
                    sendMethod = restaurantBean?.shippingType.toString(),
                    restId = restaurantBean?.restaurantId,
                    goodsId = goodBean.goodsId,
                    sort = "$position"
                )
            )
            // Uses the goods variant of the empty-trace report. A null restaurant also counts as a
            // missing trace id.
            if (restaurantBean?.rTraceId.isNullOrEmptyOrBlank()) {
                RestaurantDetailReportRTraceIdEmptyEvent.getInstance().reportRestaurantListRestaurantGoodsEvent()
            }
        }
    }

    /**
     * The takeaway marketing banner of the list. A row without banners collapses to zero height.
     */
    private class MarketingAdsBannerProvider :
        BaseMultiItemAdapter.OnMultiItemAdapterListener<EnHomeInformationModuleBean, MarketingAdsBannerProvider.Holder> {

        /**
         * The layout root must be a MarketingAdsBannerView for the cast to hold. The link handler
         * is set once per created view and uses the context given at creation.
         */
        override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): Holder {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.restaurant_list_module_marketing_ads_banner_item_layout, parent, false)
                as MarketingAdsBannerView
            // A banner tap opens its link.
            view.skipLinkBlock = {
                LinkSkipActivityManager.skipActivity(context, it)
            }
            return Holder(view)
        }

        /**
         * Height is set on every bind because holders are reused: a holder collapsed for an empty
         * row would otherwise stay at zero height when bound to a row with banners. Collapsing the
         * row instead of removing it keeps adapter positions unchanged.
         */
        override fun onBind(holder: Holder, position: Int, item: EnHomeInformationModuleBean?) {
            // Null when the row's data is not a MarketingAdsBannerDataModel, which collapses the
            // row just like an empty list.
            val bannerList = (item?.data as? MarketingAdsBannerDataModel)?.adwareBannerList
            if (bannerList.isNullOrEmpty()) {
                holder.itemView.layoutParams.height = 0
                return
            }
            holder.itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            holder.bannerView.updateViewWithData(
                MarketingAdsBannerViewModel(bannerList, MarketingAdsViewType.RESTAURANT_LIST_TAKEAWAY)
            )
        }

        /**
         * bannerView is the same object as itemView, kept typed so onBind needs no cast.
         */
        class Holder(val bannerView: MarketingAdsBannerView) : RecyclerView.ViewHolder(bannerView)
    }
}
