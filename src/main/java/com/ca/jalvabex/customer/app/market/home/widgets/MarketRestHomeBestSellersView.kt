/*
 * The best-seller or flash-sale block of the market home, built in code from a title, a horizontal
 * ranking list and a footer. updateViewWithData binds a bean or hides the block; card taps reach
 * the host listener through the inner OnGoodsViewClickListenerImpl, and the footer reports the
 * bean's rankType. Countdown ticks, cart counts and the order-commit state come in later and
 * rebind every card.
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
import com.ca.jalvabex.customer.app.market.home.adapter.MarketRestHomeBestSellersAdapter
import com.ca.jalvabex.customer.app.market.home.model.MarketBestSellersGoodsBean
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.updateGoodsListNum
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.good.MiniShopCartBean

/**
 * 超市首页头部的热销 / 秒杀榜：标题、横向滑动的排行商品（[MarketRestHomeBestSellersAdapter]）
 * 和底部的“查看更多”。没有商品时整块隐藏。
 */
class MarketRestHomeBestSellersView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * Read at tap time by the footer and the inner click class; null until the host sets it.
     */
    private var listener: OnMarketRestHomeBestSellersListener? = null
    /**
     * Last bean given to updateViewWithData, which may be null; the footer reads it when tapped.
     */
    private var data: MarketBestSellersGoodsBean? = null

    private val titleView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        setTypeface(typeface, Typeface.BOLD)
        setTextColor(ContextCompat.getColor(context, R.color.common_color_333333))
    }

    private val adapter = MarketRestHomeBestSellersAdapter().apply {
        // The inner class reads this view's listener when a card is tapped, so a listener set
        // after construction still gets taps.
        setListener(OnGoodsViewClickListenerImpl())
    }

    /**
     * Declared after adapter, since properties initialise in order and this block attaches it.
     */
    private val goodsList = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        isNestedScrollingEnabled = false
        adapter = this@MarketRestHomeBestSellersView.adapter
        // 8dp between cards, none after the last one
        addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val count = parent.adapter?.itemCount ?: return
                // With 4 cards, positions 0 to 2 get 8dp on the right and position 3 gets 0.
                outRect.right = if (parent.getChildAdapterPosition(view) < count - 1) dp2px(8) else 0
            }
        })
    }

    private val footerView = MarketRestHomeBestSellersFooterView(context).apply {
        updateViewWithData(context.getString(R.string.restaurant_goods_view_all_items))
        onNoDoubleClickListener {
            // A null bean or a null rankType sends "" to the listener.
            listener?.onMoreLoad(data?.rankType.orEmpty())
        }
    }

    init {
        orientation = VERTICAL
        // Hidden until a bean with goods arrives; GONE takes no space.
        visibility = View.GONE
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(goodsList, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = dp2px(8)
        })
        addView(footerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = dp2px(8)
        })
    }

    /**
     * The parameter is non-null, so the listener can be replaced but not cleared here.
     */
    fun setOnMarketRestHomeBestSellersListener(listener: OnMarketRestHomeBestSellersListener) {
        this.listener = listener
    }

    /**
     * A null bean or one without goods hides the view.
     */
    fun updateViewWithData(data: MarketBestSellersGoodsBean?) {
        this.data = data
        // A null bean, a null goods list or a list of only nulls all hide the view.
        val goods = data?.goodsList?.filterNotNull()
        if (goods.isNullOrEmpty()) {
            visibility = View.GONE
            // Clearing the adapter drops the cards of an earlier bean.
            adapter.submitList(null)
            return
        }
        visibility = View.VISIBLE
        // Reaching here means goods was non-empty, so data is not null.
        titleView.text = data.title
        titleView.visibility = if (data.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        // A new list is submitted, but the goods objects in it are the bean's own.
        adapter.submitList(goods.toMutableList())
        goodsList.scrollToPosition(0)
    }

    /**
     * 秒杀倒计时走了一秒：重绑卡片，让每张卡片按当前服务器时间重新算剩余时间
     */
    fun updateGoodsSkillTime(time: Long) {
        // Skips the rebind while the view is hidden or has no cards, so a countdown ticking every
        // second costs nothing then.
        if (visibility == View.VISIBLE && adapter.itemCount > 0) {
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
        }
    }

    /**
     * 购物车变化后更新每个商品的加购数量角标
     */
    fun updateGoodsAddCount(miniShopCartBean: MiniShopCartBean?) {
        miniShopCartBean ?: return
        // With no cards bound there is nothing to update.
        if (adapter.items.isEmpty()) return
        adapter.items.updateGoodsListNum(miniShopCartBean)
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }

    /**
     * Every card's add button shows this state, so all cards are rebound.
     */
    fun updateCouldCommitOrderState(couldCommitOrder: Boolean) {
        // The flag is set before the rebind so the rebound cards show it.
        adapter.setCouldCommitOrder(couldCommitOrder)
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }

    /**
     * Forwards the card callbacks to the host listener; without one, taps do nothing.
     */
    inner class OnGoodsViewClickListenerImpl : OnGoodsViewClickListener {

        override fun onGoodsItemViewClick(view: View, data: GoodsDetailsBean, position: Int, location: IntArray) {
            listener?.onGoodsClicked(data)
        }

        /**
         * Only the add callback gets the tapped view and position; the attribute callback gets the
         * goods and location.
         */
        override fun onGoodsAddClick(view: View, data: GoodsDetailsBean, position: Int, location: IntArray) {
            listener?.onAddGoods(view, data, position, location)
        }

        override fun onGoodsAttributesClick(view: View, data: GoodsDetailsBean, position: Int, location: IntArray) {
            listener?.onGoodsAttributesClicked(data, location)
        }
    }
}
