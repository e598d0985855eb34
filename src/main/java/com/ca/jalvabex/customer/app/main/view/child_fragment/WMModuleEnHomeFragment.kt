/*
 * Shows a home feed as a paged RecyclerView of information cards, with a filter bar and order-task
 * cards. Presenter callbacks replace the adapter's items, append to them or clear them, and each
 * one sets the trailing load state of the QuickAdapterHelper. `quickAdapterHelper` stays null
 * until `initFlowInformationListView` runs, and every use of it is a safe call, so trailing-state
 * updates made earlier are dropped. A scroll listener and a child-attach listener report visible
 * items to the tracker and start or release videos once scrolling stops. An order-task refresh
 * finds the task card by its type, and the presenter later reports back through
 * `updateOrderTaskCardView` with that position.
 */
package com.ca.jalvabex.customer.app.main.view.child_fragment

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.metrics.SentryMetricsV2
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.repository.OrderTaskGetTaskType
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.view.widgets.OrderTaskStatusModule
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.main.WMModuleEnHomeFragmentContact
import com.ca.jalvabex.customer.app.main.presenter.WMModuleEnHomeFragmentPresenter
import com.ca.jalvabex.customer.app.main.view.adapter_en.EnHomeInformationComponentType
import com.ca.jalvabex.customer.app.main.view.adapter_en.EnHomeInformationDividerItemDecoration
import com.ca.jalvabex.customer.app.main.view.adapter_en.EnHomeInformationFlowAdapter
import com.ca.jalvabex.customer.app.main.view.model.EnHomeInformationModuleBean
import com.ca.jalvabex.customer.app.p_main.home.ch.usecase.loading.LoadingDialogType
import com.ca.jalvabex.customer.app.p_restaurant.common.PreLoadNumberType
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.manager.RestaurantFeedbackManager
import com.ca.jalvabex.customer.app.payresult_v2.model.RefreshOrderTaskBean
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantFilterBean
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.widget.LinearLayoutManagerWithScrollTop
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.module.OrderTaskStatusBean
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.jalvabex.ca.video.FTVideoView

class WMModuleEnHomeFragment :
    WMModuleHomeFragment<WMModuleEnHomeFragmentPresenter>(),
    WMModuleEnHomeFragmentContact.View {

    /**
     * State views are enabled so that the `stateView` set in `showFlowInformationEmptyView` or
     * `showFlowInformationErrorView` can appear once the list has been cleared.
     */
    private val mListAdapter: EnHomeInformationFlowAdapter by lazy {
        EnHomeInformationFlowAdapter().apply {
            isStateViewEnable = true
        }
    }
    /**
     * Wraps `mListAdapter` with a trailing load-state footer, and the wrapped adapter is the one
     * attached to the RecyclerView.
     */
    private var quickAdapterHelper: QuickAdapterHelper? = null

    /**
     * 从浅灰到白色的纵向渐变背景
     */
    private val gradientRampDrawable by lazy {
        // Built once and reused each time the holiday banner is shown, with colors read from the
        // application context rather than the fragment's.
        shapeDrawable {
            setGradientType(GradientDrawable.LINEAR_GRADIENT)
            setColors(
                intArrayOf(
                    ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_F4F4F4),
                    ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FFFFFF)
                )
            )
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        }
    }

    private val homeEntranceBg by lazy {
        return@lazy shapeDrawable {
            context?.let { setColor(it.getCompatColor(R.color.common_color_FFFFFF)) }
            // The eight values are x/y radius pairs in the order top-left, top-right,
            // bottom-right, bottom-left, so only the two top corners get 14dp.
            cornerRadii = floatArrayOf(dp2px(14F), dp2px(14F), dp2px(14F), dp2px(14F), 0F, 0F, 0F, 0F)
        }
    }

    /**
     * With the holiday banner the app bar turns transparent and the gradient ramp shows, and
     * without it the app bar is white and the ramp is gone.
     */
    override fun updateFestivalViewsLayoutParams(isShowHolidayBanner: Boolean) {
        super.updateFestivalViewsLayoutParams(isShowHolidayBanner)
        with(viewBinding.appBarContentLayout) {
            val whiteColor = ContextCompat.getColor(this.context, R.color.common_color_FFFFFF)
            val transparentColor = ContextCompat.getColor(this.context, R.color.common_color_00000000)
            // A new drawable is created on every call because the color depends on the banner
            // flag.
            background = shapeDrawable {
                setColor(if (isShowHolidayBanner) transparentColor else whiteColor)
            }
        }

        with(viewBinding.vBottomGradientRampView) {
            if (isShowHolidayBanner) {
                visibility = View.VISIBLE
                background = gradientRampDrawable
            } else {
                visibility = View.GONE
            }
        }

        with(viewBinding.vNoBannerBg) {
            // banner不可见时，显示一个顶部圆角的白色背景
            if (isShowHolidayBanner && viewBinding.homeBigBannerV2.visibility != View.VISIBLE) {
                visibility = View.VISIBLE
                background = homeEntranceBg
            } else {
                visibility = View.GONE
            }
        }
    }

    override fun doRefreshOrderTask(data: RefreshOrderTaskBean) {
        // Only the first ORDER_TASK card is used. For items [restaurant, ORDER_TASK, restaurant]
        // the index is 1, and that index is handed to the presenter so the later
        // `updateOrderTaskCardView` call can address the same card.
        val orderTaskIndex = mListAdapter.items.indexOfFirst { dataItemBean ->
            dataItemBean.type == EnHomeInformationComponentType.ORDER_TASK.type
        }
        if (orderTaskIndex >= 0) {
            supportPresenter.requestOrderTaskUserInfo(
                orderTaskIndex, data.taskOrderId, data.canReceiveTaskOrderId
            )
        } else {
            // 列表中没有订单任务卡片时，重新加载信息流
            supportPresenter.refreshFlowInformationData {
                showLoading = true
                loadingType = LoadingDialogType.NORMAL
                filter = viewBinding.homeRestFilter.getSelectedData()
                filterV4 = viewBinding.homeRestFilter.getFilterV4()
                displayErrorPage = false
            }
        }
    }

    override fun initFlowInformationListView() {
        super.initFlowInformationFilterView()
        quickAdapterHelper = QuickAdapterHelper.Builder(mListAdapter)
            .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun onLoad() {
                    // The footer is reset to None before the next page is requested, and
                    // `loadMoreFinish` or `onLoadMoreFailed` later sets the final state.
                    quickAdapterHelper?.trailingLoadState = LoadState.None
                    supportPresenter.loadMoreFlowInformationData {
                        showLoading = false
                        // Only the selected filter data is passed here, while the full refresh in
                        // `doRefreshOrderTask` also passes `filterV4`.
                        filter = viewBinding.homeRestFilter.getSelectedData()
                    }
                }

                override fun onFailRetry() {
                }
            })
            .build()
        // The footer fires `onLoad` when the user scrolls within this many items of the end,
        // rather than only at the last item.
        quickAdapterHelper?.trailingLoadStateAdapter?.preloadSize = PreLoadNumberType.RESTAURANT_NUMBER.number
        viewBinding.rvRestaurantList.apply {
            layoutManager =
                LinearLayoutManagerWithScrollTop(context)
            addItemDecoration(EnHomeInformationDividerItemDecoration())
            // The helper's adapter is attached instead of `mListAdapter`, so the visible positions
            // include the footer.
            adapter = quickAdapterHelper?.adapter
            addOnScrollListener(RecyclerViewScrollListener())
            addOnChildAttachStateChangeListener(ChildAttachStateChangeListener())
        }
        viewBinding.clRestaurantList.setBackgroundColor(ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FFFFFF))
        viewBinding.vRestaurantTopLayer.isVisible = false
    }

    override fun initFlowInformationFilterView() {
        super.initFlowInformationFilterView()
        viewBinding.homeRestFilter.getEnFilterView().setBackgroundColor(
            ContextCompat.getColor(requireContext(), R.color.common_color_FFFFFF)
        )
    }

    override fun createFactory() = IPresenter.Factory {
        WMModuleEnHomeFragmentPresenter()
    }

    /**
     * The filter data is bound before the list's top padding is updated, so the padding is
     * computed after the filter view has changed.
     */
    override fun onLoadFlowInformationFilterSuccess(data: List<RestaurantFilterBean>?) {
        viewBinding.homeRestFilter.isShowAutoLanguageFont(true)
        viewBinding.homeRestFilter.bindEnData(data)
        updateRestaurantListTopPadding()
    }

    override fun onLoadFlowInformationSuccess(
        uiList: List<EnHomeInformationModuleBean>,
        hasNext: Boolean
    ) {
        mListAdapter.apply {
            // Scrolls to the top before replacing the items, so a new first page always starts at
            // position 0.
            viewBinding.rvRestaurantList.scrollToPosition(0)
            submitList(uiList)
            loadMoreFinish(hasNext)
            reportTrackerEventWhenLoadSuccess()
        }.also {
            // Full display is reported only when the first page has at least one card.
            if (uiList.isNotEmpty()) {
                SentryMetricsV2.reportFullyDisplayed()
            }
        }
    }

    override fun onAppendFlowInformationSuccess(
        uiList: List<EnHomeInformationModuleBean>?,
        hasNext: Boolean
    ) {
        // A null page appends nothing, but the trailing state is still updated below.
        uiList?.apply {
            mListAdapter.addAll(this)
        }
        loadMoreFinish(hasNext)
    }

    override fun onLoadMoreFailed() {
        // A failed page is treated like a last page, so the footer stops asking for more.
        loadMoreFinish(false)
    }

    override fun showFlowInformationEmptyView() {
        mListAdapter.apply {
            // Clearing the list lets the enabled state view show `resetView`, and setting the
            // footer to None hides it.
            submitList(null)
            stateView = resetView
        }
        quickAdapterHelper?.trailingLoadState = LoadState.None
    }

    override fun showFlowInformationErrorView() {
        mListAdapter.apply {
            submitList(null)
            stateView = serverErrorView
        }
        quickAdapterHelper?.trailingLoadState = LoadState.None
    }

    private fun autoPlayVideo(rv: RecyclerView?) {
        rv?.layoutManager?.let {
            // Autoplay works only with a LinearLayoutManager because it needs the first and last
            // visible positions.
            if (it is LinearLayoutManager) {
                FTVideoView.onScrollPlayVideo(
                    rv,
                    R.id.video_view,
                    it.findFirstVisibleItemPosition(),
                    it.findLastVisibleItemPosition()
                )
            }
        }
    }

    /**
     * `hasNext` is inverted into the end-of-pagination flag. For example, `hasNext = true` gives
     * `NotLoading(false)` and paging continues, while `false` gives `NotLoading(true)` and paging
     * stops.
     */
    private fun loadMoreFinish(hasNext: Boolean) {
        quickAdapterHelper?.trailingLoadState =
            LoadState.NotLoading(
                hasNext.not()
            )
    }

    override fun reportTrackerEvent(recyclerView: RecyclerView) {
        val manager = recyclerView.layoutManager as LinearLayoutManager?
        manager?.run {
            // Take a first visible position of 3 and a last of 7. Then end is 8, and with 6 items
            // it is capped to 6, so `subList(3, 6)` is reported.
            var start = this.findFirstVisibleItemPosition()
            var end = this.findLastVisibleItemPosition() + 1
            // End is one past the last visible position and can pass the item count, so it is
            // capped at items.size before subList. subList excludes end, and when start equals end
            // nothing is reported.
            if (end > mListAdapter.items.size) end = mListAdapter.items.size
            // An empty list gives a first visible position of -1, which returns here before
            // `subList` can throw.
            if (start < 0 || end < 0 || start >= end) return
            val curList = this@WMModuleEnHomeFragment.mListAdapter.items.subList(start, end)
            if (curList.isNotEmpty()) {
                supportPresenter.convertAndReportTrackerEvent(curList)
            }
        }
    }

    /**
     * 如果卡片被删除了 orderTaskStatusBean为null
     */
    override fun updateOrderTaskCardView(
        position: Int,
        orderTaskStatusBean: OrderTaskStatusBean?
    ) {
        // The position comes from the presenter and may no longer match the list. Out-of-range
        // positions are ignored, and so are positions that no longer hold an ORDER_TASK card.
        if (position < 0 || position >= mListAdapter.items.size) {
            return
        }
        val data = mListAdapter.items[position]
        if (data.type != EnHomeInformationComponentType.ORDER_TASK.type) return

        if (orderTaskStatusBean != null) {
            // The item is changed in place, so `notifyItemChanged` is needed to rebind its view. A
            // null bean removes the card instead.
            mListAdapter.items[position].apply {
                updateUiData(
                    OrderTaskStatusModule(
                        orderTaskStatusBean, OrderTaskGetTaskType.MAIN
                    )
                )
            }
            mListAdapter.notifyItemChanged(position)
        } else {
            mListAdapter.removeAt(position)
        }
    }

    /**
     * Tries autoplay when a child appears while the list is idle, for example after a new page is
     * laid out, and releases the detached child's video view.
     */
    private inner class ChildAttachStateChangeListener :
        RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            if (mViewBinding.rvRestaurantList.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                autoPlayVideo(mViewBinding.rvRestaurantList)
            }
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            view.findViewById<FTVideoView>(R.id.video_view)?.releaseOnListView()
        }
    }

    private inner class RecyclerViewScrollListener : RecyclerView.OnScrollListener() {
        /**
         * The tracker report and autoplay run only when scrolling settles to idle, but the
         * feedback popup is dismissed on every state change.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                reportTrackerEvent(recyclerView)
                autoPlayVideo(recyclerView)
            }
            RestaurantFeedbackManager.getInstance().dissmissPopupView()
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            recyclerView.layoutManager?.let {
                // Only vertical movement counts. The visible range and 0.2F are passed to
                // `FTVideoView.onScrollReleaseAllVideos`.
                if (it is LinearLayoutManager && dy != 0) {
                    FTVideoView.onScrollReleaseAllVideos(
                        it.findFirstVisibleItemPosition(),
                        it.findLastVisibleItemPosition(),
                        0.2F
                    )
                }
            }
        }
    }
}
