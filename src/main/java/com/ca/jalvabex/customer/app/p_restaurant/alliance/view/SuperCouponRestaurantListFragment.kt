/*
 * Shows the restaurant list on a super-coupon landing page. A skeleton placeholder shows first,
 * and the presenter then drives the list through callbacks that replace, append or empty the
 * adapter's data. Filter bar events turn into presenter requests for the list or the filter
 * options. The coupon type and id kept in the fragment arguments go back to the presenter through
 * createSuperCouponCond. The adapter's load-more callback fetches further pages, and visible rows
 * are reported for tracking after each full load and whenever scrolling stops.
 */
package com.ca.jalvabex.customer.app.p_restaurant.alliance.view

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.ktx.IntentParcelableProperty
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.SimpleRestaurantFilterViewListener
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChRestaurantFilterFlowBean
import com.ca.jalvabex.customer.app.p_restaurant.alliance.presenter.SuperCouponRestaurantListPresenter
import com.ca.jalvabex.customer.app.p_restaurant.alliance.track.SuperCouponRestaurantTrack
import com.ca.jalvabex.customer.app.p_restaurant.common.PreLoadNumberType
import com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.view.BaseRestaurantsListFragment
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantFilterBean
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean
import com.ca.jalvabex.customer.app.restaurants.view.InformalFlowItemClickListener
import com.ca.jalvabex.customer.app.restaurants.view.adapter.RestaurantListAdapter
import com.ca.jalvabex.customer.app.restaurants.view.widgets.itemdecoration.RestaurantListItemDecoration
import com.ca.jalvabex.customer.databinding.FragmentAllianceRestaurantsListEnBinding
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListRequestEntity
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.restaurant.list.RestaurantListSelectedFilterItems
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen

/**
 * Acts as the presenter's view: every method the presenter calls here updates either the filter
 * bar or mRestaurantAdapter, and none of them calls back into the presenter except to request data
 * or layouts.
 */
class SuperCouponRestaurantListFragment :
    BaseRestaurantsListFragment<FragmentAllianceRestaurantsListEnBinding, SuperCouponRestaurantListPresenter>(),
    SuperCouponRestaurantListFragmentIView {

    /**
     * Created with null data. It is configured and attached to the RecyclerView only in
     * initRestaurantListView, and its data is later replaced with setNewData or extended with
     * addData.
     */
    private val mRestaurantAdapter = RestaurantListAdapter(null)
    /**
     * Keeps the last posted runnable so it can be removed before a new one is posted, leaving at
     * most one pending dialog.
     */
    private var filterDelayRunnable: ShowFilterDialogRunnable? = null
    /**
     * Set in initSkeletonScreen. It is hidden by whichever of the list, empty or error callbacks
     * arrives first; later hide calls go through the safe call.
     */
    private var userSkeletonScreen: SkeletonScreen? = null
    /**
     * Read through IntentParcelableProperty under the same key that newInstance writes into the
     * arguments. It can be null, and then both fields of the coupon condition are null.
     */
    private var superCouponInfoModel: SuperCouponRestaurantListInfoModel? by IntentParcelableProperty(
        SUPER_COUPON_INFO_MODEL
    )

    override fun createFactory(): IPresenter.Factory<SuperCouponRestaurantListPresenter> {
        return IPresenter.Factory { SuperCouponRestaurantListPresenter() }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAllianceRestaurantsListEnBinding {
        // Uses the fragment's own layoutInflater rather than the inflater parameter, and passes
        // false so the binding's root is not attached to the container here.
        val binding = FragmentAllianceRestaurantsListEnBinding.inflate(
            layoutInflater, container, false
        )
        return binding
    }

    override fun initData(savedInstanceState: Bundle?) {}

    /**
     * The skeleton is shown before the filter listener is wired, so the placeholder is visible
     * while the first request is in flight.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        initSkeletonScreen()

        viewBinding.restaurantsListFilter.setSimpleRestaurantFilterViewListener(object :
            SimpleRestaurantFilterViewListener {
            // The list is always reloaded. The filter options are fetched again only when
            // requestFilter is true.
            override fun onClearAll(requestFilter: Boolean) {
                supportPresenter.requestRestaurantsList(false)
                if (requestFilter) {
                    supportPresenter.requestFilter()
                }
            }

            // Passes true, while clear-all passes false for the same request.
            override fun onChange() {
                supportPresenter.requestRestaurantsList(true)
            }

            // When the filter view's tag is true the dialog opens at once. Otherwise the app bar
            // observable is told false, and the dialog opens FILTER_DELAY_TIME (200 ms) later.
            override fun onMoreClick(showRestaurantFilterDialog: () -> Unit) {
                if (viewBinding.restaurantsListFilter.tag == true) {
                    showRestaurantFilterDialog.invoke()
                } else {
                    restaurantsListViewModule.appbarLayoutPackUpObservable(false)

                    // Removing the earlier runnable first means several quick taps lead to one
                    // dialog, shown 200 ms after the last tap.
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
     * Binds only when the view module returns a container. With a null container nothing is bound
     * and the data's style is left untouched.
     */
    override fun initChFilter(data: ChRestaurantFilterFlowBean?) {
        val filterView = viewBinding.restaurantsListFilter
        val container: FrameLayout? = restaurantsListViewModule.getFilterContainerView()
        container?.let {
            data?.setWhiteStyle(false)
            filterView.bindChData(data, container)
        }
    }

    /**
     * The top margin is recalculated after binding because it depends on whether the filter view
     * is now shown.
     */
    override fun initEnFilter(selectBeanList: List<RestaurantFilterBean>?) {
        val filterView = viewBinding.restaurantsListFilter
        filterView.bindEnData(selectBeanList)
        updateRestaurantListTopPadding()

    }

    override fun initViewModel() {
        super.initViewModel()
    }

    /**
     * Hides the placeholder, scrolls to the top, replaces all adapter data and reports the visible
     * rows once for tracking.
     */
    override fun updateRestaurantListView(informationList: List<UIModuleBean>?) {
        userSkeletonScreen?.hide()
        mViewBinding.skeletonView.visibility = View.GONE
        mViewBinding.restaurantsListRv.visibility = View.VISIBLE
        mViewBinding.restaurantsListRv.layoutManager?.scrollToPosition(0)
        mRestaurantAdapter.setNewData(informationList)
        reportTrackerEventWhenLoadSuccess()
    }

    override fun appendRestaurantList(informationList: List<UIModuleBean>?) {
        // Throws a NullPointerException if the presenter passes null; an empty list adds nothing.
        mRestaurantAdapter.addData(informationList!!)
    }

    /**
     * Both values come from the argument model, so a missing model yields a condition with two
     * nulls.
     */
    override fun createSuperCouponCond(): RestaurantListRequestEntity.SuperCouponCond {
        return RestaurantListRequestEntity.SuperCouponCond(
            superCouponInfoModel?.superCouponType,
            superCouponInfoModel?.couponId
        )
    }

    /**
     * Clears the data so the adapter shows its empty view instead. The empty view is chosen only
     * while the fragment has a context.
     */
    override fun showEmptyPage() {
        userSkeletonScreen?.hide()
        mViewBinding.skeletonView.visibility = View.GONE
        mViewBinding.restaurantsListRv.visibility = View.VISIBLE
        mRestaurantAdapter.setNewData(ArrayList())

        context?.let { context ->
            if (mViewBinding.restaurantsListFilter.visibility == View.VISIBLE && mViewBinding.restaurantsListFilter.isHaveManualSelectionData()) {
                //筛选条件没有数据
                mRestaurantAdapter.emptyView = (supportPresenter.getSearchEmptyLayout(context))
            } else {
                // Used when the filter bar is hidden or has no manual selection. The branch above
                // covers a visible filter with manual selections, where no result comes from the
                // filters.
                mRestaurantAdapter.emptyView = (supportPresenter.getEmptyLayout(context))
            }
        }
    }

    /**
     * Same steps as the empty page, but the error layout is always used and the filter state is
     * ignored.
     */
    override fun showServerErrorPage() {
        userSkeletonScreen?.hide()
        mViewBinding.skeletonView.visibility = View.GONE
        mViewBinding.restaurantsListRv.visibility = View.VISIBLE
        mRestaurantAdapter.setNewData(ArrayList())

        context?.let { context ->
            mRestaurantAdapter.emptyView = (supportPresenter.getServerErrorLayout(context))
        }
    }

    override fun loadMoreFailed() {
        mRestaurantAdapter.loadMoreFail()
    }

    /**
     * loadMoreEnd stops further paging, and loadMoreComplete lets the next preload trigger another
     * request.
     */
    override fun onLoadMoreEnd(isEnd: Boolean) {
        if (isEnd) {
            mRestaurantAdapter.loadMoreEnd()
        } else {
            mRestaurantAdapter.loadMoreComplete()
        }
    }

    /**
     * Filter-bar selections come first and are included only when asked for and while the bar is
     * visible. The entry built from intentSelectedFilterBean, if any, is always appended last. For
     * example, two selected chips plus an intent bean give three items.
     */
    override fun getItemsList(isHasFilter: Boolean): List<RestaurantListSelectedFilterItems> {
        val itemList = ArrayList<RestaurantListSelectedFilterItems>()
        if (isHasFilter && mViewBinding.restaurantsListFilter.visibility == View.VISIBLE) {
            itemList.addAll(mViewBinding.restaurantsListFilter.getSelectedData())
        }

        intentSelectedFilterBean?.let {
            itemList.add(
                RestaurantListSelectedFilterItems(
                    it.code,
                    mutableListOf<String>(it.id),
                    it.parameter
                )
            )
        }

        return itemList
    }

    /**
     * Runs the base click handling first, then sends the same tracking event for a store click and
     * a goods click.
     */
    private val allianceRestaurantInformalFlowItemClickListener: InformalFlowItemClickListener =
        object : InformalFlowItemClickListener(this) {
            override fun onRestaurantItemClick(position: Int, data: RestaurantListItemBean) {
                super.onRestaurantItemClick(position, data)
                SuperCouponRestaurantTrack.superCouponLandingView("SuperCouponPageStoreClick")
            }

            override fun onRestaurantGoodsItemClick(
                position: Int,
                restaurant: RestaurantListItemBean,
                goods: GoodsDetailsBean
            ) {
                super.onRestaurantGoodsItemClick(position, restaurant, goods)
                SuperCouponRestaurantTrack.superCouponLandingView("SuperCouponPageStoreClick")
            }
        }

    /**
     * The adapter is configured before it is attached. The load-more listener is bound to the same
     * RecyclerView that later receives the adapter and the idle-scroll listener.
     */
    override fun initRestaurantListView() {
        mViewBinding.apply {
            mRestaurantAdapter.finishInitialize()
            // Sets how many rows from the end paging is triggered, taken from the shared
            // restaurant constant.
            mRestaurantAdapter.setPreLoadNumber(PreLoadNumberType.RESTAURANT_NUMBER.number)
            mRestaurantAdapter.setEnableLoadMore(true)
            mRestaurantAdapter.setOnLoadMoreListener({
                supportPresenter.loadMoreRestaurantList()
            }, mViewBinding.restaurantsListRv)
            mRestaurantAdapter.setOnInformationFlowClickListener(allianceRestaurantInformalFlowItemClickListener)
            val layoutManager = LinearLayoutManager(context)
            mViewBinding.restaurantsListRv.layoutManager = layoutManager
            mViewBinding.restaurantsListRv.addItemDecoration(
                SuperCouponRestaurantListItemDecoration(requireContext())
            )
            mViewBinding.restaurantsListRv.adapter = mRestaurantAdapter
            mViewBinding.restaurantsListRv.addOnScrollListener(onScrollListener)

        }
    }

    /**
     * Uses no_filter_padding_top as the top margin when no filter view shows, and 0 otherwise. The
     * margin changes only if the RecyclerView sits in a ConstraintLayout.
     */
    private fun updateRestaurantListTopPadding() {
        val isHasFilter = viewBinding.restaurantsListFilter.isShowFilterView()
        val padding = if (!isHasFilter) {
            mContext.resources.getDimensionPixelSize(
                R.dimen.no_filter_padding_top
            )
        } else {
            0
        }
        val rvMarginLayoutParams = viewBinding.restaurantsListRv.layoutParams
        if (rvMarginLayoutParams is ConstraintLayout.LayoutParams) {
            rvMarginLayoutParams.topMargin = padding
            viewBinding.restaurantsListRv.layoutParams = rvMarginLayoutParams
        }
    }

    override val recyclerView: RecyclerView
        get() = mViewBinding.restaurantsListRv

    /**
     * Sends the currently visible slice of adapter data with the page name
     * "RESTAURANT_RECOMMEND_PAGE". It is called after a full load and when scrolling goes idle.
     */
    override fun reportTrackerEvent(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
        if (layoutManager != null) {
            val firstPosition = layoutManager.findFirstVisibleItemPosition()
            var lastPosition = layoutManager.findLastVisibleItemPosition() + 1
            // Keeps the end within the data. For example, with rows 3 to 7 visible the end is 8;
            // with six data items it is cut to 6, so subList(3, 6) yields three items.
            if (lastPosition > mRestaurantAdapter.data.size) {
                lastPosition = mRestaurantAdapter.data.size
            }
            // Both positions are -1 when nothing is laid out. subList's end is exclusive, so the
            // end is one past the last visible row.
            if (firstPosition >= 0 && lastPosition >= 0 && firstPosition < lastPosition) {
                val newList: List<UIModuleBean> =
                    mRestaurantAdapter.data.subList(firstPosition, lastPosition)
                if (newList.isNotEmpty()) {
                    supportPresenter.convertAndReportTrackerEvent(newList, "RESTAURANT_RECOMMEND_PAGE")
                }
            }
        }
    }

    /**
     * Binds the placeholder layout to skeletonView and shows it right away; the result is kept so
     * the callbacks above can hide it.
     */
    private fun initSkeletonScreen() {
        userSkeletonScreen =
            Skeleton.bind(viewBinding.skeletonView)
                .load(R.layout.super_coupon_landing_bottom_restaurant_list_skeleton_view)
                .show()
    }

    /**
     * Registered in initRestaurantListView, so tracking on scroll starts only after the list is
     * set up.
     */
    private val onScrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 当列表滚动停止时触发埋点事件,newState==RecyclerView.SCROLL_STATE_IDLE时是滚动停止状态
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportTrackerEvent(recyclerView)
                }
            }
        }

    /**
     * Adds no behaviour of its own; the offsets come unchanged from RestaurantListItemDecoration.
     */
    inner class SuperCouponRestaurantListItemDecoration(context: Context) :
        RestaurantListItemDecoration(context) {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }

    companion object {
        private const val SUPER_COUPON_INFO_MODEL = "superCouponInfoModel"
        /**
         * Delay in milliseconds before the filter dialog opens when the filter view's tag is not
         * true.
         */
        const val FILTER_DELAY_TIME = 200L
        /**
         * Packs link, shippingType and the coupon model into the arguments. The fragment is
         * created through the manager's FragmentFactory, so a custom factory set on that manager
         * is used; the final cast fails if the factory returns another class.
         */
        fun newInstance(
            manager: FragmentManager,
            link: String?,
            shippingType: Int,
            infoModel: SuperCouponRestaurantListInfoModel?
        ): SuperCouponRestaurantListFragment {
            val params = bundleOf(
                "link" to link,
                "shippingType" to shippingType,
                SUPER_COUPON_INFO_MODEL to infoModel
            )

            val fragmentFactory = manager.fragmentFactory
            val fragment = fragmentFactory.instantiate(
                ClassLoader.getSystemClassLoader(),
                SuperCouponRestaurantListFragment::class.java.name
            )
            fragment.arguments = params
            return fragment as SuperCouponRestaurantListFragment
        }
    }

    /**
     * A named Runnable rather than a lambda, so the instance kept in filterDelayRunnable can be
     * passed to removeCallbacks.
     */
    inner class ShowFilterDialogRunnable(private val showRestaurantFilterDialog: () -> Unit) :
        Runnable {
        override fun run() {
            showRestaurantFilterDialog.invoke()
        }
    }

}
