/*
 * Shows the home feed as one list that mixes many kinds of module rows. Each
 * ChHomeFlowListUIModuleBean gives its own type, and the wrapper uses it to pick the matching
 * provider that binds the row. The adapter keeps one instance of each provider so it can attach
 * listeners to it. Those listeners write back into the shared data list: they remove rows at once,
 * remove them after a delay, or refresh one row. When a row is attached to the window, the bean at
 * that position has reportGio called with its position.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.adapter

import android.view.View

import ca.jalvabex.android.utils.CollectionUtils

import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.provider.FlowCouponPackageProvider
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.provider.FlowDineInGroupProvider
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.provider.FlowDoubleBannerProvider
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.provider.FlowDoubleThreeBannerProvider
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.provider.FlowLocalLifePostProvider
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.provider.FlowMemberTaskProvider
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.provider.FlowMiddleBannerProvider
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.provider.FlowNormalRestaurantProviderV2
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.provider.FlowOrderTaskProvider
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.provider.FlowRecommendGoodsProvider
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.provider.FlowRecommendRestaurantsProvider
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.provider.FlowRestaurantGoodsAdProvider
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.provider.FlowRestaurantGoodsAdProviderV2
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.provider.FlowRestaurantGoodsProviderV2
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.provider.FlowTopBannerProvider
import com.ca.jalvabex.customer.app.restaurants.view.adapter.provider.OrderTaskStatusRemoveListener
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChHomeFlowListUIModuleBean
import com.ca.jalvabex.customer.app.p_main.home.common.ktl.reportGio
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.SimilarMerchantAdapterListener
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapterWrapper

class ChHomeFlowListAdapter(data: List<ChHomeFlowListUIModuleBean>) :
    MultipleItemRvAdapterWrapper<ChHomeFlowListUIModuleBean>(data) {
    /**
     * Each provider is created once per adapter, and the same instance is registered below.
     * Listeners set on a field therefore reach the provider that actually binds the rows.
     */
    private var normalRestaurantProviderV2 = FlowNormalRestaurantProviderV2()
    private var couponPackageProvider = FlowCouponPackageProvider()
    private var dineInGroupProvider = FlowDineInGroupProvider()
    private var recommendRestaurantsProvider = FlowRecommendRestaurantsProvider()
    private var recommendGoodsProvider = FlowRecommendGoodsProvider()
    private var doubleBannerProvider = FlowDoubleBannerProvider()
    private var doubleThreeBannerProvider = FlowDoubleThreeBannerProvider()
    private var restaurantGoodsProviderV2 = FlowRestaurantGoodsProviderV2()
    private var restaurantGoodsAdProvider = FlowRestaurantGoodsAdProvider()
    private var restaurantGoodsAdProviderV2 = FlowRestaurantGoodsAdProviderV2()
    private var orderTaskProvider = FlowOrderTaskProvider()
    private var memberTaskProvider = FlowMemberTaskProvider()
    private var middleBannerProvider = FlowMiddleBannerProvider()
    private var topBannerProvider = FlowTopBannerProvider()
    private var localLifePostProvider = FlowLocalLifePostProvider()


    /**
     * The bean's type value is returned unchanged. The wrapper compares it with the registered
     * providers' types to choose which provider binds the row.
     */
    override fun getViewType(typeBean: ChHomeFlowListUIModuleBean): Int {
        return typeBean.type
    }

    override fun registerItemProvider() {
        normalRestaurantProviderV2.setSimilarMerchantAdapterListener2(ISimilarMerchantAdapterListener())
        mProviderDelegate.apply {

            registerProvider(normalRestaurantProviderV2)
            registerProvider(restaurantGoodsProviderV2)
            registerProvider(restaurantGoodsAdProviderV2)
            couponPackageProvider.setOnCouponBannerRemoveListener(CouponBannerRemoveListener())
            registerProvider(couponPackageProvider)
            registerProvider(dineInGroupProvider)
            registerProvider(recommendRestaurantsProvider)
            registerProvider(recommendGoodsProvider)
            registerProvider(doubleBannerProvider)
            registerProvider(doubleThreeBannerProvider)
            registerProvider(orderTaskProvider)
            registerProvider(memberTaskProvider)
            registerProvider(middleBannerProvider)
            registerProvider(topBannerProvider)
            registerProvider(localLifePostProvider)
        }
        // This is set after registration but on the same registered instance, so it still takes
        // effect.
        orderTaskProvider.setOrderTaskStatusRemoveListener(OrderTaskStatusViewRemoveListener())
    }

    /**
     * Sends removal and un-dislike events from restaurant rows back to this adapter's list.
     */
    private inner class ISimilarMerchantAdapterListener :
        SimilarMerchantAdapterListener<MiniRestaurantItemBean> {
        override fun removeRestaurantItem(view: View?, position: Int) {
            // Here position is an index straight into data, and an out-of-range value is ignored.
            // The whole list is then refreshed, so removal is not animated per item.
            if (position >= 0 && position < data.size) {
                data.removeAt(position)
                notifyDataSetChanged()
            }
        }

        override fun cancelRestaurantDislike(
            data: MiniRestaurantItemBean?,
            position: Int
        ) {
            // The parameter named data hides the adapter's data list inside this method. Clearing
            // the reason changes the bean itself, and the notify call adds headerLayoutCount to
            // turn the list position into an adapter position.
            data?.showMarkInfo?.userUnlikeReason = ""
            notifyItemChanged(position + headerLayoutCount)

        }
    }


    /**
     * 删除订单任务状态View的回调
     */
    private inner class OrderTaskStatusViewRemoveListener : OrderTaskStatusRemoveListener {
        override fun onRemoveOrderTaskStatusView(view: View, position: Int) {
            removeView(view, position)
        }
    }

    private inner class CouponBannerRemoveListener :
        FlowCouponPackageProvider.OnCouponBannerRemoveListener {
        override fun onRemoveCouponBanner(view: View, position: Int) {
            removeView(view, position)
        }
    }

    /**
     * The bean is captured by identity when the call is made, and a position outside data returns
     * with nothing scheduled. After the 500ms delay, the bean's current index is searched for
     * again, because other inserts or removals may have shifted it. For example, a bean at index 3
     * whose row 0 was removed during the delay is found at index 2. If the bean is already gone,
     * nothing happens. If view is null, nothing is posted.
     */
    private fun removeView(view: View?, position: Int) {
        val item = data.getOrNull(position) ?: return
        // 延迟500ms后移除该位置的item
        view?.postDelayed({
            val index = data.indexOfFirst { it === item }
            if (index >= 0) remove(index)
        }, 500L)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val layoutPosition = holder.layoutPosition
        if (!CollectionUtils.checkPositionInCollection(mData, layoutPosition)) return
        // The layout position is used directly as the index into mData. The check above skips the
        // report when CollectionUtils rejects that position.
        val domain = mData[layoutPosition]
        domain.reportGio(layoutPosition)
    }
}
