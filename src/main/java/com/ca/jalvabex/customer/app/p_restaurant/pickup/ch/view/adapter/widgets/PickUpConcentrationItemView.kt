/*
 * Renders one restaurant row of the concentrated pick-up list from a
 * PickUpConcentrationItemModule. The three overridden hooks inflate the layout, set the row
 * padding and bind the data. initData splits the module into its parts and hands each part to one
 * child view of the inflated layout, so the row keeps no state of its own beyond that binding.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.view.adapter.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ui.widgets.RestaurantTagFlowPackUpAdapter
import com.ca.jalvabex.model.restaurant.list.RestaurantItemInformationModule
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.RestaurantItemNameModule
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.RestaurantItemPhotoModule
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChMiniPhotoStyleTagsBean
import com.ca.jalvabex.customer.app.p_main.home.common.ktl.getAllStyleTagsList
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean
import com.ca.jalvabex.customer.databinding.ConcentrationItemViewBinding

/**
 * 描述：集中取餐餐厅列表页面---餐厅item
 */
class PickUpConcentrationItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<ConcentrationItemViewBinding, PickUpConcentrationItemModule>(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Passing this as the parent places the inflated layout inside this view instead of returning
     * a detached tree.
     */
    override fun createViewBinding(): ConcentrationItemViewBinding {
        return ConcentrationItemViewBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        // Padding order is left, top, right, bottom, giving 8, 8, 0 and 10 through dp2px, so the
        // row has no right inset.
        setPadding(8.dp2px(), 8.dp2px(), 0, 10.dp2px())
    }

    override fun initData(data: PickUpConcentrationItemModule?) {
        // A null module returns without touching any child, so the children keep whatever they
        // showed last.
        data?.let {
            initPhotoView(it.photoModule)
            initRestaurantName(it.nameModule)
            initInformationView(it.informationModule)
            // styleTagsList goes to the rank-and-propagate view unchanged, while tagList is
            // flattened separately for the tag flow below.
            initRankAndPropagateView(it.styleTagsList)
            initLabelsView(it.tagList)
        }
    }

    private fun initPhotoView(data: RestaurantItemPhotoModule) {
        viewBinding.restaurantItemPhoto.updateViewWithData(data)
    }

    private fun initRestaurantName(data: RestaurantItemNameModule) {
        viewBinding.restaurantItemNameView.updateViewWithData(data)
    }

    private fun initInformationView(data: RestaurantItemInformationModule) {
        viewBinding.restaurantItemInformation.updateViewWithData(data)
    }

    private fun initRankAndPropagateView(styleTagsList: List<StyleTagsBean>) {
        viewBinding.restaurantItemRankAndPropagateView.updateViewWithData(styleTagsList)
    }


    private fun initLabelsView(data: List<ChMiniPhotoStyleTagsBean>) {
        // A new adapter is built from the flattened tags on every bind instead of the old one
        // being updated, and the -1 is passed through as given.
        viewBinding.restaurantItemTagFlowPackUp.setTagFlowAdapter(RestaurantTagFlowPackUpAdapter(data.getAllStyleTagsList()), -1)
    }
}
