/*
 * Hosts a staggered goods list inside a refresh layout that is used here only for paging. initView
 * wires the adapter, layout manager, item decoration, scroll tracking, footer, back-to-top button
 * and top mask. setListNewData replaces the items and appendListData adds a page; each one reopens
 * load-more and closes it again from the page's hasNext flag. The footer's load-more event goes to
 * loadMoreCallback, and mini-cart changes recount the adapter's own items and then redraw them.
 * Every setter that forwards to goodsAdapter does nothing until initView has created it.
 */
package com.ca.jalvabex.customer.app.market.home.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.common.base.view.KTXCustomView
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.market.home.adapter.MarketRestStaggeredAdapter
import com.ca.jalvabex.customer.app.market.home.adapter.WaterfallItemDecoration
import com.ca.jalvabex.customer.app.market.home.adapter.provider.MarketRestStaggeredBannerProvider
import com.ca.jalvabex.customer.app.market.home.manager.MarketHomeStaggeredLayoutManager
import com.ca.jalvabex.customer.app.market.home.model.MarketRestStaggeredGoodsBean
import com.ca.jalvabex.customer.app.market.home.model.MarketRestStaggeredGoodsTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.updateMarketGoodsListNum
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.MarketRestSwitchHomeListLayoutBinding
import com.ca.jalvabex.customer.business.restaurants.view.TopSmoothScroller
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.jalvabex.ca.refresh_layout.CustomRefreshFooter
import com.jalvabex.ca.refresh_layout.CustomRefreshLayout
import com.jalvabex.ca.refresh_layout.FTRefreshListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class MarketRestHomeListLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : KTXCustomView<MarketRestSwitchHomeListLayoutBinding>(context, attrs, defStyleAttr) {

    /**
     * Created in initView. Every use goes through ?. so calls made earlier are dropped.
     */
    private var goodsAdapter: MarketRestStaggeredAdapter? = null
    private var staggeredGridLayoutManager: MarketHomeStaggeredLayoutManager? = null
    private var loadMoreCallback: (() -> Unit)? = null
    /**
     * Collects the recount subscriptions started by updateListWithMiniCartData.
     */
    private val disposable = CompositeDisposable()
    /**
     * Receives the list's vertical scroll offset in pixels on every scroll event.
     */
    private var scrollListener: ((Int) -> Unit)? = null

    companion object {
        /**
         * The position returnToTop jumps to before it smooth-scrolls the rest of the way.
         */
        private const val MAX_ITEM_COUNTS = 10
    }

    override fun createViewBinding(): MarketRestSwitchHomeListLayoutBinding {
        return MarketRestSwitchHomeListLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setLoadMoreListener(loadMoreCallback: (() -> Unit)? = null) {
        this.loadMoreCallback = loadMoreCallback
    }


    fun setListener(
        goodsViewClickListener: OnGoodsViewClickListener,
        bannerViewClickListener: MarketRestStaggeredBannerProvider.RestWaterfallBannerListener,
    ) {
        goodsAdapter?.setListener(goodsViewClickListener, bannerViewClickListener)
    }

    fun setListScrollListener(scrollListener: ((Int) -> Unit)? = null) {
        this.scrollListener = scrollListener
    }

    fun setHeaderView(headerView: View) {
        goodsAdapter?.addHeaderView(headerView)
    }


    /**
     * Only passes the flag down and does not redraw, so rows already on screen keep the old state
     * until they are bound again. updateCouldCommitOrderState also redraws.
     */
    fun setCouldCommitOrder(couldCommitOrder: Boolean) {
        goodsAdapter?.setProviderCouldCommitOrder(couldCommitOrder)
    }

    fun updateCouldCommitOrderState(couldCommitOrder: Boolean) {
        goodsAdapter?.run {
            setProviderCouldCommitOrder(couldCommitOrder)
        }
        goodsAdapter?.notifyDataSetChanged()
    }

    fun setListNewData(data: MarketRestStaggeredGoodsBean?) {
        viewBinding.ftRefresh.enableLoadMore(true)
        // noMoreData is true only for a non-null page whose hasNext is false. A null page leaves
        // load-more open, so the user can pull again.
        viewBinding.ftRefresh.loadMoreFinish(noMoreData = data != null && !data.hasNext)
        goodsAdapter?.setNewData(data?.staggeredList)
    }

    fun appendListData(data: MarketRestStaggeredGoodsBean?) {
        viewBinding.ftRefresh.enableLoadMore(true)

        viewBinding.ftRefresh.loadMoreFinish(noMoreData = data != null && !data.hasNext)
        // A null page or null list keeps the current items, but the footer state above is still
        // reset.
        if (data?.staggeredList != null) {
            goodsAdapter?.addData(data.staggeredList!!)
        }
    }


    fun updateListWithMiniCartData(miniShopCartBean: MiniShopCartBean) {
        val data = goodsAdapter?.data
        data?.let {
            // Does nothing before initView. Each call adds a new subscription instead of replacing
            // an earlier one.
            disposable.add(updateGoodsCount(it, miniShopCartBean))
        }
    }

    private fun updateGoodsCount(
        goodsList: List<MarketRestStaggeredGoodsTypeBean>,
        miniShopCartBean: MiniShopCartBean,
    ): Disposable {
        // The counts are recomputed on the main thread on the list the adapter itself holds. The
        // redraw then happens on the main thread once the single emission completes.
        return Observable.just(goodsList).map {
            // The mapped value is ignored. The work runs on the captured goodsList, which is the
            // adapter's data.
            goodsList.updateMarketGoodsListNum(miniShopCartBean)
        }.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {
            }, {
                // The redraw sits in the completion callback, so it runs only after the map step
                // has finished without error.
                goodsAdapter?.notifyDataSetChanged()
            })
    }


    fun returnToTop() {
        // If the first visible position is 40, the list jumps to 10 and smooth-scrolls only the
        // last stretch. At 5 there is no jump. A null manager counts as 0.
        if ((staggeredGridLayoutManager?.findFirstVisibleItemPosition() ?: 0) > MAX_ITEM_COUNTS) {
            viewBinding.rvHomeList.scrollToPosition(MAX_ITEM_COUNTS)
        }
        val smoothScroller = TopSmoothScroller(context!!)
        smoothScroller.setTargetPosition(0)
        // The speed is set on the layout manager before the scroll starts, so this scroll uses it.
        staggeredGridLayoutManager?.setSpeedFast(0.3f)
        staggeredGridLayoutManager?.startSmoothScroll(smoothScroller)
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        viewBinding.run {
            // The adapter starts with an empty mutable list, which later pages replace or extend.
            val emptyData = mutableListOf<MarketRestStaggeredGoodsTypeBean>()
            goodsAdapter = MarketRestStaggeredAdapter(emptyData)
            goodsAdapter?.finishInitialize()
            rvHomeList.adapter = goodsAdapter
            staggeredGridLayoutManager = MarketHomeStaggeredLayoutManager(context)
            rvHomeList.layoutManager = staggeredGridLayoutManager
            (rvHomeList.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)

            rvHomeList.addItemDecoration(WaterfallItemDecoration())

            viewBinding.rvHomeList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val verticalScrollOffset = recyclerView.computeVerticalScrollOffset()
                    scrollListener?.invoke(verticalScrollOffset)
                    // The button shows from first visible position 3 onward: position 3 shows it
                    // and position 2 hides it. Visibility is written only when it changes.
                    val showButton = (staggeredGridLayoutManager?.findFirstVisibleItemPosition()
                        ?: 0) > 2
                    if (ivBackToTop.isVisible != showButton) {
                        ivBackToTop.visibility = if (showButton) VISIBLE else View.GONE
                    }
                }
            })
            ftRefresh.enableLoadMore(true)
            // Keeps the footer attached after the last page so its no-more-data state stays
            // visible.
            ftRefresh.setEnableFooterFollowWhenNoMoreData(true)
            (ftRefresh.footer as? CustomRefreshFooter)?.setItemPadding(
                0, dp2px(30)
            )
            ftRefresh.setRefreshListener(object : FTRefreshListener {
                override fun onLoadMoreListener(refreshLayout: CustomRefreshLayout) {
                    // Load-more only reports to the caller, who is expected to answer with
                    // appendListData. That call also ends the loading state.
                    loadMoreCallback?.invoke()
                }

                override fun onRefreshListener(refreshLayout: CustomRefreshLayout) {
                }

            })
            ivBackToTop.onNoDoubleClickListener {
                // Jumps straight to the top with no animation, unlike returnToTop's smooth scroll.
                rvHomeList.scrollToPosition(0)
            }
            // A top-to-bottom linear gradient between the two color resources, drawn over the
            // list's top edge.
            vSwitchHomeMask.background = shapeDrawable {
                setGradientType(GradientDrawable.LINEAR_GRADIENT)
                setColors(intArrayOf(ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FFFFFFFF), ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_00FFFFFF)))
                setOrientation(GradientDrawable.Orientation.TOP_BOTTOM)
            }
        }
    }


}
