/*
 * A vertical row built in code from a title, a subtitle, a horizontal goods list and a footer;
 * updateViewWithData fills it, and the host listener receives goods taps, add taps, attribute taps
 * and the footer tap. The row starts hidden and only becomes visible once a category with at least
 * one non-null goods arrives. The last bound model is kept so the footer can report its category.
 * Cart counts and the order-commit state are pushed in later and rebind every card.
 */
package com.ca.jalvabex.customer.app.market.home.widgets

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.market.home.adapter.MarketHomeCategoryGoodsItemAdapter
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.updateGoodsListNum
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.getStartLocation
import com.ca.jalvabex.model.good.MiniShopCartBean

/**
 * 超市首页的一个分类行：分类标题和副标题、横向滑动的分类商品（[MarketHomeCategoryGoodsItemAdapter]）
 * 和底部的“查看更多”。没有商品时整行隐藏。
 */
class MarketHomeCategoryGoodsItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * May stay null; every callback goes through a safe call, so taps without a listener do
     * nothing.
     */
    private var listener: OnMarketRestHomeCategoryGoodsListener? = null
    /**
     * Last model given to updateViewWithData, kept even when the row is hidden.
     */
    private var data: MarketHomeCategoryGoodsItemModel? = null

    private val titleView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        // Passing the current typeface keeps the TextView's face and only adds bold.
        setTypeface(typeface, Typeface.BOLD)
        setTextColor(ContextCompat.getColor(context, R.color.common_color_333333))
    }

    private val subTitleView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        setTextColor(ContextCompat.getColor(context, R.color.common_color_999999))
    }

    /**
     * Declared before goodsList because properties initialise in declaration order and goodsList
     * attaches this adapter while it is being built.
     */
    private val adapter = MarketHomeCategoryGoodsItemAdapter().apply {
        // A tap on a card opens the goods; a tap on its add button adds it to the cart, or opens
        // the attribute choice for goods with attributes.
        setOnItemClickListener { adapter, _, position ->
            adapter.getItem(position)?.let { listener?.onGoodsClicked(it) }
        }
        // A null item at the tapped position ends the handler before any callback fires.
        addOnItemChildClickListener(R.id.iv_good_add_purchase) { adapter, view, position ->
            val goods = adapter.getItem(position) ?: return@addOnItemChildClickListener
            val startLocation = view.getStartLocation(view.context)
            // Goods with attributes go to the attribute callback with only the goods and start
            // location; others also pass the button view and the position.
            if (goods.isHasGoodsAttribute) {
                listener?.onGoodsAttributesClicked(goods, startLocation)
            } else {
                listener?.onAddGoods(view, goods, position, startLocation)
            }
        }
    }

    private val goodsList = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // With nested scrolling off, this list's scrolling is not passed on to a nested-scrolling
        // parent.
        isNestedScrollingEnabled = false
        adapter = this@MarketHomeCategoryGoodsItemView.adapter
        // 8dp between cards, none after the last one
        addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val count = parent.adapter?.itemCount ?: return
                // With 3 cards, positions 0 and 1 get 8dp on the right and position 2 gets 0; a
                // view without an adapter position (-1) also gets 8dp.
                outRect.right = if (parent.getChildAdapterPosition(view) < count - 1) dp2px(8) else 0
            }
        })
    }

    private val footerView = MarketRestHomeBestSellersFooterView(context).apply {
        updateViewWithData(context.getString(R.string.restaurant_goods_view_all_items))
        onNoDoubleClickListener {
            // data is read at tap time, so the footer reports the category bound last, or null
            // before any bind.
            listener?.onMoreLoad(data?.categoryData)
        }
    }

    init {
        orientation = VERTICAL
        // GONE rather than INVISIBLE, so an empty row takes no space in the page.
        visibility = View.GONE
        // The order of addView sets the vertical order: title, subtitle, goods list, footer.
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(subTitleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = dp2px(2)
        })
        addView(goodsList, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = dp2px(8)
        })
        addView(footerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = dp2px(8)
        })
    }

    fun setOnMarketRestHomeCategoryGoodsListener(listener: OnMarketRestHomeCategoryGoodsListener?) {
        this.listener = listener
    }

    /**
     * A category without goods hides the row. The title falls back to the category name.
     */
    fun updateViewWithData(data: MarketHomeCategoryGoodsItemModel) {
        this.data = data
        val category = data.categoryData
        // Null entries are dropped first, so a list of only nulls counts as empty and hides the
        // row.
        val goods = category.goodsList?.filterNotNull()
        if (goods.isNullOrEmpty()) {
            visibility = View.GONE
            // Clearing the adapter stops cards of an earlier category from staying bound.
            adapter.submitList(null)
            return
        }
        visibility = View.VISIBLE
        // A title of "" with a category name of "Drinks" shows "Drinks"; when both are empty, the
        // title view is hidden.
        val title = category.title.takeUnless { it.isNullOrEmpty() } ?: category.categoryName
        titleView.text = title
        titleView.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        subTitleView.text = category.subtitle
        subTitleView.visibility = if (category.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        // A new list is submitted, but its goods objects are the same ones the bean holds.
        adapter.submitList(goods.toMutableList())
        // Each bind starts at the first card, even when the row is reused for another category.
        goodsList.scrollToPosition(0)
    }

    /**
     * Every card's add button shows this state, so all cards are rebound.
     */
    fun updateCouldCommitOrderState(couldCommitOrder: Boolean) {
        // The flag is stored before the rebind so the rebound cards read the new value.
        adapter.setCouldCommitOrder(couldCommitOrder)
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }

    /**
     * 购物车变化后更新每个商品的加购数量角标
     */
    fun updateGoodsAddCount(miniShopCartBean: MiniShopCartBean?) {
        miniShopCartBean ?: return
        // With no cards bound there is nothing to update or rebind.
        if (adapter.items.isEmpty()) return
        adapter.items.updateGoodsListNum(miniShopCartBean)
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }
}
