/*
 * Turns a long press on one card into the feedback overlay, using the row data, view holder,
 * position and provider that were fixed when the listener was built.
 */
package com.ca.jalvabex.customer.app.main.view.adapter_en.provider

import android.view.View

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.main.view.model.EnHomeInformationModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.manager.RestaurantFeedbackManager

/**
 * 长按英文首页的餐厅卡片：卡片开启了反馈功能时，在卡片的媒体区上打开反馈浮层（直接展示不感兴趣
 * 原因），移除 / 取消不感兴趣交给 [provider] 的 SimilarMerchantAdapterListener。未开启时不消费长按。
 */
class EnRestaurantNormalItemLongClickListener(
    private val item: EnHomeInformationModuleBean,
    private val holder: EnRestaurantNormalItemVH,
    private val position: Int,
    private val provider: EnRestaurantNormalItemProvider
) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        // A missing model or a null flag counts as off, and returning false leaves the long press
        // unconsumed.
        if (item.enRestaurantNormalModel?.isOpenFeedback != true) {
            return false
        }
        // The overlay is anchored to the card's media area, looked up inside the holder's item
        // view.
        val mediaContainer = holder.itemView.findViewById<View>(R.id.fl_media_container)
        // The restaurant data comes from the row's original server module and may be null.
        RestaurantFeedbackManager.getInstance().showEnFeedbackFunctionView(
            mediaContainer,
            item.originalData?.restaurantData,
            position,
            true,
            provider.similarMerchantAdapterListener
        )
        return true
    }
}
