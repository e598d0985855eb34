/*
 * Shows a scrolling restaurant list under a filter bar, as the view half of a presenter pair.
 * Filter bar callbacks and the adapter's load-more hook call into the presenter. The presenter
 * pushes results back through the methods that replace, append or blank the rows, and reads the
 * request filters from getItemsList. A scroll listener toggles the move-to-top control and reports
 * the visible rows once scrolling stops.
 */
package com.ca.jalvabex.customer.app.p_restaurant.listpage.en.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.utils.Utils
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.SimpleRestaurantFilterViewListener
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChRestaurantFilterFlowBean
import com.ca.jalvabex.customer.app.p_restaurant.common.PreLoadNumberType
import com.ca.jalvabex.customer.app.p_restaurant.listpage.common.view.BaseRestaurantsListFragment
import com.ca.jalvabex.customer.app.p_restaurant.listpage.en.presenter.EnRestaurantListFragmentPresenter
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantFilterBean
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListRequestEntity
import com.ca.jalvabex.customer.app.restaurants.view.InformationFlowViewAnalyticsListener
import com.ca.jalvabex.customer.app.restaurants.view.adapter.RestaurantListAdapter
import com.ca.jalvabex.customer.app.restaurants.view.widgets.itemdecoration.RestaurantListItemDecoration
import com.ca.jalvabex.customer.app.restaurantssearch.model.ItemsBean
import com.ca.jalvabex.customer.databinding.FragmentRestaurantsListEnBinding

class EnRestaurantsListFragment :
    BaseRestaurantsListFragment<FragmentRestaurantsListEnBinding, EnRestaurantListFragmentPresenter>(),
    EnRestaurantsListFragmentIView {

    /**
     * Holds the last posted dialog request so that a newer click or onDestroy can remove it from
     * the filter view's queue; it is null until the first deferred click.
     */
    private var filterDelayRunnable: ShowFilterDialogRunnable? = null

    /**
     * Wraps the filter bar's dialog callback in a Runnable so it can be posted with a delay and
     * later removed as that same instance.
     */
    inner class ShowFilterDialogRunnable(val showRestaurantFilterDialog: () -> Unit) :
        Runnable {
        override fun run() {
            showRestaurantFilterDialog.invoke()
        }
    }


    companion object {

        /**
         * Delay in milliseconds between collapsing the app bar and opening the filter dialog.
         */
        const val FILTER_DELAY_TIME = 200L

        /**
         * Packs the arguments into a Bundle under the keys link, source, shippingType and
         * itemBean, and builds the fragment through the manager's FragmentFactory. The final cast
         * expects the factory to return this class for its own name.
         */
        fun newInstance(
            manager: FragmentManager,
            link: String?,
            source: String?,
            shippingType: Int,
            filterSelectedItemBean: ItemsBean?
        ): EnRestaurantsListFragment {
            //创建传递参数
            val args = bundleOf(
                "link" to link,
                "source" to source,
                "shippingType" to shippingType,
                "itemBean" to filterSelectedItemBean
            )
            //创建Fragment实例
            val fragment = manager.fragmentFactory.instantiate(
                ClassLoader.getSystemClassLoader(),
                EnRestaurantsListFragment::class.java.name
            )
            fragment.arguments = args
            return fragment as EnRestaurantsListFragment
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRestaurantsListEnBinding {
        return FragmentRestaurantsListEnBinding.inflate(layoutInflater, container, false)
    }

    /**
     * Each call to the factory builds a new presenter.
     */
    override fun createFactory(): IPresenter.Factory<EnRestaurantListFragmentPresenter> {
        return IPresenter.Factory {
            EnRestaurantListFragmentPresenter()
        }
    }

    override fun initView(rootView: View, savedInstanceState: Bundle?) {
        super.initView(rootView, savedInstanceState)
        viewBinding.restaurantsListFilter.setSimpleRestaurantFilterViewListener(object :
            SimpleRestaurantFilterViewListener {
            // Reloads the list with false. The filter options are fetched again only when the bar
            // passes requestFilter as true.
            override fun onClearAll(requestFilter: Boolean) {
                supportPresenter.requestRestaurantsList(false)
                if (requestFilter) {
                    supportPresenter.requestFilter()
                }
            }

            override fun onChange() {
                supportPresenter.requestRestaurantsList(true)
            }

            // A filter bar tag of true opens the dialog at once. Any other tag first calls
            // appbarLayoutPackUpObservable(false) and opens the dialog 200 ms later. Several
            // clicks within that window leave only the last request pending.
            override fun onMoreClick(showRestaurantFilterDialog: () -> Unit) {
                if (viewBinding.restaurantsListFilter.tag == true) {
                    showRestaurantFilterDialog.invoke()
                } else {
                    restaurantsListViewModule.appbarLayoutPackUpObservable(false)
                    // Drop a still pending dialog request before posting a new one
                    viewBinding.restaurantsListFilter.removeCallbacks(filterDelayRunnable)
                    filterDelayRunnable = ShowFilterDialogRunnable(showRestaurantFilterDialog)
                    viewBinding.restaurantsListFilter.postDelayed(
                        filterDelayRunnable,
                        FILTER_DELAY_TIME
                    )
                }
            }
        })
    }


    /**
     * Binding happens only when the list module returns a filter container. Without one, data is
     * left unchanged and nothing is bound.
     */
    override fun initChFilter(data: ChRestaurantFilterFlowBean?) {
        val filterView = viewBinding.restaurantsListFilter
        restaurantsListViewModule.getFilterContainerView()?.let {
            data?.isWhiteStyle = false
            filterView.bindChData(data, it)
        }
    }

    override fun initEnFilter(selectBeanList: List<RestaurantFilterBean>?) {
        viewBinding.restaurantsListFilter.bindEnData(selectBeanList)
    }


    /**
     * Created with null data. Every replace, append and empty state goes through this single
     * adapter.
     */
    private val mRestaurantAdapter: RestaurantListAdapter = RestaurantListAdapter(null)


    /**
     * Load-more is tied to restaurantsListRv, so scrolling near the end, as set by the preload
     * number, asks the presenter for the next page. The adapter is fully configured before it is
     * attached below.
     */
    override fun initRestaurantListView() {
        mViewBinding.let {
            mRestaurantAdapter.run {
                finishInitialize()
                setPreLoadNumber(PreLoadNumberType.RESTAURANT_NUMBER.number)
                setEnableLoadMore(true)
                setOnLoadMoreListener({
                    supportPresenter.loadMoreRestaurantList()
                }, it.restaurantsListRv)

                setOnInformationFlowClickListener(restaurantInformalFlowItemClickListener)
                setRestsListViewViewBrowseListener(InformationFlowViewAnalyticsListener("5"))
            }
        }
        val layoutManager = LinearLayoutManager(context)
        //RecyclerView设置布局管理器
        mViewBinding.restaurantsListRv.layoutManager = layoutManager
        //添加线
        val itemDecoration = RestaurantListItemDecoration(context)
        mViewBinding.restaurantsListRv.addItemDecoration(itemDecoration)
        mViewBinding.restaurantsListRv.adapter = mRestaurantAdapter
        mViewBinding.restaurantsListRv.addOnScrollListener(onScrollListener)
    }

    override fun updateRestaurantListView(informationList: List<UIModuleBean>?) {
        // Jumps to the top before swapping the data, so a new result set starts at its first row.
        // It then reports tracking for the new rows.
        mViewBinding.restaurantsListRv.layoutManager?.scrollToPosition(0)
        mRestaurantAdapter.setNewData(informationList)
        reportTrackerEventWhenLoadSuccess()

    }

    override fun appendRestaurantList(informationList: List<UIModuleBean>?) {
        mRestaurantAdapter.addData(informationList!!)
    }

    /**
     * Clears the rows, then picks the empty view. A visible filter bar with manual selections gets
     * the search-empty layout, and any other case gets the plain empty layout. With a null
     * context, no empty view is set.
     */
    override fun showEmptyPage() {
        mRestaurantAdapter.setNewData(ArrayList())
        context?.let {
            if (mViewBinding.restaurantsListFilter.isVisible && mViewBinding.restaurantsListFilter.isHaveManualSelectionData()) {
                mRestaurantAdapter.emptyView = supportPresenter.getSearchEmptyLayout(it)
            } else {
                mRestaurantAdapter.emptyView = supportPresenter.getEmptyLayout(it)
            }

        }
    }

    /**
     * Clears the rows like showEmptyPage, but always uses the server error layout.
     */
    override fun showServerErrorPage() {
        mRestaurantAdapter.setNewData(ArrayList())
        context?.let {
            mRestaurantAdapter.emptyView = supportPresenter.getServerErrorLayout(it)
        }
    }

    override fun loadMoreFailed() {
        mRestaurantAdapter.loadMoreFail()
    }

    /**
     * True tells the adapter that no further pages exist. False only ends the current loading
     * state, so another page can be requested.
     */
    override fun onLoadMoreEnd(isEnd: Boolean) {
        if (isEnd) {
            mRestaurantAdapter.loadMoreEnd()
        } else {
            mRestaurantAdapter.loadMoreComplete()
        }
    }

    /**
     * Example: with isHasFilter true, a visible bar holding two selections and a non-null
     * intentSelectedFilterBean, the result has three items. The last of these has a one-element id
     * list. With isHasFilter false, the result holds only the intent item, if there is one.
     */
    override fun getItemsList(isHasFilter: Boolean): MutableList<RestaurantListRequestEntity.Items> {
        val list: MutableList<RestaurantListRequestEntity.Items> = ArrayList()
        if (isHasFilter && mViewBinding.restaurantsListFilter.isVisible) {
            list.addAll(mViewBinding.restaurantsListFilter.selectedData)
        }
        intentSelectedFilterBean?.let {
            list.add(
                RestaurantListRequestEntity.Items(
                    code = it.code,
                    id = mutableListOf(it.id),
                    parameter = it.parameter
                )
            )
        }
        return list
    }

    /**
     * The last visible position is made exclusive by adding 1, then capped at the data size. For
     * example, first 3 and last 7 with 6 rows give subList(3, 6). A null layout manager, a
     * negative position or an empty range returns without reporting.
     */
    override fun reportTrackerEvent(recyclerView: RecyclerView) {
        val layoutManager: LinearLayoutManager =
            recyclerView.layoutManager as LinearLayoutManager? ?: return

        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        var lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition() + 1
        if (lastVisibleItemPosition > mRestaurantAdapter.data.size) {
            lastVisibleItemPosition = mRestaurantAdapter.data.size
        }

        if (firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0 || firstVisibleItemPosition >= lastVisibleItemPosition) {
            return
        }

        val visibleData = mRestaurantAdapter.data.subList(
            firstVisibleItemPosition,
            lastVisibleItemPosition
        )
        if (visibleData.isEmpty()) return
        supportPresenter.convertAndReportTrackerEvent(visibleData)
    }

    override fun getRecyclerView(): RecyclerView {
        return mViewBinding.restaurantsListRv
    }

    /**
     * Removes any pending dialog request so it cannot run after the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewBinding.restaurantsListFilter.removeCallbacks(filterDelayRunnable)
    }

    private val onScrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {

            // Shows the move-to-top control once getScrollYDistance exceeds 10 dp converted to
            // pixels.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val topDistance = Utils.dip2px(context, 10f)
                restaurantsListViewModule.showMoveToTopObservable(getScrollYDistance() > topDistance)
            }

            // Reports tracking only when scrolling settles, not on every scrolled frame.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportTrackerEvent(recyclerView)
                }
            }
        }
}
