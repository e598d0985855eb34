/*
 * A card of goods types laid out in a four-column grid, which hides itself entirely when there are
 * none to show. initViews creates the grid adapter. initData fills it, getSelectedData reads the
 * current choice back from it, and setOnItemClickBlock registers the click callback on it. Every
 * one of these calls goes through the goodsTypeAdapter field, so calls made before initViews reach
 * no adapter.
 */
package com.ca.jalvabex.customer.app.p_order.errand.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayoutCompat

import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandItemTypesData
import com.ca.jalvabex.customer.app.p_order.errand.view.adapter.ErrandGoodsTypeAdapter
import com.ca.jalvabex.customer.databinding.ErrandOrderGoodsTypesCardViewLayoutBinding

class ErrandOrderGoodsTypesCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportLinearLayoutCompat<ErrandOrderGoodsTypesCardViewLayoutBinding, ErrandOrderGoodsTypesCardViewModel>(
    context, attrs, defStyleAttr
) {
    override fun createViewBinding(): ErrandOrderGoodsTypesCardViewLayoutBinding {
        return ErrandOrderGoodsTypesCardViewLayoutBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    private var goodsTypeAdapter: ErrandGoodsTypeAdapter? = null

    override fun initViews() {
        //cardView
        orientation = VERTICAL
        //recyclerView
        with(viewBinding.rvErrandGoodsTypes) {
            // Items fill rows of SPAN_COUNT cells, so six goods types make one full row of four
            // and a second row of two.
            layoutManager = GridLayoutManager(context, SPAN_COUNT)
            addItemDecoration(object : RecyclerView.ItemDecoration() {})
            goodsTypeAdapter = ErrandGoodsTypeAdapter()
            adapter = goodsTypeAdapter
        }
    }

    /**
     * Visibility applies to the whole card, not just the grid. A null data, a null goodsTypes or
     * an empty goodsTypes hides it, and so does a null result from the safe call on
     * goodsTypeAdapter.
     */
    override fun initData(data: ErrandOrderGoodsTypesCardViewModel?) {
        //init goodsTypes
        data?.takeIf { !it.goodsTypes.isNullOrEmpty() }?.let { validData ->
            this.isVisible = true
            // The !! holds because takeIf has just rejected null and empty lists. toMutableList
            // gives the adapter a new list.
            goodsTypeAdapter?.updateData(validData.goodsTypes!!.toMutableList())
        } ?: let {
            this.isVisible = false
        }
    }

    /**
     * Returns null if the adapter has not been created yet.
     */
    fun getSelectedData():ErrandItemTypesData?{
        return goodsTypeAdapter?.getSelectedData()
    }

    fun setOnItemClickBlock(block: ((ErrandItemTypesData) -> Unit)?) {
        // The wrapper accepts a null block, in which case clicks do nothing. A block set before
        // initViews is dropped.
        goodsTypeAdapter?.setOnItemClickBlock {
            block?.invoke(it)
        }
    }

    companion object {
        private const val SPAN_COUNT = 4
    }
}
