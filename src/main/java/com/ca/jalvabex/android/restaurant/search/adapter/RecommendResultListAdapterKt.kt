/*
 * Supplies the per-type view-holder listeners that the recommendation list adapter registers. Each
 * one inflates a view-binding layout in onCreate and, in onBind, passes the item's data to the
 * binding's root view. The product and merchant listeners are single top-level objects. The banner
 * listener is built for each adapter by createRecommendBannerVHItemAdapterListener, so its
 * RecommendSource decides which analytics event names are reported. The merchant and banner paths
 * look up FeatureMainProvider through ServiceRegistry at bind or click time and use the first one
 * found.
 */
package com.ca.jalvabex.android.restaurant.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.analytics.kt.AnalyticsEvent
import ca.jalvabex.android.restaurant.databinding.RecommendResultAdsBannerWaterFallItemViewBinding
import ca.jalvabex.android.restaurant.databinding.RecommendResultTakeAwayMerchantWaterFallItemViewBinding
import ca.jalvabex.android.restaurant.databinding.RecommendResultTakeAwayProductWaterFallItemLayoutBinding
import ca.jalvabex.common.ui.marketingads.MarketingAdsBannerViewModel
import ca.jalvabex.common.ui.marketingads.enums.MarketingAdsViewType

import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.domain.providers.FeatureMainProvider
import com.ca.jalvabex.model.common.MarketingAdsBannerDataModel
import com.ca.jalvabex.model.order.common.OrderEvent
import com.ca.jalvabex.model.restaurant.search.RecommendTakeAwayProductDataBean
import com.ca.jalvabex.model.user.UserCenterEvent
import com.ca.jalvabex.spi.ServiceRegistry
import com.chad.library.adapter4.BaseMultiItemAdapter.OnMultiItemAdapterListener
import com.jalvabex.ca.dapter.multi.MultiTypeItemData

/**
 * It holds no state of its own, so one instance serves every adapter that registers it.
 */
val recommendTakeAwayProductVHItemAdapterListener = object:
    OnMultiItemAdapterListener<MultiTypeItemData<*>, ResultRecommendTakeAwayProductViewHolder> {

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): ResultRecommendTakeAwayProductViewHolder {
        // The binding is inflated with attachToParent false because the RecyclerView attaches the
        // row itself.
        return ResultRecommendTakeAwayProductViewHolder(
            RecommendResultTakeAwayProductWaterFallItemLayoutBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    // If item is null or its data is not a RecommendTakeAwayProductDataBean, onBind returns
    // without touching the view.
    override fun onBind(
        holder: ResultRecommendTakeAwayProductViewHolder,
        position: Int,
        item: MultiTypeItemData<*>?
    ) {

        ( item?.data as? RecommendTakeAwayProductDataBean)?.let {
            holder.viewBinding.root.updateViewWithData(it)
        }

    }

}

val recommendTakeAwayMerchantVHItemAdapterListener = object:
    OnMultiItemAdapterListener<MultiTypeItemData<*>, ResultRecommendTakeAwayMerchantViewHolder> {

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): ResultRecommendTakeAwayMerchantViewHolder {
        return ResultRecommendTakeAwayMerchantViewHolder(
            RecommendResultTakeAwayMerchantWaterFallItemViewBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    override fun onBind(
        holder: ResultRecommendTakeAwayMerchantViewHolder,
        position: Int,
        item: MultiTypeItemData<*>?
    ) {
        (item?.data as? MiniRestaurantItemBean)?.let { dataBean ->
            val module = ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java)
                .toList()
                .firstOrNull()?.convertRecommendRestaurantItemModule(dataBean)
            // The provider is looked up again on every bind. If none is registered, or the
            // conversion gives null, then null is passed to updateViewWithData.
            holder.viewBinding.root.updateViewWithData(module)
        }
    }

}

/**
 * This is a factory rather than a shared object because each adapter passes its own source, which
 * the two reporting helpers below receive.
 */
fun createRecommendBannerVHItemAdapterListener( source:RecommendSource) = object:
    OnMultiItemAdapterListener<MultiTypeItemData<*>, ResultRecommendBannerViewHolder> {

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): ResultRecommendBannerViewHolder {
        return ResultRecommendBannerViewHolder(
            RecommendResultAdsBannerWaterFallItemViewBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    override fun onBind(
        holder: ResultRecommendBannerViewHolder,
        position: Int,
        item: MultiTypeItemData<*>?
    ) {
        (item?.data as? MarketingAdsBannerDataModel)?.let { dataModel->
            val itemView = holder.viewBinding.root
            // Runs when the banner follows a link. The first FeatureMainProvider opens the link,
            // then the click event is reported. The report is sent even when no provider is found,
            // since only the startLinkSkip call is null-guarded.
            itemView.setSkipLinkBlock { link ->
                ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java)
                    .toList()
                    .firstOrNull()
                    ?.startLinkSkip(itemView.context, link)
                reportBannerClickGioEvent(source,link)
            }
            itemView.setBannerShowBlock {
                // A null skipLink is reported as an empty url rather than being skipped.
                reportBannerShowGioEvent(source,it.skipLink?: "")
            }
            // The view type is USER_CENTER_RECOMMEND_BANNER whatever source the adapter was
            // created with; source changes only the analytics event names.
            val bannerViewModel = MarketingAdsBannerViewModel(
                dataModel.adwareBannerList,
                MarketingAdsViewType.USER_CENTER_RECOMMEND_BANNER)
            itemView.updateViewWithData(bannerViewModel)
        }

    }

    private fun reportBannerShowGioEvent(source: RecommendSource,link: String){
        // Only USER_CENTER selects the account-page event. Any other RecommendSource value falls
        // back to the order-detail banner view event.
        val event = if(source == RecommendSource.USER_CENTER){
            UserCenterEvent.ACCOUNT_PAGE_FEED_BANNER_VIEW.mark
        } else {
            OrderEvent.ORDER_DETAIL_FEED_BANNER_VIEW.mark
        }
        // The link goes to the GrowingIO server under the single key url.
        AnalyticsManager.getGrowingIOServer().event(AnalyticsEvent.create(event,
            hashMapOf("url" to link)
        ))
    }
    private fun reportBannerClickGioEvent(source: RecommendSource,link: String){
        // This uses the same source split as the show report, with the click events in place of
        // the view events.
        val event = if(source == RecommendSource.USER_CENTER){
            UserCenterEvent.ACCOUNT_PAGE_FEED_BANNER_CLICK.mark
        } else {
            OrderEvent.ORDER_DETAIL_FEED_BANNER_CLICK.mark
        }
        AnalyticsManager.getGrowingIOServer().event(AnalyticsEvent.create(event,
            hashMapOf("url" to link)
        ))
    }

}
