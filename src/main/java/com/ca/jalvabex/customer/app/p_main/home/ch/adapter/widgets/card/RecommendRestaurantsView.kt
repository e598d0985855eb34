/*
 * Shows a rounded white card with a title row and a horizontally scrolling list of restaurants,
 * and hides itself when there is no block data. initViews sets up the background and the list
 * once. initData then fills the title and list from the block data, and turns pull-left loading on
 * or off depending on whether a more link exists. The title tap, the footer pull past the end and
 * the adapter's more callback all go through loadMoreClickBLock, which by default opens the link
 * and records a tracking event. bindData swaps that handler and the adapter's item listener for a
 * caller's listener before loading the data.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable
import com.billy.android.swipe.SmartSwipeRefresh
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.provider.FlowRecommendRestaurantsProvider.RecommendRestaurantsAdapterClickListener
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.RecommendLoadMoreFooter
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ShopBlockDataVoBean
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.restaurants.view.HomeInformalFlowItemClickGioListener
import com.ca.jalvabex.customer.app.restaurants.view.widgets.itemdecoration.RecommendInformationItemDecoration
import com.ca.jalvabex.customer.databinding.RecommendRestaurantsViewBinding
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager

class RecommendRestaurantsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RecommendRestaurantsViewBinding, CHHomeFlowListRecommendRestaurantsViewModel>(
    context,
    attrs,
    defStyleAttr
) {

    private var swipeRefresh: SmartSwipeRefresh? = null
    private var mRestaurantsListAdapter: RecommendRestaurantsListAdapter? = null
    /**
     * Default handler for every more action. Tracking is sent only when the current view data
     * carries trackBusiness, and bindData replaces the whole block.
     */
    private var loadMoreClickBLock: ((String) -> Unit)? = { link ->
        LinkSkipActivityManager.skipActivity(context, link)
        viewData?.trackBusiness?.let { trackBusiness ->
            HomeInformalFlowItemClickGioListener().V2HomeMoreCompoClick(trackBusiness)
        }
    }

    override fun createViewBinding(): RecommendRestaurantsViewBinding {
        return RecommendRestaurantsViewBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        background = shapeDrawable {
            cornerRadius = 12f.dp2px()
            color = ContextCompat.getColor(context, R.color.color_FFFFFF)
        }
        initListView()
    }

    override fun initData(data: CHHomeFlowListRecommendRestaurantsViewModel?) {
        // A missing view model or missing block data collapses the card with GONE, so it takes no
        // space in the flow.
        if (data == null || data.blockData == null) {
            this.visibility = View.GONE
            return
        }
        this.visibility = View.VISIBLE
        data.blockData?.let {
            initTitleView(it)
            updateRestaurantsListView(it)
        }
    }

    private fun initListView() {
        with(viewBinding.recommendRestaurantsList) {
            // Horizontal and not reversed, so the first restaurant sits at the left edge.
            this.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            this.isNestedScrollingEnabled = false
            this.setHasFixedSize(false)
            this.isFocusable = false
            addItemDecoration(
                RecommendInformationItemDecoration(
                    context, 10, 10, 10
                )
            )
            val footer = RecommendLoadMoreFooter(context)
            // Attaches footer-driven loading to the list. Refresh is disabled on the next line, so
            // only the load-more side acts.
            swipeRefresh = SmartSwipeRefresh.translateMode(this, true, false)
            swipeRefresh?.disableRefresh()?.setFooter(footer)?.setDataLoader(object : SmartSwipeRefresh.SmartSwipeRefreshDataLoader {
                override fun onLoadMore(ssr: SmartSwipeRefresh?) {
                    // Marks the load finished at once, since nothing is actually loaded. The
                    // gesture only forwards the more link, or "" when the block has none.
                    ssr?.finished(true)
                    val link = viewData?.blockData?.more?.link ?: ""
                    loadMoreClickBLock?.invoke(link)
                }

                override fun onRefresh(ssr: SmartSwipeRefresh?) {

                }
            })
            // Keep horizontal drags inside the list until it can no longer scroll right
            setOnTouchListener { v, event ->
                parent.requestDisallowInterceptTouchEvent(true)
                // Once the list cannot scroll further right, a move event lets the parent
                // intercept again. Returning false keeps the RecyclerView's own touch handling.
                if (!v.canScrollHorizontally(1) && event.action == MotionEvent.ACTION_MOVE) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
                return@setOnTouchListener false
            }
            mRestaurantsListAdapter = RecommendRestaurantsListAdapter().apply {
                this.setRestaurantAdapterClickListener(
                    object : RecommendRestaurantsAdapterClickListener {
                        override fun onItemClick(restaurantBean: MiniRestaurantItemBean) {
                            // The default item tap opens the restaurant's appLink; bindData
                            // replaces this listener.
                            LinkSkipActivityManager.skipActivity(this@with.context, restaurantBean.appLink)
                        }

                        override fun onMoreClick(link: String) {
                            loadMoreClickBLock?.invoke(link)
                        }
                    }
                )
            }
            this.adapter = mRestaurantsListAdapter
        }
    }

    /**
     * Binds a flow row: restaurant taps and the "more" actions (title and pull-left footer) go to
     * [listener] instead of the view's own link handling.
     */
    fun bindData(data: ShopBlockDataVoBean, listener: RecommendRestaurantsAdapterClickListener) {
        // Safe call: if the list adapter hasn't been created yet, the listener is not stored and
        // only the more handler changes.
        mRestaurantsListAdapter?.setRestaurantAdapterClickListener(listener)
        loadMoreClickBLock = { link -> listener.onMoreClick(link) }
        // The block is wrapped in a fresh view model with null as the second value and handed to
        // updateViewWithData.
        updateViewWithData(CHHomeFlowListRecommendRestaurantsViewModel(data, null))
    }

    private fun initTitleView(bean: ShopBlockDataVoBean) {
        viewBinding.recommendRestaurantsTitle.bindData(bean.title, bean.subTitle, bean.more?.link) {
            loadMoreClickBLock?.invoke(it)
        }
    }

    private fun updateRestaurantsListView(data: ShopBlockDataVoBean) {
        mRestaurantsListAdapter?.setNewData(data.restaurantList1)
        // A null, empty or whitespace-only link counts as absent, which turns the pull-left footer
        // off. Otherwise the right edge is enabled again, because earlier data may have disabled
        // it on this same view.
        val shouldEnableLoadMore = !data.more?.link.isNullOrEmptyOrBlank()
        if (shouldEnableLoadMore) {
            swipeRefresh?.swipeConsumer?.enableRight()
        } else {
            swipeRefresh?.disableLoadMore()
        }
    }
}
