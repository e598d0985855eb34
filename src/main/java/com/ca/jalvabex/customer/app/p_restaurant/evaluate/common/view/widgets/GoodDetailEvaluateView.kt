/*
 * A vertical list of review entries, backed by a GoodDetailEvaluateListAdapter that every
 * constructor sets up through initView. Callers register a click block with setOnItemClickBlock
 * and push data with updateData, which gives the adapter the good id and then submits the reviews.
 */
package com.ca.jalvabex.customer.app.p_restaurant.evaluate.common.view.widgets

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ca.jalvabex.android.restaurant.gooddetail.adapter.GoodDetailEvaluateListAdapter
import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean

class GoodDetailEvaluateView : RecyclerView {
    private var evaluateListAdapter: GoodDetailEvaluateListAdapter? = null
    private var onItemClick: ((RestaurantEvaluateBean.ReviewInfoVosDTO) -> Unit)? = null

    /**
     * The one- and two-argument constructors delegate down, so initView runs once per instance,
     * from the three-argument constructor.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        layoutManager = LinearLayoutManager(context)
        addItemDecoration(object : RecyclerView.ItemDecoration() {})
        evaluateListAdapter = GoodDetailEvaluateListAdapter()
        // A click position is turned back into its review item, and the block is skipped when
        // getItem yields null.
        evaluateListAdapter?.setOnItemClickListener { _, _, position ->
            evaluateListAdapter?.getItem(position)?.let {
                // onItemClick is read at click time, so a block set after construction still
                // applies, and a null block makes clicks do nothing.
                onItemClick?.invoke(it)
            }
        }
        adapter = evaluateListAdapter
    }

    fun setOnItemClickBlock(block: ((RestaurantEvaluateBean.ReviewInfoVosDTO) -> Unit)? = null) {
        this.onItemClick = block
    }

    fun updateData(goodId: String?, list: List<RestaurantEvaluateBean.ReviewInfoVosDTO>) {
        evaluateListAdapter?.updateGoodId(goodId)
        evaluateListAdapter?.submitList(list)
    }
}
