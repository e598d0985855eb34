/*
 * Vertical stack of category rows. bindData appends one MarketHomeCategoryGoodsItemView per
 * non-null category, or hides the whole view when none exist. The update methods pass the
 * order-state and cart changes on to each row. Rows take the listener when they are created, so
 * setOnMarketRestHomeCategoryGoodsListener must run before bindData to reach them.
 * OnGoodsViewClickListenerImpl adapts goods-view callbacks into this listener.
 */
package com.ca.jalvabex.customer.app.market.home.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import ca.jalvabex.android.common.dp2px
import com.ca.jalvabex.customer.app.market.home.model.MarketCategoryGoodsBean
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.good.MiniShopCartBean

class MarketRestHomeCategoryGoodsAllView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * Each row copies this when it is added; setting a new listener later does not reach existing
     * rows.
     */
    private var listener: OnMarketRestHomeCategoryGoodsListener? = null

    init {
        orientation = VERTICAL
    }

    fun bindData(categoryList: List<MarketCategoryGoodsBean>?) {
        // Null entries are removed before indexing, so [A, null, B] gives B position 1 and a top
        // margin.
        categoryList?.filterNotNull()?.let {
            if (it.isNotEmpty()) {
                visibility = View.VISIBLE
                it.forEachIndexed { index, marketCategoryGoodsBean ->
                    addGoodsCategoryView(marketCategoryGoodsBean,index)
                }
                return
            }
        }
        // Reached for a null list, an empty list or an all-null list.
        visibility = View.GONE
    }

    fun setOnMarketRestHomeCategoryGoodsListener(listener: OnMarketRestHomeCategoryGoodsListener) {
        this.listener = listener
    }

    private fun addGoodsCategoryView(categoryData: MarketCategoryGoodsBean, position: Int) {
        val rowView = MarketHomeCategoryGoodsItemView(context)
        rowView.setOnMarketRestHomeCategoryGoodsListener(listener)
        rowView.updateViewWithData(MarketHomeCategoryGoodsItemModel(categoryData, position))
        val lp = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        )
        // An 8dp gap separates rows, with none above the first.
        if (position != 0) {
            lp.topMargin = dp2px(8)
        }
        addView(rowView, lp)
    }

    fun updateCouldCommitOrderState(couldCommitOrder: Boolean) {
        // Only children of the row type are updated; any other child is skipped.
        for (i in 0 until childCount) {
            getChildAt(i).let {
                if (it is MarketHomeCategoryGoodsItemView) {
                    it.updateCouldCommitOrderState(couldCommitOrder)
                }
            }
        }
    }

    fun updateGoodsAddCount(miniShopCartBean: MiniShopCartBean?) {
        for (i in 0 until childCount) {
            getChildAt(i).let {
                if (it is MarketHomeCategoryGoodsItemView) {
                    it.updateGoodsAddCount(miniShopCartBean)
                }
            }
        }
    }

    /**
     * Being inner, it reads the outer listener at call time. An item tap forwards only the data,
     * an attributes tap forwards data and location, and an add forwards every argument.
     */
    inner class OnGoodsViewClickListenerImpl : OnGoodsViewClickListener {

        override fun onGoodsItemViewClick(
            view: View,
            data: GoodsDetailsBean,
            position: Int,
            location: IntArray
        ) {
            listener?.onGoodsClicked(data)
        }

        override fun onGoodsAddClick(
            view: View,
            data: GoodsDetailsBean,
            position: Int,
            location: IntArray
        ) {
            listener?.onAddGoods(view, data, position, location)
        }

        override fun onGoodsAttributesClick(
            view: View,
            data: GoodsDetailsBean,
            position: Int,
            location: IntArray
        ) {
            listener?.onGoodsAttributesClicked(data, location)
        }
    }
}
