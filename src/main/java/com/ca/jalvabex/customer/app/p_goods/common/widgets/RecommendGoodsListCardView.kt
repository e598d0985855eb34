/*
 * A rounded white card that lists recommended goods in a grid and reports taps to one
 * RecommendGoodsListCardListener. initViews builds the grid, creates the adapter and wires the
 * item and add-button clicks. initData later fills the list from the model through that adapter;
 * if the adapter does not exist yet, the card is hidden. The cart methods change the adapter's
 * items and its couldCommitOrder flag, then rebind every row. createLayoutManager and
 * addItemDecoration are open so subclasses can change the grid layout and spacing.
 */
package com.ca.jalvabex.customer.app.p_goods.common.widgets

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.common.adapter.RecommendGoodsListAdapter
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.RecommendGoodsListCardViewLayoutBinding
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.jalvabex.utils.phone.RecyclerViewUtils

/**
 *  描述：店铺详情，推荐商品列表 菜品/配菜
 *
 */
open class RecommendGoodsListCardView : KTXSupportConstraintLayout<RecommendGoodsListCardViewLayoutBinding, RecommendGoodsListCardModel> {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {

    }

    override fun createViewBinding(): RecommendGoodsListCardViewLayoutBinding {
        return RecommendGoodsListCardViewLayoutBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    /**
     * Created only in initViews, so every use is null-safe, and initData hides the card while this
     * is still null.
     */
    private var goodsAdapter: RecommendGoodsListAdapter? = null // 商品列表,菜品/配菜

    override fun initViews() {
        background = shapeDrawable {
            setShape(GradientDrawable.RECTANGLE)
            setColor(ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FFFFFF))
            setCornerRadius(12f.dp2px())
        }

        viewBinding.rvRecommendGoodsList.apply {
            layoutManager = createLayoutManager()
            // With no item animator, list updates redraw without change animations.
            itemAnimator = null
            // The grid does not take part in nested scrolling, so a scrolling parent handles the
            // gestures.
            isNestedScrollingEnabled = false

            goodsAdapter = RecommendGoodsListAdapter()
            adapter = goodsAdapter
        }

        // The bounds check drops positions that fall outside the current items, such as -1.
        goodsAdapter?.setOnItemClickListener { adapter, _, position ->
            if (position >= 0 && position < adapter.items.size) {
                listener?.onGoodsItemViewClick(adapter.items[position] as GoodsDetailsBean)
            }
        }

        // Taps on the add button are ignored until couldCommitOrder is true. Goods with attributes
        // go to onGoodsAttributesClick and all others go to onGoodsAddClick, each with the
        // button's adjusted window position.
        goodsAdapter?.addOnItemChildClickListener(R.id.iv_recommend_goods_add) { adapter, childView, position ->
            if (goodsAdapter?.couldCommitOrder == true) {
                if (position >= 0 && position < adapter.items.size) {
                    (adapter.items[position] as? GoodsDetailsBean)?.let { goods ->
                        val hasAttributes = goods.isHasGoodsAttribute
                        if (hasAttributes) {
                            listener?.onGoodsAttributesClick(goods, getStartLocation(childView))
                        } else {
                            listener?.onGoodsAddClick(goods, getStartLocation(childView))
                        }
                    }
                }
            }
        }

        addItemDecoration(viewBinding.rvRecommendGoodsList)
    }

    /**
     * 根据业务需求自行定制
     */
    protected open fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(
            context, if (!resources.getBoolean(R.bool.is_wide_screen)) {
                3
            } else {
                RecyclerViewUtils.getGridLayoutCount(context, 106, 8, 12, 10)
            }
        )
    }

    /**
     * 根据业务需求自行定制
     */
    protected open fun addItemDecoration(recyclerView: RecyclerView) {
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View, parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val spanSpacing = 4.dp2px() // 列间距
                // If the layout manager is not a grid, the method returns without setting any
                // offsets.
                val layoutManager = parent.layoutManager as? GridLayoutManager ?: return

                val spanCount = layoutManager.spanCount // 列数

                val index = parent.getChildAdapterPosition(view) // 当前条目索引
                val spanIndex = layoutManager.spanSizeLookup.getSpanIndex(index, spanCount) // 当前列索引

                // Span 0 gets no left inset and the last span gets no right inset. Every other side gets
                // 4dp, so neighbouring items are 8dp apart.
                outRect.left = if (spanIndex == 0) 0 else spanSpacing
                outRect.right = if (spanIndex == spanCount - 1) 0 else spanSpacing
                // Every item gets this bottom gap, including the items in the last row.
                outRect.bottom = 14.dp2px() // 行间距
            }
        })
    }

    /**
     * The card becomes visible only when data is non-null, goodsList is non-empty and the adapter
     * exists. The early return then skips the hiding step at the end. A null title clears the
     * text.
     */
    override fun initData(data: RecommendGoodsListCardModel?) {
        if (data != null) {
            data.goodsList?.takeIf { it.isNotEmpty() }?.run {
                visibility = View.VISIBLE

                // 展示列表
                viewBinding.tvRecommendGoodsTitle.text = data.title
                goodsAdapter?.let {
                    it.submitList(this)
                    return
                }
            }
        }

        visibility = View.GONE
    }

    // region - 事件回调
    private var listener: RecommendGoodsListCardListener? = null

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setRecommendGoodsListCardListener(listener: RecommendGoodsListCardListener) {
        this.listener = listener
    }
    // endregion

    /**
     * 根据控制状态处理购物车显示的数据
     * @param shouldCommitOrder 是否可以添加购物车
     */
    fun updateGoodsCommitStatus(shouldCommitOrder: Boolean) {
        goodsAdapter?.couldCommitOrder = shouldCommitOrder
        goodsAdapter?.notifyDataSetChanged()
    }

    /**
     * 刷新商品列表，如果后台购物车返回的购物车数据商品id和当前的商品id一致设置展示数值
     */
    fun updateGoodsListWithMiniShopCartData(miniShopCartBean: MiniShopCartBean) {
        updateGoodsCount(miniShopCartBean)
    }

    /**
     * 设置菜品商品的 数量
     */
    private fun updateGoodsCount(miniShopCartBean: MiniShopCartBean) {
        val goodsList = this@RecommendGoodsListCardView.goodsAdapter?.items ?: return
        // Non-null cart items are grouped by skuId, with a null skuId becoming "", and their
        // counts are summed with null counting as 0. For example, (A,2), (A,1), (B,null) gives
        // {A=3, B=0}. If cardItems is null, the map is empty.
        val countMap = miniShopCartBean.cardItems?.filterNotNull()?.groupBy { shopCart ->
            shopCart.skuId.orEmpty()
        }?.map { (goodsId, shopCartList) ->
            goodsId to shopCartList.sumOf { shopCart ->
                shopCart.count ?: 0
            }
        }?.toMap() ?: emptyMap<String, Int>()

        goodsList.forEach { goodsBean ->
            val goodsCount = countMap[goodsBean.goodsId.orEmpty()] ?: 0
            goodsBean.updateGoodsCount(goodsCount)
        }
        this@RecommendGoodsListCardView.goodsAdapter?.notifyDataSetChanged()
    }

    /**
     * Returns the window position of the top-left corner of a 21dp square centred on the view, or
     * (0,0) when the view is null. For example, a 120px-wide view at x=100 with 21dp equal to 63px
     * gives 100+(120-63)/2 = 128, using integer division.
     */
    private fun getStartLocation(view: View?): IntArray {
        return intArrayOf(0, 0).also {
            if (view != null) {
                // 获取视图在窗口中的位置
                view.getLocationInWindow(it)

                // 调整位置
                it[0] = it[0] + (view.width - 21.dp2px()) / 2
                it[1] = it[1] + (view.height - 21.dp2px()) / 2
            }
        }
    }
}
