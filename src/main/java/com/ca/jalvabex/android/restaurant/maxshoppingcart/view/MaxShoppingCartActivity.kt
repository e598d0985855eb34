/*
 * Shows a user's multi-restaurant shopping cart and, below it, a two-column waterfall of
 * recommendations, both in one RecyclerView. initView builds the toolbar, skeleton placeholder,
 * adapters and checkout delegate, and initData asks the presenter for the cart and the first
 * recommendation page together. The presenter answers through the View callbacks: the cart is
 * submitted first, and recommendations are submitted only once that finishes; further pages arrive
 * through the trailing load-more adapter. The isLoading and hasLoadedOnce flags stop onResume from
 * refreshing before the first answer has been handled. Navigation and checkout go through the
 * first FeatureMainProvider found in ServiceRegistry, and nothing happens when none is registered.
 */
package com.ca.jalvabex.android.restaurant.maxshoppingcart.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.MaxShoppingCartActivityLayoutBinding
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.toInt2
import ca.jalvabex.common.ui.adapter.FullSpanTrailingLoadStateAdapter
import ca.jalvabex.common.ui.widgets.CommonBlankPlaceHolderView
import com.ca.jalvabex.android.restaurant.maxshoppingcart.MaxShoppingCartContact
import com.ca.jalvabex.android.restaurant.maxshoppingcart.MaxShoppingCartEventTracker
import com.ca.jalvabex.android.restaurant.maxshoppingcart.adapter.MaxShoppingCartAdapter
import com.ca.jalvabex.android.restaurant.maxshoppingcart.adapter.MaxShoppingCartAdapterListener
import com.ca.jalvabex.android.restaurant.maxshoppingcart.adapter.MaxShoppingCartEmptyViewAdapter
import com.ca.jalvabex.android.restaurant.maxshoppingcart.presenter.MaxShoppingCartPresenter
import com.ca.jalvabex.android.restaurant.search.RecommendDiversionWaterfallItemDecoration
import com.ca.jalvabex.android.restaurant.search.adapter.OnRecommendItemClickListener
import com.ca.jalvabex.android.restaurant.search.adapter.RecommendResultListAdapter
import com.ca.jalvabex.android.restaurant.search.adapter.RecommendSource
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.domain.providers.FeatureMainProvider
import com.ca.jalvabex.domain.restaurant.maxshoppingcart.RecommendDiversionListAndMaxShoppingCartModule
import com.ca.jalvabex.domain.restaurant.search.RecommendDiversionUIModuleBean
import com.ca.jalvabex.model.order.create.SubmitOrderDelegateModel
import com.ca.jalvabex.model.order.create.SubmitOrderInterface2
import com.ca.jalvabex.customer.app.maxcart.model.MaxShoppingCartItemBean
import com.ca.jalvabex.model.restaurant.search.LocalLifePostDataBean
import com.ca.jalvabex.model.restaurant.search.RecommendGroupCommodityDataBean
import com.ca.jalvabex.model.restaurant.search.RecommendTakeAwayProductDataBean
import com.ca.jalvabex.spi.ServiceRegistry
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar
import com.ca.jalvabex.customer.utils.ScreenUtil
import jalvabex.common.android.prompt.xpopup.impl.PromptDialog

/**
 * Acts as the View side of MaxShoppingCartContact; MaxShoppingCartPresenter, created by
 * createFactory, calls back into the override methods below.
 */
class MaxShoppingCartActivity :
    KTXSupportBaseActivity<MaxShoppingCartActivityLayoutBinding, MaxShoppingCartPresenter>(),
    MaxShoppingCartContact.View {

    /**
     * Holds the cart rows; its stateView is set to serverErrorView on load failure and cleared for
     * the empty state.
     */
    private val maxShoppingCartAdapter: MaxShoppingCartAdapter by lazy {
        MaxShoppingCartAdapter()
    }
    /**
     * Renders the recommendation feed; RecommendSource.MAX_SHOPPING_CART is passed so the adapter
     * knows which page it belongs to.
     */
    private val listAdapter: RecommendResultListAdapter by lazy {
        RecommendResultListAdapter(RecommendSource.MAX_SHOPPING_CART)
    }
    /**
     * Wraps emptyView; it is added in front of the cart adapter when the cart is empty and removed
     * once rows exist. It is lazy, so emptyView, declared further down, is built on first use.
     */
    private val emptyViewAdapter: MaxShoppingCartEmptyViewAdapter by lazy {
        MaxShoppingCartEmptyViewAdapter(emptyView)
    }
    /**
     * Stays null until initRecyclerView runs; each helper's adapter already combines its list with
     * any leading or trailing state adapter.
     */
    private var maxShoppingCartAdapterHelper: QuickAdapterHelper? = null
    private var lisAdapterHelper: QuickAdapterHelper? = null
    /**
     * Joins the cart helper's adapter and the recommendation helper's adapter, in that order, so
     * the cart always sits above the feed.
     */
    private var concatAdapter: ConcatAdapter? = null
    private val maxShoppingCartAdapterListener = IMaxShoppingCartAdapterListener()

    /**
     * Set back to null after hiding, so later hideSkeletonView calls do nothing.
     */
    private var skeletonView: SkeletonScreen? = null
    /**
     * Becomes true after any first result: data, the empty page, or the error page.
     */
    private var hasLoadedOnce = false
    /**
     * Set true only in initData; each of the result callbacks sets it to false.
     */
    private var isLoading = true//确保首次加载完成前onResume不执行refreshMaxShoppingCartList的标志位
    /**
     * Stays null if no FeatureMainProvider is registered, in which case checkout taps send only
     * the tracking event.
     */
    private var submitDelegate: SubmitOrderInterface2?=null
    override fun createViewBinding(): MaxShoppingCartActivityLayoutBinding {
        return MaxShoppingCartActivityLayoutBinding.inflate(layoutInflater)
    }

    override fun createFactory(): IPresenter.Factory<MaxShoppingCartPresenter> {
        return IPresenter.Factory { MaxShoppingCartPresenter() }
    }

    /**
     * The skeleton is shown before the RecyclerView is wired, so it covers the list until the
     * first result arrives.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initTitleView()
        initSkeletonScreen()
        initRecyclerView()
        initSubmitOrderDelegate()
        MaxShoppingCartEventTracker.sendMaxShoppingCartPageViewEvent()
    }

    override fun initData(savedInstanceState: Bundle?) {
        isLoading = true
        // Passes false for the first load; the error page's retry button passes true.
        supportPresenter.queryRecommendDiversionListAndMaxShoppingCart(false)
    }

    /**
     * Takes the first FeatureMainProvider from the registry and keeps the delegate it builds for
     * this activity, used later by onCheckOutClick.
     */
    private fun initSubmitOrderDelegate(){
        ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java)
            .toList()
            .toList()
            .firstOrNull()
            ?.let {
                (it as FeatureMainProvider).initSubmitOrderDelegate(this).let {
                    submitDelegate = it
                }
            }
    }

    private fun initTitleView() {
        // The left action closes the page and the right action opens the clear-all confirmation.
        mViewBinding.toolbarMaxCart.setTitleClickListener(object : CusToolBar.ClickListener {
            override fun onLeftClickCallback() {
                finish()
            }

            override fun onRightClickCallback() {
                clearMaxCart()
            }
        })
        // The clear button stays hidden until a non-empty cart is shown by
        // updateMaxShoppingCartView.
        mViewBinding.toolbarMaxCart.setRightLayoutVisible(false)
        // Hides itself at once; IOnScrollListener shows it again if the list is later scrolled
        // past one screen height.
        mViewBinding.ivToTop.onNoDoubleClickListener {
            mViewBinding.ivToTop.visibility=View.GONE
            scrollToTop()
        }
    }

    private fun initRecyclerView() {
        //最大购物车初始化
        initMaxShoppingCartAdapter()
        //推荐列表初始化
        initListAdapter()
        // Isolated view types keep the two adapters' view-type numbers apart, so a cart row and a
        // recommendation card never share a ViewHolder pool slot.
        concatAdapter = ConcatAdapter(
            ConcatAdapter.Config.Builder().setIsolateViewTypes(true).build(),
            maxShoppingCartAdapterHelper?.adapter,
            lisAdapterHelper?.adapter
        )
        mViewBinding.rlMaxShoppingCart.apply {
            //瀑布流
            layoutManager =
                StaggeredGridLayoutManager(
                    2,
                    RecyclerView.VERTICAL
                ).apply {
                    // With GAP_HANDLING_NONE the staggered layout does not shift items around to
                    // fill column gaps while scrolling.
                    gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
                }
            setHasFixedSize(true)
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            itemAnimator = null
            //间距处理
            addItemDecoration(RecommendDiversionWaterfallItemDecoration())
            adapter = concatAdapter
            // Drives the visibility of the back-to-top button.
            addOnScrollListener(IOnScrollListener())
        }

    }

    private fun initMaxShoppingCartAdapter() {
        // Receives taps on single goods inside a cart card.
        maxShoppingCartAdapter.setMaxShoppingCartAdapterListener(maxShoppingCartAdapterListener)
        // Needed so that the stateView assigned in showServerErrorPage is displayed while the cart
        // list is empty.
        maxShoppingCartAdapter.isStateViewEnable = true
        // Any structural or content change to the cart list scrolls the whole RecyclerView back to
        // position 0, so the refreshed cart is always in view.
        maxShoppingCartAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                scrollToTop()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                scrollToTop()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                scrollToTop()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                scrollToTop()
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                scrollToTop()
            }
        })
        // Each click handler checks the position against the current items, because a tap can
        // arrive after the list has changed and left a stale index.
        maxShoppingCartAdapter.addOnItemChildClickListener(R.id.iv_delete) { adapter, _, position ->
            if (position >= 0 && position < adapter.items.size){
                showDeleteRestaurantDialog(adapter.items[position] as MaxShoppingCartItemBean)
            }
        }
        maxShoppingCartAdapter.addOnItemChildClickListener(R.id.tv_checkout) { adapter, _, position ->
            if(position >= 0 && position < adapter.items.size){
                onCheckOutClick(adapter.items[position] as MaxShoppingCartItemBean)
            }
        }
        // Opens the restaurant's detail page and reports the restaurant id and shipping type to
        // tracking.
        maxShoppingCartAdapter.setOnItemClickListener { adapter, _, position ->
            if (position >= 0 && position < adapter.items.size){
                val item = adapter.items[position] as MaxShoppingCartItemBean
                skipToRestaurantDetail(item)
                MaxShoppingCartEventTracker.sendMaxShoppingCartPageRestsClickEvent(item.restaurantId,item.shippingType)
            }

        }
        // Built after the listeners are attached; showEmptyPage later adds the empty-view adapter
        // in front through this helper.
        maxShoppingCartAdapterHelper = QuickAdapterHelper.Builder(maxShoppingCartAdapter).build()
    }

    private fun initListAdapter() {
        // Routes recommendation taps through RecommendItemClickListenerImpl.
        listAdapter.onItemClickListener(RecommendItemClickListenerImpl())

        // A full-span trailing adapter shows the load-more footer across both columns, with its
        // error view placed 55dp down.
        lisAdapterHelper=QuickAdapterHelper.Builder(listAdapter)
            .setTrailingLoadStateAdapter(FullSpanTrailingLoadStateAdapter(
                errorViewMarginTop = dp2px(55)
            ).apply {
                // Loading starts when the user is within 15 items of the end of the feed.
                preloadSize = RECOMMEND_LIST_PRE_LOAD_SIZE
                setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
                    override fun onFailRetry() {
                        //ignore
                    }

                    // The state is reset to None before the presenter is asked for the next page.
                    // loadMoreFinish then sets NotLoading(!hasNext); for example, hasNext = false
                    // gives NotLoading(true), which marks the end of the feed.
                    override fun onLoad() {
                        lisAdapterHelper?.trailingLoadState = LoadState.None
                        supportPresenter.loadMoreRecommendDiversionList()
                    }
                })
            })
            .build()
    }

    /**
     * Builds the order request from the cart entry and hands it to submitDelegate. shippingType
     * goes through toInt2 with 1 as its second argument, and noEligibility is always true. The
     * tracking event is sent whether or not a delegate exists.
     */
    private fun onCheckOutClick(data: MaxShoppingCartItemBean) {
        SubmitOrderDelegateModel.Builder().apply {
            setRTraceId(data.getrTraceId())
            setRestaurantId(data.restaurantId)
            setShippingType(toInt2(data.shippingType,1))
            setCartId(data.cartId)
            setBulkSn(data.bulkDeliverySn)
            setNoEligibility(true)
        }.build().let {
            submitDelegate?.doSubmit2(it)
        }
        MaxShoppingCartEventTracker.sendMaxShoppingCartPageCheckoutButtonClickEvent(data.restaurantId, data.shippingType)
    }

    /**
     * Inflates the skeleton layout over skeletonView; hideSkeletonView removes it on the first
     * result.
     */
    private fun initSkeletonScreen() {
        skeletonView = Skeleton.bind(mViewBinding.skeletonView)
            .load(R.layout.max_shopping_cart_list_skeleton_layout)
            .show()
    }

    /**
     * Asks for confirmation; only the right button calls the presenter, which reports back through
     * clearMaxCartSuccess.
     */
    private fun clearMaxCart() {
        PromptDialog.Builder()
            .hiddenTitle()
            .setContent(
                getString(R.string.max_shopping_cart_delete_all)
            )
            .setLeftButton(getString(R.string.max_shopping_cart_later)) { _, basePopView ->
                basePopView.dismiss()
            }
            .setRightButton(getString(R.string.max_shopping_cart_clear)) { _, basePopView ->
                basePopView.dismiss()
                supportPresenter.clearMaxCart()
            }
            .build(this)
            .showDialog()
    }

    /**
     * Deletes one restaurant by cartId after confirmation; on success the presenter calls
     * deleteMaxShoppingCartRestaurantSuccess, which reloads the cart.
     */
    private fun showDeleteRestaurantDialog(data: MaxShoppingCartItemBean) {
        PromptDialog.Builder()
            .hiddenTitle()
            .setContent(
                getString(R.string.max_shopping_cart_deleted_restaurant)
            )
            .setLeftButton(getString(R.string.max_shopping_cart_button_later)) { _, basePopView ->
                basePopView.dismiss()
            }
            .setRightButton(getString(R.string.max_shopping_cart_button_delete)) { _, basePopView ->
                basePopView.dismiss()
                supportPresenter.deleteMaxShoppingCartRestaurant(data.cartId)
            }
            .build(this)
            .showDialog()
    }

    private fun skipToRestaurantDetail(data: MaxShoppingCartItemBean) {
        ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java)
            .toList()
            .toList()
            .firstOrNull()
            ?.let {
                (it as FeatureMainProvider).formMaxShoppingCartSkipToRestaurantDetailActivity(
                    this,
                    data
                )
            }
    }

    /**
     * Posted so the scroll runs after the RecyclerView has applied the pending adapter update;
     * scrolling right away could target the old layout.
     */
    private fun scrollToTop() {
        mViewBinding.rlMaxShoppingCart.post {
            mViewBinding.rlMaxShoppingCart.scrollToPosition(0)
        }
    }

    private fun hideSkeletonView(){
        skeletonView?.hide()
        skeletonView=null
    }

    /**
     * Hides the clear button, since there is nothing left to clear, and switches to the empty
     * state.
     */
    override fun clearMaxCartSuccess() {
        mViewBinding.toolbarMaxCart.setRightLayoutVisible(false)
        scrollToTop()
        showEmptyPage()
    }

    /**
     * Clears the rows and any error stateView, then puts the empty placeholder in front of the
     * cart section. The recommendation feed below is left as it is.
     */
    override fun showEmptyPage() {
        maxShoppingCartAdapter.submitList(null)
        maxShoppingCartAdapter.stateView = null
        maxShoppingCartAdapterHelper?.addBeforeAdapter(emptyViewAdapter)
        hideSkeletonView()
        isLoading = false
        hasLoadedOnce = true
    }

    /**
     * The empty placeholder is removed first, so only the error view, with its retry button, shows
     * in the cart section.
     */
    override fun showServerErrorPage() {
        maxShoppingCartAdapter.submitList(null)
        maxShoppingCartAdapterHelper?.removeAdapter(emptyViewAdapter)
        maxShoppingCartAdapter.stateView = serverErrorView
        hideSkeletonView()
        isLoading = false
        hasLoadedOnce = true
    }

    /**
     * hasNext = true leaves paging open; false marks the end, so no further onLoad calls happen.
     */
    override fun loadMoreFinish(hasNext: Boolean) {
        lisAdapterHelper?.trailingLoadState = LoadState.NotLoading(!hasNext)
    }

    /**
     * A null or empty recommendation list leaves the current feed unchanged.
     */
    override fun updateMaxShoppingCartAndRecommendList(data: RecommendDiversionListAndMaxShoppingCartModule) {
        updateMaxShoppingCartView(data.maxShoppingCartList) {//在最大购物车列表加载完毕后再加载推荐列表
            data.recommendDiversionUIModuleData?.uiList?.takeIf { it.isNotEmpty() }
                ?.let { listAdapter.submitList(it) }
        }
    }


    /**
     * Used by refreshes after a delete or on resume; only the cart section is replaced.
     */
    override fun updateMaxShoppingCartList(maxShoppingCartList: List<MaxShoppingCartItemBean>?) {
        updateMaxShoppingCartView(maxShoppingCartList)
    }

    /**
     * Nulls inside the list are dropped first. If nothing remains, for example [null, null], the
     * empty page is shown instead, and submitListSuccess still runs so the recommendations load in
     * either case.
     */
    private fun updateMaxShoppingCartView(
        maxShoppingCartList: List<MaxShoppingCartItemBean>?,
        submitListSuccess: (() -> Unit)? = null
    ) {
        maxShoppingCartList
            ?.filterNotNull()
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                // The callback runs only after the adapter has finished applying the new list.
                maxShoppingCartAdapter.submitList(it) {
                    submitListSuccess?.invoke()
                }
                // Taking the empty adapter out again covers a cart that was empty and now has
                // rows.
                maxShoppingCartAdapterHelper?.removeAdapter(emptyViewAdapter)
                mViewBinding.toolbarMaxCart.setRightLayoutVisible(true)
                hideSkeletonView()
                isLoading = false
                hasLoadedOnce = true
            } ?: run {
            showEmptyPage()
            mViewBinding.toolbarMaxCart.setRightLayoutVisible(false)
            submitListSuccess?.invoke()
        }

    }

    /**
     * Appends a further page to the end of the feed; a null or empty page adds nothing.
     */
    override fun showMoreRecommendDiversionList(recommendDiversionDataBean: RecommendDiversionUIModuleBean?) {
        recommendDiversionDataBean?.uiList?.takeIf { it.isNotEmpty() }?.let {
            listAdapter.addAll(it)
        }
    }

    override fun deleteMaxShoppingCartRestaurantSuccess() {
        // Reloads only the cart, so the removed restaurant disappears and the empty state is
        // applied if it was the last one.
        supportPresenter.refreshMaxShoppingCartList()
    }

    override fun onResume() {
        super.onResume()
        // The resume right after creation is skipped because hasLoadedOnce is still false. Every
        // later resume refreshes the cart once a first result has been handled.
        if (hasLoadedOnce && !isLoading) {
            supportPresenter.refreshMaxShoppingCartList()
        }
    }


    /**
     * Shows the back-to-top button once the content has scrolled more than one screen height. For
     * example, with a 2000px screen an offset of 2100 shows it and 1500 hides it.
     */
    inner class IOnScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val offsetY = recyclerView.computeVerticalScrollOffset()
            val screenHeight = ScreenUtil.getScreenHeightPx(this@MaxShoppingCartActivity)

            mViewBinding.ivToTop.visibility = if (offsetY > screenHeight) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

    }

    /**
     * A tap on a single good opens the restaurant detail page with both the cart entry and that
     * good.
     */
    inner class IMaxShoppingCartAdapterListener : MaxShoppingCartAdapterListener {
        override fun onGoodClick(
            maxShoppingCartData: MaxShoppingCartItemBean,
            goodData: MaxShoppingCartItemBean.CardItemsBean,
            position: Int
        ) {
            ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java)
                .toList()
                .toList()
                .firstOrNull()
                ?.let {
                    (it as FeatureMainProvider).formMaxShoppingCartSkipToRestaurantDetailActivity(
                        this@MaxShoppingCartActivity,
                        maxShoppingCartData,
                        goodData
                    )
                }
        }
    }

    /**
     * Local-life posts, group commodities and takeaway products open their link through
     * startLinkSkip, and merchant cards open the restaurant detail page.
     */
    inner class RecommendItemClickListenerImpl : OnRecommendItemClickListener {
        override fun onLocalLifePostClick(itemData: LocalLifePostDataBean) {
            ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java)
                .toList()
                .toList()
                .firstOrNull()
                ?.let {
                    (it as FeatureMainProvider).startLinkSkip(
                        this@MaxShoppingCartActivity,
                        itemData.homeListLink
                    )
                }
        }

        override fun onGroupCommodityClick(itemData: RecommendGroupCommodityDataBean) {
            ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java)
                .toList()
                .toList()
                .firstOrNull()
                ?.let {
                    (it as FeatureMainProvider).startLinkSkip(
                        this@MaxShoppingCartActivity,
                        itemData.homeListLink
                    )
                }
        }

        override fun onTakeAwayProductCardClick(itemData: RecommendTakeAwayProductDataBean) {
            ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java)
                .toList()
                .toList()
                .firstOrNull()
                ?.let {
                    (it as FeatureMainProvider).startLinkSkip(
                        this@MaxShoppingCartActivity,
                        itemData.link
                    )
                }

        }

        override fun onTakeAwayMerchantCardClick(itemData: MiniRestaurantItemBean) {
            ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java)
                .toList()
                .toList()
                .firstOrNull()
                ?.let {
                    (it as FeatureMainProvider).formTakeAwayMerchantCardSkipToRestaurantDetailActivity(
                        this@MaxShoppingCartActivity,
                        itemData
                    )
                }
        }
    }
    /**
     * Built on first use by emptyViewAdapter; it is given full width and wrap-content height.
     */
    private val emptyView: CommonBlankPlaceHolderView by lazy {
        CommonBlankPlaceHolderView.Builder(this).setIconType(CommonBlankPlaceHolderView.BlankPlaceIconType.TYPE_SHOPPING_CART)
            .setText(getString(R.string.max_shopping_cart_empty))
            .build().apply {
                layoutParams=ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
            }
    }
    /**
     * Becomes the cart adapter's stateView on failure; its button reloads cart and recommendations
     * with the flag set to true.
     */
    private val serverErrorView: CommonBlankPlaceHolderView by lazy {
        CommonBlankPlaceHolderView.Builder(this).setIconType(CommonBlankPlaceHolderView.BlankPlaceIconType.TYPE_NO_NETWORK)
            .setText(getString(R.string.max_shopping_cart_fail))
            .setButtonText(getString(R.string.max_shopping_cart_load_again))
            .setTopMarginDp(88)
            .setOnButtonClick {
                supportPresenter.queryRecommendDiversionListAndMaxShoppingCart(true)
            }
            .build()

    }

    companion object {
        /**
         * Distance from the end of the recommendation list, in items, at which the next page is
         * requested.
         */
        private const val RECOMMEND_LIST_PRE_LOAD_SIZE = 15

        /**
         * Entry point for other screens; the intent is passed through createIntent before it is
         * started.
         */
        fun startMaxShoppingCartActivity(context: Context) {
            context.startActivity(Intent(context, MaxShoppingCartActivity::class.java).createIntent())
        }
    }
}
