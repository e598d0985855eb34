/*
 * Shows one restaurant's detail page and keeps its title bar, information card, status strip, tab
 * bar, goods fragments and mini shop cart in step with view-model state. onCreate resolves a
 * RestaurantDetailPageModel from saved state or the launch intent. beforeCreateViewBinding then
 * starts the first full load. initView wires the views, creates the fragment, discount and cart
 * collaborators, and starts collectors scoped to the CREATED and RESUMED lifecycle states. Every
 * request and view model is keyed by the selected shipping type, which lives in the shipping-type
 * view model. Sn and cart id come from the dock view model's per-type cache. Login, score and
 * single-task subscriptions are registered in initView and removed in onDestroy.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ca.jalvabex.android.common.createIntent
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.logger.FtLogger
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.login.obsever.LoginObserver
import ca.jalvabex.android.login.obsever.LoginSubscription
import ca.jalvabex.android.utils.toolbar.StatusBarUtils
import ca.jalvabex.android.utils.toolbar.bang.NotchTools
import ca.jalvabex.common.base.mvvm.view.KTXSupportReportTrackMVVMActivity
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshConfig
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshListener
import ca.jalvabex.common.base.view.theme.ThemeData
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.ktxSilentExecute2
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.net.BusinessErrorHunter
import ca.jalvabex.common.widgets.dialog.hint.HintDialog
import com.ca.jalvabex.customer.app.restaurantdetail.window.ActivitySubmitWindowDelegate
import com.ca.jalvabex.android.restaurant.detail.extension.getRestaurantDetailTabList
import com.ca.jalvabex.android.restaurant.detail.extension.toInformationModel
import com.ca.jalvabex.android.restaurant.detail.extension.toRestaurantDetailTab
import com.ca.jalvabex.android.restaurant.detail.extension.toStatusModel
import com.ca.jalvabex.android.restaurant.detail.extension.toTitleBarModel
import com.ca.jalvabex.android.restaurant.detail.view.adapter.ChRestaurantCouponClickAction
import com.ca.jalvabex.android.restaurant.detail.view.adapter.ChRestaurantSwitchBarAdapter
import com.ca.jalvabex.android.restaurant.detail.view.fragment.RestaurantBrandRecommendDialogFragment
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.AppConstants
import com.ca.jalvabex.customer.app.order.model.PromptDescEntity
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.CollectSuccessDialog
import com.ca.jalvabex.customer.app.p_restaurant.detail.ktx.RestaurantDetailManager
import com.ca.jalvabex.customer.app.p_restaurant.marketing.usecase.MerchantMarketingRequest
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsSearchPageModel
import com.ca.jalvabex.customer.app.restaurantdetail.pursuit.RestaurantPursuitRefreshDelegate
import com.ca.jalvabex.customer.app.restaurantdetail.pursuit.RestaurantPursuitRefreshHost
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoCollectRestaurantUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.view.GoodsSearchV2Activity
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.RestaurantServerErrorPage
import com.ca.jalvabex.customer.app.restaurantdetail.view.dialog.RestaurantPreferredDialogDelegate
import com.ca.jalvabex.customer.app.restaurantdetail.view.fragment.GroupPurchaseFragment
import com.ca.jalvabex.customer.app.restaurantdetail.view.fragment.MerchantFragment
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.BuyMemberDelegate
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.RestaurantSentryMetricsEvent
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.RestaurantSentryMetricsParameter
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.isShareDeliveryShippingType
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.isShowBrandRecommend
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.sendSentryMetrics
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantLocationBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.observer.RestaurantScoreSubscription
import com.ca.jalvabex.customer.app.restaurantdetail_ch.observer.RestaurantSingleTaskSubscription
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.QueryRestaurantLocationRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.RestaurantPhotoListActivity
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.RestaurantPointsDetailActivity
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.RestaurantPointsDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.RestaurantStatusChBottomSheetDialogFragment
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.MiniProgramImageView
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.RestaurantBackToTopListener
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.RestaurantReportEvent
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.createRestaurantDetailReportParams
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.effect.RestaurantRefreshEffect
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase.RestaurantDetailDiscountRequestV2
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.fragment.DeliveryGoodsListFragment
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.fragment.GoodsListBaseFragment
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.fragment.GroupDeliveryGoodsListFragment
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.fragment.PickupGoodsListFragment
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.fragment.RestaurantGoodsListPageModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.fragment.RestaurantReviewFragment
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.RestaurantDetailInterfaceRequestViewModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.RestaurantDetailPageRenderData
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.RestaurantDetailPageViewModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.RestaurantLoadState
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.RestaurantReviewModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.RestaurantSessionRegistry
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.RestaurantSessionViewModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.dockLogic.RestaurantDockViewModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.shippingTypeLogic.RestaurantShippingTypeViewModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.shopCartLogic.RestaurantShopCartViewModel
import com.ca.jalvabex.customer.databinding.RestaurantDetailV2ActivityLayoutBinding
import com.ca.jalvabex.customer.widget.AppBarStateChangeListener
import com.ca.jalvabex.datasource.common.repository.CommonApiRepository
import com.ca.jalvabex.domain.common.ReportGrafanaMetricUseCase
import com.ca.jalvabex.domain.common.request.ReportGrafanaMetricRequest
import com.ca.jalvabex.domain.restaurant.detail.RecommendBrandRequest
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailDiscountBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.DoCollectRestaurantBean
import com.ca.jalvabex.model.restaurant.detail.PointsInfoDtoBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantIdentityEntity.RemarkPopupInfo
import com.ca.jalvabex.model.restaurant.detail.RestaurantDetailTab
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailTabInfo
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.google.android.material.appbar.AppBarLayout
import com.library.kit.indicator.FragmentContainerHelper
import com.library.kit.indicator.buildins.commonnavigator.CommonNavigator
import jalvabex.common.android.prompt.xpopup.impl.PromptDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.jetbrains.anko.topPadding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import kotlin.math.abs

/**
 * Satisfies RestaurantPursuitRefreshHost by exposing restaurantPursuitRefresh, and drives the page
 * through the session-scoped view models declared below.
 */
class ChRestaurantDetailActivity : KTXSupportReportTrackMVVMActivity<RestaurantDetailV2ActivityLayoutBinding>(),
    RestaurantPursuitRefreshHost {

    /**
     * Gives the refresh delegate read access to the encrypted restaurant id, the pursuit session
     * id and the current mini cart. It also gives the delegate a way to start a full refresh of
     * this page.
     */
    private val pursuitRefreshHost: RestaurantPursuitRefreshDelegate.Host = PursuitRefreshHostImpl()

    /**
     * Built on first access against the page view model's pursuitRefreshState.
     * beforeCreateViewBinding and initView both touch it, so it exists before any load or cart
     * render reports to it.
     */
    override val restaurantPursuitRefresh: RestaurantPursuitRefreshDelegate by lazy {
        RestaurantPursuitRefreshDelegate(
            this,
            pageViewModel.sessionStore.sessionContext.pursuitRefreshState,
            pursuitRefreshHost
        )
    }

    /**
     * Supplies sessionKey, which is passed to the four session-scoped view models so they all
     * resolve the same session. The registry entry for that key is removed in onDestroy only when
     * the activity is finishing.
     */
    private val sessionViewModel: RestaurantSessionViewModel by viewModel()
    private val sessionRegistry: RestaurantSessionRegistry by inject()

    /**
     * Used only by reportMiniShopChangeMetric. It is created lazily, so no repository exists until
     * the first metric is sent.
     */
    private val miniShopChangeMetricUseCase: ReportGrafanaMetricUseCase by lazy {
        ReportGrafanaMetricUseCase(
            this,
            CommonApiRepository()
        )
    }

    /**
     * Owns loading, reloading, refresh effects, the session store and restaurantId. restaurantId
     * stays blank until data exists, which removeRestoredRestaurantContentFragments relies on.
     */
    internal val pageViewModel: RestaurantDetailPageViewModel by viewModel(parameters = {
        parametersOf(sessionViewModel.sessionKey)
    })

    /**
     * Holds currentShippingType, the single source getSelectedShippingType reads. It also holds a
     * variant that excludes group purchase, used for search.
     */
    internal val shippingTypeViewModel: RestaurantShippingTypeViewModel by viewModel(parameters = {
        parametersOf(sessionViewModel.sessionKey)
    })

    /**
     * Caches discount/dock data per shipping type. getCacheData feeds the sn, cart id and bulk id
     * helpers, so those are null until the cache holds an entry for the type.
     */
    internal val dockViewModel: RestaurantDockViewModel by viewModel(parameters = {
        parametersOf(sessionViewModel.sessionKey)
    })

    /**
     * Holds shopCartState and shopCartData and performs refreshMiniShopCart. The refresh is
     * configured each time by requestMiniShopCart.
     */
    internal val shopCartViewModel: RestaurantShopCartViewModel by viewModel(parameters = {
        parametersOf(sessionViewModel.sessionKey)
    })

    /**
     * Takes no session parameter. It runs one-off requests with result callbacks: favorite,
     * location, share, brand recommendation and discount actions.
     */
    internal val interfaceRequestViewModel: RestaurantDetailInterfaceRequestViewModel by viewModel()

    /**
     * This observer and the two below are kept as fields so that the very instance registered is
     * the one unregistered in onDestroy.
     */
    private val restaurantSingleTaskObserver: RestaurantSingleTaskSubscription.RestaurantSingleTaskObserver =
        RestaurantSingleTaskObserverImpl()

    private val restaurantLoginObserver: LoginObserver = RestaurantLoginObserverImpl()

    private val restaurantScoreObserver: RestaurantScoreSubscription.RestaurantScoreObserver =
        RestaurantScoreObserverImpl()

    /**
     * These listeners are handed to the information view in initInformationVew and set back to
     * null in onDestroy.
     */
    private val preferredMerchantClickListener: View.OnClickListener = PreferredMerchantClickListener()
    private val couponItemClickListener: (Boolean, ChRestaurantCouponClickAction) -> Unit =
        CouponItemClickListener()
    private val moreDiscountClickListener: (Boolean) -> Unit = MoreDiscountClickListener()

    private val preferredDialogDelegate: RestaurantPreferredDialogDelegate by lazy {
        RestaurantPreferredDialogDelegate(this)
    }

    /**
     * Latest successfully loaded restaurant. It stays null until the first success, and until then
     * every builder that reads it passes null ids.
     */
    private var data: ChRestaurantDetailBean? = null
    /**
     * Wraps the tab bar. Its lastSelectedIndex is the source of truth for the current tab in the
     * mini cart model and in switchBarClick.
     */
    private var fragmentContainerHelper: FragmentContainerHelper? = null
    private var fragmentNavigator: RestaurantDetailFragmentNavigator? = null
    /**
     * Set by the app bar listener and reset by fullyUnfold. bindStatusView uses it to choose
     * between VISIBLE and INVISIBLE.
     */
    private var isAppBarCollapsed = false
    private var mTabAdapter: ChRestaurantSwitchBarAdapter? = null
    internal var miniShopCartCoordinator: RestaurantMiniShopCartCoordinator? = null
    /**
     * Mutable page arguments. Refreshes write shippingType and sn into it, the cart and brand
     * flows clear one-shot flags on it, and onSaveInstanceState persists it.
     */
    private var pageModel: RestaurantDetailPageModel? = null
    private var restaurantDiscountCoordinator: RestaurantDiscountCoordinator? = null
    private var skeletonScreen: SkeletonScreen? = null

    /**
     * Resolves pageModel before the base class's onCreate runs, because beforeCreateViewBinding
     * and initView read it. Suppression covers the pre-API-33 untyped getParcelable calls.
     */
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        // 优先从恢复状态中读取页面参数，其次从启动 Intent 中读取
        val savedModel: RestaurantDetailPageModel? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedInstanceState?.getParcelable(PAGE_MODEL_KEY, RestaurantDetailPageModel::class.java)
        } else {
            savedInstanceState?.getParcelable(PAGE_MODEL_KEY)
        }
        // Saved state wins over the intent, so a recreated page keeps the shipping type and flags
        // it mutated rather than the launch values. If both sources are missing, pageModel stays
        // null.
        pageModel = savedModel ?: run {
            val extras = intent?.extras
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras?.getParcelable(PAGE_MODEL_KEY, RestaurantDetailPageModel::class.java)
            } else {
                extras?.getParcelable<RestaurantDetailPageModel>(PAGE_MODEL_KEY)
            }
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Reached when startRestaurantDetailActivitySingleTaskMode relaunches an existing instance.
     * setIntent makes later intent reads see the new extras, and open discount dialogs and cart
     * overlays are closed first.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        restaurantDiscountCoordinator?.dismissDialog()
        miniShopCartCoordinator?.dismissOverlays()
        // Falls back to the current type, so an intent without the extra never counts as a
        // shipping-type change. The steps then take priority in this order: a refresh flag reloads
        // everything, a different type switches, and otherwise only the cart is re-fetched.
        // Example: current type 1, extra 2, refresh false gives changeShippingType(2); with
        // refresh true, refreshRestaurantDetail(2) writes 2 into pageModel and reloads instead.
        val shippingType = intent.getIntExtra(KEY_SHIPPING_TYPE, getSelectedShippingType())
        if (intent.getBooleanExtra(KEY_REFRESH, false)) {
            refreshRestaurantDetail(shippingType)
            return
        }
        if (shippingType != getSelectedShippingType()) {
            changeShippingType(shippingType)
            return
        }
        requestMiniShopCart(shippingType)
    }

    /**
     * Runs the first load. Stale restored fragments are cleared, the pursuit session from the page
     * model is bound, and then a full refresh is begun. When beginFullRefresh returns null, no
     * load is started at all.
     */
    override fun beforeCreateViewBinding(savedInstanceState: Bundle?) {
        removeRestoredRestaurantContentFragments(savedInstanceState)

        val sessionId = sessionViewModel.sessionId
        pageViewModel.sessionStore.sessionContext.bindOrderPursuit(pageModel?.pursuitSessionId)
        val request = restaurantPursuitRefresh.beginFullRefresh() ?: return
        // The completion callback hands the same request token back to the delegate along with the
        // success flag, closing the refresh it opened.
        pageViewModel.load(pageModel, sessionId) { isSuccess ->
            restaurantPursuitRefresh.finishFullRefresh(request, isSuccess)
        }
    }

    /**
     * 重建时若尚无餐厅数据，移除系统恢复的内容 Fragment
     */
    private fun removeRestoredRestaurantContentFragments(savedInstanceState: Bundle?) {
        // Acts only on recreation, and only while the page view model has no restaurant id. In
        // that case no data exists to rebuild the restored fragments from, so they are dropped.
        // When an id is present they are kept.
        if (savedInstanceState == null || !pageViewModel.restaurantId.isNullOrBlank()) return
        // Matches by container id, so every fragment the navigator placed in fl_fragment is caught
        // whatever its tab.
        val staleFragments = supportFragmentManager.fragments.filter { fragment ->
            fragment.id == R.id.fl_fragment
        }
        if (staleFragments.isEmpty()) return

        supportFragmentManager.beginTransaction().run {
            staleFragments.forEach { remove(it) }
            // commitNow finishes the removal synchronously, before the navigator and view binding
            // are created on top of the same container.
            commitNow()
        }
    }

    override fun createViewBinding() = RestaurantDetailV2ActivityLayoutBinding.inflate(layoutInflater)

    /**
     * Full-screen, transparent status bar with dark mode; the window background colour shows
     * behind the page.
     */
    override fun createThemeData() = ThemeData.Builder()
        .setFullScreen(true)
        .setStatusBarBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        .setDarkMode(true)
        .setWindowBackgroundStyle(1)
        .setWindowBackgroundColor(ContextCompat.getColor(this, R.color.common_color_F5F5F5))
        .build()

    /**
     * Setup order matters. The navigator must exist before dismissRestoredRestaurantDialogs uses
     * it. The cart coordinator and tab adapter must exist before the collectors started by
     * observeViewModels render into them. Subscriptions come last.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // 提前创建刷新代理
        restaurantPursuitRefresh

        NotchTools.getFullScreenTools().setStatusBar(this, null, true)
        initSkeletonScreen()
        initRestaurantDetailCollaborators()
        initBackPressed()
        initMiniShopCartView()
        initAppBarView()
        initTabIndicatorView()
        initTitleBarView()
        initInformationVew()
        dismissRestoredRestaurantDialogs(savedInstanceState)
        reportRestaurantEnter()
        observeViewModels()
        registerObserver()
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    /**
     * When the view model says no initial skeleton is needed, skeletonScreen stays null and later
     * hideSkeletonScreen calls do nothing.
     */
    private fun initSkeletonScreen() {
        if (!pageViewModel.shouldShowInitialSkeleton()) return
        skeletonScreen = Skeleton.bind(viewBinding.skeletonViewLayout)
            .load(R.layout.restaurant_detail_skeleton_view)
            .show()
    }

    private fun initRestaurantDetailCollaborators() {
        // The navigator builds fragments on demand through createRestaurantFragment, with
        // arguments assembled at the moment a tab is shown.
        fragmentNavigator = RestaurantDetailFragmentNavigator(
            supportFragmentManager,
            R.id.fl_fragment,
            ::createRestaurantFragment,
        )
        // The discount coordinator receives a model supplier rather than a value. Each use
        // therefore sees the current data and shipping type, and its sn, instead of a snapshot
        // from initView.
        restaurantDiscountCoordinator = RestaurantDiscountCoordinator(
            this,
            interfaceRequestViewModel,
            {
                val selectedShippingType = getSelectedShippingType()
                RestaurantDiscountModel(
                    data,
                    selectedShippingType,
                    getSelectedShippingTypeSn(selectedShippingType),
                    pageModel?.rTraceId,
                )
            },
            RestaurantDiscountCoordinator.Callbacks(
                ::showBuyVipDialog,
                { shippingType ->
                    pageViewModel.refreshDockData(getRestaurantDetailDiscountRequestV2(shippingType))
                },
                {
                    refreshRestaurantDetail()
                },
                { message ->
                    showToast(message)
                },
            )
        )
    }

    /**
     * Back first asks the navigator to close a shop cart overlay. Only when it reports nothing was
     * closed, or there is no navigator, does the activity finish.
     */
    private fun initBackPressed() {
        onBackPressedDispatcher.addCallback(this) {
            if (fragmentNavigator?.dismissShopCartOverlayIfShowing() != true) {
                finish()
            }
        }
    }

    /**
     * Writes the chosen type and its sn into pageModel before reloading, so the reload requests
     * that type. Sn is non-null only for share-delivery types. With no pageModel the reload still
     * runs with null.
     */
    private fun refreshRestaurantDetail(shippingType: Int = getSelectedShippingType()) {
        pageModel?.apply {
            this.shippingType = shippingType
            sn = getSelectedShippingTypeSn(shippingType)
        }
        reloadRestaurantDetail()
    }

    /**
     * The coordinator pulls its model through this supplier at render time. The current tab comes
     * from lastSelectedIndex, and an index of -1 or one outside the tab list falls back to ORDER.
     * A missing restaurant state is passed as 0.
     */
    private fun initMiniShopCartView() {
        miniShopCartCoordinator = RestaurantMiniShopCartCoordinator(
            this,
            viewBinding.shopCartCard,
            {
                val shippingType = getSelectedShippingType()
                val index = fragmentContainerHelper?.lastSelectedIndex ?: -1
                val currentTab = mTabAdapter?.tabList?.getOrNull(index)
                    ?.toRestaurantDetailTab() ?: RestaurantDetailTab.ORDER
                val shopCartState = shopCartViewModel.shopCartState.value
                val pursuitSessionId = pageViewModel.sessionStore.sessionContext.pursuitSessionId
                RestaurantMiniShopCartModel(
                    data,
                    pageModel?.rTraceId,
                    pageModel?.gTraceId,
                    shippingType,
                    getSelectedShippingTypeSn(shippingType),
                    getSelectedShippingTypeCartId(shippingType),
                    shopCartState.shopCartData,
                    pageViewModel.restaurantState ?: 0,
                    shopCartState.shouldHideMiniShopCartInfoOnce,
                    currentTab,
                    pageViewModel.shouldShowInitialSkeleton(),
                    pursuitSessionId,
                )
            },
            RestaurantMiniShopCartCoordinator.Callbacks(
                ::requestMiniShopCart,
                ::displayRestaurantStatusDialog,
                ::showBuyVipDialog,
                {
                    refreshRestaurantDetail()
                },
                ::reportMiniShopChangeMetric,
            )
        ).also { coordinator -> coordinator.bind(lifecycleScope) }
    }

    private fun initAppBarView() {
        viewBinding.appBarLayout.addOnOffsetChangedListener(object :
            AppBarStateChangeListener() {
            // On a collapse state change the flag is updated first, because both the back-to-top
            // icon and the status strip visibility read it.
            override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateChangeListener.State) {
                isAppBarCollapsed = state == AppBarStateChangeListener.State.COLLAPSED
                updateBackToTopIconVisible(isAppBarCollapsed)
                bindStatusView(getSelectedShippingType())
            }

            // The offset arrives as zero or negative while scrolling up, so its absolute value is
            // what the title bar and corner-radius logic use.
            override fun onVerticalOffsetChanged(verticalOffset: Int) {
                val offsetAbs = abs(verticalOffset)
                viewBinding.titleBarView.onVerticalOffsetChanged(
                    viewBinding.appBarLayout,
                    offsetAbs
                )
                updateFragmentContainerCornerRadius(verticalOffset = offsetAbs)
            }
        })
    }

    private fun initTabIndicatorView() {
        // Starts with the default tab list; bindTabIndicatorView replaces it once data arrives,
        // provided the loaded list is non-empty.
        val tabList = getRestaurantDetailTabList(this)
        fragmentContainerHelper = FragmentContainerHelper(viewBinding.restaurantSwitchBar)

        val commonNavigator = CommonNavigator(this)
        mTabAdapter = ChRestaurantSwitchBarAdapter(
            tabList,
            object : ChRestaurantSwitchBarAdapter.ChSwitchBarClickListener {
                // Switches the fragment first and then sends the click tracking event with the
                // tapped index.
                override fun onSwitchBarClick(index: Int, isShowBackToTopIcon: Boolean?) {
                    switchBarClick(index, isShowBackToTopIcon)
                    //点击切换事件的埋点
                    RestaurantDetailManager.getInstance().indicatorClickGio(index)
                }
            })
        commonNavigator.adapter = mTabAdapter

        viewBinding.restaurantSwitchBar.navigator = commonNavigator
        // Selects the ORDER tab position initially, passing false as the second argument.
        fragmentContainerHelper?.handlePageSelected(
            RestaurantDetailTab.ORDER.tabPosition,
            false
        )
    }

    private fun initTitleBarView() {
        viewBinding.titleBarView.apply {
            // Full-screen theme draws under the status bar, so the title bar is padded down by the
            // status bar height.
            topPadding = StatusBarUtils.getStatusBarHeight(this@ChRestaurantDetailActivity)
            setOnBackClickListener {
                finish()
            }
            setOnShippingTypeChangeListener { type ->
                changeShippingType(type)
            }
            // The success toast is shown before the request runs; the response only decides
            // between the points dialog and the notification reminder in collectSuccess.
            setOnCollectClickListener {
                showToast(context.resources.getString(R.string.toastCollect_success))
                RestaurantReportEvent.getInstance().reportFavoriteClick(data?.restaurantId)
                interfaceRequestViewModel.queryFavoriteRestaurantUseCase(
                    DoCollectRestaurantUseCase.Request(
                        data?.restaurantId,
                        data?.wechatId,
                        pageModel?.rTraceId
                    )
                ) { bean ->
                    collectSuccess(bean)
                }
            }
            // Unfavorite sends the same request shape but passes no result callback, so nothing on
            // the page reacts to its outcome.
            setOnCancelCollectClickListener {
                showToast(this@ChRestaurantDetailActivity.getString(R.string.toastCollect_cancel))
                interfaceRequestViewModel.queryUnfavoriteRestaurantUseCase(
                    DoCollectRestaurantUseCase.Request(
                        data?.restaurantId,
                        data?.wechatId,
                        pageModel?.rTraceId
                    )
                )
            }
            setOnCollectLoginListener {
                showCollectLoginDialog()
            }
            setOnSearchClickListener {
                skipSearchGoodsActivity()
            }
            // A null share entity means nothing has been prepared yet, so the tap is ignored.
            setOnShareClickListener { entity ->
                entity ?: return@setOnShareClickListener
                RestaurantDetailRelevantRules.doShareRestaurant(
                    this@ChRestaurantDetailActivity.supportFragmentManager,
                    this@ChRestaurantDetailActivity.data?.restaurantId,
                    entity
                )
            }
        }
        // ivLeftBack is the back button shown over the empty, error and captcha states, when the
        // title bar's content page is hidden.
        viewBinding.ivLeftBack.run {
            NotchTools.getFullScreenTools().setStatusBar(this@ChRestaurantDetailActivity, this, true)
            this.onNoDoubleClickListener {
                this@ChRestaurantDetailActivity.finish()
            }
        }
    }

    private fun initInformationVew() {
        viewBinding.informationView.apply {
            setOnPreferredMerchantClickListener(preferredMerchantClickListener)
            // Only the last four of the eight corner radii are non-zero, 16dp each, giving the
            // card rounded corners on one edge and square corners on the other.
            background = shapeDrawable {
                color = ContextCompat.getColor(this@ChRestaurantDetailActivity, R.color.common_color_FFFFFF)
                cornerRadii = floatArrayOf(
                    0f,
                    0f,
                    0f,
                    0f,
                    16f.dp2px().toFloat(),
                    16f.dp2px().toFloat(),
                    16f.dp2px().toFloat(),
                    16f.dp2px().toFloat()
                )
            }
            // Showing the points guide reports an exposure. Clicking it reports the same event
            // again and then opens the points detail page.
            setOnGuideViewShowListener {
                interfaceRequestViewModel.reportStorePointsGuideView()
            }
            setOnGuideViewClickListener {
                interfaceRequestViewModel.reportStorePointsGuideView()
                startRestaurantPointsDetailActivity(it)
            }
            setOnPointsCardViewClickListener {
                startRestaurantPointsDetailActivity(it)
            }
            setOnCouponItemClickListener(couponItemClickListener)
            setOnMoreDiscountClickListener(moreDiscountClickListener)
            setOnShippingTypeChangeListener { type ->
                changeShippingType(type)
            }
            setAlbumClickListener {
                RestaurantPhotoListActivity.start(
                    this@ChRestaurantDetailActivity,
                    this@ChRestaurantDetailActivity.data?.restaurantId
                )
            }
            setJoinVipClickListener {
                showBuyVipDialog("MERCHANT_DETAIL")
            }
            setStartLoginListener {
                FTLoginUnifyManager.getInstance().startLogin(this@ChRestaurantDetailActivity)
            }
            setSharedDeliverClickListener {
                showPointDeliveryPromDialog(it)
            }
        }
    }

    /**
     * Turns the remark popup data into HintDialog items one-to-one, with a localized acknowledge
     * button.
     */
    private fun showPointDeliveryPromDialog(data: RemarkPopupInfo) {
        val promptDescEntity = PromptDescEntity(
            data.remarkTitle,
            data.remarkItemInfoList.map {
                HintDialog.Builder.Item(
                    it.title,
                    it.content,
                    it.originAmount,
                    it.icon
                )
            },
            this@ChRestaurantDetailActivity.resources.getString(R.string.restaurant_dialogBtn_iGotIt)
        )
        HintDialog.Builder(this)
            .setButton(promptDescEntity.button)
            .setTitle(promptDescEntity.title)
            .setItems(promptDescEntity.content)
            .show()
    }

    /**
     * Tells the navigator whether this is a recreation, so it can act on dialogs the fragment
     * manager restored.
     */
    private fun dismissRestoredRestaurantDialogs(savedInstanceState: Bundle?) {
        fragmentNavigator?.dismissRestoredRestaurantDialogs(
            supportFragmentManager,
            savedInstanceState != null
        )
    }

    private fun reportRestaurantEnter() {
        // Reports with the page model's requested shipping type; when that is null,
        // createRestaurantReportParams falls back to the selected type.
        RestaurantReportEvent.getInstance().reportRestaurantEnter(createRestaurantReportParams(pageModel?.shippingType))
    }

    private fun observeViewModels() {
        observePersistentState()
        observeVisibleState()
    }

    private fun registerObserver() {
        LoginSubscription.getInstance()
            .registerLoginObserver(restaurantLoginObserver)
        RestaurantScoreSubscription.getInstance()
            .registerRestaurantScoreObserver(restaurantScoreObserver)
    }

    /**
     * A CREATED-scoped block starts once per activity instance and is cancelled at destroy. Any
     * pending refresh effect is therefore acted on once, before the long-lived collectors start.
     */
    private fun observePersistentState() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                consumeRestaurantRefreshEffect()
                observePersistentStateLaunches(this@ChRestaurantDetailActivity)
            }
        }
    }

    /**
     * Restarted on every resume and cancelled on pause, so these jobs only run while the page is
     * in the foreground.
     */
    private fun observeVisibleState() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // The cart state is combined there, so it is rendered on every resume.
                observeVisibleStateJobs(this@ChRestaurantDetailActivity)
            }
        }
    }

    /**
     * Each effect kind maps to exactly one action: none, a cart re-fetch, a dock refresh for the
     * selected type, or a full reload that also rewrites pageModel's shipping type and sn.
     */
    internal fun consumeRestaurantRefreshEffect() {
        when (pageViewModel.consumeRefreshEffect()) {
            RestaurantRefreshEffect.None -> Unit

            RestaurantRefreshEffect.RefreshShopCart -> {
                requestMiniShopCart(getSelectedShippingType())
            }

            RestaurantRefreshEffect.RefreshDockData -> {
                pageViewModel.refreshDockData(getRestaurantDetailDiscountRequestV2(getSelectedShippingType()))
            }

            RestaurantRefreshEffect.RefreshFullPage -> {
                refreshRestaurantDetail()
            }
        }
    }

    /**
     * Emits the remaining milliseconds about once a second, then 0. Example: end = now + 2500
     * emits roughly 2500, 1500, 500, and then 0 once the remaining time drops to zero or below. A
     * past end emits only 0, and a null end completes with no emission. Remaining time is
     * recomputed from the clock each tick, so delays do not add up.
     */
    internal fun createSeckillCountDownFlow(endTime: Long?): Flow<Long> = flow {
        val end = endTime ?: return@flow
        var remaining = end - System.currentTimeMillis()
        while (remaining > 0) {
            emit(remaining)
            delay(1000L)
            remaining = end - System.currentTimeMillis()
        }
        emit(0L)
    }

    /**
     * Always reports the cart to the refresh delegate first, even before the coordinator exists.
     * It then tries at most one one-shot prompt, in priority order: repeat-order goods-change
     * tips, the product-coupon cart, and the repeat-order cart.
     */
    internal fun renderMiniShopCart() {
        restaurantPursuitRefresh.onCartChanged(shopCartViewModel.shopCartData)
        val coordinator = miniShopCartCoordinator ?: return
        coordinator.render()
        val showAgainOrderGoodsChangeDialog =
            coordinator.showAgainOrderGoodsChangeTips(pageModel?.isFromAgainOrder == true)
        if (showAgainOrderGoodsChangeDialog) {
            pageModel?.isFromAgainOrder = false
            return
        }
        val goodsCouponInfo = pageModel?.goodsCouponInfo
        // A pending coupon prompt blocks the repeat-order cart for this render. Its flag is
        // cleared only if the coordinator actually showed it, so an unshown prompt is retried on
        // the next render.
        if (goodsCouponInfo != null && goodsCouponInfo.isShowMiniShopDialog == true) {
            if (coordinator.showProductCouponMiniShopCart()) {
                goodsCouponInfo.updateIsShowMiniShopDialog(false)
            }
        } else if (coordinator.showAgainOrderMiniShopCart(pageModel?.isFromAgainOrder == true)) {
            pageModel?.isFromAgainOrder = false
        }
    }

    /**
     * Flattens the container's top corners during the last 40dp of collapse. Example with
     * totalScrollRange 300px and 40dp = 120px: offset 0 leaves 300, progress 2.5 clamps to 1, so
     * the full 16dp radius applies. Offset 240 leaves 60, progress 0.5, so the radius is 8dp.
     * Offset 300 gives 0. A zero scroll range skips the update.
     */
    private fun updateFragmentContainerCornerRadius(verticalOffset: Int) {
        val appBarScrollRange = viewBinding.appBarLayout.totalScrollRange
        if (appBarScrollRange <= 0) return
        val cornerStartOffset = 40.dp2px()
        val remainingScrollDistance = (appBarScrollRange - verticalOffset).coerceAtLeast(0)
        val progress = (remainingScrollDistance.toFloat() / cornerStartOffset).coerceIn(0f, 1f)
        viewBinding.llFragmentContainer.setTopCornerRadius(16f.dp2px() * progress)
    }

    /**
     * restaurantId answers with the page model's encrypted id, not data's restaurantId, so it
     * works before any data has loaded.
     */
    private inner class PursuitRefreshHostImpl : RestaurantPursuitRefreshDelegate.Host {
        override fun restaurantId(): String? {
            return pageModel?.encryptedRestaurantId
        }

        override fun pursuitSessionId(): String? {
            return pageViewModel.sessionStore.sessionContext.pursuitSessionId
        }

        override fun miniShopCart(): MiniShopCartBean? {
            return shopCartViewModel.shopCartData
        }

        override fun refreshRestaurant() {
            refreshRestaurantDetail()
        }
    }

    private inner class PreferredMerchantClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            // Passes the current data, which is null until the first load succeeds.
            preferredDialogDelegate.show(data)
        }
    }

    /**
     * Opens points detail for the selected type, with its cart id and sn. Before data loads,
     * couldCommitOrder defaults to true.
     */
    private fun startRestaurantPointsDetailActivity(ruleInfo: PointsInfoDtoBean?) {
        val shippingType = getSelectedShippingType()
        val pursuitSessionId = pageViewModel.sessionStore.sessionContext.pursuitSessionId
        RestaurantPointsDetailActivity.start(
            this,
            RestaurantPointsDetailPageModel(
                data?.restaurantId,
                shippingType.toString(),
                getSelectedShippingTypeCartId(shippingType),
                getSelectedShippingTypeSn(shippingType),
                pageModel?.rTraceId,
                data?.couldCommitOrder(shippingType) ?: true,
                ruleInfo,
                pursuitSessionId
            )
        )
    }

    /**
     * Ignores taps on the type already selected. Otherwise switchShippingType runs with a discount
     * request built for the new type, and the follow-up steps run in its completion callback.
     */
    private fun changeShippingType(newShippingType: Int) {
        if (newShippingType == getSelectedShippingType()) return
        RestaurantReportEvent.getInstance().reportShippingTypeClick(newShippingType)
        pageViewModel.switchShippingType(getRestaurantDetailDiscountRequestV2(newShippingType)) {
            // Inside the callback the cart is re-fetched and the dock cache is read for the new
            // type. Loaded and empty-cart-id reports then go out, followed by a new brand
            // recommendation check.
            requestMiniShopCart(newShippingType)
            val newDockCache = dockViewModel.getCacheData(newShippingType)
            val mSelectedShippingTypeSn = getSelectedShippingTypeSn(newShippingType)
            RestaurantReportEvent.getInstance()
                .reportShippingTypeDataLoaded(
                    data?.restaurantId,
                    pageModel?.rTraceId,
                    mSelectedShippingTypeSn,
                    newDockCache?.cartId,
                    newShippingType
                )
            RestaurantDetailManager.getInstance().reportSentryRestaurantCartIdEmpty(
                data?.restaurantId,
                newShippingType,
                mSelectedShippingTypeSn,
                newDockCache,
                "中文版切换配送方式"
            )
            RestaurantReportEvent.getInstance()
                .reportShippingTypeChanged(data?.restaurantId, newShippingType)
            queryBrandRecommendInfo(newShippingType)
            // Reopens the ORDER fragment for the new type without the initial category and without
            // the first-add flag.
            fragmentNavigator?.showTargetFragment(
                RestaurantDetailTab.ORDER,
                createRestaurantFragmentArguments(
                    shippingType = newShippingType,
                    isFirstAdd = false,
                    useInitialCategory = false
                )
            )
        }
    }

    private fun showCollectLoginDialog() {
        PromptDialog.Builder()
            .hiddenTitle()
            .setContent(resources.getString(R.string.dialogDesc_loginFirstToCollect))
            .setLeftButton(resources.getString(R.string.dialogBtn_cancel), null)
            .setRightButton(resources.getString(R.string.dialogBtn_gotoLogin)) { _, basePopupView ->
                FTLoginUnifyManager.getInstance().startLogin(this@ChRestaurantDetailActivity)
                basePopupView.dismiss()
            }
            .build(this)
            .showDialog()
    }

    /**
     * Sn, cart id, bulk id and flash-sale end time come from the selected type's dock cache. The
     * search page's shippingType comes from the view model's variant that excludes group purchase.
     */
    private fun skipSearchGoodsActivity() {
        val shippingType = getSelectedShippingType()
        val shippingTypeAttributeCacheBean =
            getCurrentShippingTypeAttributeCacheBean(shippingType)
        val model = GoodsSearchPageModel.Builder().run {
            this.pursuitSessionId = pageViewModel.sessionStore.sessionContext.pursuitSessionId
            this.sn = getSelectedShippingTypeSn(shippingType)
            this.bulkDeliveryId = shippingTypeAttributeCacheBean?.bulk?.id
            this.restaurantId = data?.restaurantId
            this.couldCommitOrder = data?.couldCommitOrder(shippingType) ?: true
            this.shippingType = shippingTypeViewModel.selectedShippingTypeExcludeGroupPurchase
            this.cartId = getSelectedShippingTypeCartId(shippingType)
            this.rTraceId = pageModel?.rTraceId
            this.gTraceId = pageModel?.gTraceId
            this.disableCommitOrderMessage = data?.getCommitOrderToast(shippingType)
            this.miniShopCartBean = shopCartViewModel.shopCartData
            this.restaurantState = data?.findPopupInfoByShippingType(shippingType)?.status
            this.flashSaleEndTime = shippingTypeAttributeCacheBean?.productActivityInfo?.flashSaleEndTime
            build()
        }
        GoodsSearchV2Activity.startGoodsSearchActivity(
            this@ChRestaurantDetailActivity,
            model,
            null
        )
    }

    /**
     * Nothing happens, not even the loading dialog, when the delegate refuses to begin. The dialog
     * is later closed by whichever page state the result renders.
     */
    private fun reloadRestaurantDetail() {
        val request = restaurantPursuitRefresh.beginFullRefresh() ?: return
        showLoadingDialog()
        pageViewModel.reload(pageModel, sessionViewModel.sessionId) { isSuccess ->
            restaurantPursuitRefresh.finishFullRefresh(request, isSuccess)
        }
    }

    /** 接收页面级 ViewModel 的 load state 并渲染。 */
    internal fun renderRestaurantState(state: RestaurantLoadState<RestaurantDetailPageRenderData>) {
        when (state) {
            is RestaurantLoadState.Success -> {
                reportRestaurantDetailShow()
                onLoadRestaurantComplete(state.data.restaurant)
            }

            is RestaurantLoadState.Error -> {
                reportRestaurantDetailShow()
                showRestaurantErrorView(
                    code = state.code,
                    msg = state.message
                )
            }

            else -> Unit
        }
    }

    /**
     * data is assigned before anything else because every binder and request below reads it. The
     * cart is fetched for the loaded bean's current type, but the information view uses the dock
     * cache for the selected type.
     */
    private fun onLoadRestaurantComplete(restaurantData: ChRestaurantDetailBean) {
        data = restaurantData
        requestMiniShopCart(restaurantData.currentShippingType)
        bindTitleBarView(restaurantData = restaurantData)
        bindInformationView(restaurantData = restaurantData, dockData = dockViewModel.getCacheData(getSelectedShippingType()))
        bindStatusView(shippingType = restaurantData.currentShippingType)
        bindTabIndicatorView(tabList = restaurantData.tabList)
        showRestaurantPageViews()
        replaceToOrderFragment(data = restaurantData)
        // The status bottom sheet is shown only after the content page is visible and the order
        // fragment is in place.
        displayRestaurantStatusDialog()
        queryOtherRequest(restaurantData)
        syncRestaurantSingleTaskObserver(restaurantId = restaurantData.restaurantId)
        RestaurantReportEvent.getInstance().reportRestaurantDetailView(restaurantData)
        // Each successful load re-expands the app bar, so a collapsed page opens again after a
        // refresh.
        changeAppBarOpenOrClose(isExpanded = true)
    }

    private fun replaceToOrderFragment(data: ChRestaurantDetailBean) {
        fragmentNavigator?.replaceToOrderFragment(
            createRestaurantFragmentArguments(
                shippingType = data.currentShippingType,
                isFirstAdd = fragmentNavigator?.getCurrentFragment() == null,
                useInitialCategory = true
            )
        )
    }

    private fun reportRestaurantDetailShow() {
        RestaurantReportEvent.getInstance().reportRestaurantDetailShow(
            pageModel?.encryptedRestaurantId,
            pageModel?.goodId,
            pageModel?.rTraceId,
            pageModel?.sn,
            getSelectedShippingType()
        )
    }

    /**
     * Starts three independent async requests (location, share, brand recommendation). Each
     * renders in its own callback, in whatever order responses arrive.
     */
    private fun queryOtherRequest(restaurantData: ChRestaurantDetailBean) {
        val restaurantId = restaurantData.restaurantId
        val shippingType = restaurantData.currentShippingType
        val sn = pageModel?.sn
        interfaceRequestViewModel.queryRestaurantLocation(
            QueryRestaurantLocationRequest(restaurantId)
        ) { bean ->
            renderRestaurantLocation(bean)
        }
        interfaceRequestViewModel.queryRestaurantShare(
            MerchantMarketingRequest(
                merchantId = restaurantId,
                shippingType = shippingType.toString(),
                sn = sn
            )
        ) { entity ->
            prepareShareEntity(entity = entity)
        }
        queryBrandRecommendInfo(shippingType = restaurantData.currentShippingType)
    }

    /**
     * Skipped until both data and pageModel exist and the restaurant id is non-blank;
     * isShowBrandRecommend decides whether to ask at all.
     */
    private fun queryBrandRecommendInfo(shippingType: Int) {
        val data = data ?: return
        val pageModel = pageModel ?: return
        val restaurantId = data.restaurantId?.takeIf { it.isNotBlank() } ?: return
        if (isShowBrandRecommend(
                pageModel.isBrandRecommendHandled,
                data.brandId,
                shippingType,
                pageModel.isFromAgainOrder,
                data.shippingTypeDocs?.filterNotNull()
            )
        ) {
            interfaceRequestViewModel.queryBrandRecommendInfo(
                RecommendBrandRequest(
                    restaurantId,
                    shippingType,
                    ApplicationMemory.getInstance().getAddressLatitude(),
                    ApplicationMemory.getInstance().getAddressLongitude()
                )
            ) { recommendData ->
                if (pageModel.isBrandRecommendHandled) return@queryBrandRecommendInfo
                if (recommendData.shippingType != getSelectedShippingType()) return@queryBrandRecommendInfo
                RestaurantBrandRecommendDialogFragment.showDialog(
                    supportFragmentManager,
                    restaurantId,
                    pageModel.rTraceId,
                    recommendData
                )
                // Marked handled only after the dialog is shown, so a dropped response lets a
                // later request still show it.
                pageModel.isBrandRecommendHandled = true
            }
        }
    }

    private fun collectSuccess(collectData: DoCollectRestaurantBean?) {
        val collectDesc = collectData?.pointInfo?.collectDesc
        // A non-blank collect description shows the points dialog. Otherwise (no data included)
        // the notification reminder is shown.
        if (null != collectDesc && collectDesc.isNotNullOrEmptyOrBlank()) {
            viewBinding.titleBarView.hideCollectRedPacket()
            // The dialog's callback refreshes dock data for the selected type after it closes or
            // acts; the red packet in the title bar is hidden first.
            CollectSuccessDialog(this, collectData?.pointInfo) {
                pageViewModel.refreshDockData(getRestaurantDetailDiscountRequestV2(getSelectedShippingType()))
            }.showDialog()
        } else {
            RestaurantDetailRelevantRules.showRemindNotificationDialog(
                this,
                supportFragmentManager
            )
        }
    }

    /**
     * Assembles the discount request for a given type from the loaded restaurant id, that type's
     * sn, the trace id, the app AB group and the pursuit session.
     */
    private fun getRestaurantDetailDiscountRequestV2(shippingType: Int): RestaurantDetailDiscountRequestV2 {
        return RestaurantDetailDiscountRequestV2(
            data?.restaurantId,
            shippingType,
            getSelectedShippingTypeSn(shippingType),
            pageModel?.rTraceId,
            "",
            ApplicationMemory.getInstance().getAppAbGroup(),
            pageViewModel.sessionStore.sessionContext.pursuitSessionId
        )
    }

    /**
     * Applies the distance only to the selected type's docs. The view is redrawn only when
     * updatePickupDistance reports that something changed.
     */
    private fun renderRestaurantLocation(location: RestaurantLocationBean) {
        data?.apply {
            val shippingType = getSelectedShippingType()
            val docs = getShippingTypeDocsList(shippingType)
            if (RestaurantDetailRelevantRules.updatePickupDistance(docs, location.detailDistanceDesc)) {
                viewBinding.informationView.updateShippingTypeDocs(docs, shippingType)
            }
        }
    }

    private fun prepareShareEntity(entity: RestaurantShareEntity) {
        val miniProgramImageView = MiniProgramImageView(this@ChRestaurantDetailActivity)
        // The completion block is set before initData so a completion that fires during initData
        // still reaches it. The share icon appears only once the composite bitmap is ready.
        miniProgramImageView.setImageCompleteBlock {
            entity.compositeBitmap = miniProgramImageView.getBitmap()
            viewBinding.titleBarView.showShareIcon(entity)
        }
        miniProgramImageView.initData(entity)
    }

    private fun bindTitleBarView(restaurantData: ChRestaurantDetailBean) {
        viewBinding.titleBarView.updateViewWithData(restaurantData.toTitleBarModel(getSelectedShippingType()))
    }

    private fun bindTabIndicatorView(tabList: List<RestaurantDetailTabInfo?>?) {
        // Null entries are dropped; a null or all-null list leaves the current tabs in place.
        val filteredList = tabList?.filterNotNull()?.takeIf { it.isNotEmpty() } ?: return
        mTabAdapter?.apply {
            this.tabList = filteredList
            notifyDataSetChanged()
        }
    }

    /**
     * Only ORDER tab entries carry the back-to-top icon; the whole adapter is redrawn afterwards.
     */
    private fun updateBackToTopIconVisible(isVisible: Boolean) {
        mTabAdapter?.tabList?.forEach { bean ->
            if (bean.toRestaurantDetailTab() == RestaurantDetailTab.ORDER) {
                bean.isShowBackToTopIcon = isVisible
            }
        }
        mTabAdapter?.notifyDataSetChanged()
    }

    private fun switchBarClick(newIndex: Int, isShowBackToTopIcon: Boolean?) {
        // Skips clicks while the fragment manager's state is saved, when a normal fragment
        // transaction may not be committed.
        if (supportFragmentManager.isStateSaved) return
        val tabList = mTabAdapter?.tabList
        val detailTab =
            tabList?.getOrNull(newIndex)?.toRestaurantDetailTab()
                ?: return
        fragmentNavigator?.showTargetFragment(
            detailTab,
            createRestaurantFragmentArguments(
                shippingType = getSelectedShippingType(),
                isFirstAdd = false,
                useInitialCategory = false
            )
        )
        // The previous tab is read from lastSelectedIndex before handlePageSelected moves it.
        // Reversing these calls would compare the new tab with itself.
        backToTop(
            oldDetailTab = mTabAdapter?.tabList?.getOrNull(fragmentContainerHelper?.lastSelectedIndex ?: 0)
                ?.toRestaurantDetailTab(),
            newDetailTab = detailTab,
            isShowBackToTopIcon = isShowBackToTopIcon
        )
        fragmentContainerHelper?.handlePageSelected(newIndex)
        // Re-renders the cart so its model picks up the newly selected tab.
        renderMiniShopCart()
    }

    private fun backToTop(
        oldDetailTab: RestaurantDetailTab?,
        newDetailTab: RestaurantDetailTab,
        isShowBackToTopIcon: Boolean?
    ) {
        // Fires only when ORDER is tapped again while ORDER is already selected and its
        // back-to-top icon is showing.
        if (oldDetailTab == RestaurantDetailTab.ORDER &&
            newDetailTab == RestaurantDetailTab.ORDER &&
            isShowBackToTopIcon == true
        ) {
            fullyUnfold()
        }
    }

    private fun fullyUnfold() {
        // The flag is reset ahead of the app bar listener, so the status strip is hidden at once.
        // The fragment is told to scroll back only when its view exists.
        isAppBarCollapsed = false
        bindStatusView(getSelectedShippingType())
        changeAppBarOpenOrClose(isExpanded = true)
        val currentFragment = fragmentNavigator?.getCurrentFragment() ?: return
        if (currentFragment.view == null) return
        (currentFragment as? RestaurantBackToTopListener)?.onBackToTop()
    }

    fun changeAppBarOpenOrClose(isExpanded: Boolean) {
        viewBinding.appBarLayout.setExpanded(isExpanded)
    }

    /**
     * Switches from loading, empty or error states to the content page and hides the floating back
     * button.
     */
    private fun showRestaurantPageViews() {
        hideSkeletonScreen()
        dismissLoadingDialog()
        viewBinding.contentPage.isVisible = true
        viewBinding.emptyPageLayout.isVisible = false
        viewBinding.serverErrorLayout.isVisible = false
        viewBinding.ivLeftBack.isVisible = false
    }

    private fun bindInformationView(restaurantData: ChRestaurantDetailBean, dockData: ChRestaurantDetailDiscountBean?) {
        viewBinding.informationView.updateViewWithData(
            restaurantData.toInformationModel(getSelectedShippingType(), dockData)
        )
    }

    /**
     * Without a status model the strip is GONE. With one, it is VISIBLE only while the app bar is
     * collapsed, and INVISIBLE otherwise so it keeps its layout space.
     */
    private fun bindStatusView(shippingType: Int) {
        val model = data?.toStatusModel(shippingType)
        viewBinding.statusLayout.run {
            updateViewWithData(model)
            visibility = if (model == null) {
                View.GONE
            } else if (isAppBarCollapsed) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }
    }

    /**
     * Registered under the loaded restaurant id. onDestroy unregisters under data's id at that
     * time.
     */
    private fun syncRestaurantSingleTaskObserver(restaurantId: String?) {
        RestaurantSingleTaskSubscription.getInstance()
            .registerRestaurantSingleTaskObserver(
                restaurantId,
                restaurantSingleTaskObserver
            )
    }

    /**
     * Gathers everything any tab fragment needs; the sn is computed for the given shipping type,
     * not the selected one.
     */
    private fun createRestaurantFragmentArguments(
        shippingType: Int,
        isFirstAdd: Boolean,
        useInitialCategory: Boolean,
    ) = RestaurantFragmentArguments(
        data?.restaurantId,
        pageModel?.rTraceId,
        data?.rateType,
        data?.additionalInfo,
        shippingType,
        getSelectedShippingTypeSn(shippingType),
        isFirstAdd,
        useInitialCategory,
    )

    private fun createRestaurantFragment(
        tab: RestaurantDetailTab,
        arguments: RestaurantFragmentArguments,
    ): Fragment = when (tab) {
        RestaurantDetailTab.REVIEW -> RestaurantReviewFragment.newInstance(
            RestaurantReviewModel(
                arguments.restaurantId,
                arguments.rTraceId,
                arguments.rateType
            )
        )

        RestaurantDetailTab.MERCHANT -> MerchantFragment.newInstance(
            arguments.restaurantId,
            arguments.shippingSn,
            arguments.rTraceId,
            arguments.additionalInfo
        )

        RestaurantDetailTab.ORDER -> createOrderFragment(arguments)
    }

    /**
     * Picks the goods fragment by shipping type: 0 builds the pickup list, 99 the group purchase
     * page, 12 and 13 the group delivery list, and any other value the delivery list.
     */
    private fun createOrderFragment(arguments: RestaurantFragmentArguments): Fragment = when (arguments.shippingType) {
        0 -> createGoodsListFragment(PickupGoodsListFragment(), arguments)

        99 -> GroupPurchaseFragment.newInstance(
            arguments.restaurantId,
            arguments.rTraceId,
            arguments.shippingType
        )

        12, 13 -> createGoodsListFragment(GroupDeliveryGoodsListFragment(), arguments)

        else -> createGoodsListFragment(DeliveryGoodsListFragment(), arguments)
    }

    /**
     * consumeAutomaticPurchaseGood is called each time a goods list fragment is built, and its
     * result goes into that fragment's arguments.
     */
    private fun createGoodsListFragment(
        fragment: GoodsListBaseFragment,
        arguments: RestaurantFragmentArguments,
    ): GoodsListBaseFragment {
        fragment.arguments = GoodsListBaseFragment.createArguments(
            RestaurantGoodsListPageModel(
                pageViewModel.goodId,
                arguments.shippingType,
                arguments.isFirstAdd,
                arguments.useInitialCategory,
                pageViewModel.consumeAutomaticPurchaseGood(),
                pageModel?.automaticPurchaseSuccessToast,
            )
        )
        return fragment
    }

    /**
     * A deleted-restaurant status or code 1301 shows the empty page, with 1301 also reported.
     * Business error codes open the captcha flow and leave no page visible but the back button.
     * All other codes, including null, show the error page.
     */
    private fun showRestaurantErrorView(code: Int?, msg: String?) {
        when (code) {
            AppConstants.RestaurantStatus.DELETED.value -> {
                showEmptyPageView()
            }

            1301 -> {
                showEmptyPageView()
                RestaurantDetailManager.getInstance()
                    .reportSentryRestaurantFindNothing(pageModel?.encryptedRestaurantId)
            }

            else -> {
                // A null code is checked as -1.
                if (BusinessErrorHunter.getInstance().isBusinessErrorCode(code ?: -1)) {
                    RestaurantDetailManager.getInstance().reportSentryRestaurantCaptchaWar(pageModel?.encryptedRestaurantId)
                    showCaptchaWarDialog(code = code ?: -1, msg = msg)
                    hideSkeletonScreen()
                    dismissLoadingDialog()
                } else {
                    showErrorPageView()
                }
            }
        }
        // Every branch ends with an error report; a null page-model shipping type is reported as
        // 1.
        val shippingType = pageModel?.shippingType ?: 1
        RestaurantDetailManager.getInstance().reportSentryRestaurantDetailError(
            pageModel?.encryptedRestaurantId,
            shippingType,
            getSelectedShippingTypeSn(shippingType),
            msg,
            code,
        )
    }

    /**
     * Scrolls both shipping-type selectors, puts the tab bar back on ORDER and fully expands the
     * page.
     */
    internal fun renderShippingType(shippingType: Int) {
        viewBinding.titleBarView.smoothToIndex(shippingType)
        viewBinding.informationView.smoothToIndex(shippingType)
        fragmentContainerHelper?.handlePageSelected(RestaurantDetailTab.ORDER.tabPosition, false)
        fullyUnfold()
    }

    /**
     * Sn and cart id are resolved now for the given type. The restaurant id prefers the view
     * model's non-blank id, falling back to the page model's encrypted id before data exists.
     */
    internal fun requestMiniShopCart(shippingType: Int) {
        shopCartViewModel.refreshMiniShopCart {
            setRestaurantId(
                pageViewModel.restaurantId?.takeIf { it.isNotBlank() } ?: pageModel?.encryptedRestaurantId
            )
            setShippingType(shippingType.toString())
            setBulkDeliverySn(getSelectedShippingTypeSn(shippingType))
            setRTraceId(pageModel?.rTraceId)
            setCartId(getSelectedShippingTypeCartId(shippingType))
        }
    }

    internal fun renderRestaurantRequestLoading(isLoading: Boolean) {
        if (isLoading) {
            showLoadingDialog()
        } else {
            dismissLoadingDialog()
        }
    }

    /**
     * Pushes dock data into the information view for the selected type.
     */
    internal fun renderDock(dockData: ChRestaurantDetailDiscountBean?) {
        viewBinding.informationView.updateDockData(dockData, getSelectedShippingType())
    }

    private fun hideSkeletonScreen() {
        skeletonScreen?.hide()
    }

    private fun showEmptyPageView() {
        hideSkeletonScreen()
        dismissLoadingDialog()
        viewBinding.emptyPageLayout.isVisible = true
        viewBinding.ivLeftBack.isVisible = true
        viewBinding.contentPage.isVisible = false
        viewBinding.serverErrorLayout.isVisible = false
    }

    /**
     * 全局异常页（点击页面的重新加载按钮后，刷新餐厅详情）
     */
    private fun showErrorPageView() {
        hideSkeletonScreen()
        dismissLoadingDialog()
        if (viewBinding.serverErrorLayout.parent != null) {
            val errorPage =
                viewBinding.serverErrorLayout.inflate() as? RestaurantServerErrorPage
            errorPage?.setOnReloadListener {
                reloadRestaurantDetail()
            }
        }
        viewBinding.serverErrorLayout.isVisible = true
        viewBinding.ivLeftBack.isVisible = true
        viewBinding.emptyPageLayout.isVisible = false
        viewBinding.contentPage.isVisible = false
    }

    /**
     * 人机验证失败或用户已经取消验证的处理
     */
    private fun showCaptchaWarDialog(code: Int, msg: String?) {
        // On verification success the page reloads, then success is reported. Meanwhile every page
        // layout is hidden except the back button.
        BusinessErrorHunter.getInstance().notifyBusiness(code, msg) {
            //验证成功后重新拉接口
            reloadRestaurantDetail()
            RestaurantDetailManager.getInstance().reportSentryRestaurantCaptchaSuccess(pageModel?.encryptedRestaurantId)
        }
        viewBinding.ivLeftBack.isVisible = true
        viewBinding.serverErrorLayout.isVisible = false
        viewBinding.emptyPageLayout.isVisible = false
        viewBinding.contentPage.isVisible = false
    }

    /**
     * Shows the status sheet only when the selected type's popup info has show set to true.
     * renderMiniShopCart is passed in so the cart can be redrawn from the sheet.
     */
    internal fun displayRestaurantStatusDialog() {
        data?.findPopupInfoByShippingType(getSelectedShippingType())?.takeIf {
            it.show == true
        }?.run {
            RestaurantStatusChBottomSheetDialogFragment.displayBottomSheetDialog(
                supportFragmentManager,
                this,
                this@ChRestaurantDetailActivity.data?.restaurantId,
                getSelectedShippingType(),
                this@ChRestaurantDetailActivity::renderMiniShopCart
            )
        }
    }

    internal fun showBuyVipDialog(source: String) {
        val delegate = BuyMemberDelegate(
            ActivitySubmitWindowDelegate(this)
        )
        // Before data loads, an empty restaurant id is sent.
        delegate.requestMemberCenterData(source, data?.restaurantId.orEmpty(), getSelectedShippingType().toString())
    }

    /**
     * Entry point for fragments to animate an added item into the cart; it does nothing before the
     * cart coordinator exists.
     */
    fun addGoodAnim(startLocation: IntArray) {
        miniShopCartCoordinator?.addGoodAnim(startLocation)
    }

    private fun getCurrentShippingTypeAttributeCacheBean(shippingType: Int): ChRestaurantDetailDiscountBean? {
        return dockViewModel.getCacheData(shippingType)
    }

    /**
     * 最终生效的配送方式
     */
    internal fun getSelectedShippingType(): Int = shippingTypeViewModel.currentShippingType

    /**
     * Only share-delivery types have an sn. It prefers the dock cache's bulk sn, then the page
     * model's sn. Example: a share-delivery type with no cached dock data yet uses pageModel.sn;
     * any other type yields null.
     */
    private fun getSelectedShippingTypeSn(shippingType: Int): String? {
        if (shippingType.isShareDeliveryShippingType()) {
            return getCurrentShippingTypeAttributeCacheBean(shippingType)?.bulk?.sn ?: pageModel?.sn
        }
        return null
    }

    /**
     * Null until the dock cache holds data for that type.
     */
    private fun getSelectedShippingTypeCartId(shippingType: Int): String? {
        return getCurrentShippingTypeAttributeCacheBean(shippingType)?.cartId
    }

    /**
     * Uses data's bulk check when data is loaded; before that, whether the type is share-delivery
     * stands in for it.
     */
    private fun createRestaurantReportParams(shippingType: Int? = null): Map<String, String> {
        val reportShippingType = shippingType ?: getSelectedShippingType()
        val isSingleSupplier = data?.isBulkRestaurant(reportShippingType)
            ?: reportShippingType.isShareDeliveryShippingType()
        return createRestaurantDetailReportParams(
            pageModel?.encryptedRestaurantId,
            pageModel?.sn,
            reportShippingType,
            pageModel?.rTraceId,
            isSingleSupplier
        )
    }

    /**
     * Used by the base tracking activity for its duration report, with the selected shipping type.
     */
    override fun createReportParams(): Map<String, String> {
        return createRestaurantReportParams()
    }

    override fun createEventKey(): String {
        return RESTAURANT_DETAIL_DURATION
    }

    /**
     * Each auto refresh sends a reload metric with the page model's ids and then triggers a full
     * page refresh.
     */
    override fun getAutoRefreshListener(): AutoRefreshListener {
        return object : AutoRefreshListener {
            override fun onRefresh(eventKey: String, data: Bundle?) {
                sendSentryMetrics(
                    RestaurantSentryMetricsEvent.CNRESTAURANT_DETAIL_RELOAD.event,
                    RestaurantSentryMetricsParameter.RESTAURANT_ID.parameter to pageModel?.encryptedRestaurantId,
                    RestaurantSentryMetricsParameter.GOODS_ID.parameter to pageModel?.goodId,
                    RestaurantSentryMetricsParameter.RTRACE_ID.parameter to pageModel?.rTraceId,
                    RestaurantSentryMetricsParameter.BULK_DELIVERY_SN.parameter to pageModel?.sn,
                    RestaurantSentryMetricsParameter.SHIPPING_TYPE.parameter to pageModel?.shippingType
                )
                pageViewModel.refreshFullPage()
            }
        }
    }

    /**
     * Auto refresh under the REST_AUTO_REFRESH key, with its interval taken from
     * ApplicationMemory's refresh time.
     */
    override fun getAutoRefreshConfig(): AutoRefreshConfig {
        return AutoRefreshConfig(
            "REST_AUTO_REFRESH",
            true,
            ApplicationMemory.getInstance().getRefreshTime(),
            null,
            true
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves pageModel with all its changes, which onCreate prefers over the intent on
        // recreation.
        pageModel?.let { outState.putParcelable(PAGE_MODEL_KEY, it) }
        super.onSaveInstanceState(outState)
    }

    /**
     * Listeners are cleared from the information view before teardown, and the finish report uses
     * the state of the page as it is now.
     */
    override fun onDestroy() {
        viewBinding.informationView.apply {
            setOnCouponItemClickListener(null)
            setOnMoreDiscountClickListener(null)
            setOnPreferredMerchantClickListener(null)
        }
        RestaurantReportEvent.getInstance().reportRestaurantFinish(createRestaurantReportParams())
        restaurantDiscountCoordinator?.destroy()

        // Goods-change monitoring ends only on a real finish, not when the activity is recreated
        // for a configuration change.
        if (isFinishing && !isChangingConfigurations) {
            miniShopCartCoordinator?.finishGoodsChangeMonitoring()
        }

        miniShopCartCoordinator?.destroy()

        RestaurantSingleTaskSubscription.getInstance().unregisterRestaurantSingleTaskObserver(
            data?.restaurantId,
            restaurantSingleTaskObserver
        )
        RestaurantScoreSubscription.getInstance()
            .unregisterRestaurantScoreObserver(restaurantScoreObserver)
        LoginSubscription.getInstance().unregisterLoginObserver(restaurantLoginObserver)
        // The session registry entry outlives recreation and is dropped only when the page is
        // really finishing.
        if (isFinishing) {
            sessionRegistry.remove(sessionViewModel.sessionKey)
        }

        super.onDestroy()
    }

    /**
     * 上报大盘指标
     */
    internal fun reportMiniShopChangeMetric(eventKey: String) {
        FtLogger.d("MiniShopGoodsChangeMetric", "report eventKey=$eventKey")
        miniShopChangeMetricUseCase.ktxSilentExecute2 {
            setRequest(ReportGrafanaMetricRequest(eventKey))
            setSupportLogin(false)
            setApiErrorAutoToast(false)
        }
    }

    /**
     * Reacts only to events for the restaurant currently shown. A single-task request relaunches
     * this activity so the existing instance receives the extras in onNewIntent.
     */
    private inner class RestaurantSingleTaskObserverImpl : RestaurantSingleTaskSubscription.RestaurantSingleTaskObserver {
        override fun onSingleTask(
            restaurantId: String?,
            shippingType: Int?,
            isReFresh: Boolean?
        ) {
            if (restaurantId == data?.restaurantId) {
                startRestaurantDetailActivitySingleTaskMode(
                    context = this@ChRestaurantDetailActivity,
                    pageModel = pageModel,
                    shippingType = shippingType,
                    isReFresh = isReFresh == true,
                    restaurantSessionId = sessionViewModel.sessionId
                )
            }
        }

        override fun finishPage(restaurantId: String?) {
            if (restaurantId == data?.restaurantId) this@ChRestaurantDetailActivity.finish()
        }
    }

    /**
     * Login and logout both trigger a full page refresh.
     */
    private inner class RestaurantLoginObserverImpl : LoginObserver {
        override fun onLoginIn(params: MutableMap<String, String>?) {
            pageViewModel.refreshFullPage()
        }

        override fun onLoginOut() {
            pageViewModel.refreshFullPage()
        }
    }

    /**
     * A score or points update refreshes discount data only.
     */
    private inner class RestaurantScoreObserverImpl : RestaurantScoreSubscription.RestaurantScoreObserver {
        override fun onUpdateIntegral() {
            pageViewModel.refreshDiscountData()
        }
    }

    /**
     * Each of these listener classes passes the click, with lifecycleScope, to the discount
     * coordinator, and does nothing before the coordinator exists.
     */
    private inner class MoreDiscountClickListener : (Boolean) -> Unit {
        override fun invoke(selectedVoucher: Boolean) {
            restaurantDiscountCoordinator?.onMoreDiscountClick(lifecycleScope, selectedVoucher)
        }
    }

    private inner class CouponItemClickListener : (Boolean, ChRestaurantCouponClickAction) -> Unit {
        override fun invoke(selectedVoucher: Boolean, action: ChRestaurantCouponClickAction) {
            restaurantDiscountCoordinator?.onItemCouponClick(lifecycleScope, selectedVoucher, action)
        }
    }

    companion object {
        private const val KEY_REFRESH = "key_refresh"
        private const val KEY_SHIPPING_TYPE = "key_shipping_type"
        private const val PAGE_MODEL_KEY = "restaurantDetailPageModel"
        private const val RESTAURANT_DETAIL_DURATION = "RESTAURANT_DETAIL_DURATION"

        /**
         * Plain launch carrying only the page model.
         */
        fun startRestaurantDetailActivity(context: Context, pageModel: RestaurantDetailPageModel) {
            context.startActivity(
                Intent(context, ChRestaurantDetailActivity::class.java).createIntent(
                    PAGE_MODEL_KEY to pageModel
                )
            )
        }

        /**
         * CLEAR_TOP with SINGLE_TOP clears activities above an existing instance and delivers the
         * intent to its onNewIntent, where the shipping-type and refresh extras are handled.
         */
        fun startRestaurantDetailActivitySingleTaskMode(
            context: Context,
            pageModel: RestaurantDetailPageModel?,
            shippingType: Int?,
            isReFresh: Boolean,
            restaurantSessionId: String? = null
        ) {
            val intent = Intent(context, ChRestaurantDetailActivity::class.java).createIntent(
                PAGE_MODEL_KEY to pageModel,
                KEY_SHIPPING_TYPE to shippingType,
                KEY_REFRESH to isReFresh,
                "sessionId" to restaurantSessionId
            )
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            context.startActivity(intent)
        }
    }
}
