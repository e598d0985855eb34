/*
 * Shows a paged restaurant list narrowed by one filter tag, with a skeleton placeholder until the
 * first result arrives. initView takes the starting tag from the fragment arguments and subscribes
 * to an activity-scoped view model. Each new tag from that view model replaces filterTagId and
 * asks the presenter to request the list again. The presenter answers through the view callbacks:
 * a full replace, an appended page, an empty or error page, or the load-more state. getItemsList
 * turns the current tag into the filter payload, and a private item decoration paints item gaps
 * and inset dividers.
 */
package com.ca.jalvabex.customer.app.member_v2.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.utils.Utils
import com.ca.jalvabex.android.vip.common.MemberCenterTrackUtil
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.member_v2.viewmodel.MemberRestaurantListViewModel
import com.ca.jalvabex.customer.app.p_restaurant.common.PreLoadNumberType
import com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.view.BaseRestaurantsListFragment
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean
import com.ca.jalvabex.customer.app.restaurants.view.InformalFlowItemClickListener
import com.ca.jalvabex.customer.app.restaurants.view.adapter.RestaurantListAdapter
import com.ca.jalvabex.customer.app.restaurants.view.widgets.itemdecoration.RestaurantListItemDecoration
import com.ca.jalvabex.customer.databinding.MemberRestaurantListFragmentLayoutBinding
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.restaurant.list.RestaurantListSelectedFilterItems
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen

class MemberRestaurantListFragment :
    BaseRestaurantsListFragment<MemberRestaurantListFragmentLayoutBinding, MemberRestaurantListFragmentPresenter>(),
    MemberRestaurantListFragmentIView {

    /**
     * Read under the same "key_filter_id" key that newInstance puts in the arguments bundle.
     */
    private val intentFilterId: String? by IntentStringProperty("key_filter_id")

    /**
     * Seeded from intentFilterId in initView and replaced by every filter update. getItemsList and
     * showEmptyPage read it to build the request and to pick the empty layout.
     */
    private var filterTagId: String? = null
    private lateinit var viewModel: MemberRestaurantListViewModel
    /**
     * Nullable because it is only set in initSkeletonScreen, so the hide calls use a safe call.
     */
    private var userSkeletonScreen: SkeletonScreen? = null
    /**
     * One adapter for the fragment's life. initRestaurantListView configures it and the view
     * callbacks swap its data.
     */
    private val restaurantAdapter: RestaurantListAdapter by lazy {
        RestaurantListAdapter(null)
    }

    companion object {
        /**
         * Goes through the manager's fragment factory so any custom factory is honoured. The final
         * cast assumes that factory returns this class for the given name.
         */
        fun newInstance(
            manager: FragmentManager,
            filterTagId: String?
        ): MemberRestaurantListFragment {
            val args = bundleOf("key_filter_id" to filterTagId)
            val fragment = manager.fragmentFactory.instantiate(
                ClassLoader.getSystemClassLoader(),
                MemberRestaurantListFragment::class.java.name
            )
            fragment.arguments = args
            return fragment as MemberRestaurantListFragment
        }
    }

    /**
     * Nothing is prepared before the view exists; all setup happens in initView.
     */
    override fun initData(savedInstanceState: Bundle?) {}

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        // Copied before the observer is registered, so the argument value is in place until the
        // view model supplies another.
        filterTagId = intentFilterId
        // Scoped to the activity, so other fragments of the same activity share this view model
        // and its filter.
        viewModel = ViewModelProvider(requireActivity())[MemberRestaurantListViewModel::class.java]
        viewModel.requestFilterObserver(this) {
            filterTagId = it
            // The reload runs with whatever tag was just stored, so the assignment above must come
            // first.
            supportPresenter.requestRestaurantsList(true)
        }
        // The skeleton stays visible until updateRestaurantListView, showEmptyPage or
        // showServerErrorPage hides it.
        initSkeletonScreen()
    }

    private fun initSkeletonScreen() {
        userSkeletonScreen = Skeleton.bind(viewBinding.skeletonView)
            .load(R.layout.super_coupon_landing_bottom_restaurant_list_skeleton_view)
            .show()
    }

    override fun initRestaurantListView() {
        val binding = viewBinding
        restaurantAdapter.run {
            finishInitialize()
            setPreLoadNumber(PreLoadNumberType.RESTAURANT_NUMBER.number)
            setEnableLoadMore(true)
            // Paging is driven from the list itself. Results come back through
            // appendRestaurantList, onLoadMoreEnd or loadMoreFailed.
            setOnLoadMoreListener(
                { supportPresenter.loadMoreRestaurantList() },
                binding.restaurantsListRv
            )
            setOnInformationFlowClickListener(memberRestaurantInformalFlowItemClickListener)
        }
        val layoutManager = LinearLayoutManager(context)
        binding.restaurantsListRv.layoutManager = layoutManager

        // The custom decoration replaces the plain restaurant list spacing with painted gaps.
        val itemDecoration = MemberRestaurantListItemDecoration(requireContext())
        binding.restaurantsListRv.addItemDecoration(itemDecoration)
        binding.restaurantsListRv.adapter = restaurantAdapter
    }

    override val recyclerView: RecyclerView
        get() = viewBinding.restaurantsListRv

    /**
     * This override sends nothing; tracking here happens in updateRestaurantListView and in the
     * item click listener.
     */
    override fun reportTrackerEvent(recyclerView: RecyclerView) {

    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MemberRestaurantListFragmentLayoutBinding {
        return MemberRestaurantListFragmentLayoutBinding.inflate(layoutInflater, container, false)
    }

    override fun createFactory(): IPresenter.Factory<MemberRestaurantListFragmentPresenter> {
        return IPresenter.Factory {
            MemberRestaurantListFragmentPresenter()
        }
    }

    /**
     * Sends an empty tag to the view model instead of changing filterTagId directly, so the change
     * goes through the same path as any other filter update.
     */
    override fun resetFilter() {
        viewModel.requestSetFilter("")
    }

    override fun updateRestaurantListView(informationList: List<UIModuleBean>?) {
        userSkeletonScreen?.hide()
        viewBinding.skeletonView.isVisible = false
        viewBinding.restaurantsListRv.isVisible = true
        // Scrolls to the top before swapping data, so a new result never opens at the old scroll
        // offset.
        viewBinding.restaurantsListRv.layoutManager?.scrollToPosition(0)
        restaurantAdapter.setNewData(informationList)

        // Fires on every full list replacement, including reloads caused by filter changes.
        MemberCenterTrackUtil.memberResListView()
    }

    override fun appendRestaurantList(informationList: List<UIModuleBean>?) {
        // Adds the page after the existing items without scrolling.
        restaurantAdapter.addData(informationList!!)
    }

    override fun showEmptyPage() {
        userSkeletonScreen?.hide()
        viewBinding.skeletonView.isVisible = false
        viewBinding.restaurantsListRv.isVisible = true
        // Clears stale rows first so the adapter shows only its empty view.
        restaurantAdapter.setNewData(mutableListOf())
        // Skipped when the fragment is detached, because the layouts need a context.
        context?.let {
            // A tag is set, so the search-empty layout is shown; otherwise the general empty
            // layout is used.
            if (filterTagId.isNotNullOrEmptyOrBlank()) {
                restaurantAdapter.emptyView = supportPresenter.getSearchEmptyLayout(it)
            } else {
                restaurantAdapter.emptyView = supportPresenter.getEmptyLayout(it)
            }
        }
    }

    override fun showServerErrorPage() {
        userSkeletonScreen?.hide()
        viewBinding.skeletonView.isVisible = false
        viewBinding.restaurantsListRv.isVisible = true
        // As in showEmptyPage, the rows are cleared so the error layout replaces the list content.
        restaurantAdapter.setNewData(mutableListOf())
        context?.let {
            restaurantAdapter.emptyView = supportPresenter.getServerErrorLayout(it)
        }
    }

    override fun loadMoreFailed() {
        restaurantAdapter.loadMoreFail()
    }

    /**
     * When isEnd is true, further load-more is stopped. When it is false, the current load is
     * finished and load-more stays armed for the next page.
     */
    override fun onLoadMoreEnd(isEnd: Boolean) {
        if (isEnd) {
            restaurantAdapter.loadMoreEnd()
        } else {
            restaurantAdapter.loadMoreComplete()
        }
    }

    /**
     * Returns an empty list when isHasFilter is false or the tag is null or blank. Otherwise it
     * returns a single "deals" entry holding the tag, e.g. tag "42" gives [("deals", ["42"])].
     */
    override fun getItemsList(isHasFilter: Boolean): MutableList<RestaurantListSelectedFilterItems> {
        val filterList = mutableListOf<RestaurantListSelectedFilterItems>()
        val list = mutableListOf<String>()
        if (!isHasFilter) {
            return filterList
        }
        filterTagId?.let {
            if (filterTagId.isNotNullOrEmptyOrBlank()) {
                list.add(filterTagId!!)
                val item = RestaurantListSelectedFilterItems("deals", list)
                filterList.add(item)
            }
        }
        return filterList
    }

    /**
     * Keeps the default click handling by calling super, and adds member-center tracking only for
     * restaurant clicks.
     */
    private val memberRestaurantInformalFlowItemClickListener: InformalFlowItemClickListener =
        object : InformalFlowItemClickListener(this) {
            override fun onRestaurantItemClick(
                position: Int,
                data: RestaurantListItemBean?
            ) {
                super.onRestaurantItemClick(position, data)
                MemberCenterTrackUtil.memberResListClick()
            }

            override fun onRestaurantGoodsItemClick(
                position: Int,
                restaurant: RestaurantListItemBean?,
                goods: GoodsDetailsBean?
            ) {
                super.onRestaurantGoodsItemClick(position, restaurant, goods)
            }
        }

    /**
     * Adds extra top space above the first item and fills decoration gaps so they are painted
     * rather than transparent.
     */
    private class MemberRestaurantListItemDecoration(context: Context) :
        RestaurantListItemDecoration(context) {

        private val dividerPaint = Paint().apply { color = ContextCompat.getColor(context, R.color.common_color_F2F4F7) }
        private val backgroundPaint = Paint().apply { color = ContextCompat.getColor(context, R.color.common_color_FFFFFF) }
        /**
         * 12dp converted to pixels and applied to both ends of each divider.
         */
        private val horizontalInset = Utils.dip2px(context, 12f)
        private val topSpacing = context.resources.getDimensionPixelSize(R.dimen.no_filter_padding_top)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Only adapter position 0 gets the extra top space; every other item keeps the offsets
            // set by super.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = topSpacing
            }
        }

        // Fills decoration gaps with the background colour and draws an inset divider below each item
        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // Without a layout manager, decoration sizes cannot be read, so nothing is drawn.
            val layoutManager = parent.layoutManager ?: return
            for (index in 0 until parent.childCount) {
                val child = parent.getChildAt(index)
                val topDecorationHeight = layoutManager.getTopDecorationHeight(child)
                // Covers the space above an item, including the first item's extra top spacing,
                // with the background colour.
                if (topDecorationHeight > 0) {
                    canvas.drawRect(
                        0f,
                        (child.top - topDecorationHeight).toFloat(),
                        parent.width.toFloat(),
                        child.top.toFloat(),
                        backgroundPaint
                    )
                }
                val bottomDecorationHeight = layoutManager.getBottomDecorationHeight(child)
                if (bottomDecorationHeight > 0) {
                    // The full-width background is drawn first. The narrower divider is then drawn
                    // over the same band, so the inset ends stay background-coloured.
                    canvas.drawRect(
                        0f,
                        child.bottom.toFloat(),
                        parent.width.toFloat(),
                        (child.bottom + bottomDecorationHeight).toFloat(),
                        backgroundPaint
                    )
                    // The divider fills the whole gap height. For example, a 1080px-wide list with
                    // a 36px inset draws it from x=36 to x=1044.
                    canvas.drawRect(
                        horizontalInset.toFloat(),
                        child.bottom.toFloat(),
                        (parent.width - horizontalInset).toFloat(),
                        (child.bottom + bottomDecorationHeight).toFloat(),
                        dividerPaint
                    )
                }

            }
        }
    }
}
