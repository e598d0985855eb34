/*
 * Shows a restaurant's discount tags in a flow layout and hides itself when no tag has a usable
 * description. These overrides of KTXSupportConstraintLayout inflate the binding into this view,
 * set up the flow layout and the click handler, and turn the data list into a
 * RestaurantDiscountTagsAdapter. The click callback is looked up when the click happens, so it can
 * be set before or after the data is bound.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.databinding.RestaurantDiscountTagsViewLayoutBinding
import com.ca.jalvabex.model.restaurant.detail.RestaurantDiscountTagsData

internal class RestaurantDiscountTagsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): KTXSupportConstraintLayout<RestaurantDiscountTagsViewLayoutBinding, List<RestaurantDiscountTagsData>?>(context, attrs, defStyleAttr) {
    private var discountTagsLayoutClickBlock:((Boolean) -> Unit?)? = null

    override fun createViewBinding(): RestaurantDiscountTagsViewLayoutBinding {
        return RestaurantDiscountTagsViewLayoutBinding.inflate(LayoutInflater.from(context),this)
    }

    override fun initViews() {
        viewBinding.discountTagsFlowLayout.setMinLines(1)
        // Any click on the whole view calls the registered callback with false. If no callback is
        // set, the click does nothing.
        onNoDoubleClickListener {
            discountTagsLayoutClickBlock?.invoke(false)
        }
    }
    override fun initData(data: List<RestaurantDiscountTagsData>?) {
        // Null entries and entries with a blank description are removed. If the data is null or
        // nothing is left, takeIf gives null and the view is set to GONE. For example, [null, a
        // tag whose desc is "  "] is hidden.
        data?.filterNotNull()?.filter {
            it.desc.isNotNullOrEmptyOrBlank()
        }.takeIf {
            !it.isNullOrEmpty()
        }?.let{
            visibility = View.VISIBLE
            viewBinding.discountTagsFlowLayout.setTagFlowAdapter(
                RestaurantDiscountTagsAdapter(it.toMutableList()),-1
            )
        }?: run {
            visibility = View.GONE
        }
    }

    fun setDiscountTagsLayoutClickBlock(discountTagsLayoutClickBlock:((Boolean) -> Unit?)?){
        this.discountTagsLayoutClickBlock = discountTagsLayoutClickBlock
    }
}
