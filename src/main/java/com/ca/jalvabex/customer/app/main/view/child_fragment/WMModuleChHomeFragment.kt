/*
 * Shows the home restaurant feed in a RecyclerView and turns the presenter's callbacks into
 * adapter updates. A full load replaces the list and scrolls to the top, an appended page adds to
 * it, and each page's hasNext picks loadMoreComplete or loadMoreEnd. Refresh and load-more
 * requests read their filters from the homeRestFilter view, so the filter state shown on screen
 * drives both. When scrolling stops, the visible items go to the presenter for tracking, and an
 * order-task card is updated in place or removed by its position. The header backgrounds change
 * with whether a holiday banner is shown.
 */
package com.ca.jalvabex.customer.app.main.view.child_fragment

import android.graphics.Rect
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

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.main.WMModuleChHomeFragmentContact
import com.ca.jalvabex.customer.app.main.presenter.WMModuleChHomeFragmentPresenter
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.ChHomeFlowListAdapter
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChHomeFlowListUIModuleBean
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChRestaurantFilterFlowBean
import com.ca.jalvabex.customer.app.p_main.home.ch.model.HomeFlowViewTag
import com.ca.jalvabex.customer.app.p_main.home.ch.usecase.loading.LoadingDialogType
import com.ca.jalvabex.customer.app.p_restaurant.common.PreLoadNumberType
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.manager.RestaurantFeedbackManager
import com.ca.jalvabex.customer.app.payresult_v2.model.RefreshOrderTaskBean
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.FragmentWmModuleHomeLayoutBinding
import com.ca.jalvabex.customer.widget.AppBarStateChangeListener
import com.ca.jalvabex.customer.widget.LinearLayoutManagerWithScrollTop
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.module.OrderTaskStatusBean

import org.jetbrains.anko.horizontalPadding

class WMModuleChHomeFragment : WMModuleHomeFragment<WMModuleChHomeFragmentPresenter>(),
    WMModuleChHomeFragmentContact.View {

    /**
     * Built lazily, and its load-more listener reads viewBinding, so it must first be touched once
     * the binding exists; initFlowInformationListView does this when it sets the adapter.
     */
    private val mListAdapter by lazy {
        ChHomeFlowListAdapter(arrayListOf()).apply {
            finishInitialize()
            enableLoadMoreEndClick(false)
            setPreLoadNumber(PreLoadNumberType.RESTAURANT_NUMBER.number)
            setEnableLoadMore(true)
            setOnLoadMoreListener({
                // Load-more fetches the next page without a loading dialog and passes the filters
                // currently selected on screen.
                supportPresenter.loadMoreFlowInformationData {
                    showLoading = false
                    filterV4 = viewBinding.homeRestFilter.filterV4
                    filter = viewBinding.homeRestFilter.selectedData
                }
            }, viewBinding.rvRestaurantList)
        }
    }

    /**
     * Rounded 14dp on the two top corners and square at the bottom; the colour is only set if the
     * fragment has a context when this is first used, and the same drawable is reused afterwards.
     */
    private val homeEntranceBg by lazy {
        shapeDrawable {
            context?.let {
                setColor(it.getCompatColor(R.color.common_color_F4F4F4))
            }
            cornerRadii = floatArrayOf(
                14f.dp2px(), 14f.dp2px(),
                14f.dp2px(), 14f.dp2px(),
                0f, 0f, 0f, 0f
            )
        }
    }

    /**
     * 刷新订单任务card
     */
    override fun doRefreshOrderTask(data: RefreshOrderTaskBean) {
        // Gives -1 when the feed holds no order-task item.
        val orderTaskPos = mListAdapter.data.indexOfFirst {
            it.type == HomeFlowViewTag.ORDER_TASK.code
        }
        // When a card exists, only that card's data is requested by its position; otherwise the
        // whole feed is reloaded with a normal loading dialog and displayErrorPage set to false.
        if (orderTaskPos >= 0) {
            supportPresenter.requestOrderTaskUserInfo(
                orderTaskPos, data.taskOrderId, data.canReceiveTaskOrderId
            )

        } else {
            supportPresenter.refreshFlowInformationData {
                showLoading = true
                loadingType = LoadingDialogType.NORMAL
                filter = viewBinding.homeRestFilter.selectedData
                filterV4 = viewBinding.homeRestFilter.filterV4
                displayErrorPage = false
            }
        }

    }

    override fun initFlowInformationListView() {
        super.initFlowInformationFilterView()
        viewBinding.rvRestaurantList.layoutManager =
            LinearLayoutManagerWithScrollTop(viewBinding.rvRestaurantList.context)
        viewBinding.rvRestaurantList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
            }
        })
        // Pads 10dp on both the left and right sides of the list.
        viewBinding.rvRestaurantList.horizontalPadding = 10.dp2px()
        viewBinding.rvRestaurantList.adapter = mListAdapter


        viewBinding.rvRestaurantList.addOnScrollListener(RecyclerViewScrollListener())
        // Fades from white at the top to F4F4F4 at the bottom; colours come from the application
        // context, so they do not depend on the fragment being attached.
        viewBinding.vRestaurantTopLayer.background = shapeDrawable {
            colors = intArrayOf(
                ContextCompat.getColor(
                    FTApplication.app, R.color.common_color_FFFFFF
                ),
                ContextCompat.getColor(FTApplication.app, R.color.common_color_F4F4F4)
            )
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        }
    }

    override fun changeRestaurantListTopLayerVisible(isVisible: Boolean) {
        viewBinding.vRestaurantTopLayer.isVisible = isVisible
    }

    override fun createFactory(): IPresenter.Factory<WMModuleChHomeFragmentPresenter> {
        return IPresenter.Factory { WMModuleChHomeFragmentPresenter() }
    }

    override fun onLoadFlowInformationFilterSuccess(data: ChRestaurantFilterFlowBean?) {
        // isWhiteStyle is true in every app bar state except fully collapsed; a null filter bean
        // is passed on as null.
        viewBinding.homeRestFilter.bindChData(
            data?.apply {
                isWhiteStyle =
                    mAppbarStateChangeListener.currentState != AppBarStateChangeListener.State.COLLAPSED
            },
            viewBinding.filterContainer,
        )
        // Recomputed after each filter bind so the list's top padding follows the filter just
        // shown.
        updateRestaurantListTopPadding()
    }

    override fun onLoadFlowInformationSuccess(
        uiList: List<ChHomeFlowListUIModuleBean>, hasNext: Boolean
    ) {
        // Replaces the whole list, then settles the load-more footer from hasNext.
        mListAdapter.setNewData(uiList)
        if (hasNext) {
            mListAdapter.loadMoreComplete()
        } else {
            mListAdapter.loadMoreEnd()
        }
        // A fresh result always starts at the top, even if the old list was scrolled down.
        mViewBinding.rvRestaurantList.scrollToPosition(0);
        reportTrackerEventWhenLoadSuccess()
        // Fully displayed is reported only when the loaded list has items.
        if(uiList.isNotEmpty())SentryMetricsV2.reportFullyDisplayed()
    }

    override fun onAppendFlowInformationSuccess(
        uiList: List<ChHomeFlowListUIModuleBean>?,
        hasNext: Boolean
    ) {
        // A null page adds nothing, but the load-more state below is still settled so the footer
        // does not stay in its loading state.
        if (uiList != null) {
            mListAdapter.addData(uiList)
        }

        if (hasNext) {
            mListAdapter.loadMoreComplete()
        } else {
            mListAdapter.loadMoreEnd()
        }
    }

    override fun onLoadMoreFailed() {
        mListAdapter.loadMoreFail()
    }

    override fun showFlowInformationEmptyView() {
        // The empty view is set before the data is cleared, so the cleared list shows resetView;
        // the error case does the same with serverErrorView.
        mListAdapter.emptyView = resetView
        mListAdapter.setNewData(emptyList())
    }

    override fun showFlowInformationErrorView() {
        mListAdapter.emptyView = serverErrorView
        mListAdapter.setNewData(emptyList())
    }

    override fun reportTrackerEvent(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
        if (layoutManager != null) {
            val startPosition = layoutManager.findFirstVisibleItemPosition()
            // End is exclusive, hence the +1, and is clamped to the data size; for example, first
            // 2 and last 5 with 4 items gives end 6, clamped to 4, so subList(2, 4).
            var endPosition = layoutManager.findLastVisibleItemPosition() + 1
            if (endPosition > mListAdapter.data.size) {
                endPosition = mListAdapter.data.size
            }
            // Rejects a start of -1 (no visible item) and any start at or past the clamped end, so
            // subList cannot throw.
            if (startPosition in 0 until endPosition) {
                val visibleItems = mListAdapter.data.subList(startPosition, endPosition)
                if (visibleItems.isNotEmpty()) {
                    supportPresenter.convertAndReportTrackerEvent(visibleItems)
                }
            }
        }
    }

    /**
     * 更新Card view
     */
    override fun updateOrderTaskCardView(
        position: Int, orderTaskStatusBean: OrderTaskStatusBean?
    ) {
        // The position comes from an earlier async request, so it is checked against the current
        // list before use.
        if (position < 0 || position >= mListAdapter.data.size) return
        val oldItem = mListAdapter.data[position] ?: return
        if (oldItem.type == HomeFlowViewTag.ORDER_TASK.code) {
            if (orderTaskStatusBean != null) {
                // Replaces the card with the new status and keeps the old item's dataTracking; a
                // null status removes the card.
                mListAdapter.data[position] = ChHomeFlowListUIModuleBean(
                    HomeFlowViewTag.ORDER_TASK.code,
                    orderTaskStatusBean,
                    mListAdapter.data[position].dataTracking,
                )
                mListAdapter.notifyItemChanged(position)
            } else mListAdapter.remove(position)
        }
    }

    override fun updateFestivalViewsLayoutParams(isShowHolidayBanner: Boolean) {
        super.updateFestivalViewsLayoutParams(isShowHolidayBanner)
        val currentBg = viewBinding.appBarContentLayout
        // With a holiday banner the app bar content is transparent; otherwise it gets a
        // white-to-F4F4F4 gradient.
        when (isShowHolidayBanner) {
            true -> {
                currentBg.background = shapeDrawable {
                    setColor(
                        ContextCompat.getColor(
                            currentBg.context,
                            R.color.common_color_00000000
                        )
                    )
                }
            }
            else -> {
                currentBg.background = shapeDrawable {
                    colors = intArrayOf(
                        ContextCompat.getColor(
                            currentBg.context, R.color.common_color_FFFFFF
                        ), ContextCompat.getColor(currentBg.context, R.color.common_color_F4F4F4)
                    )
                    useLevel = true
                }.apply {
                    // With useLevel set, a level of 7000 out of 10000 stretches the gradient over
                    // 70% of the height.
                    level = 7000
                }
            }
        }
        val currentNoBannerBg = viewBinding.vNoBannerBg
        // The no-banner background is shown only when a holiday banner is shown and the big banner
        // is not VISIBLE, whether INVISIBLE or GONE.
        when (isShowHolidayBanner && viewBinding.homeBigBannerV2.visibility != View.VISIBLE) {
            true -> {
                currentNoBannerBg.isVisible = true
                currentNoBannerBg.background = homeEntranceBg
            }
            else -> {
                currentNoBannerBg.isVisible = false
            }
        }
    }

    /**
     * Inner class, so it can call the fragment's reportTrackerEvent and reach its adapter.
     */
    private inner class RecyclerViewScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            // Tracking is reported only once scrolling settles, not on every drag or fling step.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                reportTrackerEvent(recyclerView)
            }
            // 滑动状态变化时关闭反馈弹窗
            RestaurantFeedbackManager.getInstance().dissmissPopupView()
        }
    }

}
