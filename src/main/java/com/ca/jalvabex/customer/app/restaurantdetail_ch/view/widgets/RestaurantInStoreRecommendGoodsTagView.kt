/*
 * Lays out a list of recommended goods as tags in a MaterialTagFlowLayout, each showing a goods
 * name and a liked count. A null or empty list hides the whole view. A non-null list gets a new
 * inner adapter built around it on every bind. The flow layout then asks that adapter for the
 * count, an inflated item view per position, and the binding of each item's two text fields.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantssearch.model.RestaurantInStoreRecommendGoodsTagInfo
import com.ca.jalvabex.customer.databinding.RestaurantInstoreRecommendGoodsTagViewLayoutBinding

class RestaurantInStoreRecommendGoodsTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RestaurantInstoreRecommendGoodsTagViewLayoutBinding, List<RestaurantInStoreRecommendGoodsTagInfo>>(
    context,
    attrs,
    defStyleAttr
) {

    override fun initViews() {

    }

    override fun createViewBinding() =
        RestaurantInstoreRecommendGoodsTagViewLayoutBinding.inflate(LayoutInflater.from(context), this)

    override fun initData(data: List<RestaurantInStoreRecommendGoodsTagInfo>?) {
        // The first let turns an empty list into null, so null and empty lists both reach the run
        // branch that hides the view.
        data?.let {
            if (it.isEmpty()) null else it
        }?.let {
            isVisible = true
            viewBinding.restaurantItemTagFlow.run {
                setMinLines(1)
                // Each bind replaces the adapter with a new one over the new list; nothing carries
                // over from the previous one.
                setTagFlowAdapter(RestaurantInStoreRecommendGoodsTagFlowAdapter(it), -1)
            }
        } ?: run {
            isVisible = false
        }
    }

    /**
     * The adapter reads straight from the list it was given, so getCount and onBindView always
     * agree on its size.
     */
    inner class RestaurantInStoreRecommendGoodsTagFlowAdapter(private val data: List<RestaurantInStoreRecommendGoodsTagInfo>) :
        MaterialTagFlowLayout.TagFlowAdapter() {
        override fun getCount() = data.size
        override fun onCreateView(context: Context, tagFlow: MaterialTagFlowLayout, position: Int): View {
            // The item is inflated with tagFlow as parent for its layout params but not attached,
            // so it is not added to tagFlow here.
            return LayoutInflater.from(context).inflate(R.layout.restaurant_instore_recommend_goods_tag_flow_item_layout, tagFlow, false)
        }

        override fun onBindView(view: View?, position: Int) {
            // A null view is skipped, so nothing is bound for that position.
            view ?: return
            // The position must fall in 0 until getCount(); any other value throws
            // IndexOutOfBoundsException from the list.
            data[position].apply {
                view.findViewById<TextView>(R.id.tv_good_name).text = this.recommendGoodsName
                view.findViewById<TextView>(R.id.tv_good_like_count).text = this.recommendGoodsLikedCount
            }
        }
    }

}
