/*
 * Shows a paged list of restaurants for one link, source and shipping type, with a filter bar
 * above it, and reports which rows the user sees. The fragment reads its arguments through
 * property delegates and builds a RestaurantListRequestEntity from them plus any filter
 * selections. It hands that request to the presenter, which answers through the Contact.View
 * callbacks below: they fill the adapter, show an empty or error page, or end a load-more page.
 * The first request is sent once, when the fragment is first resumed visible or unhidden. An
 * activity-scoped RestaurantsListViewModel carries scroll-to-top clicks, move-to-top button
 * visibility and list load completion.
 */
package com.ca.jalvabex.customer.app.p_restaurant.listpage.en.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.metrics.SentryMetricsV2
import ca.jalvabex.android.widgets.emptyview.BlankPageView
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.ktx.IntentBooleanProperty
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ui.marketingads.MarketingBannerVisibilityHelper
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.main.view.model.EnHomeInformationModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.common.PreLoadNumberType
import com.ca.jalvabex.customer.app.p_restaurant.listpage.en.EnRestaurantsListFragmentContact
import com.ca.jalvabex.customer.app.p_restaurant.listpage.en.adapter.EnRestaurantsListAdapter
import com.ca.jalvabex.customer.app.p_restaurant.listpage.en.adapter.EnRestaurantsListDividerItemDecoration
import com.ca.jalvabex.customer.app.p_restaurant.listpage.en.presenter.EnRestaurantListFragmentPresenter
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantFilterBean
import com.ca.jalvabex.customer.app.restaurants.view.widgets.RestaurantFilterWidget
import com.ca.jalvabex.customer.app.restaurantssearch.model.ItemsBean
import com.ca.jalvabex.customer.databinding.FragmentRestaurantsListEnBinding
import com.ca.jalvabex.customer.widget.LinearLayoutManagerWithScrollTop
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListRequestEntity
import com.ca.jalvabex.model.restaurant.list.RestaurantListSelectedFilterItems
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.ca.jalvabex.customer.app.p_restaurant.listpage.common.observer.RestaurantsListViewModel

class EnRestaurantsListFragment :
    KTXSupportBaseFragment<FragmentRestaurantsListEnBinding, EnRestaurantListFragmentPresenter>(),
    EnRestaurantsListFragmentContact.View {

    companion object {
        private const val SOURCE = "source"
        private const val LINK = "link"
        private const val SHIPPING_TYPE = "shippingType"
        private const val ITEM_BEAN = "itemBean"
        private const val IS_SHOW_LOADING = "isShowLoading"
        /**
         * Arguments go into a Bundle and are read back by the delegates below, so these keys must
         * match the ones given to those delegates. shippingType is stored as a String because
         * intentShippingType is read with IntentStringProperty, so 2 is stored as "2".
         */
        fun newInstance(
            manager: FragmentManager,
            link: String?,
            source: String?,
            shippingType: Int,
            filterSelectedItemBean: ItemsBean?,
            isShowLoading: Boolean
        ): EnRestaurantsListFragment {
            val bundle = bundleOf(
                LINK to link,
                SOURCE to source,
                SHIPPING_TYPE to shippingType.toString(),
                ITEM_BEAN to filterSelectedItemBean,
                IS_SHOW_LOADING to isShowLoading,
            )
            val fragmentFactory = manager.fragmentFactory
            // The fragment is created through the manager's FragmentFactory, and its arguments are
            // set before it is returned, so they are present when the delegates first read them.
            return fragmentFactory.instantiate(
                ClassLoader.getSystemClassLoader(),
                EnRestaurantsListFragment::class.java.name
            ).apply {
                arguments = bundle
            } as EnRestaurantsListFragment
        }
    }

    /**
     * Each delegate reads the argument under the matching key. intentIsShowLoading is nullable,
     * and ensureFirstInit treats null as true.
     */
    private val intentShippingType by IntentStringProperty(SHIPPING_TYPE)
    private val intentLink by IntentStringProperty(LINK)
    private val intentSource by IntentStringProperty(SOURCE)
    private val intentSelectedFilterBean by IntentParcelableProperty<ItemsBean>(ITEM_BEAN)
    private val intentIsShowLoading by IntentBooleanProperty(IS_SHOW_LOADING)
    /**
     * Scoped to the activity, so its state is shared with the hosting screen. It is assigned in
     * initViewModel, which must run before any callback that touches it.
     */
    private lateinit var restaurantsListViewModule: RestaurantsListViewModel
    private val mRestaurantAdapter = EnRestaurantsListAdapter()
    /**
     * Built in initRecyclerView and null until then, which is why every use goes through a safe
     * call.
     */
    private var quickAdapterHelper: QuickAdapterHelper? = null
    /**
     * Guards ensureFirstInit so the first filter and list requests go out once per fragment
     * instance, even though both onResume and onHiddenChanged call it.
     */
    private var hasInitData = false

    /**
     * Added after each successful full load, so visible rows are reported once the new data has
     * been laid out. It removes itself on the first callback, so later layouts do not report again
     * until the next load.
     */
    private val globalLayoutListenerImpl = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            reportTrackerEvent()
            viewBinding.restaurantsListRv.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentRestaurantsListEnBinding.inflate(layoutInflater, container, false)

    override fun createFactory() = IPresenter.Factory { EnRestaurantListFragmentPresenter() }

    /**
     * Loading is deferred to ensureFirstInit in onResume or onHiddenChanged, so nothing is
     * requested while the fragment is not shown.
     */
    override fun initData(savedInstanceState: Bundle?) {}

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        initViewModel()
        initFilterView()
        initRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // The view may be gone by the time resume arrives, and everything below needs viewBinding.
        if (!isAdded || view == null) return
        // Shows the banner rows while the fragment is resumed; onPause hides them again.
        MarketingBannerVisibilityHelper.setBannerItemViewVisibility(
            viewBinding.restaurantsListRv,
            3,
            isShow = true
        )
        // A fragment resumed while hidden does not load; onHiddenChanged loads it once it is
        // shown.
        if (isVisible && !isHidden) {
            ensureFirstInit()
        }
        // Runs on every resume. Before the first load there are no items, so reportTrackerEvent
        // returns without reporting.
        reportTrackerEvent()
    }

    override fun onPause() {
        super.onPause()
        MarketingBannerVisibilityHelper.setBannerItemViewVisibility(
            viewBinding.restaurantsListRv,
            3,
            isShow = false
        )
    }

    /**
     * Requests the filter options and the first page without widget selections, so only the
     * argument filter applies, if there is one. The loading indicator follows the isShowLoading
     * argument, and null means show it.
     */
    private fun ensureFirstInit() {
        if (hasInitData) return
        supportPresenter.requestFilter(intentLink, intentShippingType)
        val requestEnParams = createRestaurantsListRequest(false)
        supportPresenter.requestRestaurantsList(
            requestEnParams,
            intentIsShowLoading ?: true
        )
        hasInitData = true
    }

    private fun initViewModel() {
        restaurantsListViewModule = ViewModelProvider(requireActivity()).get(
            RestaurantsListViewModel::class.java
        )
        // Scroll-to-top requests posted through the shared view model jump the list to position 0
        // without animation.
        restaurantsListViewModule.clickMoveToTopObserver(this) {
            viewBinding.restaurantsListRv.scrollToPosition(0)
        }
    }

    private fun initFilterView() {
        viewBinding.restaurantsListFilter.setOnChooseItemListener(object :
            RestaurantFilterWidget.OnChooseItemListener {
            override fun onItemClick(name: String?) {}

            override fun onChange(data: RestaurantFilterBean?) {
                // Every change re-requests the first page with the widget's current selections and
                // always shows loading.
                supportPresenter.requestRestaurantsList(createRestaurantsListRequest(true), true)
            }

            override fun onClearAll() {
                // Clearing also reloads the filter options and requests a list without widget
                // selections.
                supportPresenter.requestFilter(intentLink, intentShippingType)
                supportPresenter.requestRestaurantsList(createRestaurantsListRequest(false), true)
            }
        })
    }

    private fun initRecyclerView() {
        with(mRestaurantAdapter) {
            isStateViewEnable = true
            // The helper wraps the adapter with a trailing load-more footer. The helper's adapter,
            // not mRestaurantAdapter, is the one set on the RecyclerView.
            quickAdapterHelper = QuickAdapterHelper.Builder(this).setTrailingLoadStateAdapter(
                object : TrailingLoadStateAdapter.OnTrailingListener {
                    override fun isAllowLoading(): Boolean {
                        return super.isAllowLoading()
                    }

                    override fun onFailRetry() {}
                    override fun onLoad() {
                        // Resets the footer state before asking for the next page with the current
                        // widget selections. loadMoreFinish sets the final state afterwards.
                        quickAdapterHelper?.trailingLoadState = LoadState.None
                        val requestEnParams = createRestaurantsListRequest(true)
                        supportPresenter.loadMoreRestaurantList(requestEnParams)
                    }
                }
            ).build()
        }
        // Triggers onLoad before the last item is reached, by the count given in
        // PreLoadNumberType.RESTAURANT_NUMBER.
        quickAdapterHelper?.trailingLoadStateAdapter?.preloadSize =
            PreLoadNumberType.RESTAURANT_NUMBER.number
        viewBinding.restaurantsListRv.apply {
            layoutManager = LinearLayoutManagerWithScrollTop(context)
            addItemDecoration(EnRestaurantsListDividerItemDecoration(context))
            adapter = quickAdapterHelper?.adapter
            // onScrollListener is a property initialized when the fragment is constructed, so it
            // is ready here even though it is declared further down.
            addOnScrollListener(onScrollListener)
            MarketingBannerVisibilityHelper.attachToRecyclerView(
                this,
                3
            )
        }
    }

    /**
     * isHasFilter decides whether the filter widget's selections are included. Link, source and
     * shipping type always come from the arguments.
     */
    private fun createRestaurantsListRequest(isHasFilter: Boolean) = RestaurantListRequestEntity
        .Builder()
        .setSource(intentSource)
        .setLink(intentLink)
        .setItems(getItemsList(isHasFilter))
        .setShippingType(intentShippingType)
        .build()

    private fun getItemsList(isHasFilter: Boolean): List<RestaurantListSelectedFilterItems> {
        val itemsList = mutableListOf<RestaurantListSelectedFilterItems>()
        // Widget selections count only when asked for and the filter bar is visible, so a hidden
        // bar never narrows the request.
        if (isHasFilter && mViewBinding.restaurantsListFilter.visibility == View.VISIBLE) {
            val selectedData = mViewBinding.restaurantsListFilter.selectedData
            itemsList.addAll(selectedData)
        }
        // The filter passed to newInstance is always appended as one item, with its id as the only
        // selected value. For example, two widget selections plus an argument bean give three
        // items; with isHasFilter false the list holds only the argument item.
        intentSelectedFilterBean?.run {
            itemsList.add(
                RestaurantListSelectedFilterItems(
                    code = code,
                    selectedItem = mutableListOf(id),
                    parameter = parameter
                )
            )
        }
        return itemsList
    }

    /**
     * Called by the presenter with the filter options; a null list is passed through to bindData
     * unchanged.
     */
    override fun initEnFilter(selectBeanList: List<RestaurantFilterBean>?) {
        with(viewBinding.restaurantsListFilter) {
            bindData(selectBeanList, false)
        }
    }

    /**
     * Clears the rows and shows the empty state view. The footer is set to None so no load-more
     * fires, and completion is signalled to the shared view model just as on success.
     */
    override fun showEmptyPage() {
        mRestaurantAdapter.submitList(null)
        mRestaurantAdapter.stateView = getEmptyLayout()
        quickAdapterHelper?.trailingLoadState = LoadState.None
        restaurantsListViewModule.restaurantsListCompleteObservable(true)
    }

    /**
     * Works like showEmptyPage, but shows a retry page whose button repeats the clear-all
     * requests.
     */
    override fun showServerErrorPage() {
        mRestaurantAdapter.submitList(null)
        mRestaurantAdapter.stateView = getServerErrorLayout()
        quickAdapterHelper?.trailingLoadState = LoadState.None
        restaurantsListViewModule.restaurantsListCompleteObservable(true)
    }

    override fun updateRestaurantListView(dataList: MutableList<EnHomeInformationModuleBean>) {
        // Scrolls to the top first so a new result set is shown from its start. The tracker report
        // waits for layout through globalLayoutListenerImpl, and the fully-displayed metric is
        // sent only for a non-empty list.
        viewBinding.restaurantsListRv.scrollToPosition(0)
        mRestaurantAdapter.submitList(dataList)
        reportTrackerEventWhenLoadSuccess()
        if (dataList.isNotEmpty()) {
            SentryMetricsV2.reportFullyDisplayed()
        }
        restaurantsListViewModule.restaurantsListCompleteObservable(true)
    }

    override fun appendRestaurantList(dataList: MutableList<EnHomeInformationModuleBean>) {
        // Appends a page from load-more; loadMoreFinish updates the footer state separately.
        mRestaurantAdapter.addAll(dataList)
    }

    override fun loadMoreFinish(hasNext: Boolean) {
        // When hasNext is false this is NotLoading(true), which marks the end so the footer stops
        // requesting. When hasNext is true it is NotLoading(false), and more loads can follow.
        quickAdapterHelper?.trailingLoadState = LoadState.NotLoading(!hasNext)
    }

    private val onScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Reports visible rows each time scrolling settles, rather than for every frame of
                // a scroll.
                reportTrackerEvent()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Pushed on every scroll event: the move-to-top button is shown once the list has
            // scrolled more than dp2px(10) pixels from the top, and hidden otherwise.
            val verticalScrollOffset = recyclerView.computeVerticalScrollOffset()
            restaurantsListViewModule.showMoveToTopObservable(verticalScrollOffset > ((dp2px(10))))
        }
    }

    private fun getEmptyLayout(): View {
        return BlankPageView.Builder()
            .setContent(mContext.resources.getString(R.string.restaurant_search_empty_text_v2))
            .setIcon(R.mipmap.restaurant_information_flow_empty_icon)
            .build(mContext)
    }

    /**
     * The sure button reloads the filter options and the first page without widget selections,
     * showing loading.
     */
    private fun getServerErrorLayout(): View {
        return BlankPageView.Builder()
            .setContent(mContext.resources.getString(R.string.restaurant_load_fail_v2))
            .setIcon(R.drawable.common_server_empty_icon)
            .setSureButtonStyle(
                ContextCompat.getColor(mContext, R.color.common_color_FFFFFF),
                R.drawable.bg_13c2c2_angle_22
            )
            .isShowSureBtn(true)
            .setSureBtnContent(
                mContext.resources.getString(R.string.home_loadAgain)
            ) {
                supportPresenter.requestFilter(intentLink, intentShippingType)
                supportPresenter.requestRestaurantsList(
                    createRestaurantsListRequest(false),
                    true
                )
            }.build(context)
    }

    private fun reportTrackerEventWhenLoadSuccess() {
        viewBinding.restaurantsListRv.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListenerImpl)
    }

    /**
     * Reports the rows currently on screen. endPosition is one past the last visible row, clamped
     * to the item count: with first 2, last 6 and 5 items it is min(7, 5) = 5, giving rows 2 to 4.
     * When nothing is visible the layout manager returns -1 positions, and the method returns
     * early.
     */
    private fun reportTrackerEvent() {
        val layoutManager = viewBinding.restaurantsListRv.layoutManager as LinearLayoutManager?
        if (layoutManager != null) {
            val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            val findLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            val endPosition =
                if (findLastVisibleItemPosition + 1 > mRestaurantAdapter.items.size) mRestaurantAdapter.items.size else findLastVisibleItemPosition + 1
            if (firstVisiblePosition < 0 || endPosition < 0 || firstVisiblePosition >= endPosition) {
                return
            }
            val visibleItems =
                mRestaurantAdapter.items.subList(firstVisiblePosition, endPosition)
            if (visibleItems.isNotEmpty()) {
                supportPresenter.convertAndReportTrackerEvent(visibleItems, intentLink, intentSource)
            }
        }
    }

    /**
     * Showing a hidden fragment runs the first load if it has not happened yet and reports visible
     * rows; hiding it does nothing.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) return
        ensureFirstInit()
        reportTrackerEvent()
    }
}
