/*
 * Shows the home information feed as one list of mixed rows, picking the provider for each row by
 * the integer type on its EnHomeInformationModuleBean. The init block registers one provider per
 * EnHomeInformationComponentType value, then maps each position to its bean's type, so every row's
 * type has to match one of these registrations. Two providers are given inner-class listeners that
 * edit this adapter's own items. The order-task provider asks for a delayed removal of its row.
 * The normal-restaurant provider asks to remove a restaurant row or to clear its dislike state.
 */
package com.ca.jalvabex.customer.app.main.view.adapter_en

import android.view.View

import com.ca.jalvabex.customer.app.main.view.adapter_en.provider.EnAdsBannerItemProvider
import com.ca.jalvabex.customer.app.main.view.adapter_en.provider.EnCategoryItemProvider
import com.ca.jalvabex.customer.app.main.view.adapter_en.provider.EnCollectOrderTaskItemProvider
import com.ca.jalvabex.customer.app.main.view.adapter_en.provider.EnCollectOrderTaskListener
import com.ca.jalvabex.customer.app.main.view.adapter_en.provider.EnDineInGroupProvider
import com.ca.jalvabex.customer.app.main.view.adapter_en.provider.EnDoubleBannerItemProvider
import com.ca.jalvabex.customer.app.main.view.adapter_en.provider.EnDoubleThreeBannerItemProvider
import com.ca.jalvabex.customer.app.main.view.adapter_en.provider.EnFlowTopBannerItemProvider
import com.ca.jalvabex.customer.app.main.view.adapter_en.provider.EnMemberShipOrderItemProvider
import com.ca.jalvabex.customer.app.main.view.adapter_en.provider.EnPageRestaurantProvider
import com.ca.jalvabex.customer.app.main.view.adapter_en.provider.EnRecommendGoodsItemProvider
import com.ca.jalvabex.customer.app.main.view.adapter_en.provider.EnRecommendRestaurantsItemProvider
import com.ca.jalvabex.customer.app.main.view.adapter_en.provider.EnRestaurantNormalItemProvider
import com.ca.jalvabex.customer.app.main.view.model.EnHomeInformationModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.SimilarMerchantAdapterListener
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean
import com.jalvabex.ca.dapter.FTBaseMultiItemAdapter

class EnHomeInformationFlowAdapter : FTBaseMultiItemAdapter<EnHomeInformationModuleBean>() {

    /**
     * The registrations and the view-type lookup run once, at construction. A position's view type
     * is read from list[position].type, where list is the adapter's current items.
     */
    init {

        addItemType(
            EnHomeInformationComponentType.NORMAL_RESTAURANT.type, EnRestaurantNormalItemProvider().apply {
                // The listener is an inner instance, so the provider's callbacks act directly on
                // this feed's rows.
                setSimilarMerchantAdapterListener(ISimilarMerchantAdapterListener())
            }
        ).addItemType(
            EnHomeInformationComponentType.RECOMMEND_RESTAURANT.type,
            EnRecommendRestaurantsItemProvider()
        ).addItemType(
            EnHomeInformationComponentType.RECOMMEND_GOODS.type,
            EnRecommendGoodsItemProvider()
        ).addItemType(
            EnHomeInformationComponentType.DINE_IN_GROUP.type,
            EnDineInGroupProvider()
        ).addItemType(
            EnHomeInformationComponentType.RECOMMEND_CATEGORY.type,
            EnCategoryItemProvider()
        ).addItemType(
            EnHomeInformationComponentType.DOUBLE_BANNER.type,
            EnDoubleBannerItemProvider()
        ).addItemType(
            EnHomeInformationComponentType.DOUBLE_THREE_BANNER.type,
            EnDoubleThreeBannerItemProvider()
        ).addItemType(
            EnHomeInformationComponentType.PAGER_RESTAURANT.type,
            EnPageRestaurantProvider()
        ).addItemType(
            EnHomeInformationComponentType.ORDER_TASK.type,
            EnCollectOrderTaskItemProvider().apply {
                setEnCollectOrderTaskListener(IEnCollectOrderTaskListener())
            }
        ).addItemType(
            EnHomeInformationComponentType.VIP_TASK.type,
            EnMemberShipOrderItemProvider()
        ).addItemType(
            EnHomeInformationComponentType.MIDDLE_AD_WARE_BANNER2.type,
            EnAdsBannerItemProvider()
        ).addItemType(
            EnHomeInformationComponentType.EN_FLOW_TOP_BANNER.type,
            EnFlowTopBannerItemProvider()
        ).onItemViewType { position, list ->
            return@onItemViewType list[position].type;
        }
    }

    /**
     * If the position is already out of range when the provider calls, the call does nothing.
     */
    inner class IEnCollectOrderTaskListener : EnCollectOrderTaskListener {
        override fun onRemoveOrderTaskStatusView(view: View, position: Int) {
            // The row is removed 500 ms later. Its item is captured now and looked up again when
            // the delay ends, so a list that changed in the meantime still loses only this row.
            val item = items.getOrNull(position) ?: return
            view.postDelayed({
                // Identity (===) is used instead of equality, so a different bean that compares
                // equal elsewhere in the list is never removed by mistake.
                val index = items.indexOfFirst { it === item }
                // If the row was already removed during the delay, indexOfFirst returns -1 and
                // nothing happens.
                if (index >= 0) {
                    removeAt(index)
                }
            }, 500)
        }
    }

    /**
     * Positions from the normal-restaurant provider are indexes into this adapter's items. Any
     * position outside 0 until size is ignored.
     */
    inner class ISimilarMerchantAdapterListener :
        SimilarMerchantAdapterListener<RestaurantListItemBean> {
        /**
         * 移除某家餐厅
         *
         * @param view 暂时没用
         */
        override fun removeRestaurantItem(view: View?, position: Int) {
            if (position in 0..(items.size - 1)) {
                (items as MutableList<EnHomeInformationModuleBean>).removeAt(position)
                // The whole list is redrawn, so the rows below the removed one are rebound at
                // their new positions.
                notifyDataSetChanged()
            }
        }

        /**
         * 取消餐厅下的不喜欢
         */
        override fun cancelRestaurantDislike(data: RestaurantListItemBean?, position: Int) {
            if (position in 0..(items.size - 1)) {
                val infoBean = items[position]
                // The dislike reason is cleared in both the row model and the raw restaurant data,
                // so whichever one is read on rebind shows no dislike. Either part may be null and
                // is then skipped.
                infoBean.enRestaurantNormalModel?.apply {
                    feedBackUnlikeReason = ""
                }

                infoBean.originalData?.restaurantData?.apply {
                    userUnlikeReason = ""
                }
                // Only this row is rebound, because the list size is unchanged.
                notifyItemChanged(position)
            }
        }
    }

}
