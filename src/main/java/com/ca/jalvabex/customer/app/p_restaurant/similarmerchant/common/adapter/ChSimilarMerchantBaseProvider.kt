/*
 * Base for adapter item providers that show restaurant cards with a feedback panel. Both convert
 * and onLongClick first pull a MiniRestaurantItemBean out of the row's data. convert attaches a
 * per-row feedback listener to the card view. A long press opens the feedback panel through
 * RestaurantFeedbackManager, passing the listener last set through
 * setSimilarMerchantAdapterListener2.
 */
package com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.adapter

import android.view.HapticFeedbackConstants

import ca.jalvabex.common.cache.ApplicationMemory

import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card.RestaurantItemView
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChHomeFlowListUIModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.common.model.ZhRestaurantListUiModel
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.SimilarMerchantAdapterListener
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.manager.RestaurantFeedbackManager
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

abstract class ChSimilarMerchantBaseProvider<T, V : BaseViewHolder> :
    BaseItemProvider<T, V>() {

    /**
     * 意见反馈监听
     */
    var similarMerchantAdapterListener: SimilarMerchantAdapterListener<MiniRestaurantItemBean>? =
        null
        /**
         * The setter is protected, so code outside this provider and its subclasses sets the
         * listener through setSimilarMerchantAdapterListener2.
         */
        protected set

    fun setSimilarMerchantAdapterListener2(listener: SimilarMerchantAdapterListener<MiniRestaurantItemBean>) {
        similarMerchantAdapterListener = listener
    }

    /**
     * A subclass that overrides convert must call this version to keep the feedback listener on
     * its card. Rows whose data yields no bean, or whose view is not a RestaurantItemView, get no
     * listener.
     */
    override fun convert(holder: V, typeBean: T, position: Int) {
        val itemBean = getMiniRestaurantItemBean(typeBean)
        val view = holder.itemView
        if (itemBean != null && view is RestaurantItemView) {
            view.setRestaurantItemFeedbackListener(
                ChSimilarMerchantFeedbackListener(
                    holder,
                    itemBean,
                    position,
                    this
                )
            )
        }
    }

    override fun onLongClick(helper: V?, data: T, position: Int): Boolean {
        // With the feedback switch off, this returns false and leaves the long press unconsumed.
        // With it on, it returns true even when no bean was found, because the bean is passed on
        // as nullable.
        return if (ApplicationMemory.getInstance().isOpenFeedback) {
            //长按 震动反馈
            helper?.itemView?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            RestaurantFeedbackManager.getInstance().showChFeedbackFunctionView(
                helper,
                getMiniRestaurantItemBean(data),
                position,
                null,
                similarMerchantAdapterListener
            )
            true
        } else {
            false
        }
    }

    /**
     * Only two row types yield a bean: ChHomeFlowListUIModuleBean through
     * normalRestaurantModuleData, and ZhRestaurantListUiModel when its data is a
     * MiniRestaurantItemBean. Any other data gives null.
     */
    private fun getMiniRestaurantItemBean(data: T): MiniRestaurantItemBean? {
        var itemBean: MiniRestaurantItemBean? = null
        if (data is ChHomeFlowListUIModuleBean) {
            itemBean = data.normalRestaurantModuleData
        } else if (data is ZhRestaurantListUiModel) {
            val bean = data.data
            if (bean is MiniRestaurantItemBean) {
                itemBean = bean
            }
        }
        return itemBean
    }

}
