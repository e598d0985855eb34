/*
 * Shows a paged list of restaurants for a super coupon, driven by
 * SuperCouponMiniRestaurantListPresenter through the base list fragment. A skeleton placeholder
 * appears first. The presenter then calls updateRestaurantListView, appendRestaurantList,
 * showEmptyPage or showServerErrorPage; all but the append hide the skeleton and reveal the
 * RecyclerView. The filter bar feeds selections to the presenter through getItemsList and
 * getFilterV4, and its actions trigger fresh requests. The app bar's collapsed state, observed in
 * initViewModel and cached in the filter view's tag, decides whether the filter dialog opens at
 * once or after a short delay; when scrolling stops, visible items are reported for tracking.
 */
package com.ca.jalvabex.customer.app.p_restaurant.alliance.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.getCompatColor
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.ChRestaurantFilterListener
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChRestaurantFilterFlowBean
import com.ca.jalvabex.customer.app.p_restaurant.alliance.adapter.SuperCouponMiniRestaurantListAdapter
import com.ca.jalvabex.customer.app.p_restaurant.alliance.presenter.SuperCouponMiniRestaurantListPresenter
import com.ca.jalvabex.customer.app.p_restaurant.common.PreLoadNumberType
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.view.BaseRestaurantsListFragment
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.manager.RestaurantFeedbackManager
import com.ca.jalvabex.customer.databinding.FragmentAllianceRestaurantsListChBinding
import com.ca.jalvabex.customer.widget.LinearLayoutManagerWithScrollTop
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListRequestEntity
import com.ca.jalvabex.model.restaurant.list.RestaurantListSelectedFilterItems
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import org.jetbrains.anko.backgroundColor

class SuperCouponMiniRestaurantsListFragment :
    BaseRestaurantsListFragment<FragmentAllianceRestaurantsListChBinding, SuperCouponMiniRestaurantListPresenter>(),
    SuperCouponMiniRestaurantsListFragmentIView {

    companion object {
        private const val SUPER_COUPON_INFO_MODEL = "superCouponInfoModel"
        private const val FILTER_DELAY_TIME = 200L
        /**
         * Lives in the companion, so it is shared by every instance of this fragment; it holds the
         * pending dialog runnable so that the next click can cancel it.
         */
        private var filterDelayRunnable: ShowFilterDialogRunnable? = null
        /**
         * Packs the arguments into a bundle and creates the fragment through the manager's
         * FragmentFactory. The info model is stored under the same key that superCouponInfoModel
         * reads back.
         */
        fun newInstance(
            manager: FragmentManager,
            link: String?,
            shippingType: Int,
            infoModel: SuperCouponRestaurantListInfoModel?
        ): SuperCouponMiniRestaurantsListFragment {
            val bundle = bundleOf(
                "link" to link,
                "shippingType" to shippingType,
                SUPER_COUPON_INFO_MODEL to infoModel
            )
            return manager.fragmentFactory.instantiate(
                ClassLoader.getSystemClassLoader(),
                SuperCouponMiniRestaurantsListFragment::class.java.name
            ).apply { arguments = bundle } as SuperCouponMiniRestaurantsListFragment
        }
    }

    /**
     * Created on first use with an empty backing list; initRestaurantListView configures it and
     * attaches it to the RecyclerView.
     */
    private val mListAdapter: SuperCouponMiniRestaurantListAdapter by lazy {
        SuperCouponMiniRestaurantListAdapter(arrayListOf())
    }

    /**
     * Read from the arguments under SUPER_COUPON_INFO_MODEL; it is null when newInstance was given
     * no model.
     */
    private var superCouponInfoModel: SuperCouponRestaurantListInfoModel? by IntentParcelableProperty(
        SUPER_COUPON_INFO_MODEL
    )

    /**
     * Set in initSkeletonScreen and hidden by whichever result callback runs first.
     */
    private var userSkeletonScreen: SkeletonScreen? = null

    override fun getFilterV4(): String? {
        return mViewBinding.restaurantsListFilter.filterV4
    }

    /**
     * With no info model, both the coupon type and the coupon id passed to the condition are null.
     */
    override fun createSuperCouponCond(): RestaurantListRequestEntity.SuperCouponCond {
        return RestaurantListRequestEntity.SuperCouponCond(
            superCouponInfoModel?.superCouponType,
            superCouponInfoModel?.couponId
        )
    }

    override fun initViewModel() {
        super.initViewModel()
        // The observed flag is kept in the filter view's tag because onMoreClickListener reads it
        // later. When the bar is collapsed the filter gets a white background, otherwise a grey
        // one.
        restaurantsListViewModule.appbarCollapsedObserver(this) {
            viewBinding.restaurantsListFilter.tag = it
            if (it) {
                viewBinding.restaurantsListFilter.backgroundColor =
                    requireContext().getCompatColor(R.color.common_color_FFFFFF)
                viewBinding.restaurantsListFilter.isWhiteStyle(false)
            } else {
                viewBinding.restaurantsListFilter.isWhiteStyle(true)
                viewBinding.restaurantsListFilter.backgroundColor =
                    requireContext().getCompatColor(R.color.common_color_F2F4F7)
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // 骨架屏显示
        initSkeletonScreen()
    }

    override fun initData(savedInstanceState: Bundle?) {}

    /**
     * 初始化列表骨架屏
     */
    private fun initSkeletonScreen() {
        userSkeletonScreen = Skeleton.bind(viewBinding.skeletonView)
            .load(R.layout.super_coupon_landing_bottom_restaurant_list_skeleton_view)
            .show()
    }

    /**
     * Fills the filter bar from the flow data, attaches the view model's extra container if it
     * supplies one, and installs the listener that turns filter actions into list requests.
     */
    override fun initFilterView(data: ChRestaurantFilterFlowBean) {
        viewBinding.restaurantsListFilter.updateViewWithData(data)
        restaurantsListViewModule.getFilterContainerView()?.let {
            viewBinding.restaurantsListFilter.addFilterContainerView(it)
        }
        viewBinding.restaurantsListFilter.isWhiteStyle(true)

        viewBinding.restaurantsListFilter.setChRestaurantFilterListener(object :
            ChRestaurantFilterListener {
            override fun onDialogCleanAll() {
                // Clearing all filters requests the list with false, while confirming or a
                // shortcut click passes true.
                supportPresenter.requestRestaurantsList(false)
            }

            override fun onDialogSure() {
                supportPresenter.requestRestaurantsList(true)
            }

            override fun onDismissFilterView() {
                super.onDismissFilterView()

            }

            override fun onMoreClickListener(showRestaurantFilterDialog: () -> Unit) {

                // The tag holds the collapsed flag from initViewModel. A missing or non-Boolean
                // tag counts as not collapsed, so the delayed path is taken.
                if (viewBinding.restaurantsListFilter.tag as? Boolean == true) {
                    showRestaurantFilterDialog.invoke()
                } else {
                    // The bar is asked to change state first, and the dialog opens
                    // FILTER_DELAY_TIME (200 ms) later, presumably so it appears after that
                    // change.
                    restaurantsListViewModule.appbarLayoutPackUpObservable(false)
                    // This removes the runnable posted by an earlier click, if it is still queued,
                    // before a new one is created.
                    viewBinding.restaurantsListFilter.removeCallbacks(filterDelayRunnable)
                    filterDelayRunnable = ShowFilterDialogRunnable(showRestaurantFilterDialog)
                    viewBinding.restaurantsListFilter.postDelayed(filterDelayRunnable, FILTER_DELAY_TIME)
                }
            }

            override fun onShortcutButtonClick() {
                supportPresenter.requestRestaurantsList(true)
            }
        })
    }

    override fun createFactory(): IPresenter.Factory<SuperCouponMiniRestaurantListPresenter> =
        IPresenter.Factory {
            SuperCouponMiniRestaurantListPresenter()
        }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAllianceRestaurantsListChBinding {
        return FragmentAllianceRestaurantsListChBinding.inflate(layoutInflater, container, false)
    }

    /**
     * Replaces the whole list. The list is scrolled to the top before the new data is set, so a
     * fresh result starts at its first item rather than at the old scroll offset.
     */
    override fun updateRestaurantListView(uiList: List<MiniRestaurantItemBean>) {
        userSkeletonScreen?.hide()
        // 骨架屏隐藏
        mViewBinding.skeletonView.visibility = View.GONE
        mViewBinding.restaurantsListRv.visibility = View.VISIBLE
        mViewBinding.restaurantsListRv.layoutManager?.scrollToPosition(0)
        mListAdapter.setNewData(uiList)
        reportTrackerEventWhenLoadSuccess()
    }

    /**
     * Used for later pages; it adds to the existing data instead of replacing it.
     */
    override fun appendRestaurantList(uiList: List<MiniRestaurantItemBean>) {
        mListAdapter.addData(uiList)
    }

    override fun showEmptyPage() {
        userSkeletonScreen?.hide()
        // 骨架屏隐藏
        viewBinding.skeletonView.visibility = View.GONE
        mViewBinding.restaurantsListRv.visibility = View.VISIBLE
        mListAdapter.setNewData(arrayListOf())
        // Skipped when the fragment has no context. The search-empty layout is shown only while
        // the filter bar is visible and holds a manual selection; otherwise the generic empty
        // layout is used.
        context?.let { ctx ->
            if (mViewBinding.restaurantsListFilter.visibility == View.VISIBLE && mViewBinding.restaurantsListFilter.isHaveManualSelectionData()) {
                mListAdapter.setEmptyView(supportPresenter.getSearchEmptyLayout(ctx))
            } else {
                mListAdapter.setEmptyView(supportPresenter.getEmptyLayout(ctx))
            }
        }
    }

    override fun showServerErrorPage() {
        userSkeletonScreen?.hide()
        // 骨架屏隐藏
        viewBinding.skeletonView.visibility = View.GONE
        mViewBinding.restaurantsListRv.visibility = View.VISIBLE
        // The data is cleared so that the adapter shows the server-error layout as its empty view.
        mListAdapter.setNewData(arrayListOf())

        context?.let { ctx ->
            mListAdapter.setEmptyView(supportPresenter.getServerErrorLayout(ctx))
        }
    }

    override fun loadMoreFailed() {
        mListAdapter.loadMoreFail()
    }

    /**
     * Tells the adapter whether to stop paging (loadMoreEnd) or allow another page
     * (loadMoreComplete).
     */
    override fun onLoadMoreEnd(isEnd: Boolean) {
        if (isEnd) {
            mListAdapter.loadMoreEnd()
        } else {
            mListAdapter.loadMoreComplete()
        }
    }


    /**
     * Returns an empty list when there is neither a usable filter selection nor an intent filter.
     * The filter bar's selections count only when isHasFilter is true and the bar is visible. A
     * filter passed in by intent, if present, is always appended as a single-id item.
     */
    override fun getItemsList(isHasFilter: Boolean): MutableList<RestaurantListSelectedFilterItems> {
        val itemsBeans: MutableList<RestaurantListSelectedFilterItems> = mutableListOf()

        if (isHasFilter && mViewBinding.restaurantsListFilter.visibility == View.VISIBLE) {
            itemsBeans.addAll(mViewBinding.restaurantsListFilter.getSelectedData())
        }
        intentSelectedFilterBean?.let {
            itemsBeans.add(
                RestaurantListSelectedFilterItems(
                    it.code,
                    mutableListOf(it.id),
                    it.parameter
                )
            )
        }
        return itemsBeans
    }

    override val recyclerView: RecyclerView
        get() = mViewBinding.restaurantsListRv

    /**
     * Sets preloading and load-more on the adapter before attaching it. Each load-more call goes
     * to the presenter, whose results come back through appendRestaurantList and onLoadMoreEnd.
     */
    override fun initRestaurantListView() {
        mListAdapter.finishInitialize()
        mListAdapter.setPreLoadNumber(PreLoadNumberType.RESTAURANT_NUMBER.number)
        mListAdapter.setEnableLoadMore(true)
        mListAdapter.setOnLoadMoreListener({
            supportPresenter.loadMoreRestaurantList()
        }, mViewBinding.restaurantsListRv)
        with(mViewBinding.restaurantsListRv) {
            layoutManager = LinearLayoutManagerWithScrollTop(context)
            addOnScrollListener(onScrollListener)
            adapter = mListAdapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {})

        }
    }

    /**
     * Reports only the items that are on screen. Example: items 3 to 7 are visible, so
     * lastPosition becomes 8; with 6 loaded items it is clamped to 6, and subList(3, 6) reports
     * items 3, 4 and 5.
     */
    override fun reportTrackerEvent(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
        if (layoutManager != null) {
            var firstPosition = layoutManager.findFirstVisibleItemPosition()
            var lastPosition = layoutManager.findLastVisibleItemPosition() + 1
            if (lastPosition > mListAdapter.data.size) {
                lastPosition = mListAdapter.data.size
            }
            // Nothing is reported while the layout manager returns a negative position, such as
            // before any item is laid out, or when the range is empty.
            if (firstPosition >= 0 && lastPosition >= 0 && firstPosition < lastPosition) {
                val list: List<MiniRestaurantItemBean> = mListAdapter.data
                    .subList(firstPosition, lastPosition)
                if (!list.isNullOrEmpty()) {
                    supportPresenter.convertAndReportTrackerEvent(
                        list,
                        "RESTAURANT_RECOMMEND_PAGE"
                    )
                }
            }
        }
    }

    private val onScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Reporting waits until scrolling stops, so items that only pass by are not counted.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // 当不滚动时
                reportTrackerEvent(recyclerView)
            }
            // Any feedback popup is dismissed on every scroll-state change, whether or not the
            // list becomes idle.
            RestaurantFeedbackManager.getInstance().dissmissPopupView()
        }
    }

    /**
     * A named Runnable is used so the same instance can be passed to both postDelayed and
     * removeCallbacks.
     */
    private class ShowFilterDialogRunnable(val showRestaurantFilterDialog: () -> Unit) : Runnable {
        override fun run() {
            showRestaurantFilterDialog.invoke()
        }
    }
}
