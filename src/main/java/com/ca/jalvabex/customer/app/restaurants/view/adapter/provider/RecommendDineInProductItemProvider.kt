/*
 * Binds the dine-in product recommendation row. The row's layout root must be a
 * RecommendDineInProductWidget, because convertData casts itemView to that type. The widget then
 * receives the module's product data together with the provider's click, click-tracking and
 * view-analytics listeners.
 */
package com.ca.jalvabex.customer.app.restaurants.view.adapter.provider

import android.view.View
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurants.Constants
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean
import com.ca.jalvabex.customer.app.restaurants.view.widgets.RecommendDineInProductWidget
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 美食搜藏
 */
class RecommendDineInProductItemProvider :
        RestaurantListBaseItemProvider<UIModuleBean, RecommendDineInProductItemProvider.DineInProductViewHolder>() {

    override fun getLayoutId(): Int = R.layout.restaurant_list_module_recommend_dine_in_product_item_layout

    override fun getViewType(): Int = Constants.InformationFlowItemType.DINE_IN_PRODUCT.typeValue

    override fun getBaseViewHolder(view: View): DineInProductViewHolder {
        return DineInProductViewHolder(view)
    }

    override fun convertData(holder: DineInProductViewHolder, data: UIModuleBean, position: Int) {
        val dineInProductModuleData = data.dineInProductModuleData
        // This cast throws ClassCastException if the layout's root view is any other type.
        val recommendWidget = holder.itemView as RecommendDineInProductWidget
        // Passes this provider's DINE_IN_PRODUCT view type and the row position along with the
        // data.
        recommendWidget.bindData(dineInProductModuleData, getViewType(), position)
        recommendWidget.setInformationFlowClickListener(mFlowClickListener)
        // The tracking listener is given the row position so its events carry the row index.
        recommendWidget.setOnInformationFlowClickGioListener(
            mFlowClickGioListener,
            position
        )
        recommendWidget.setOnViewAnalyticsListener(restsListViewViewBrowseListener)
    }


    class DineInProductViewHolder(view: View) : BaseViewHolder(view)
}
