/*
 * Shows a list of StyleTagsBean as tags in a MaterialTagFlowLayout and hides itself when the list
 * is empty. The untyped initData from the base class casts its argument and forwards it to the
 * typed overload. That overload sets visibility and installs the adapter from getTagFlowAdapter.
 * Subclasses can override the typed initData or getTagFlowAdapter to change how tags are shown.
 */
package com.ca.jalvabex.android.restaurant.list.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import ca.jalvabex.android.restaurant.databinding.RestaurantListRankAndPropagateViewBinding
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import com.ca.jalvabex.android.restaurant.list.adapter.RestaurantRankTagFlowAdapter
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean

open class RestaurantItemRankAndPropagateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RestaurantListRankAndPropagateViewBinding, Any>(context, attrs, defStyleAttr) {
    override fun initViews() {
    }

    override fun createViewBinding(): RestaurantListRankAndPropagateViewBinding {
        return RestaurantListRankAndPropagateViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    public override fun initData(data: Any?) {
        // The cast checks only that the value is a List, because element types are erased at
        // runtime. Wrong element types would fail later, where the elements are read.
        initData(data as List<StyleTagsBean>?)
    }

    protected open fun initData(data:List<StyleTagsBean>?){
        // A null list skips the whole block, so visibility and the previous adapter stay as they
        // were. An empty list hides the view.
        data?.run {
            if (data.isNullOrEmpty()) {
                visibility = GONE
                return@run
            } else {
                visibility = VISIBLE
            }
            viewBinding.restaurantItemRankAndPropagate.run {
                setMinLines(1)
                setTagFlowAdapter(getTagFlowAdapter(data),2)
            }
        }
    }

    protected open fun getTagFlowAdapter(
        styleTagsList: List<StyleTagsBean>,
    ): MaterialTagFlowLayout.TagFlowAdapter? {
        // This is the default adapter; subclasses override the method to render the same tags
        // differently.
        return RestaurantRankTagFlowAdapter(tagsList = styleTagsList)
    }
}
