/*
 * Runs the payment success screen: a header card showing the order status and share or link
 * actions, above one list that shows either additional-order restaurants from
 * AdditionalOrderRecommendationViewModel or a diversion waterfall fed by the presenter. initView
 * wires the listeners, builds the recommendation host, shows a skeleton and creates the view
 * model, and initData then requests the first page. An Unavailable state makes the presenter query
 * diversion data, which comes back through updateAllRecommendWidgets and is dropped while the view
 * model holds Content. AppBar offset changes, scroll events and a debounced runnable drive the
 * sticky state, the to-top button and exposure tracking, and exit tracking is reported from
 * navigation, finish and onDestroy.
 */
package com.ca.jalvabex.customer.app.payresult_v2.view

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import ca.jalvabex.android.common.createIntent
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.router.JustRouter
import ca.jalvabex.android.utils.toolbar.StatusBarUtils
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.base.view.theme.ThemeData
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ui.marketingads.MarketingBannerVisibilityHelper
import ca.jalvabex.common.ui.share.shareMiniProgram
import ca.jalvabex.common.ui.share.shareWxWebPage
import ca.jalvabex.common.ui.share.showShareDialog
import com.ca.jalvabex.android.evaluate.delegate.AppEvaluateDelegate
import com.ca.jalvabex.android.orders.common.additionalorder.presentation.AdditionalOrderBenefitDisplayType
import com.ca.jalvabex.android.orders.common.additionalorder.presentation.AdditionalOrderRecommendationUiState
import com.ca.jalvabex.android.orders.common.additionalorder.presentation.AdditionalOrderRecommendationViewModel
import com.ca.jalvabex.android.orders.common.additionalorder.presentation.AdditionalOrderRecommendationViewModelFactory
import com.ca.jalvabex.android.orders.common.views.adapters.AdditionalOrderRestaurantAction
import com.ca.jalvabex.android.orders.common.views.adapters.AdditionalOrderRestaurantListBinder
import com.ca.jalvabex.android.orders.common.views.behavior.AdditionalOrderExpiryToast
import com.ca.jalvabex.android.orders.complete.OrderPaySuccessTrackUtil
import com.ca.jalvabex.android.restaurant.search.RecommendDiversionWaterfallItemDecoration
import com.ca.jalvabex.android.restaurant.search.adapter.OnRecommendItemClickListener
import com.ca.jalvabex.android.restaurant.search.adapter.RecommendResultListAdapter
import com.ca.jalvabex.android.restaurant.search.adapter.RecommendSource
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.mainv2.model.MainIntentBean
import com.ca.jalvabex.customer.app.orderdetail.view.AdditionalOrderRestaurantNavigator
import com.ca.jalvabex.customer.app.orderdetail.view.OrderDetailRecommendationHost
import com.ca.jalvabex.customer.app.orderdetail.view.OrderDetailRecommendationMode
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.common.model.skipToRestaurantActivity
import com.ca.jalvabex.customer.app.p_restaurant.marketing.ShareInfoBeanFactory
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.model.PursuitRestWidgetBean
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.track.PursuitCountdownTracker
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.track.PursuitRestaurantListTracker
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.view.PursuitRestLandingBaseActivity
import com.ca.jalvabex.customer.app.payresult_v2.presenter.OrderPaySuccessDetailPresenter
import com.ca.jalvabex.customer.app.payresult_v2.widget.OrderPaySuccessHeaderView
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean
import com.ca.jalvabex.customer.databinding.OrderPaySuccessDetailActivityLayoutBinding
import com.ca.jalvabex.customer.manager.PullAppManager
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.domain.logic.route.context.FragmentActivityRouteContext
import com.ca.jalvabex.domain.restaurant.search.RecommendDiversionUIModuleBean
import com.ca.jalvabex.customer.app.payresult_v2.model.OrderBannerShareRequest
import com.ca.jalvabex.model.order.evaluate.AppRateMiliType
import com.ca.jalvabex.model.order.evaluate.AppRateSceneType
import com.ca.jalvabex.model.order.list.OrderBannerShareBean
import com.ca.jalvabex.model.order.success.OrderPaySuccessModel
import com.ca.jalvabex.model.restaurant.search.LocalLifePostDataBean
import com.ca.jalvabex.model.restaurant.search.RecommendGroupCommodityDataBean
import com.ca.jalvabex.model.restaurant.search.RecommendTakeAwayProductDataBean
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.jalvabex.ca.dapter.multi.MultiTypeItemData
import com.google.android.material.appbar.AppBarLayout
import java.util.function.LongSupplier
import kotlin.math.abs

/**
 * 支付成功页面
 */
class OrderPaySuccessDetailActivity :
    KTXSupportBaseActivity<OrderPaySuccessDetailActivityLayoutBinding, OrderPaySuccessDetailPresenter>(),
    OrderPaySuccessDetailContact.View {

    /**
     * Backed by the intent extra KEY_ORDER_SN. It can be null because start passes the caller's
     * value through without checking it.
     */
    private var orderSn: String? by IntentStringProperty(KEY_ORDER_SN)
    /**
     * Backed by the intent extra KEY_DATA. start never launches without it, but every read still
     * treats it as nullable.
     */
    private var paySuccessEntity: OrderPaySuccessModel? by IntentParcelableProperty(KEY_DATA)

    /**
     * The adapter for diversion mode. It is handed to the recommendation host as its original
     * adapter, and reportTrackerEvent reads its items to find the visible entries.
     */
    private val listAdapter: RecommendResultListAdapter by lazy {
        RecommendResultListAdapter(RecommendSource.USER_CENTER)
    }
    private val additionalOrderNavigator by lazy {
        AdditionalOrderRestaurantNavigator(this)
    }
    /**
     * Created eagerly, so the same instance that is registered can later be passed to the matching
     * remove call.
     */
    private val recommendationHostCallbacks = RecommendationHostCallbacks()
    private val filterScrollAttachListener = FilterScrollAttachListener()
    private val pursuitListTracker by lazy {
        PursuitRestaurantListTracker(this, PursuitRestaurantListTracker.Page.PAY_SUCCESS)
    }
    /**
     * The return value of updateHeaderTopMargin decides whether the current frame is drawn. False
     * skips the frame so the header is laid out again with the new margin first.
     */
    private val headerLayoutPreDrawListener = ViewTreeObserver.OnPreDrawListener {
        updateHeaderTopMargin()
    }
    /**
     * Each offset change updates the sticky state and the to-top button from the same offset, then
     * restarts the delayed exposure report.
     */
    private val headerOffsetChangedListener =
        AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            recommendationHost.updateStickyState(verticalOffset, viewBinding.appBarLayout.totalScrollRange)
            showRecommendToTopButton(verticalOffset)
            scheduleRecommendExposure()
        }

    /**
     * Reports only when the list is idle. If it is still scrolling, the idle callback in
     * RecommendScrollListener does the report instead, so one position is not reported twice.
     */
    private val recommendExposureRunnable = Runnable {
        val recyclerView = viewBinding.rvRecommend
        if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            reportTrackerEvent(recyclerView)
        }
    }

    private var skeletonView: SkeletonScreen? = null
    private var orderBannerShare: OrderBannerShareBean? = null
    /**
     * Assigned in initRecyclerView. Code that can run earlier, such as isPursuitMode or onDestroy,
     * checks isInitialized before using it.
     */
    private lateinit var recommendationHost: OrderDetailRecommendationHost
    private lateinit var additionalOrderViewModel: AdditionalOrderRecommendationViewModel

    companion object {
        private const val KEY_ORDER_SN = "key_order_sn"
        private const val KEY_DATA = "key_data"
        /**
         * The debounce window for exposure reports, in milliseconds, used by
         * scheduleRecommendExposure.
         */
        private const val RECOMMEND_EXPOSURE_DELAY_MILLIS = 150L
        fun start(
            context: Context,
            orderSn: String?,
            data: OrderPaySuccessModel?,
        ) {
            // Nothing is started when the order data is missing, so the screen never opens without
            // a header model.
            if (data == null) {
                return
            }
            val intent = Intent(context, OrderPaySuccessDetailActivity::class.java).createIntent(
                KEY_ORDER_SN to orderSn,
                KEY_DATA to data,
            )
            context.startActivity(intent)
        }
    }

    private val mHeaderView
        get() = viewBinding.orderPaySuccessHeaderView

    override fun createViewBinding(): OrderPaySuccessDetailActivityLayoutBinding {
        return OrderPaySuccessDetailActivityLayoutBinding.inflate(layoutInflater)
    }

    override fun createFactory(): IPresenter.Factory<OrderPaySuccessDetailPresenter> {
        return IPresenter.Factory {
            OrderPaySuccessDetailPresenter()
        }
    }

    override fun createThemeData(): ThemeData {
        // Sets a full-screen, dark-mode window with a transparent status bar. The content is drawn
        // under the status bar, which is why initView pads clContent.
        return ThemeData.Builder().setFullScreen(true).setDarkMode(true).setWindowBackgroundStyle(
            -1
        ).setStatusBarBackgroundColor(
            ContextCompat.getColor(
                this, android.R.color.transparent
            )
        ).build()
    }

    override fun initView(savedInstanceState: Bundle?) {
        initOnBackPressed()
        // Pushes the content below the transparent status bar by exactly the status bar height.
        viewBinding.clContent.setPadding(
            0,
            StatusBarUtils.getStatusBarHeight(this),
            0,
            0
        )
        // The title bar does the same thing as the back button, going to the order detail through
        // launchOrderDetail.
        viewBinding.rlTitleBar.onNoDoubleClickListener {
            launchOrderDetail()
        }
        mHeaderView.setOnCardViewClickListener(
            object : OrderPaySuccessHeaderView.OnCardViewClickListener {
                override fun onShareClick(link: String) {
                    startDirectSkipShare(link ?: "")
                }

                override fun onLinkClick(link: String) {
                    skipToLink(link ?: "")
                }

                override fun onSkipOrderDetail() {
                    this@OrderPaySuccessDetailActivity.launchOrderDetail()
                }

                override fun onPursuitMoreClick(type: String?) {
                    // Opens the pursuit landing page for this order with the type the header
                    // reports. The item click below adds the chosen restaurant id.
                    PursuitRestLandingBaseActivity.startAct(
                        this@OrderPaySuccessDetailActivity,
                        type,
                        orderSn
                    )
                }

                override fun onPursuitRestaurantItemClick(
                    data: RestaurantListItemBean,
                    type: String?
                ) {
                    PursuitRestLandingBaseActivity.startAct(
                        this@OrderPaySuccessDetailActivity,
                        type,
                        orderSn,
                        data.restaurantId
                    )
                }
            }
        )
        viewBinding.ivToTop.onNoDoubleClickListener {
            topRecyclerTop()
        }
        // Order matters here. initRecyclerView assigns recommendationHost, which the AppBar offset
        // listener and the view model observer both use. displaySkeletonView hides the content
        // until the first render.
        initRecyclerView()
        initAppBarLayout()
        displaySkeletonView()
        initAdditionalOrderViewModel()
    }

    private fun initAppBarLayout() {
        viewBinding.run {
            appBarLayout.addOnOffsetChangedListener(headerOffsetChangedListener)
            toolbarLayout.viewTreeObserver.addOnPreDrawListener(headerLayoutPreDrawListener)
        }
    }

    /**
     * Keeps the header below the toolbar title. For example, with a title 48 px high and a header
     * margin of 0, the margin is set to 48 and false is returned, so that frame is skipped. On the
     * next pass the margins match and true lets drawing go on. A title height of 0, before layout,
     * changes nothing.
     */
    private fun updateHeaderTopMargin(): Boolean {
        val topMargin = viewBinding.toolbarTitle.height
        val params = mHeaderView.layoutParams as? ViewGroup.MarginLayoutParams
        if (params == null) {
            return true
        }
        return when {
            topMargin > 0 && params.topMargin != topMargin -> {
                params.topMargin = topMargin
                mHeaderView.layoutParams = params
                false
            }

            else -> true
        }
    }

    /**
     * Reports pursuit exit and the click event first. It then follows the server jump link if it
     * is not blank, and otherwise falls back to the history order detail.
     */
    private fun launchOrderDetail() {
        reportPursuitExit()
        OrderPaySuccessTrackUtil.paySuccessDetailClickEvent()
        if (paySuccessEntity?.jumpLink.isNotNullOrEmptyOrBlank()) {
            LinkSkipActivityManager.skipActivity(this, paySuccessEntity?.jumpLink)
        } else {
            startOrderDetail(this, orderSn)
        }
    }

    /**
     * Routes to the main page and passes the order number as a MainIntentBean stored in the bundle
     * under KEY_MAIN_INTENT_DATA.
     */
    private fun startOrderDetail(context: Context, orderSn: String?) {
        val bundle = Bundle()
        bundle.putParcelable(
            "KEY_MAIN_INTENT_DATA",
            MainIntentBean.changeToHistoryOrderDetail(orderSn)
        )
        JustRouter.getInstance()
            .withBundle(bundle)
            .path("/app/skip/main_v2")
            .navigation(context)
    }

    override fun initData(savedInstanceState: Bundle?) {
        mHeaderView.updateOrderStatus(paySuccessEntity)
        // Relies on initView having already created the view model. The response arrives through
        // the uiState observer, not as a return value.
        additionalOrderViewModel.requestFirstPage(orderSn)
    }

    private fun initAdditionalOrderViewModel() {
        // The supplier reads the server timestamp each time it is called, so the view model gets
        // the current value instead of the value from when it was created.
        val factory = AdditionalOrderRecommendationViewModelFactory(
            resources,
            LongSupplier {
                ApplicationMemory.getInstance().serverTimeStamp
            }
        )
        // Scoped to this activity through ViewModelProvider, so the same instance and state
        // survive configuration changes.
        additionalOrderViewModel = ViewModelProvider(this, factory)[AdditionalOrderRecommendationViewModel::class.java]
        additionalOrderViewModel.uiState.observe(this) { state ->
            renderAdditionalOrderState(state)
        }
    }

    private fun renderAdditionalOrderState(state: AdditionalOrderRecommendationUiState) {
        // Content renders the additional-order list and keeps a loading dialog while a filter is
        // being applied. The skeleton is hidden only once filtering ends. Unavailable hands the
        // list over to the presenter's diversion query. InitialLoading leaves the skeleton
        // showing.
        when (state) {
            is AdditionalOrderRecommendationUiState.Content -> {
                recommendationHost.renderAdditionalState(state)
                if (state.isFiltering) {
                    showLoadingDialog()
                } else {
                    dismissLoadingDialog()
                    hiddenSkeletonView()
                }
            }

            AdditionalOrderRecommendationUiState.Unavailable -> {
                dismissLoadingDialog()
                supportPresenter.queryRecommendZipInfo(orderSn)
            }

            AdditionalOrderRecommendationUiState.InitialLoading -> Unit
            AdditionalOrderRecommendationUiState.Idle -> dismissLoadingDialog()
        }
        // Runs after every state. A scroll request raised by a filter change is carried out as
        // soon as the list can handle it.
        applyPendingFilterScroll()
    }

    /**
     * Removes any earlier attach listener first, so at most one is ever registered. A request
     * whose host cannot scroll yet stays pending, and the next state render or onResume tries
     * again. consumeFilterScrollRequest must return true before scrolling, which keeps one id from
     * scrolling twice.
     */
    private fun applyPendingFilterScroll() {
        val recyclerView = viewBinding.rvRecommend
        recyclerView.removeOnAttachStateChangeListener(filterScrollAttachListener)
        if (isFinishing ||
            isDestroyed ||
            !isPursuitMode() ||
            !lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        ) {
            return
        }
        val pendingRequestId = (additionalOrderViewModel.uiState.value as? AdditionalOrderRecommendationUiState.Content)
            ?.filterScrollRequestId ?: return
        if (recyclerView.isAttachedToWindow.not()) {
            recyclerView.addOnAttachStateChangeListener(filterScrollAttachListener)
            return
        }
        if (!recommendationHost.canScrollToFirstAdditionalRestaurant(pendingRequestId)) {
            return
        }
        if (additionalOrderViewModel.consumeFilterScrollRequest(pendingRequestId)) {
            recommendationHost.scrollToFirstAdditionalRestaurant(
                collapseAppBar = { viewBinding.appBarLayout.setExpanded(false, false) }
            )
        }
    }

    /**
     * Only reacts while the additional-order list is showing. It scrolls to the top, ends the
     * pursuit, then asks for diversion data. That data is rendered only if the state has left
     * Content by the time it arrives, because updateAllRecommendWidgets ignores it otherwise.
     */
    private fun refreshAfterAdditionalOrderCountdownFinished() {
        if (isFinishing ||
            isDestroyed ||
            lifecycle.currentState == Lifecycle.State.DESTROYED
        ) {
            return
        }
        val isAdditionalOrderContent =
            additionalOrderViewModel.uiState.value is AdditionalOrderRecommendationUiState.Content
        if (!isAdditionalOrderContent) return
        topRecyclerTop()
        additionalOrderViewModel.endPursuit()
        supportPresenter.queryRecommendZipInfo(orderSn)
    }

    override fun onResume() {
        updatePushTipView()
        super.onResume()
        // Placed after super.onResume, when the lifecycle is at least STARTED, so the STARTED
        // check in applyPendingFilterScroll passes.
        applyPendingFilterScroll()
    }

    /**
     * Returns false until both lateinit fields exist, because finish and onDestroy can call this
     * before initialization. Otherwise it needs ADDITIONAL_ORDER mode and Content state. For
     * example, with a deadline of 10000 ms of elapsed realtime, 9500 gives true and 10000 gives
     * false.
     */
    private fun isPursuitMode(): Boolean {
        if (!::recommendationHost.isInitialized ||
            !::additionalOrderViewModel.isInitialized) {
            return false
        }
        if (recommendationHost.currentMode != OrderDetailRecommendationMode.ADDITIONAL_ORDER) {
            return false
        }
        val content = additionalOrderViewModel.uiState.value as? AdditionalOrderRecommendationUiState.Content
            ?: return false
        // 无截止时间或截止时间未到时视为追单模式
        val deadline = content.data.header.countdownDeadlineElapsedRealtime
        return deadline == null || deadline > SystemClock.elapsedRealtime()
    }

    // 配置变更重建时不上报退出埋点
    private fun reportPursuitExit() {
        if (isChangingConfigurations) {
            return
        }
        // The pursuit flag is taken at the moment of exit, so an expired countdown is reported as
        // not in pursuit.
        pursuitListTracker.reportExit(orderSn, isPursuitMode())
    }

    override fun finish() {
        // Exit is reported here and again from onDestroy when isFinishing is true, and the tracker
        // gets both calls.
        reportPursuitExit()
        super.finish()
    }

    override fun onDestroy() {
        // The host may never have been created if initialization stopped early.
        if (::recommendationHost.isInitialized) {
            recommendationHost.release()
        }
        if (isFinishing) {
            reportPursuitExit()
        }
        // Unregisters every listener and pending runnable that points back at this activity. The
        // view tree observer is checked with isAlive because removing from a dead observer throws.
        viewBinding.appBarLayout.removeOnOffsetChangedListener(headerOffsetChangedListener)
        viewBinding.toolbarLayout.viewTreeObserver.takeIf {
            it.isAlive
        }?.removeOnPreDrawListener(headerLayoutPreDrawListener)
        viewBinding.rvRecommend.removeOnScrollListener(onScrollListener)
        viewBinding.rvRecommend.removeOnAttachStateChangeListener(filterScrollAttachListener)
        viewBinding.rvRecommend.removeCallbacks(recommendExposureRunnable)
        super.onDestroy()
    }

    private fun displaySkeletonView() {
        // INVISIBLE rather than GONE, so the content keeps its layout while the skeleton is drawn
        // over the placeholder.
        viewBinding.coordinatorlayout.visibility = View.INVISIBLE
        viewBinding.ivToTop.visibility = View.INVISIBLE
        skeletonView = Skeleton
            .bind(viewBinding.paySuccessSkeletonPlaceholder)
            .load(R.layout.order_pay_success_detail_skleton_layout)
            .show()
    }

    /**
     * Clears the field before hiding. The content state and updateAllRecommendWidgets can both
     * call this, and only the first call hides the skeleton. It then shows the content, recomputes
     * the to-top button from the current AppBar top and schedules an exposure report.
     */
    private fun hiddenSkeletonView() {
        val skeletonView = skeletonView
        this.skeletonView = null
        skeletonView?.hide()
        viewBinding.coordinatorlayout.visibility = View.VISIBLE
        showRecommendToTopButton(viewBinding.appBarLayout.top)
        scheduleRecommendExposure()
    }

    private fun initOnBackPressed() {
        // Always enabled, so back never takes the default path. It opens the order detail and does
        // not finish this activity itself.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    launchOrderDetail()
                }
            }
        )
    }

    /*
     *  更新推送提醒视图显示
     */
    override fun updatePushTipView() {
        mViewBinding.notificationTopView.updateViewWithData(7)
    }

    override fun initPursuitWidget(data: PursuitRestWidgetBean?) {
        mHeaderView.updatePursuitLayout(data, orderSn)
    }

    override fun doShare(data: OrderBannerShareBean) {
        // Caches the bean, so later share clicks reuse it without another request. If the given
        // app package is not installed, a generic share dialog with copied-link text is shown.
        // Otherwise isShareMini chooses between mini program and web page sharing.
        orderBannerShare = data
        if (data != null) {
            if (!PullAppManager.getInstance().checkAppInstalled(this@OrderPaySuccessDetailActivity, "com.tencent.mm")) {
                showShareDialog(data, this@OrderPaySuccessDetailActivity,
                    getString(R.string.ui_share_copied_link), ShareInfoBeanFactory.convert(data))
                return
            }
            if (data.isShareMini) {
                shareMiniProgram(data, this@OrderPaySuccessDetailActivity, getString(R.string.ui_share_success))
            } else {
                shareWxWebPage(data, this@OrderPaySuccessDetailActivity, getString(R.string.ui_share_success))
            }
        }
    }

    /**
     * Shares right away once a share bean is cached. Before that, the first click asks the
     * presenter for it using the clicked link.
     */
    private fun startDirectSkipShare(link: String) {
        val bannerShare = orderBannerShare
        if (bannerShare != null) {
            doShare(bannerShare)
        } else {
            supportPresenter.queryOrderBannerShare(OrderBannerShareRequest(link))
        }
    }

    private fun skipToLink(link: String) {
        LinkSkipActivityManager.skipActivity(this, link)
    }


    private fun initRecyclerView() {
        listAdapter.onItemClickListener(RecommendItemClickListenerImpl())

        viewBinding.run {
            // The host owns switching between the original waterfall adapter and the
            // additional-order binder. It reports mode changes, paging and countdown events back
            // through recommendationHostCallbacks.
            recommendationHost = OrderDetailRecommendationHost(
                recyclerView = rvRecommend,
                statusView = additionalOrderRestaurantStatusView,
                recommendBackground = vRecommendBg,
                originalAdapter = listAdapter,
                originalItemDecoration = RecommendDiversionWaterfallItemDecoration(),
                additionalOrderBinder = AdditionalOrderRestaurantListBinder(),
                callbacks = recommendationHostCallbacks
            )
            rvRecommend.addOnScrollListener(onScrollListener)
            MarketingBannerVisibilityHelper.attachToRecyclerView(rvRecommend, 30, null)
        }
    }

    /**
     * Each call cancels the pending runnable and starts the 150 ms window again. For example,
     * offset events at 0, 100 and 200 ms lead to one check at 350 ms.
     */
    private fun scheduleRecommendExposure() {
        val recyclerView = viewBinding.rvRecommend
        recyclerView.removeCallbacks(recommendExposureRunnable)
        recyclerView.postDelayed(recommendExposureRunnable, RECOMMEND_EXPOSURE_DELAY_MILLIS)
    }

    private val onScrollListener = RecommendScrollListener()

    /**
     * Only runs while the list is shown. In additional-order mode the pursuit tracker reports. In
     * diversion mode, the visible range is worked out across spans and clamped to the adapter
     * size. For example, first positions 3 and 4, last positions 9 and 12, and 11 items give the
     * range 3 to 10.
     */
    private fun reportTrackerEvent(recyclerView: RecyclerView) {
        if (recyclerView.isShown) {
            if (recommendationHost.currentMode == OrderDetailRecommendationMode.ADDITIONAL_ORDER) {
                pursuitListTracker.reportVisibleRestaurants(recyclerView, isPursuitMode())
                return
            }
            if (recommendationHost.currentMode != OrderDetailRecommendationMode.DIVERSION) {
                return
            }
            val layoutManager = recyclerView.layoutManager as? StaggeredGridLayoutManager ?: return
            val startPosition = IntArray(layoutManager.spanCount).let {
                layoutManager.findFirstVisibleItemPositions(it)
                findMin(it)
            }
            val endPosition = IntArray(layoutManager.spanCount).let {
                layoutManager.findLastVisibleItemPositions(it)
                it.maxOrNull()
            } ?: return

            val itemCount = listAdapter.items.size
            if (startPosition < 0 || endPosition < 0 || itemCount == 0) {
                return
            }
            val safeEnd = if (endPosition >= itemCount) itemCount - 1 else endPosition
            if (startPosition > safeEnd) {
                return
            }
            val rect = Rect()
            // Keeps only items whose view holder exists and whose view is shown with a non-empty
            // rectangle on screen. Rows that are laid out but clipped off screen are left out.
            val visibleItems = (startPosition..safeEnd).mapNotNull {
                val viewHolder = recyclerView.findViewHolderForAdapterPosition(it)
                val itemView = viewHolder?.itemView
                if (viewHolder == null || itemView == null) {
                    return@mapNotNull null
                }
                // Every item in the range is treated as MultiTypeItemData.
                val itemData = listAdapter.items[it] as MultiTypeItemData
                itemData.takeIf {
                    itemView.isShown && itemView.getGlobalVisibleRect(rect)
                }
            }
            if (visibleItems.isNotEmpty()) {
                supportPresenter.convertAndReportTrackerEvent(
                    visibleItems.toMutableList()
                )
            }
        }
    }

    /**
     * The button is hidden while the content is hidden, or while the AppBar is not fully collapsed
     * and the first visible position is 0 or less. For example, with a scroll range of 600, an
     * offset of -600 shows it. An offset of -300 shows it only once position 0 has scrolled past.
     */
    private fun showRecommendToTopButton(verticalOffset: Int) {
        val recyclerView = viewBinding.rvRecommend
        val layoutManager = recyclerView.layoutManager
        val itemPosition = when (layoutManager) {
            is StaggeredGridLayoutManager -> {
                // Passing null makes the layout manager allocate the array of per-span positions.
                findMin(layoutManager.findFirstVisibleItemPositions(null))
            }

            is LinearLayoutManager -> {
                layoutManager.findFirstVisibleItemPosition()
            }

            else -> {
                RecyclerView.NO_POSITION
            }
        }
        val totalScrollRange = viewBinding.appBarLayout.totalScrollRange
        val isCollapsed = totalScrollRange > 0 && abs(verticalOffset) >= totalScrollRange
        viewBinding.ivToTop.visibility =
            if (viewBinding.coordinatorlayout.visibility != View.VISIBLE || (!isCollapsed && itemPosition <= 0)) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }

    }

    private fun topRecyclerTop() {
        viewBinding.run {
            // Stops any fling first, so it does not carry on after the jump to position 0. The
            // AppBar is then expanded without animation.
            rvRecommend.stopScroll()
            rvRecommend.scrollToPosition(0)
            appBarLayout.setExpanded(true, false)
        }
    }

    /**
     * Skips entries of -1, which are spans with no visible item, and returns -1 when all entries
     * are -1 or the array is empty. For example, -1, 4, 2 gives 2.
     */
    private fun findMin(positions: IntArray): Int {
        var min = Int.MAX_VALUE
        positions.forEach {
            if (it != -1 && it < min) {
                min = it
            }
        }
        if (min == Int.MAX_VALUE) {
            min = -1
        }
        return min
    }


    /**
     * 加载更多结束
     */
    override fun loadMoreFinish(hasNext: Boolean) {
        // hasNext tells the host whether to keep requesting diversion pages.
        recommendationHost.finishDiversionLoad(hasNext)
    }

    /**
     * Diversion data loses to additional-order content. When the view model already holds Content,
     * the header, widgets and list are left as they are.
     */
    override fun updateAllRecommendWidgets(
        pursuitRestWidgetBean: PursuitRestWidgetBean?,
        diversionSearchModel: RecommendDiversionUIModuleBean?
    ) {
        val additionalOrderState =
            additionalOrderViewModel.uiState.value
        if (additionalOrderState is AdditionalOrderRecommendationUiState.Content) {
            return
        }
        initOrderStatusViews()
        initPursuitWidget(pursuitRestWidgetBean)
        recommendationHost.renderDiversion(diversionSearchModel)
        hiddenSkeletonView()

        // The evaluate request runs each time this method renders with the flag set.
        if (paySuccessEntity?.needShowEvaluateDialog == true) {
            showEvaluateDialog()
        }
    }

    private fun showEvaluateDialog() {
        // Requests the app rating flow with the welfare order success type and scene.
        AppEvaluateDelegate.create(FragmentActivityRouteContext(this)).startRequestGetMili(
            AppRateMiliType.WELFARE_ORDER_SUCCESS.type,
            scene = AppRateSceneType.SCENE_WELFARE_ORDER_SUCCESS.type
        )
    }

    override fun showMoreRecommendDiversionList(recommendDiversionDataBean: RecommendDiversionUIModuleBean?) {
        // Appends one more page to the diversion list, paired with loadMoreFinish.
        recommendationHost.appendDiversion(recommendDiversionDataBean)
    }

    private fun initOrderStatusViews() {
        mHeaderView.updateViewWithData(paySuccessEntity)
    }

    inner class RecommendItemClickListenerImpl : OnRecommendItemClickListener {
        /**
         * Each card type carries its own link, and all of them go through the shared link handler.
         */
        override fun onLocalLifePostClick(itemData: LocalLifePostDataBean) {
            LinkSkipActivityManager.skipActivity(
                this@OrderPaySuccessDetailActivity, itemData.homeListLink
            )
        }

        override fun onGroupCommodityClick(itemData: RecommendGroupCommodityDataBean) {
            LinkSkipActivityManager.skipActivity(
                this@OrderPaySuccessDetailActivity, itemData.homeListLink
            )
        }

        ///外卖推荐流商品点击
        override fun onTakeAwayProductCardClick(itemData: RecommendTakeAwayProductDataBean) {
            LinkSkipActivityManager.skipActivity(
                this@OrderPaySuccessDetailActivity, itemData.link
            )
        }

        override fun onTakeAwayMerchantCardClick(itemData: MiniRestaurantItemBean) {
            // Maps the bean onto the positional arguments of skipToRestaurantActivity. Page type
            // and live info are passed as null.
            itemData.run {
                val isSuperMarket: Boolean = isSuperMarket()
                val id: String = restaurantId.orEmpty()
                val pageType: String? = null
                val type = currentShippingType
                val traceId = rTraceId
                val shopLiveInfo = null
                val appLink = appLink
                val configSn = groupConfigSn
                skipToRestaurantActivity(
                    this@OrderPaySuccessDetailActivity, isSuperMarket, id, pageType,
                    type, traceId, shopLiveInfo, appLink, configSn
                )
            }
        }
    }

    /**
     * A one-shot listener. It unregisters itself on attach, then retries the pending filter
     * scroll.
     */
    private inner class FilterScrollAttachListener : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) {
            view.removeOnAttachStateChangeListener(this)
            applyPendingFilterScroll()
        }

        override fun onViewDetachedFromWindow(view: View) = Unit
    }

    private inner class RecommendScrollListener : RecyclerView.OnScrollListener() {
        /**
         * The pursuit tracker gets every state change along with the current pursuit flag. On
         * idle, the pending delayed report is cancelled and the report runs at once, so there is
         * one report per stop.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            pursuitListTracker.onScrollStateChanged(
                recyclerView,
                newState,
                orderSn,
                isPursuitMode()
            )
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                recyclerView.removeCallbacks(recommendExposureRunnable)
                reportTrackerEvent(recyclerView)
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Passes vertical movement to the pursuit tracker. The AppBar top stands in for the
            // offset when the to-top button is recomputed.
            pursuitListTracker.onScrolled(recyclerView, dy, orderSn, isPursuitMode())
            showRecommendToTopButton(viewBinding.appBarLayout.top)
        }
    }

    /**
     * Turns host events into view model or presenter calls, so the host never talks to either one
     * directly.
     */
    private inner class RecommendationHostCallbacks : OrderDetailRecommendationHost.Callbacks {
        override fun onFilterSelected(filterCode: String?) {
            additionalOrderViewModel.selectFilter(filterCode)
        }

        override fun onResetFilters() {
            additionalOrderViewModel.resetFilters()
        }

        /**
         * Sends paging to the data source for the current mode. UNKNOWN asks for nothing.
         */
        override fun onLoadMore(mode: OrderDetailRecommendationMode) {
            when (mode) {
                OrderDetailRecommendationMode.ADDITIONAL_ORDER -> {
                    additionalOrderViewModel.loadMore()
                }

                OrderDetailRecommendationMode.DIVERSION -> {
                    supportPresenter.loadMoreRecommendDiversionList()
                }

                OrderDetailRecommendationMode.UNKNOWN -> Unit
            }
        }

        override fun onCountdownFinished() {
            refreshAfterAdditionalOrderCountdownFinished()
        }

        /**
         * Tracks the countdown ending along with whether its view was visible. The expiry toast is
         * skipped once the activity is finishing or destroyed.
         */
        override fun onCountdownElapsed(benefitDisplayType: AdditionalOrderBenefitDisplayType) {
            PursuitCountdownTracker.report(
                PursuitCountdownTracker.Source.PAY_SUCCESS,
                this@OrderPaySuccessDetailActivity,
                viewBinding.additionalOrderRestaurantStatusView.isCountdownVisibleForTracking()
            )
            if (!isFinishing &&
                !isDestroyed
            ) {
                AdditionalOrderExpiryToast.showRecommendation(benefitDisplayType)
            }
        }

        /**
         * No AppBar offset event follows a mode switch, so the sticky state and the to-top button
         * are recomputed here from the current AppBar top.
         */
        override fun onModeChanged(mode: OrderDetailRecommendationMode) {
            mHeaderView.setAdditionalOrderMode(
                mode == OrderDetailRecommendationMode.ADDITIONAL_ORDER
            )
            recommendationHost.updateStickyState(
                verticalOffset = viewBinding.appBarLayout.top,
                totalScrollRange = viewBinding.appBarLayout.totalScrollRange
            )
            showRecommendToTopButton(viewBinding.appBarLayout.top)
        }

        override fun onAction(action: AdditionalOrderRestaurantAction) {
            // The session id is read before navigating. It is null when the state is not Content.
            val currentState =
                additionalOrderViewModel.uiState.value
                    as? AdditionalOrderRecommendationUiState.Content
            pursuitListTracker.reportAction(action, orderSn, isPursuitMode())
            additionalOrderNavigator.open(
                action = action,
                pursuitSessionId = currentState?.data?.pursuitSessionId
            )
        }

        /**
         * Empty-content changes need no handling on this screen.
         */
        override fun onContentEmptyChanged(isEmpty: Boolean) = Unit
    }
}
