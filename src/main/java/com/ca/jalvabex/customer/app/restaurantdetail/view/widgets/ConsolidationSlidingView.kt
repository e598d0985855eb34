/*
 * Shows a restaurant's consolidation goods either as one full-width item or as a horizontal list
 * of at most six items, and hides itself when there are none. initData picks the layout from the
 * list size, and the two update methods fill it. Taps on the add button or on a list item go to
 * AddGoodsListener, which is read at click time. Dragging past the end of a full six-item list
 * calls seeAll instead of loading more rows. swipeRefresh is only assigned in initRecyclerView, so
 * initViews must run before initData.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.image.ImageLoadView
import ca.jalvabex.common.base.view.blocks.KTXSupportFrameLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ui.image.getDefaultGoodsImageRequestOptions
import com.billy.android.swipe.SmartSwipeRefresh
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.getSpannablePrice
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.ConsolidationGoodsAdapter
import com.ca.jalvabex.customer.databinding.RestaurantDetailConsolidationSlidingViewLayoutBinding
import com.ca.jalvabex.model.good.GoodsDetailsBean

/**
 * 并单商品滑动列表
 */
class ConsolidationSlidingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportFrameLayout<RestaurantDetailConsolidationSlidingViewLayoutBinding, List<GoodsDetailsBean>?>(
    context,
    attrs,
    defStyleAttr
) {

    companion object {
        /**
         * Cap on shown items; a list that reaches exactly this count after take() gets the
         * right-edge drag that calls seeAll.
         */
        private const val MAX_ITEM_COUNT = 6
    }

    // 点击加号监听器
    private var addGoodsListener: AddGoodsListener? = null

    /**
     * Created and attached in initRecyclerView; nullable, so every use goes through ?.
     */
    private var goodsAdapter: ConsolidationGoodsAdapter?=null

    // 刷新列表控件
    private lateinit var swipeRefresh: SmartSwipeRefresh

    /**
     * Only stored here; both click paths read it when tapped, so setting it before or after
     * initViews makes no difference.
     */
    fun setAddGoodsListener(listener: AddGoodsListener?) {
        addGoodsListener = listener
    }

    override fun createViewBinding(): RestaurantDetailConsolidationSlidingViewLayoutBinding {
        return RestaurantDetailConsolidationSlidingViewLayoutBinding.inflate(
            LayoutInflater.from(
                context
            ), this
        )
    }

    override fun initViews() {
        // ContextCompat.getDrawable on a color resource yields a solid color drawable for the
        // whole view.
        background = ContextCompat.getDrawable(context, R.color.common_color_FFFFFF)
        setPadding(0, dp2px(14), 0, dp2px(12))
        initRecyclerView()
        initSingleView()
    }

    /**
     * 单个商品名称的行数与省略方式
     */
    private fun initSingleView() {
        viewBinding.goodName.apply {
            // Using the same value for maxLines and setLines gives the name a fixed height, so
            // short names don't shrink the row and long ones end in an ellipsis.
            val maxLines = resources.getInteger(R.integer.consolidation_good_name_line)
            this.maxLines = maxLines
            setLines(maxLines)
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    private fun initRecyclerView() {
        goodsAdapter = ConsolidationGoodsAdapter()
        // Item taps from the adapter are forwarded unchanged to the current listener.
        goodsAdapter?.setGoodsItemClickBlock {
            addGoodsListener?.onGoodAddClick(it)
        }
        viewBinding.rvGoodsList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            isNestedScrollingEnabled = false
            setHasFixedSize(false)
            isFocusable = false
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // 商品之间的横向间距
                    if (parent.getChildAdapterPosition(view) > 0) {
                        outRect.left = dp2px(8)
                    }
                }
            })
            swipeRefresh = SmartSwipeRefresh.translateMode(this, true, false)
            // Pull-to-refresh is turned off, so only the footer's load-more gesture is used.
            swipeRefresh.disableRefresh()
            swipeRefresh.setFooter(ConsolidationGoodsListLoadMoreFooter(context))
                .setDataLoader(object : SmartSwipeRefresh.SmartSwipeRefreshDataLoader {
                    override fun onLoadMore(ssr: SmartSwipeRefresh?) {
                        // The load-more state is closed at once and nothing is appended; the host
                        // is asked to show the full list instead.
                        ssr?.finished(true)
                        addGoodsListener?.seeAll()
                    }

                    // Left empty because refresh is disabled above.
                    override fun onRefresh(ssr: SmartSwipeRefresh?) {
                    }

                })
            adapter = goodsAdapter
        }
    }

    /**
     * 填充数据
     */
    override fun initData(dataList: List<GoodsDetailsBean>?) {
        // Null or empty input hides the whole widget, including its padding and background.
        if (dataList.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            // Exactly one of the two layouts is visible: size 1 shows the single layout, size 2 or
            // more shows the list.
            viewBinding.singleGoodLayout.visibility =
                if (dataList.size == 1) View.VISIBLE else View.GONE
            viewBinding.rvGoodsList.visibility = if (dataList.size > 1) View.VISIBLE else View.GONE
            if (dataList.size == 1) {
                updateSingleGoodsView(dataList[0])
            } else {
                // For example, 9 goods show the first 6 and enable load-more, while 4 goods show
                // all 4 with load-more disabled.
                updateGoodsListView(dataList.take(MAX_ITEM_COUNT))
            }
        }
    }

    /**
     * 更新单个商品布局
     */
    private fun updateSingleGoodsView(goodInfo: GoodsDetailsBean) {
        // The single layout never scrolls, so load-more is turned off here.
        swipeRefresh.disableLoadMore()
        //加载商品图片
        viewBinding.goodPhoto.loadThumbnail(
            goodInfo.photo,
            requestOptions = getDefaultGoodsImageRequestOptions()
        )
        //显示价格
        viewBinding.goodPrice.text = goodInfo.getSpannablePrice(12, 18)
        viewBinding.goodName.text = goodInfo.name
        // The listener is replaced on each update so the click uses the goods from the latest
        // data.
        viewBinding.ivBtnAdd.onNoDoubleClickListener {
            addGoodsListener?.onGoodAddClick(goodInfo)
        }
    }

    /**
     * 更新商品列表列表
     */
    private fun updateGoodsListView(
        goodsList: List<GoodsDetailsBean>
    ) {
        // Fewer than six items means the whole list fits, so load-more is disabled; at six,
        // right-edge swiping is enabled.
        if (goodsList.size < MAX_ITEM_COUNT) {
            swipeRefresh.disableLoadMore()
        } else {
            swipeRefresh.swipeConsumer.enableRight()
        }
        // Replaces the adapter's list with the trimmed one.
        goodsAdapter?.submitList(goodsList)
    }
}
