/*
 * Shows a vertical RecyclerView of recommended goods on the evaluate page, passing data and clicks
 * to its adapter. initView must run first because it creates the adapter. Before that, the
 * listener, data and notify calls do nothing, and getDataList returns an empty list.
 */
package com.ca.jalvabex.customer.app.p_restaurant.evaluate.ch.view.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import com.ca.jalvabex.customer.app.p_restaurant.evaluate.ch.view.adapter.EvaluateRecommendGoodsAdapter
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.model.restaurant.evaluate.EvaluateRecommendGoodsModule

class ChEvaluateRecommendGoodsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): RecyclerView(context, attrs, defStyleAttr), EvaluateRecommendGoodsViewFunction {
    private var recommendGoodsListAdapter: EvaluateRecommendGoodsAdapter? = null

    override fun initView(pageModel: EvaluateRecommendGoodsModule?) {
        (layoutParams as? FrameLayout.LayoutParams)?.apply {
            // Margins are only set when the parent gives FrameLayout params; under any other
            // parent, or before layout params exist, this is skipped.
            setMargins(6.dp2px(), 0, 2.dp2px(), 0)
        }
        val linearLayoutManager = object : LinearLayoutManager(context) {}
        layoutManager = linearLayoutManager
        // With nested scrolling off, the list does not scroll together with an enclosing scrolling
        // parent.
        isNestedScrollingEnabled = false
        // couldCommitOrder falls back to true when the page model or its flag is null.
        val recommendGoodsListAdapter = EvaluateRecommendGoodsAdapter(couldCommitOrder = pageModel?.couldCommitOrder ?: true)
        this.recommendGoodsListAdapter = recommendGoodsListAdapter
        recommendGoodsListAdapter.finishInitialize()
        // This empty decoration adds no offsets and draws nothing. Each extra initView call adds
        // another one and replaces the adapter, which drops any listener set before.
        this.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        this.adapter = recommendGoodsListAdapter
    }

    override fun setOnGoodsViewClickListener(listener: OnGoodsViewClickListener) {
        recommendGoodsListAdapter?.setOnGoodsViewClickListener(listener)
    }

    override fun setNewData(recommendGoodsBean: List<GoodsListViewTypeBean>) {
        recommendGoodsListAdapter?.setNewData(recommendGoodsBean)
    }

    override fun notifyDataSetChanged() {
        recommendGoodsListAdapter?.notifyDataSetChanged()
    }

    override fun getDataList(): List<GoodsListViewTypeBean> {
        // Returns the adapter's current data, or an empty list when initView has not run.
        return recommendGoodsListAdapter?.data ?: emptyList()
    }
}
