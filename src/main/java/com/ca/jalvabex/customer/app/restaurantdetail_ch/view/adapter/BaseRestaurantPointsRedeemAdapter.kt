package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantPointsRedeemUIModuleBean
import com.ca.jalvabex.customer.databinding.RestaurantPointsRedeemTitleLayoutBinding

/**
 * Base of the adapters of the points redeem list (goods, coupons). They share one view pool in
 * the page's ConcatAdapter, so both use item type 0 for the section title, drawn by
 * [RestaurantPointsRedeemTitleHolder].
 */
abstract class BaseRestaurantPointsRedeemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Section title: the title and desc texts, or their string resources when the texts are
     * empty, and the tips below them; an empty line is hidden.
     */
    class RestaurantPointsRedeemTitleHolder(private val viewBinding: RestaurantPointsRedeemTitleLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root), RestaurantPointsRedeemViewHolderImpl {

        override fun onBindViewHolder(data: RestaurantPointsRedeemUIModuleBean, position: Int) {
            val titleBean = data.title
            val context = viewBinding.root.context
            val title = titleBean?.title?.takeIf { it.isNotNullOrEmptyOrBlank() }
                ?: titleBean?.titleRes?.let { context.getString(it) }
            val desc = titleBean?.desc?.takeIf { it.isNotNullOrEmptyOrBlank() }
                ?: titleBean?.descRes?.let { context.getString(it) }
            viewBinding.tvTitle.text = title
            viewBinding.tvTitle.isVisible = title.isNotNullOrEmptyOrBlank()
            viewBinding.tvDesc.text = desc
            viewBinding.tvDesc.isVisible = desc.isNotNullOrEmptyOrBlank()
            viewBinding.tvTips.text = titleBean?.tips
            viewBinding.tvTips.isVisible = titleBean?.tips.isNotNullOrEmptyOrBlank()
        }
    }
}
