/*
 * Shows the member centre's restaurant list in a RecyclerView, optionally narrowed by one filter
 * tag. The fragment starts with the tag passed in its arguments. It later takes new tags from a
 * ViewModel shared across the host activity, and each new tag triggers a filtered reload. A
 * skeleton placeholder shows until the presenter reports a first page, an empty result or a server
 * error, and each of these swaps the skeleton for the list. Pagination runs through the adapter's
 * load-more listener, which calls the presenter; the presenter's results come back through
 * appendRestaurantList, loadMoreFailed and onLoadMoreEnd.
 */
package com.ca.jalvabex.customer.app.member_v2.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.ktx.IntentStringProperty
import com.ca.jalvabex.android.vip.common.MemberCenterTrackUtil
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.member_v2.view.adapter.MemberMiniRestaurantListAdapter
import com.ca.jalvabex.customer.app.member_v2.viewmodel.MemberRestaurantListViewModel
import com.ca.jalvabex.customer.app.p_restaurant.common.PreLoadNumberType
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.RestaurantsListFragmentContact
import com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.view.BaseRestaurantsListFragment
import com.ca.jalvabex.customer.databinding.MemberMiniRestaurantListFragmentLayoutBinding
import com.ca.jalvabex.customer.widget.LinearLayoutManagerWithScrollTop
import com.ca.jalvabex.model.restaurant.list.RestaurantListSelectedFilterItems
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen

class MemberMiniRestaurantListFragment :
    BaseRestaurantsListFragment<MemberMiniRestaurantListFragmentLayoutBinding, MemberMiniRestaurantListFragmentPresenter>(),
    MemberMiniRestaurantListFragmentIView {


    companion object {
        /**
         * The tag is stored under "key_filter_id", the same key intentFilterId reads back in
         * initView, and it may be null for an unfiltered list. The instance is built through the
         * manager's fragmentFactory rather than a constructor call.
         */
        fun newInstance(manager: FragmentManager, filterTagId: String?): MemberMiniRestaurantListFragment {
            val bundle = bundleOf("key_filter_id" to filterTagId)
            val newFragment = manager.fragmentFactory
                .instantiate(ClassLoader.getSystemClassLoader(), MemberMiniRestaurantListFragment::class.java.name)
            newFragment.arguments = bundle
            return newFragment as MemberMiniRestaurantListFragment
        }
    }


    /**
     * Null until initSkeletonScreen runs; the list-ready, empty and error callbacks hide it with a
     * null-safe call.
     */
    private var userSkeletonScreen: SkeletonScreen? = null
    private val listAdapter by lazy { MemberMiniRestaurantListAdapter(ArrayList()) }
    private lateinit var viewModel: MemberRestaurantListViewModel
    /**
     * The tag in effect for the next request. It starts as the argument value and is replaced by
     * every selection from the shared ViewModel; getItemsList and showEmptyPage both read it.
     */
    private var filterTagId: String? = null
    private val intentFilterId: String? by IntentStringProperty("key_filter_id")

    override fun initData(savedInstanceState: Bundle?) {}

    override fun initView(view: View, savedInstanceState: Bundle?) {
        filterTagId = intentFilterId
        // Scoped to the activity, not the fragment, so a filter chosen by another screen in the
        // same activity reaches this observer.
        viewModel = ViewModelProvider(requireActivity()).get(MemberRestaurantListViewModel::class.java)
        // The new id must be stored before the request, because the presenter builds its filters
        // through getItemsList, which reads filterTagId.
        viewModel.requestFilterObserver(this) { filterSelectId ->
            filterTagId = filterSelectId
            val presenter = supportPresenter as RestaurantsListFragmentContact.Presenter
            presenter.requestRestaurantsList(isHasFilter = true)
        }
        initSkeletonScreen()
    }

    private fun initSkeletonScreen() {
        userSkeletonScreen = Skeleton.bind(viewBinding.skeletonView)
            .load(R.layout.super_coupon_landing_bottom_restaurant_list_skeleton_view)
            .show()
    }

    /**
     * Load-more requests go to the presenter, which answers through appendRestaurantList,
     * loadMoreFailed or onLoadMoreEnd. The preload number sets how many items before the end
     * loading begins.
     */
    override fun initRestaurantListView() {
        //1.加载更多相关配置
        listAdapter.finishInitialize()
        listAdapter.setPreLoadNumber(PreLoadNumberType.RESTAURANT_NUMBER.number)
        listAdapter.setEnableLoadMore(true)
        listAdapter.setOnLoadMoreListener({
            supportPresenter.loadMoreRestaurantList()
        }, viewBinding.restaurantsListRv)
        //2.RecyclerView相关配置
        viewBinding.restaurantsListRv.layoutManager = LinearLayoutManagerWithScrollTop(viewBinding.restaurantsListRv.context)
        viewBinding.restaurantsListRv.adapter = listAdapter
        viewBinding.restaurantsListRv.addItemDecoration(MiniRestaurantItemDecoration())
        viewBinding.restaurantsListRv.addOnScrollListener(MiniRestaurantScrollListener())
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): MemberMiniRestaurantListFragmentLayoutBinding {
        return MemberMiniRestaurantListFragmentLayoutBinding.inflate(layoutInflater, container, false)
    }

    override fun reportTrackerEvent(recyclerView: RecyclerView) {
    }

    override fun createFactory(): IPresenter.Factory<MemberMiniRestaurantListFragmentPresenter> {
        return IPresenter.Factory {
            MemberMiniRestaurantListFragmentPresenter()
        }
    }

    /**
     * Replaces the whole list rather than appending, and scrolls to the top first so a freshly
     * filtered result is not shown at the old scroll offset.
     */
    override fun updateRestaurantListView(uiList: List<MiniRestaurantItemBean>) {
        userSkeletonScreen?.hide()
        viewBinding.skeletonView.visibility = View.GONE
        viewBinding.restaurantsListRv.visibility = View.VISIBLE
        viewBinding.restaurantsListRv.layoutManager?.scrollToPosition(0)
        listAdapter.setNewData(uiList)
        MemberCenterTrackUtil.memberResListView()
    }

    override fun appendRestaurantList(uiList: List<MiniRestaurantItemBean>) {
        listAdapter.addData(uiList)
    }


    /**
     * Yields at most one filter entry. For example, with isHasFilter true and filterTagId "a", the
     * result is one item with key "deals" and values ["a"]. A false flag or a null, empty or blank
     * id gives an empty list.
     */
    override fun getItemsList(isHasFilter: Boolean): MutableList<RestaurantListSelectedFilterItems> {
        val filterItems = mutableListOf<RestaurantListSelectedFilterItems>()
        val filterTagItemsList = mutableListOf<String>()
        if (isHasFilter && filterTagId.isNotNullOrEmptyOrBlank()) {
            filterTagItemsList.add(filterTagId!!)
            filterItems.add(RestaurantListSelectedFilterItems("deals", filterTagItemsList))
        }
        return filterItems
    }

    /**
     * Sends an empty id through the ViewModel; once it reaches filterTagId, getItemsList and
     * showEmptyPage treat it as no filter.
     */
    override fun resetFilter() {
        viewModel.requestSetFilter("")
    }

    /**
     * With a tag set, the search-style empty layout is used; otherwise the plain empty layout is
     * used. If the fragment has no context, the data is cleared but no empty view is set.
     */
    override fun showEmptyPage() {
        userSkeletonScreen?.hide()
        viewBinding.skeletonView.visibility = View.GONE
        viewBinding.restaurantsListRv.visibility = View.VISIBLE
        listAdapter.setNewData(ArrayList())
        context?.let {
            if (filterTagId.isNotNullOrEmptyOrBlank()) {
                listAdapter.emptyView = supportPresenter.getSearchEmptyLayout(it)
            } else {
                listAdapter.emptyView = supportPresenter.getEmptyLayout(it)
            }
        }
    }

    /**
     * Clears the list and shows the error layout as the adapter's empty view; the error view is
     * skipped when there is no context.
     */
    override fun showServerErrorPage() {
        userSkeletonScreen?.hide()
        viewBinding.skeletonView.visibility = View.GONE
        viewBinding.restaurantsListRv.visibility = View.VISIBLE
        listAdapter.setNewData(ArrayList())
        context?.let {
            listAdapter.emptyView = supportPresenter.getServerErrorLayout(it)
        }
    }

    override fun loadMoreFailed() {
        listAdapter.loadMoreFail()
    }

    /**
     * A true value marks the last page, so no more load-more calls follow. A false value only
     * finishes the current page and keeps paging on.
     */
    override fun onLoadMoreEnd(isEnd: Boolean) {
        if (isEnd) {
            listAdapter.loadMoreEnd()
        } else {
            listAdapter.loadMoreComplete()
        }
    }

    /**
     * Gives the base class the list this fragment binds.
     */
    override val recyclerView: RecyclerView
        get() = viewBinding.restaurantsListRv

}
