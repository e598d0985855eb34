/*
 * Shows one restaurant's store page. It loads the restaurant detail and its attribute data for the
 * current shipping type, fills the header, coupon, VIP, remark and points cards, and hosts three
 * tab fragments (home, all goods, evaluate) above a mini shopping cart. The first load arrives
 * through MarketHomeViewModel.uiState, which feeds initRestaurantInfo and then updateRestInfo.
 * Later attribute reloads come back through presenter callbacks such as updateRestaurantAttrInfo,
 * and the presenter caches the attribute bean per shipping type. Derived values such as restId,
 * cartId, snByShippingType and currentRTraceId are getters over restaurantBean, that cache and the
 * launch intent, so they change as soon as restaurantBean or currentShippingType is reassigned.
 * Full reloads go through refreshMarketRest, which is skipped while a pursuit refresh runs.
 */
package com.ca.jalvabex.customer.app.market.home.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.common.createBitmap
import ca.jalvabex.android.common.createIntent
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.android.logger.FtLogger
import ca.jalvabex.android.login.BaseLoginActivity
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.login.obsever.LoginObserver
import ca.jalvabex.android.login.obsever.LoginSubscription
import ca.jalvabex.android.manager.ActivityStackManager
import ca.jalvabex.android.metrics.SentryMetricsV2
import ca.jalvabex.android.utils.toolbar.bang.helper.NotchStatusBarUtils
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.mvvm.state.UIState
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshConfig
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshDelegateManager
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshListener
import ca.jalvabex.common.base.view.theme.ThemeData
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.IntentBooleanProperty
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.ktxSilentExecute2
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.ktx.toInt2
import ca.jalvabex.common.net.BusinessErrorHunter
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.common.ui.image.getDefaultRestaurantImageRequestOptions
import ca.jalvabex.common.ui.widgets.notification.ActivityRemindNotificationDialogFragment
import ca.jalvabex.common.ui.widgets.notification.ActivityRemindNotificationDialogPageModel
import ca.jalvabex.common.utils.UserInfoHolder
import ca.jalvabex.common.utils.Utils
import ca.jalvabex.common.widgets.dialog.hint.HintDialog
import com.ca.jalvabex.customer.app.restaurantdetail.window.ActivitySubmitWindowDelegate
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.android.restaurant.detail.extension.getBulkErrorStatusMessage
import com.ca.jalvabex.android.restaurant.detail.view.adapter.CouponClickAction
import com.ca.jalvabex.android.restaurant.detail.view.fragment.RestaurantBrandRecommendDialogFragment
import com.ca.jalvabex.android.restaurant.detail.view.widgets.JoinVipViewModule
import com.ca.jalvabex.android.restaurant.detail.view.widgets.RestaurantCouponTagsModule
import com.ca.jalvabex.android.restaurant.detail.view.widgets.RestaurantStorePointsCardClickListener
import com.ca.jalvabex.coupon.view.fragment.PlatformPointExchangeCouponDialogFragment
import com.ca.jalvabex.coupon.view.fragment.PlatformPointExchangeCouponDialogUIModel
import com.ca.jalvabex.coupon.view.fragment.PointExchangeCouponDialogUIModel
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.AppConstants
import com.ca.jalvabex.customer.app.analytics.growingio.event.RestaurantGioEventTracker
import com.ca.jalvabex.customer.app.evaluate.view.RestaurantInformationActivity
import com.ca.jalvabex.customer.app.market.classify.module.MarketClassifyPageModel
import com.ca.jalvabex.customer.app.market.classify.module.MarketGoodsListPageModel
import com.ca.jalvabex.customer.app.market.classify.module.RestaurantInfoClassifyModel
import com.ca.jalvabex.customer.app.market.classify.module.RestaurantInfoGoodsListModel
import com.ca.jalvabex.customer.app.market.classify.view.fragment.MarketClassifyEnFragment
import com.ca.jalvabex.customer.app.market.classify.view.fragment.MarketGoodsListChFragment
import com.ca.jalvabex.customer.app.market.home.model.MarketRestaurantInfoBean
import com.ca.jalvabex.customer.app.market.home.observer.MarketRestViewModel
import com.ca.jalvabex.customer.app.market.home.presenter.MarketHomePresenter
import com.ca.jalvabex.customer.app.market.home.view.fragment.MarketSwitchHomeFragment
import com.ca.jalvabex.customer.app.market.home.view.fragment.MarketSwitchHomeModule
import com.ca.jalvabex.customer.app.market.home.widgets.MarketRestErrorView
import com.ca.jalvabex.customer.app.market.home.widgets.MarketRestHomeInfoLayout
import com.ca.jalvabex.customer.app.market.request.MarketBaseRequest
import com.ca.jalvabex.customer.app.market.track.MarketCouponClickType
import com.ca.jalvabex.customer.app.market.track.MarketRestHomeTrack
import com.ca.jalvabex.customer.app.market.track.createMarketGioBaseJson
import com.ca.jalvabex.customer.app.order.model.PromptDescEntity
import com.ca.jalvabex.customer.app.p_coupon.super_coupon.entity.createSwellData
import com.ca.jalvabex.customer.app.p_coupon.super_coupon.view.SuperCouponSwellDialogFragment
import com.ca.jalvabex.customer.app.p_coupon.voucher.VoucherTrackUtils
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.SubmitOrderDelegateCompat
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.fragment.RestaurantDiscountsDialogFragment
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.fragment.RestaurantDiscountsDialogModule
import com.ca.jalvabex.customer.app.p_restaurant.detail.ktx.RestaurantDetailManager
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.RestaurantDiscountsAndVoucherCouponsBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.StoreOffersBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.widget.RestaurantRemarkInfoDataModel
import com.ca.jalvabex.customer.app.p_restaurant.evaluate.common.view.RestaurantReviewBaseFragment
import com.ca.jalvabex.customer.app.refresh.view.RefreshMainActivity
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsSearchPageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper
import com.ca.jalvabex.customer.app.restaurantdetail.observer.MiniShopCartShareViewModel
import com.ca.jalvabex.customer.app.restaurantdetail.observer.RestaurantViewModel
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartObserver
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartSubscription
import com.ca.jalvabex.customer.app.restaurantdetail.pursuit.RestaurantPursuitRefreshDelegate
import com.ca.jalvabex.customer.app.restaurantdetail.pursuit.RestaurantPursuitRefreshHost
import com.ca.jalvabex.customer.app.restaurantdetail.view.GoodsSearchV2Activity
import com.ca.jalvabex.customer.app.restaurantdetail.view.dialog.RestaurantPreferredDialogDelegate
import com.ca.jalvabex.customer.app.restaurantdetail.view.dialog.RestaurantStatusDialog
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.OnCountDownTimerListener
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.ShareDeliveryRestaurantBeyondDialog
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.BuyMemberDelegate
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.MiniShopCartDelegate
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.getUid
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.isShareDeliveryShippingType
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.isShowBrandRecommend
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.MiniShopCartPageModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.observer.BulkRestaurantDownTimerCompleteSubscription
import com.ca.jalvabex.customer.app.restaurantdetail_ch.observer.RestaurantScoreSubscription
import com.ca.jalvabex.customer.app.restaurantdetail_ch.observer.RestaurantSingleTaskSubscription
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.ChRestaurantDetailDiscountRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.RestaurantPointsDetailActivity
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.RestaurantPointsDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.MiniProgramImageView
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.MiniShopCartView
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.dialog.MiniShopGoodsChangeMonitor
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.dialog.MiniShopGoodsChangeTipsDialog
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.dialog.toDialogData
import com.ca.jalvabex.customer.databinding.ActivityMarketHomeLayoutBinding
import com.ca.jalvabex.customer.widget.AppBarStateChangeListener
import com.ca.jalvabex.datasource.common.repository.CommonApiRepository
import com.ca.jalvabex.domain.common.ReportGrafanaMetricUseCase
import com.ca.jalvabex.domain.common.request.ReportGrafanaMetricRequest
import com.ca.jalvabex.model.common.RestaurantType
import com.ca.jalvabex.model.coupon.Coupon
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.model.restaurant.detail.BrandRecommendModel
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailDiscountBean
import com.ca.jalvabex.model.restaurant.detail.PointsInfoDtoBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantInfoEntity.RemarkCardInfo
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantIdentityEntity.RemarkPopupInfo
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.RestaurantCouponListData
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailTabInfo
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDiscountEntity
import com.ca.jalvabex.model.restaurant.detail.RestaurantJoinVipEntity
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity
import com.ca.jalvabex.model.restaurant.market.MarketRestCategoryItem
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.jalvabex.utils.ColorUtils
import com.google.android.material.appbar.AppBarLayout
import jalvabex.common.android.prompt.xpopup.impl.PromptDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Serves as the presenter's MarketHomeIView and as a RestaurantPursuitRefreshHost. The host side
 * only exposes pursuitRefresh, whose callbacks come back through PursuitRefreshHostImpl.
 */
class MarketHomeActivity : KTXSupportBaseActivity<ActivityMarketHomeLayoutBinding, MarketHomePresenter>(),
    MarketHomeIView,
    RestaurantPursuitRefreshHost {

    /**
     * The public keys are shared with the tab fragments. MARKET_RESTAURANT is the fragment-result
     * key, and whether the bundle holds RESTAURANT_INFO or CATEGORY_DATA tells the listener which
     * payload it got.
     */
    companion object {

        const val MARKET_RESTAURANT = "MARKET_RESTAURANT"
        const val RESTAURANT_INFO = "RESTAURANT_INFO"
        const val CATEGORY_DATA = "CATEGORY_DATA"
        /**
         * The string values of these extra keys equal the names of the IntentStringProperty and
         * IntentBooleanProperty fields below: restaurantId, goodId, shippingType, rTraceId, sn,
         * traceSource and isOrderAgain.
         */
        private const val REST_ID = "restaurantId"
        private const val GOOD_ID = "goodId"
        private const val CURRENT_SHIPPING_TYPE = "shippingType"
        /**
         * These three keys are written only by startActivitySingleTaskMode and read back only in
         * onNewIntent.
         */
        private const val KEY_SHIPPING_TYPE = "key_shipping_type"
        private const val KEY_PAGE_REFRESH = "key_page_refresh"
        private const val KEY_CHANGE_SHIPPING_TYPE = "key_change_shipping_type"
        private const val RESTAURANT_TRACE_ID = "rTraceId"

        private const val RESTAURANT_SN = "sn"
        private const val IS_ORDER_AGAIN = "isOrderAgain"
        private const val TRACE_SOURCE = "traceSource"
        /**
         * Fade distance in dp for the header. Once the app bar has scrolled beyond
         * dp2px(MAX_HEIGHT), the search bar alpha is 0 and the status view may show.
         */
        private const val MAX_HEIGHT = 70

        /**
         * Read straight from the intent by getPursuitSessionId rather than through a property
         * delegate.
         */
        private const val PURSUIT_SESSION_ID = "pursuitSessionId"

        /**
         * 启动新页面
         */
        fun startMarketHome(
            context: Context,
            pageModel: MarketHomePageModel,
        ) {
            // Passes no result launcher, so the plain startActivity path is taken.
            startActWithPageModelLauncher(context, pageModel)
        }

        private fun startActWithPageModelLauncher(
            context: Context,
            pageModel: MarketHomePageModel,
            launcher: ActivityResultLauncher<Intent>? = null,
        ) {
            // The intent targets RefreshMainActivity and carries every page-model field under the
            // keys above.
            val intent = createIntent(
                Intent(context, RefreshMainActivity::class.java),
                REST_ID to pageModel.restId,
                GOOD_ID to pageModel.goodId,
                CURRENT_SHIPPING_TYPE to pageModel.currentShippingType,
                RESTAURANT_TRACE_ID to pageModel.rTraceId,
                IS_ORDER_AGAIN to pageModel.isOrderAgain,
                RESTAURANT_SN to pageModel.sn,
                TRACE_SOURCE to pageModel.traceSource,
                PURSUIT_SESSION_ID to pageModel.pursuitSessionId,
            )
            // When a launcher is given, the started page's result goes back to whoever registered
            // it. Otherwise the context starts the page directly.
            if (launcher != null) {
                launcher.launch(intent)
            } else {
                context.startActivity(intent)
            }
        }

        /**
         * 页面跳转到指定activity
         *
         * @param isReFresh true:刷新页面
         */
        fun startActivitySingleTaskMode(
            context: Context,
            shippingType: Int? = null,
            isReFresh: Boolean? = null,
        ) {
            // A null isReFresh is sent as false, which makes onNewIntent switch the shipping type
            // instead of doing a full refresh.
            val intent = createIntent(
                Intent(context, RefreshMainActivity::class.java),
                KEY_PAGE_REFRESH to (isReFresh ?: false),
                KEY_SHIPPING_TYPE to shippingType,
            )
            // With CLEAR_TOP and SINGLE_TOP, an existing instance of the target on the back stack
            // is brought to the front and receives onNewIntent; no second instance is created.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            context.startActivity(intent)
        }
    }

    /**
     * At most one seckill countdown runs, because startSeckillCountdown cancels this job before
     * launching a new one.
     */
    private var countdownJob: Job? = null
    /**
     * Shared with the tab fragments through ViewModelProvider(this). It is assigned in
     * initViewModel, so nothing may read it before initView reaches that call.
     */
    lateinit var marketViewModel: MarketRestViewModel

    /**
     * Not cached: each call reads the current intent. onNewIntent never calls setIntent, so this
     * always sees the first launch's value.
     */
    private fun getPursuitSessionId() = intent?.getStringExtra(PURSUIT_SESSION_ID)
    /**
     * Null until the first successful load. restId, restaurantInfo and the cart, coupon and goods
     * builders read it and fall back to intent values or defaults while it is null.
     */
    private var restaurantBean: ChRestaurantDetailBean? = null
    /**
     * initSkeletonScreen must assign this before any showContentView call, because showContentView
     * hides it.
     */
    private lateinit var userSkeletonScreen: SkeletonScreen
    /**
     * Once set, this takes precedence over the intent's shippingType. It is stored as text and
     * parsed by shippingTypeInt.
     */
    private var currentShippingType: String? = null
    /**
     * Set after the brand recommend dialog has been shown, and passed to isShowBrandRecommend on
     * every later query.
     */
    private var isBrandRecommendShowed = false

    private var mShareDeliveryBeyondDialog: ShareDeliveryRestaurantBeyondDialog? = null

    private var restaurantDiscountsDialogFragment: RestaurantDiscountsDialogFragment? = null

    /**
     * Created eagerly so the lazy delegate below has a host to receive on first access.
     */
    private val pursuitRefreshHost = PursuitRefreshHostImpl()

    /**
     * Lazy, but initView touches it first, so the delegate exists before the first load calls
     * beginFullRefresh.
     */
    private val pursuitRefresh: RestaurantPursuitRefreshDelegate by lazy {
        RestaurantPursuitRefreshDelegate(
            this,
            marketHomeViewModel.pursuitRefreshState,
            pursuitRefreshHost,
        )
    }

    override val restaurantPursuitRefresh: RestaurantPursuitRefreshDelegate
        get() = pursuitRefresh

    /**
     * Read-only views of the launch extras. Only isOrderAgain is writable; fromOrderAgain sets it
     * to false after its single use.
     */
    private val restaurantId: String? by IntentStringProperty()
    private val goodId: String? by IntentStringProperty()
    private val shippingType: String? by IntentStringProperty()
    private val rTraceId: String? by IntentStringProperty()
    private val sn: String? by IntentStringProperty()
    private val traceSource: String? by IntentStringProperty()
    private var isOrderAgain: Boolean? by IntentBooleanProperty()

    /**
     * currentShippingType wins over the intent extra, and 1 is the default handed to convertToInt.
     * For example, with no current value and an intent shippingType of "2", the result is 2.
     */
    private val shippingTypeInt: Int get() = Utils.convertToInt(currentShippingType ?: shippingType, 1)
    /**
     * A blank id on the loaded bean falls through to the intent's restaurantId and then to an
     * empty string, so this getter never returns null.
     */
    private val restId: String get() = restaurantBean?.restaurantId?.takeIf { it.isNotNullOrEmptyOrBlank() } ?: restaurantId ?: ""
    /**
     * Read from the presenter's attribute cache for the current shipping type. It is null until
     * updateAttributeCacheBean stores a bean for that type, and again after the cache is cleared.
     */
    private val cartId: String? get() = supportPresenter.getDetailAttributeCacheBean(shippingTypeInt)?.cartId

    private val restaurantInfo: ChRestaurantDetailBean? get() = restaurantBean

    /**
     * A null argument stores the text "null", which is not null. shippingTypeInt then stops
     * falling back to the intent extra and depends on how convertToInt treats that text.
     */
    private fun setShippingType(shippingType: Int?) {
        currentShippingType = shippingType.toString()
    }

    /**
     * Activity-scoped. It supplies uiState for the combined load and pursuitRefreshState for the
     * pursuit delegate.
     */
    private val marketHomeViewModel: MarketHomeViewModel by lazy {
        ViewModelProvider(this)[MarketHomeViewModel::class.java]
    }

    /**
     * True when the page was opened with a goodId. Later values come from
     * marketViewModel.isJustWatchedData and are copied into the goods page models.
     */
    private var isJustWatched: Boolean? = false

    private val miniShopCartView: MiniShopCartView get() = viewBinding.restContentView.marketMiniShopCart

    /**
     * Opening with a goodId starts on the all-goods tab; every other launch starts on home.
     * refreshMarketRest reuses this getter, so a goodId launch returns to all goods after each
     * refresh.
     */
    private val marketSwitchFragmentTag: MarketSwitchFragmentTag
        get() {
            return if (goodId.isNotNullOrEmptyOrBlank()) MarketSwitchFragmentTag.ALL_GOODS else MarketSwitchFragmentTag.HOME
        }

    /**
     * The cart bean the view currently holds, which may be null before the cart has loaded.
     */
    private val miniCardData: MiniShopCartBean? get() = miniShopCartView.getMiniShopCartBean()

    override fun createViewBinding() = ActivityMarketHomeLayoutBinding.inflate(layoutInflater)

    override fun createFactory() = IPresenter.Factory { MarketHomePresenter() }

    /**
     * Full-screen with a transparent status bar, which is why getMinimumHeight adds the status bar
     * height itself.
     */
    override fun createThemeData(): ThemeData = ThemeData.Builder()
        .setFullScreen(true)
        .setDarkMode(true)
        .setWindowBackgroundStyle(Color.WHITE)
        .setStatusBarBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        .build()

    /**
     * Order matters here. The pursuit delegate is created and uiState collection starts before the
     * first load is requested. The initial tab fragment is added right after the request starts,
     * so it sits under the skeleton.
     */
    override fun initView(savedInstanceState: Bundle?) {
        restaurantPursuitRefresh
        observeMarketHomeViewModel()
        // isRefresh false skips the loading dialog, because the skeleton screen covers the first
        // load.
        zipRequestRestaurantInfo(isRefresh = false)
        // Set before changeFragment so an all-goods fragment created for a goodId launch receives
        // the flag.
        isJustWatched = goodId.isNotNullOrEmptyOrBlank()
        changeFragment(marketSwitchFragmentTag.tag)
        registerObserver()
        initSkeletonScreen()
        initErrorView()
        initAppBarChangedListener()
        initViewModel()
        initMiniShopCartView()
        initRestInfoViewMargin()
        // Starts with the rounded background, which matches the expanded app bar. The collapse
        // listener swaps it from then on.
        mViewBinding.restContentView.marketMagicIndicator.background = magicIndicatorCornerDrawable
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Share info uses restId, which at this point still comes from the intent because
        // restaurantBean is not loaded yet.
        supportPresenter.queryRestaurantShareInfo(restId, shippingTypeInt.toString(), sessionId)
        supportPresenter.reportRestaurantEnter()
        AnalyticsManager.getGrowingIOServer().event("MarketView", createMarketGioBaseJson(shippingTypeInt))
    }

    /**
     * Loads detail and attribute data together through marketHomeViewModel. The result comes back
     * on uiState, not through this call. A shippingType argument overrides the current type for
     * this request only.
     */
    private fun zipRequestRestaurantInfo(shippingType: Int? = null, isRefresh: Boolean? = true) {
        // With no intent restaurant id, only a report is sent. No request starts, and the skeleton
        // stays on screen.
        if (restaurantId.isNullOrEmpty()) {
            RestaurantDetailManager.getInstance().reportSentryForRestaurantIdEmptyError(ApplicationMemory.getInstance().wechatId, shippingType ?: shippingTypeInt)
        } else {
            if (isRefresh == true) showLoadingDialog()
            // A null request from beginFullRefresh means no load is started. Otherwise the same
            // request object is handed back to finishFullRefresh together with the success flag.
            val request = pursuitRefresh.beginFullRefresh() ?: return
            marketHomeViewModel.zipData(
                restaurantId,
                shippingType ?: shippingTypeInt,
                sn,
                rTraceId,
                sessionId,
                traceSource,
                getPursuitSessionId(),
            ) { success ->
                pursuitRefresh.finishFullRefresh(request, success)
            }
        }
    }

    /**
     * Collection runs in lifecycleScope, so it stops with the activity. Loading and other states
     * change nothing here; the skeleton or loading dialog stays up.
     */
    private fun observeMarketHomeViewModel() {
        marketHomeViewModel.uiState.onEach {
            when (it) {
                is UIState.Success -> {
                    // A success state without a result is handled like an error and shows the
                    // error view.
                    val zipData = it.result
                    if (zipData == null) {
                        showMarketHomeZipErrorInfo()
                    } else {
                        disposeRestaurantInfoResult(zipData, ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode, null)
                    }
                }

                is UIState.Error -> {
                    // An error state can still carry data. That data is rendered with the error's
                    // code and message, so initRestaurantInfo picks the matching branch.
                    val zipData = it.result
                    if (zipData == null) {
                        showMarketHomeZipErrorInfo()
                    } else {
                        disposeRestaurantInfoResult(zipData, it.code, it.msg)
                    }
                }

                else -> {
                    /** Loading or others*/
                }
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * Rewraps the combined result as a BaseResponse2 so initRestaurantInfo can branch on the code
     * alone. A null code becomes -1, which lands in the generic error branch.
     */
    private fun disposeRestaurantInfoResult(zipData: MarketHomeZipData, restaurantCode: Int?, restaurantMessage: String?) {
        dismissLoadingDialog()
        initRestaurantInfo(
            BaseResponse2<ChRestaurantDetailBean, ca.jalvabex.lib_net.base.ExtraData>().apply {
                code = restaurantCode ?: -1
                message = restaurantMessage
                data = zipData.data
            },
            zipData.attribute,
        )
        // Reported after initRestaurantInfo, so restId, shippingTypeInt and snByShippingType
        // already reflect the loaded bean.
        RestaurantDetailManager.getInstance().reportSentryRestaurantCartIdEmpty(
            restId,
            shippingTypeInt,
            snByShippingType,
            zipData.attribute,
            "商超合并请求",
        )
    }

    private fun showMarketHomeZipErrorInfo() {
        dismissLoadingDialog()
        showContentView(false)
    }

    /**
     * Hands the loaded bean to whichever tab fragment listens on MARKET_RESTAURANT. The Fragment
     * Result API keeps only the latest result per key until a started listener takes it, so a
     * later CATEGORY_DATA result on the same key replaces an undelivered one.
     */
    private fun updateMarketSwitchHomeModuleData(restaurantBean: ChRestaurantDetailBean) {
        supportFragmentManager.setFragmentResult(
            MARKET_RESTAURANT,
            bundleOf(
                RESTAURANT_INFO to MarketRestaurantInfoBean(
                    restId,
                    shippingTypeInt,
                    snByShippingType,
                    cartId,
                    restaurantBean,
                ),
            ),
        )
    }

    /**
     * Must run before the first showContentView call.
     */
    private fun initSkeletonScreen() {
        userSkeletonScreen = Skeleton.bind(mViewBinding.skeletonView)
            .load(R.layout.item_skeleton_market_home_view)
            .show()
    }

    /**
     * The cart view reports back through these callbacks. Back follows finishActivity's tab-first
     * rule, buying VIP requires a login, and a confirmed order triggers a full refresh.
     */
    private fun initMiniShopCartView() {
        miniShopCartView.setPursuitContentView(mViewBinding.restContentView.contentPage)
        miniShopCartView.initMiniShopCartView(
            windowDelegate = ActivitySubmitWindowDelegate(this@MarketHomeActivity),
            miniShopCartDelegate = miniShopCartDelegate,
            layoutId = getMiniShopCartDialogFragmentLayoutId(),
            backPressListener = { finishActivity() },
            onBuyVipBlock = { source ->
                if (isUserLogin()) {
                    /** 跳转购买会员页面 */
                    queryMemberCenterInfo(source)
                }
            },
            onConfirmOrderActivityResult = { refreshMarketRest() },
            submitOrderDelegateCompat = submitOrderDelegateCompat,
        )
    }

    /**
     * Branches on the response code. Success with data renders the page. The deleted status and
     * code 1301 show a blocking message. A code BusinessErrorHunter recognises is handed to it
     * with a retry callback. Anything else shows the error view.
     */
    private fun initRestaurantInfo(
        restaurantResponse: BaseResponse2<ChRestaurantDetailBean, ca.jalvabex.lib_net.base.ExtraData>?,
        attributeBean: ChRestaurantDetailDiscountBean?,
    ) {
        // The null check on data is repeated inside the let; once the outer condition holds, only
        // the let branch can run.
        if (restaurantResponse != null && restaurantResponse.code == ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode && restaurantResponse.data != null) {
            restaurantResponse.data?.let { data ->
                updateRestInfo(data, attributeBean)
            } ?: run {
                showContentView(false)
            }
        } else if (restaurantResponse != null && restaurantResponse.code == AppConstants.RestaurantStatus.DELETED.value) {
            // showRestaurantErrorInfo closes the page at once when the message is empty, so a
            // missing message means no dialog is shown.
            showRestaurantErrorInfo("", restaurantResponse.message ?: "")
        } else if (restaurantResponse != null && restaurantResponse.code == 1301) {
            showRestaurantErrorInfo("", restaurantResponse.message ?: "")
            //上报找不到餐厅事件
            RestaurantDetailManager.getInstance().reportSentryRestaurantFindNothing(restId)
        } else {
            // Example: for a code the hunter recognises, the hunter gets the code and message and
            // the error view is shown. When the hunter's callback fires, the page reloads with the
            // current shipping type and a success report is sent.
            if (BusinessErrorHunter.getInstance().isBusinessErrorCode(restaurantResponse?.code ?: -1)) {
                val errorCode = restaurantResponse?.code ?: -1
                val errorMessage = restaurantResponse?.message ?: ""
                RestaurantDetailManager.getInstance().reportSentryRestaurantCaptchaWar(restaurantId)
                BusinessErrorHunter.getInstance()
                    .notifyBusiness(
                        errorCode,
                        errorMessage,
                    ) {
                        zipRequestRestaurantInfo(shippingTypeInt)
                        RestaurantDetailManager.getInstance().reportSentryRestaurantCaptchaSuccess(restaurantId)
                    }
                // The error view stays until the retry's result arrives through uiState.
                showContentView(false)
            } else {
                showContentView(false)
            }
        }
        // 获取餐厅详情成功 为空情况不处理
        if (restaurantResponse?.code == ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode) {
            // Only a success code returns here, even when its data was null.
            return
        }
        // 其他情况上报
        RestaurantDetailManager.getInstance().reportSentryRestaurantDetailError(
            restaurantId = restaurantId,
            shippingType = shippingType.toInt2(1),
            sn = sn,
            reason = restaurantResponse?.message,
            code = restaurantResponse?.code,
        )
    }

    /**
     * Wires the page to marketViewModel, which the tab fragments share; each LiveData observer is
     * tied to this activity's lifecycle.
     */
    private fun initViewModel() {
        marketViewModel = ViewModelProvider(this)[MarketRestViewModel::class.java]
        /** 接收加购动画的起始坐标 */
        marketViewModel.addGoodsPositionData.observe(this@MarketHomeActivity) { fromLocation ->
            addGoodsAnimation(fromLocation)
        }
        /** 展开appBarLayout */
        marketViewModel.appBarUnfoldData.observe(this@MarketHomeActivity) { unfold ->
            appBarLayoutUnfold(unfold)
        }
        // A category jump from the home tab collapses the app bar and selects the all-goods tab.
        // The category then goes either into a new fragment or, as a CATEGORY_DATA result, to the
        // existing one.
        marketViewModel.startClassifyData.observe(this@MarketHomeActivity) { item ->
            val tag = MarketSwitchFragmentTag.ALL_GOODS.tag
            appBarLayoutUnfold(false)
            mViewBinding.restContentView.marketMagicIndicator.changeToSelectedTag(tag)
            changeFragment(tag, item)
        }
        marketViewModel.loginSuccessData.observe(this) {
            refreshMarketRest()
        }
        // Passes true, as onAfreshRequestMiniShopCart does; refreshMarketRest and
        // updateRestaurantAttrInfo use the no-argument form.
        marketViewModel.requestMiniShopCartData.observe(this) {
            mViewBinding.restContentView.marketMiniShopCart.requestMiniShopCart(true)
        }
        // A page reset first closes the discounts dialog, then reloads the page.
        ViewModelProvider(this)[RestaurantViewModel::class.java].resetRestaurantPageData.observe(this@MarketHomeActivity) { myEventBean ->
            restaurantDiscountsDialogFragment?.finishDialogFragment()
            refreshMarketRest()
        }
        marketViewModel.isJustWatchedData.observe(this@MarketHomeActivity) {
            isJustWatched = it
        }

        // Both registrations are removed in onDestroy.
        LoginSubscription.getInstance().registerLoginObserver(restaurantLoginObserver)
        RestaurantScoreSubscription.getInstance().registerRestaurantScoreObserver(restaurantScoreObserver)
    }

    private val preferredMerchantClickListener = PreferredMerchantClickListener()

    private val preferredDialogDelegate by lazy {
        RestaurantPreferredDialogDelegate(this)
    }

    /**
     * Opens the preferred-merchant dialog with the bean as it is at click time, which may be null
     * before the first load.
     */
    private inner class PreferredMerchantClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            preferredDialogDelegate.show(restaurantBean)
        }
    }

    private val restaurantLoginObserver = RestaurantLoginObserverImpl()

    /**
     * Login and logout both go through refreshMarketRest, so neither reloads the page while a
     * pursuit refresh is running.
     */
    private inner class RestaurantLoginObserverImpl : LoginObserver {
        override fun onLoginIn(params: MutableMap<String, String>?) {
            refreshMarketRest()
        }

        override fun onLoginOut() {
            refreshMarketRest()
        }
    }

    private val restaurantScoreObserver = RestaurantScoreObserverImpl()

    /**
     * On a points change, requests the store points attribute, clears the cached attribute for the
     * current shipping type and reloads the coupon info.
     */
    private inner class RestaurantScoreObserverImpl : RestaurantScoreSubscription.RestaurantScoreObserver {
        override fun onUpdateIntegral() {
            // The request takes currentShippingType as text, which is null until a loaded bean or
            // a shipping type change has set it.
            supportPresenter.requestAttrInfoUpdateStorePoints(
                ChRestaurantDetailDiscountRequest(restId,
                    currentShippingType, snByShippingType, currentRTraceId, sessionId, getPursuitSessionId()),
            )
            supportPresenter.clearRestaurantDetailAttribute(shippingTypeInt)
            supportPresenter.getRestCouponInfo(restId, shippingTypeInt, snByShippingType)
        }
    }

    /**
     * Created on first use, by queryMemberCenterInfo.
     */
    private val buyMemberDelegate by lazy {
        BuyMemberDelegate(
            ActivitySubmitWindowDelegate(
                this,
            ),
        )
    }

    /**
     * source names the entry point, for example "MERCHANT_DETAIL" from the coupon tags, the VIP
     * card and store offers.
     */
    private fun queryMemberCenterInfo(source: String) {
        buyMemberDelegate.requestMemberCenterData(source, restId, shippingTypeInt.toString())
    }

    /**
     * The callback shows a toast only when shouldShowAlertMessage is set and the alert message is
     * not blank.
     */
    private val miniShopCartDelegate by lazy {
        MiniShopCartDelegate(
            ActivitySubmitWindowDelegate(
                this,
            ),
        ) {
            if (it.shouldShowAlertMessage) it.alertMessage?.message?.takeIf { it.isNotBlank() }?.let { message ->
                showToast(message)
            }
        }
    }

    /**
     * Computed once on first access and reused for every request and page model this page builds.
     */
    private val sessionId: String by lazy {
        getUid()
    }

    /**
     * Reload performs a full refresh; back follows finishActivity's tab-first rule.
     */
    private fun initErrorView() {
        viewBinding.errorView.setOnErrorViewCLick(object : MarketRestErrorView.OnErrorViewClickListener {
            override fun reload() {
                refreshMarketRest()
            }

            override fun back() {
                finishActivity()
            }
        })
    }

    /**
     * Only the tab entry with type 1 supplies the evaluate count; without such an entry the count
     * is 0. The initially selected tab comes from marketSwitchFragmentTag.
     */
    private fun initIndicator(tabList: List<RestaurantDetailTabInfo?>?) {
        mViewBinding.restContentView.marketMagicIndicator.bindData(tabList?.filterNotNull()?.find { it.type == 1 }?.evaluateNumber ?: 0, marketSwitchFragmentTag.code) { nextTag ->
            changeFragment(nextTag)
        }
    }

    /**
     * Removes the three tab fragments in one transaction. commitAllowingStateLoss does not run it
     * at once, so a caller that adds fragments right after must first call
     * executePendingTransactions, as refreshMarketRest does.
     */
    private fun removeAllFragments() {
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.findFragmentByTag(MarketSwitchFragmentTag.HOME.tag)?.let { fragment ->
            transaction.remove(fragment)
        }
        supportFragmentManager.findFragmentByTag(MarketSwitchFragmentTag.ALL_GOODS.tag)?.let { fragment ->
            transaction.remove(fragment)
        }
        supportFragmentManager.findFragmentByTag(MarketSwitchFragmentTag.EVALUATE.tag)?.let { fragment ->
            transaction.remove(fragment)
        }
        transaction.commitAllowingStateLoss()
    }

    /**
     * Every call sends a switch-bar track, including calls made by code on load and refresh. The
     * visible tab is hidden, and the target is either shown or created when not added. A category
     * reaches an existing all-goods fragment only through a CATEGORY_DATA fragment result.
     */
    private fun changeFragment(tag: String, categoryItemBean: MarketRestCategoryItem? = null) {
        MarketRestHomeTrack.marketSwitchBarClick(tag, shippingTypeInt)
        val transaction = supportFragmentManager.beginTransaction()
        // The first tag whose fragment is both added and visible counts as current; when none is
        // visible, nothing is hidden.
        val currentTag: MarketSwitchFragmentTag? = MarketSwitchFragmentTag.entries.firstOrNull {
            supportFragmentManager.findFragmentByTag(it.tag)?.let { fg -> fg.isVisible && fg.isAdded } == true
        }
        // When the current tag and the target are the same, the fragment is hidden and then shown
        // in one transaction, so it ends up visible.
        supportFragmentManager.findFragmentByTag(currentTag?.tag)?.let { fragment ->
            if (fragment.isAdded) {
                transaction.hide(fragment)
            }
        }
        val targetFragment = supportFragmentManager.findFragmentByTag(tag)
        if (targetFragment != null && targetFragment.isAdded) {
            if (categoryItemBean != null && tag == MarketSwitchFragmentTag.ALL_GOODS.tag) {
                supportFragmentManager.setFragmentResult(
                    MARKET_RESTAURANT,
                    bundleOf(
                        CATEGORY_DATA to categoryItemBean,
                    ),
                )
            }
            transaction.show(targetFragment)
        } else {
            // A new fragment receives the category id directly. An unknown tag yields null, and
            // nothing is added.
            val fragment: Fragment? = FragmentFactory().create(tag, categoryItemBean?.id)
            fragment?.let {
                transaction.add(getFragmentContainerLayoutId(), it, tag)
            }
        }
        transaction.commitAllowingStateLoss()
    }

    /**
     * Builds a tab fragment from the page's state at call time, so cartId and restaurantInfo may
     * still be empty on first creation. The home fragment gets the loaded bean later through
     * updateMarketSwitchHomeModuleData.
     */
    inner class FragmentFactory {
        fun create(tag: String, categoryId: String?): Fragment? {
            return when (tag) {
                MarketSwitchFragmentTag.HOME.tag -> MarketSwitchHomeFragment.newInstance(
                    supportFragmentManager,
                    MarketSwitchHomeModule(
                        restId,
                        shippingTypeInt,
                        snByShippingType,
                        cartId,
                        currentRTraceId,
                        restaurantInfo,
                        sessionId,
                        getPursuitSessionId(),
                    ),
                )
                MarketSwitchFragmentTag.ALL_GOODS.tag -> {
                    // The all-goods tab uses one fragment class when the cached language is
                    // Chinese and another for every other language, each with its own page model.
                    if (InternationalLanguageManager.getInstance().isCachedChineseLanguage(this@MarketHomeActivity)) {
                        MarketGoodsListChFragment.newInstance(supportFragmentManager, getMarketGoodsListPageModel(categoryId))
                    } else {
                        MarketClassifyEnFragment.newInstance(supportFragmentManager, getMarketClassifyPageModel(categoryId))
                    }
                }
                // With no bean loaded, order submission is passed as allowed (true).
                MarketSwitchFragmentTag.EVALUATE.tag -> RestaurantReviewBaseFragment.newInstance(
                    restId,
                    snByShippingType,
                    currentRTraceId,
                    shippingTypeInt,
                    cartId,
                    restaurantBean?.couldCommitOrder(shippingTypeInt) ?: true,
                    "",
                    0,
                    getPursuitSessionId(),
                )
                else -> null
            }
        }
    }

    private fun getFragmentContainerLayoutId() = R.id.rest_switch_layout

    /**
     * Order matters here. The bean and its shipping type are stored first because restId,
     * shippingTypeInt and snByShippingType read them. The attribute bean is cached before the cart
     * model reads cartId from that cache. getMinimumHeight runs after the status view is bound,
     * because it asks whether that view can be visible.
     */
    override fun updateRestInfo(restaurantBean: ChRestaurantDetailBean, attributeBean: ChRestaurantDetailDiscountBean?) {
        this.restaurantBean = restaurantBean
        setShippingType(restaurantBean.currentShippingType)
        updateRestaurantPhoto(restaurantBean.detailPhotos)
        showContentView(true)
        updateAttributeInfo(attributeBean)
        updateMiniCardPageModel()
        initRestInfoCardView(restaurantBean)
        initMiniCardData(restaurantBean)
        initIndicator(restaurantBean.tabList)
        mViewBinding.restContentView.marketMagicIndicator.changeToSelectedTag(marketSwitchFragmentTag.tag)
        getMinimumHeight()
        this.registerMiniShopCartShareObserver()
        // Registered on every successful load and keyed by restId; onDestroy removes it with the
        // same key.
        RestaurantSingleTaskSubscription.getInstance().registerRestaurantSingleTaskObserver(restId, restaurantSingleTaskObserver)
        updateMarketSwitchHomeModuleData(restaurantBean)
        // A null flash sale end time leaves any running countdown as it is.
        startSeckillCountdown(attributeBean?.productActivityInfo?.flashSaleEndTime)
        // 初始化品牌专属活动
        queryBrandRecommendInfo(restaurantBean.currentShippingType)
        SentryMetricsV2.reportFullyDisplayed()
    }

    /**
     * Only the first photo is loaded; a null or empty list leaves the previous image in place.
     */
    private fun updateRestaurantPhoto(detailPhotos: List<String>?) {
        detailPhotos?.firstOrNull()?.let { imgUrl ->
            viewBinding.restContentView.ivRestaurantPhoto.loadThumbnail(imgUrl, requestOptions = getDefaultRestaurantImageRequestOptions())
        }
    }

    /**
     * Caches the attribute bean first. The discount, VIP, remark and points cards then read the
     * same bean, and the out-of-range dialog checks it last.
     */
    private fun updateAttributeInfo(attributeBean: ChRestaurantDetailDiscountBean?) {
        updateAttributeCacheBean(attributeBean)
        updateRestDiscountInfo(attributeBean?.discountInfo)
        val integralCardBean = attributeBean?.discountInfo?.vipDiscList
        initJoinVipView(integralCardBean)
        val remarkCardInfo = attributeBean?.remarkCard
        initRemarkInfoCard(remarkCardInfo, attributeBean?.noticeInfo?.remarkInfo)
        // 初始化积分卡
        initIntegralCardView(attributeBean)
        // 配送范围外弹框提示
        showShareDeliveryInRangeDialog(attributeBean)
    }

    private fun registerMiniShopCartShareObserver() {
        MiniShopCartShareViewModel.getInstance().registerMiniShopCartShareObserver(restId)
    }

    /**
     * Null entries are dropped and a null list becomes empty, so the card always receives a list.
     */
    private fun initJoinVipView(vipDiscList: List<RestaurantJoinVipEntity?>?) {
        val vipDiscListNew = vipDiscList?.filterNotNull() ?: mutableListOf()
        viewBinding.restContentView.restInfoView.joinVipCard.updateViewWithData(
            JoinVipViewModule(
                vipDiscListNew,
            ) { initJoinVipViewAction() },
        )
    }

    /**
     * Without a login, the login flow starts and nothing else happens; restaurantLoginObserver
     * reloads the page after login.
     */
    private fun initJoinVipViewAction() {
        if (isUserLogin()) {
            queryMemberCenterInfo("MERCHANT_DETAIL")
        }
    }

    /**
     * Tapping the card opens a hint dialog built from the tapped entry; a null entry shows
     * nothing.
     */
    private fun initRemarkInfoCard(remarkCardInfo: RemarkCardInfo?, remarkPopupInfo: RemarkPopupInfo?) {
        val remarkInfoCard = viewBinding.restContentView.restInfoView.remarkInfoCard
        remarkInfoCard.initData(
            RestaurantRemarkInfoDataModel(
                remarkCardInfo = remarkCardInfo,
                remarkPopupInfo = remarkPopupInfo,
            ),
        )
        remarkInfoCard.setRemarkCardClickBlock { desEntity ->
            showPointDeliveryPromptDialog(desEntity)
        }
    }

    // 滑到顶部包含的高度
    private fun getMinimumHeight() {
        // The collapsed height is the status bar plus 8dp and 44dp, plus 30dp when the status view
        // can show and the shipping type is not share delivery, plus 42dp. Example, with dp
        // converted at density 3 and a 72 px status bar: 72 + 24 + 132 + 90 + 126 = 444 px, or 354
        // px without the status view.
        var minimumHeight = NotchStatusBarUtils.getStatusBarHeight(this@MarketHomeActivity) + dp2px(8) + Utils.dip2px(this, 44f)
        // 集团配送不展示状态栏
        if (!isShareDeliveryShippingType(shippingTypeInt)) {
            minimumHeight += viewBinding.restContentView.restStatusView.isCanVisible().run {
                if (this) Utils.dip2px(this@MarketHomeActivity, 30f) else 0
            }
        }
        minimumHeight += Utils.dip2px(this, 42f)
        viewBinding.restContentView.collapsingView.minimumHeight = minimumHeight
    }

    /**
     * Collapse state and scroll offset drive three things: whether the app bar can be dragged, the
     * indicator's corner shape, and the fade of the search bar and status view.
     */
    private fun initAppBarChangedListener() {
        mViewBinding.apply {
            /**
             * 增加 AppBarLayout 滑动监听
             * */
            restContentView.appBarLayout.addOnOffsetChangedListener(
                object : AppBarStateChangeListener() {

                    // Remembers the last collapse state, so the indicator background is swapped
                    // only on a change and not on every callback.
                    private var lastCollapsed: Boolean? = null

                    override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateChangeListener.State?) {
                        state?.run {
                            val collapse = this == AppBarStateChangeListener.State.COLLAPSED
                            // While collapsed, the app bar itself cannot be dragged; every other
                            // state allows dragging.
                            banAppBarScroll(!collapse)
                            // Forwards every state to marketViewModel so the tab fragments can
                            // react.
                            marketViewModel.updateAppBarStateData(this)
                            if (lastCollapsed != collapse) {
                                restContentView.marketMagicIndicator.background = if (collapse) magicIndicatorNormalDrawable else magicIndicatorCornerDrawable
                                lastCollapsed = collapse
                            }
                        }
                    }

                    // Example: an offset of 0 gives alpha 1, and an offset whose absolute value
                    // exceeds dp2px(70) gives 0. In between, alpha is 1 minus the percentage from
                    // ColorUtils.
                    override fun onVerticalOffsetChanged(verticalOffset: Int) {
                        /* 透明渐显 */
                        val offsetAlpha = when {
                            verticalOffset == 0 -> {
                                1f
                            }
                            abs(verticalOffset) > dp2px(MAX_HEIGHT) -> {
                                0f
                            }
                            else -> {
                                1 - ColorUtils.getAppbarLayoutOffsetPercent(restContentView.appBarLayout, verticalOffset, dp2px(MAX_HEIGHT))
                            }
                        }
                        // Values outside 0..1 return early, leaving the search bar and status view
                        // as they were. Otherwise the status view shows only past the fade
                        // distance, and never for share-delivery shipping types.
                        if (offsetAlpha < 0 || offsetAlpha > 1) return
                        //标题渐变
                        restContentView.marketSearchView.changeViewStatus(offsetAlpha)
                        restContentView.marketSearchView.updateSearchViewStatus(offsetAlpha)

                        //餐厅状态提示栏
                        // 集团外卖不展示状态栏
                        restContentView.restStatusView.setVisibilityCompat(
                            (abs(verticalOffset) > dp2px(MAX_HEIGHT)) && !isShareDeliveryShippingType(shippingTypeInt),
                        )
                    }
                },
            )
        }
    }

    /**
     * GradientDrawable reads cornerRadii as x/y pairs for top-left, top-right, bottom-right and
     * bottom-left, so only the top two corners get a 12dp radius. This drawable is used while
     * expanded; the plain one below replaces it when collapsed.
     */
    private val magicIndicatorCornerDrawable: GradientDrawable by lazy {
        shapeDrawable {
            cornerRadii = floatArrayOf(
                dp2px(12f).toFloat(),
                dp2px(12f).toFloat(),
                dp2px(12f).toFloat(),
                dp2px(12f).toFloat(),
                0f,
                0f,
                0f,
                0f,
            )
            color = ContextCompat.getColor(this@MarketHomeActivity, R.color.common_color_FFFFFF)
        }
    }

    private val magicIndicatorNormalDrawable: GradientDrawable by lazy {
        shapeDrawable {
            color = ContextCompat.getColor(this@MarketHomeActivity, R.color.common_color_FFFFFF)
        }
    }

    /**
     * isScroll becomes the drag callback's answer, and each call replaces the previous callback.
     * When the layout params carry no AppBarLayout.Behavior, nothing changes.
     */
    private fun banAppBarScroll(isScroll: Boolean) {
        val params = viewBinding.restContentView.appBarLayout.layoutParams as? CoordinatorLayout.LayoutParams
        val behavior = params?.behavior
        if (behavior is AppBarLayout.Behavior) {
            behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean = isScroll
            })
        }
    }

    /**
     * Binds the status view, the search bar (with back, search, share, collect and shipping type
     * callbacks) and the info card for the current shipping type, then rebuilds the status prompt
     * and its countdown.
     */
    private fun initRestInfoCardView(restData: ChRestaurantDetailBean) {
        viewBinding.restContentView.restStatusView.bindData("", restData.findRestaurantStatusByShipping(shippingTypeInt))
        viewBinding.restContentView.restStatusView.updateViewBgColor(color = R.color.color_E0FFF3)
        viewBinding.restContentView.marketSearchView.bindData(
            restData.shippingTypeDocs,
            shippingTypeInt,
            isCollected = restData.isCollected,
            { mClickBackListener() },
            { it ->
                mClickSearchListener(it)
            },
            {
                mClickShareListener()
            },
            {
                // A null collect flag is passed on as false.
                mClickCollectListener(it == true)
            },
            {
                // A tab without a shipping type changes nothing.
                it?.let { type -> mChangeShippingType(type) }
            },
        )
        viewBinding.restContentView.restInfoView.setOnPreferredMerchantClickListener(preferredMerchantClickListener)
        viewBinding.restContentView.restInfoView.bindData(
            shippingTypeInt,
            restData,
            object : MarketRestHomeInfoLayout.OnMarketRestHomeInfoListener {
                // Tracks every tap, but opens the information page only once a bean is loaded.
                override fun onRestClicked() {
                    AnalyticsManager.getGrowingIOServer().event("MarketMerchantCardClick", null)
                    if (restaurantInfo == null) {
                        return
                    }
                    RestaurantInformationActivity.startActivity(
                        this@MarketHomeActivity,
                        restaurantInfo!!.restaurantId,
                        snByShippingType,
                        currentRTraceId,
                        false,
                        shippingTypeInt,
                        cartId,
                        restaurantBean?.couldCommitOrder(shippingTypeInt) ?: true,
                    )
                }
            },
        )
        updateStatusPromptView()
    }

    private val mClickBackListener: () -> Unit = {
        finishActivity()
    }

    /**
     * Starts the search page with a shared-element transition from the tapped view; the pair's
     * string is that view's transition name.
     */
    private val mClickSearchListener: (Pair<View, String>) -> Unit = { sharedElement ->
        AnalyticsManager.getGrowingIOServer().event("MarketSearchBarClick", createMarketGioBaseJson(shippingTypeInt))
        GoodsSearchV2Activity.startGoodsSearchActivity(
            this,
            getGoodsSearchPageModel(),
            ActivityOptionsCompat.makeSceneTransitionAnimation(this, sharedElement).toBundle(),
        )
    }

    /**
     * Copies the page's current ids, cart and flash sale end time into the search page, so it uses
     * the same cart and shipping type.
     */
    private fun getGoodsSearchPageModel(): GoodsSearchPageModel {
        val builder = GoodsSearchPageModel.Builder()
        builder.pursuitSessionId = getPursuitSessionId()
        builder.restaurantId = restId
        builder.sn = snByShippingType
        builder.couldCommitOrder = restaurantBean?.couldCommitOrder(shippingTypeInt)
        builder.shippingType = shippingTypeInt
        builder.cartId = cartId
        builder.rTraceId = currentRTraceId
        builder.miniShopCartBean = miniCardData
        builder.flashSaleEndTime =
            supportPresenter.getDetailAttributeCacheBean(shippingTypeInt)?.productActivityInfo?.flashSaleEndTime
        return builder.build()
    }

    /**
     * Shares the entity the search bar holds at click time, which may still be unset if
     * showShareIconView has not run.
     */
    private val mClickShareListener: () -> Unit = {
        supportPresenter.shareRestaurant(
            supportFragmentManager,
            restId,
            mViewBinding.restContentView.marketSearchView.getRestaurantShareEntity(),
        )
        AnalyticsManager.getGrowingIOServer().event("MarketShareClick", null)
    }

    private val mClickCollectListener: (Boolean) -> Unit = { isCollect ->
        supportPresenter.collectRestaurant(this, isCollect, restId, restaurantBean?.wechatId, currentRTraceId)
        AnalyticsManager.getGrowingIOServer().event("MarketCollectionClick", null)
    }

    /**
     * The track is sent with the old shipping type. Choosing the current type does nothing
     * further.
     */
    private val mChangeShippingType: (Int) -> Unit = { newShippingType ->
        AnalyticsManager.getGrowingIOServer().event("MarketTopBarClick", createMarketGioBaseJson(shippingTypeInt))
        if (newShippingType != shippingTypeInt) {
            changeShippingType(newShippingType)
        }
    }

    /**
     * Order matters here. The new type is stored before the request, so snByShippingType, cartId
     * and the request all use it. Fragments are removed but none are added here;
     * updateRestaurantAttrInfo re-adds the home tab when it is called.
     */
    private fun changeShippingType(newShippingType: Int) {
        appBarLayoutUnfold(true)
        setShippingType(newShippingType)
        mViewBinding.restContentView.marketMagicIndicator.changeToSelectedTag(MarketSwitchFragmentTag.HOME.tag)
        removeAllFragments()
        supportPresenter.queryRestaurantDetailAttrInfo(
            ChRestaurantDetailDiscountRequest(restId,
                currentShippingType, snByShippingType, currentRTraceId, sessionId, getPursuitSessionId()),
        )
        // 品牌推荐查询
        queryBrandRecommendInfo(newShippingType)
    }

    /**
     * The local restId shadows the property and holds the bean's own id. It is null when
     * isShowBrandRecommend says no or the id is blank, and then no query is sent.
     */
    private fun queryBrandRecommendInfo(newShippingType: Int) {
        val restId = isShowBrandRecommend(
            isBrandRecommendShowed,
            restaurantBean?.brandId,
            newShippingType,
            isOrderAgain,
            restaurantBean?.getShippingTypeDocsList(newShippingType),
            true,
        )
            .run {
                if (this) restaurantBean?.restaurantId.takeIf { it.isNotNullOrEmptyOrBlank() } else null
            }
        if (restId != null) {
            supportPresenter.queryBrandRecommendInfo(restId, newShippingType)
        }
    }

    /**
     * A response for a shipping type other than the current one is dropped, as is one that arrives
     * before a bean with a non-blank id exists.
     */
    override fun showBrandRecommendInfoDialog(data: BrandRecommendModel) {
        if (currentShippingType?.toIntOrNull() == data.shippingType && restaurantBean != null && restaurantBean?.restaurantId?.isNotNullOrEmptyOrBlank() == true) {
            RestaurantBrandRecommendDialogFragment.showDialog(
                supportFragmentManager,
                restaurantBean?.restaurantId!!,
                restaurantBean?.rTraceId,
                data,
            )
            // Passed to isShowBrandRecommend on later queries.
            isBrandRecommendShowed = true
        }
    }

    /**
     * Refresh and shipping type changes expand the app bar; a category jump collapses it.
     */
    private fun appBarLayoutUnfold(unfold: Boolean) {
        mViewBinding.restContentView.appBarLayout.setExpanded(unfold)
    }

    /**
     * Always hides the skeleton, and shows the content and the error view as exact opposites.
     */
    private fun showContentView(showContent: Boolean) {
        userSkeletonScreen.hide()
        viewBinding.restContentView.root.visibility = if (showContent) View.VISIBLE else View.GONE
        viewBinding.errorView.visibility = if (showContent) View.GONE else View.VISIBLE
    }

    /**
     * title is not used. An empty message closes the page at once. Otherwise the dialog cannot be
     * dismissed by an outside tap or by back. Confirm fires "REST_AUTO_REFRESH", the event key of
     * this page's own auto refresh config, and then closes the page.
     */
    override fun showRestaurantErrorInfo(title: String, msg: String) {
        if (msg.isEmpty()) {
            finishActivity()
            return
        }
        val pauseDialog = RestaurantStatusDialog(this, msg, "")
        pauseDialog.apply {
            setDisableOutsideDismiss()
            setDisableBackPressDismiss()
            setOnConfirmClickListener {
                AutoRefreshDelegateManager.instance().dispatchRefreshWhenVisibleEvent("REST_AUTO_REFRESH")
                finishActivity()
            }
            showDialog()
        }
    }

    override fun updateRestDiscountInfo(discountInfoV2: RestaurantDiscountEntity?) {
        initCouponTagsView(discountInfoV2)
    }

    /**
     * Null coupons and descriptions are dropped before binding. The shop discount and voucher
     * actions send the same store offers query, differ only in tracking, and each requires a
     * login.
     */
    private fun initCouponTagsView(discountInfoV2: RestaurantDiscountEntity?) {
        val module = RestaurantCouponTagsModule(discountInfoV2?.couponList?.filterNotNull(), discountInfoV2?.descInfoList?.filterNotNull())
        val view = viewBinding.restContentView.restInfoView.couponTagsView
        view.updateViewWithData(module)
        view.setCouponItemClickBlock { isCanSelected, action ->
            when (action) {
                CouponClickAction.ACTION_BUY_MEMBERSHIP -> {
                    if (isUserLogin()) {
                        queryMemberCenterInfo("MERCHANT_DETAIL")
                    }
                }

                CouponClickAction.ACTION_SHOP_DISCOUNT -> {
                    if (isUserLogin()) {
                        MarketRestHomeTrack.marketCouponListClick(MarketCouponClickType.MORE.type, shippingTypeInt)
                        supportPresenter.queryRestaurantStoreOffersList(
                            restaurantId = restId,
                            sn = "",
                            shippingType = shippingTypeInt,
                            rTraceId = currentRTraceId,
                            defaultSelectedVoucher = isCanSelected,
                        )
                    }
                }
                CouponClickAction.ACTION_VOUCHER_COUPONS -> {
                    if (isUserLogin()) {
                        VoucherTrackUtils.voucherPackLabelClickTracker()
                        supportPresenter.queryRestaurantStoreOffersList(
                            restaurantId = restId,
                            sn = "",
                            shippingType = shippingTypeInt,
                            rTraceId = currentRTraceId,
                            defaultSelectedVoucher = isCanSelected,
                        )
                    }
                }
            }
        }

        // This entry needs no login and never preselects the voucher tab.
        view.setMoreDiscountClick { canSelected ->
            MarketRestHomeTrack.marketCouponListClick(MarketCouponClickType.MORE.type, shippingTypeInt)
            supportPresenter.queryRestaurantStoreOffersList(
                restaurantId = restId,
                sn = "",
                shippingType = shippingTypeInt,
                rTraceId = currentRTraceId,
                defaultSelectedVoucher = false,
            )
        }
    }

    /**
     * Reloads the coupon tags and the store offers list, and clears the cached attribute for the
     * current shipping type.
     */
    override fun refreshSpecialOffers() {
        supportPresenter.getRestCouponInfo(restId, shippingTypeInt, snByShippingType)
        supportPresenter.refreshRestaurantStoreOffersList(restId, snByShippingType, shippingTypeInt, restaurantInfo?.rTraceId, true)
        supportPresenter.clearRestaurantDetailAttribute(shippingTypeInt)
    }

    /**
     * Nothing is shown for empty data. An open dialog is closed first, so the field holds the only
     * instance. Its callbacks claim a store offer, refresh the page or claim a voucher.
     */
    override fun showRestaurantAllDiscountsDialog(discountsAndVoucherData: RestaurantDiscountsAndVoucherCouponsBean, isSelectedVoucher: Boolean) {
        if (discountsAndVoucherData.isHaveData.not()) {
            return
        }
        restaurantDiscountsDialogFragment?.finishDialogFragment()
        val module = getRestaurantDiscountsDialogModule(discountsAndVoucherData, isSelectedVoucher)
        restaurantDiscountsDialogFragment = RestaurantDiscountsDialogFragment.showDialog(
            supportFragmentManager,
            module,
            this,
            { showStoreOfferClick(it) },
            { refreshMarketRestFromDiscounts() },
            { showVoucherClick(it) },
        )
    }

    /**
     * Refreshes the store offers list and then reloads the whole page.
     */
    private fun refreshMarketRestFromDiscounts() {
        supportPresenter.refreshRestaurantStoreOffersList(
            restId,
            snByShippingType,
            shippingTypeInt,
            restaurantInfo?.rTraceId,
            true,
        )
        refreshMarketRest()
    }

    private fun showVoucherClick(coupon: Coupon) {
        supportPresenter.doGetVoucherRequest(
            activity = this,
            cardId = coupon.card?.id,
            shippingType = shippingTypeInt,
        )
    }

    /**
     * The branch order decides the action: a membership purchase first, then a swellable super
     * coupon, then a redeemable platform points coupon, then a redeemable store points coupon, and
     * otherwise a plain claim request.
     */
    private fun showStoreOfferClick(storeOffer: StoreOffersBean) {
        RestaurantGioEventTracker.restOffersPopupGetCouponClick(restId, storeOffer.cardId, storeOffer.cardType)
        if (storeOffer.isNeedPurchaseMembership) {
            queryMemberCenterInfo("MERCHANT_DETAIL")
        } else if (storeOffer.cardReceive?.isSuperCouponCanSwell() == true) {
            SuperCouponSwellDialogFragment.newInstance(
                fm = supportFragmentManager,
                createSwellData {
                    couponPrice(storeOffer.pattern?.discount)
                    couponRule(storeOffer.rule)
                    couponId(storeOffer.couponId)
                    maxSwellPrice(storeOffer.maxUpgradeToAmount)
                    rewardPrice(storeOffer.subsidyAmount)
                    restaurantId(restId)
                    currency(storeOffer.storeCurrency)
                },
                owner = this,
                listener = SpecialOffersSwellListener(this),
            )
        } else if ((storeOffer.cardReceive?.isPlatformPointType() == true || storeOffer.cardReceive?.isPlatformPointRedeemType() == true) &&
            storeOffer.cardReceive?.isRedeemable == true
        ) {
            // Discount coupons fill couponPercent and fixed-amount coupons fill couponPrice; for
            // example, isDiscount true with discount 8 gives percent 8 and price null. couponType
            // is 1 for the platform point type and 0 otherwise. After an exchange, the coupons and
            // store points are reloaded.
            PlatformPointExchangeCouponDialogFragment.displayPlatformPointExchangeCouponDialog(
                supportFragmentManager,
                this,
                storeOffer.cardId,
                PlatformPointExchangeCouponDialogUIModel(
                    redeemPoints = storeOffer.cardReceive!!.redeemPoints,
                    currency = storeOffer.pattern?.currency,
                    couponPrice = if (!storeOffer.isDiscount) storeOffer.pattern?.discount else null,
                    couponRules = storeOffer.rule,
                    couponPercent = if (storeOffer.isDiscount) storeOffer.pattern?.discount else null,
                    couponType = if (storeOffer.cardReceive!!.isPlatformPointType()) 1 else 0,
                ),
            ) { _, _ ->
                // 更新优惠券列表
                refreshSpecialOffers()
                // 更新积分
                requestUpdateStorePoints()
            }
        } else if (storeOffer.cardReceive?.isPointRecharge() == true &&
            storeOffer.cardReceive?.isRedeemable == true
        ) {
            // Uses the same price and percent rule, and this dialog also shows the restaurant's
            // logo and name.
            supportPresenter.displayPointExchangeCouponDialogFragment(
                supportFragmentManager,
                this,
                storeOffer.cardId,
                PointExchangeCouponDialogUIModel(
                    redeemPoints = storeOffer.redeemPoints,
                    restaurantLogo = restaurantInfo?.restaurantLogo,
                    restaurantName = restaurantInfo?.restaurantName,
                    currency = storeOffer.pattern?.currency,
                    couponPrice = if (!storeOffer.isDiscount) storeOffer.pattern?.discount else null,
                    couponRules = storeOffer.rule,
                    couponPercent = if (storeOffer.isDiscount) storeOffer.pattern?.discount else null,
                ),
                restId,
            )
        } else {
            supportPresenter.doGetCouponRequest(
                activity = this,
                data = restaurantInfo,
                coupon = storeOffer,
                cardId = storeOffer.cardId,
                shippingType = shippingTypeInt,
            )
        }
    }

    /**
     * Shared by showing and refreshing the discounts dialog, so both build the module from the
     * same current ids.
     */
    private fun getRestaurantDiscountsDialogModule(
        discountsAndVoucherData: RestaurantDiscountsAndVoucherCouponsBean,
        isSelectedVoucher: Boolean,
    ) =
        RestaurantDiscountsDialogModule.Builder().apply {
            setRestaurantDetailDiscountBean(discountsAndVoucherData.restaurantDetailDiscountBean)
            setVoucherCouponsListBean(discountsAndVoucherData.voucherCouponsListBean)
            setRestaurantId(restId)
            setSn(snByShippingType)
            setShippingType(shippingTypeInt)
            setRTraceId(currentRTraceId)
            setDefaultVoucherSelected(isSelectedVoucher)
        }.build()

    /**
     * Empty data closes the open dialog. Otherwise the open dialog, if any, is refreshed in place
     * and nothing new is shown.
     */
    override fun refreshRestaurantAllDiscountsDialog(
        discountsAndVoucherData: RestaurantDiscountsAndVoucherCouponsBean,
        isSelectedVoucher: Boolean,
    ) {
        if (discountsAndVoucherData.isHaveData.not()) {
            restaurantDiscountsDialogFragment?.finishDialogFragment()
        } else {
            val discountsDialogModule = getRestaurantDiscountsDialogModule(
                discountsAndVoucherData = discountsAndVoucherData,
                isSelectedVoucher = isSelectedVoucher,
            )
            restaurantDiscountsDialogFragment?.refreshAllDialog(discountsDialogModule)
        }
    }

    override fun updateRestGetCouponList(data: RestaurantCouponListData?) {
        val view = viewBinding.restContentView.restInfoView.couponTagsView
        view.updateCouponTags(data?.couponList?.filterNotNull())
    }

    /**
     * Does nothing when no bean is loaded.
     */
    private fun initMiniCardData(restaurantBean: ChRestaurantDetailBean?) {
        val miniShopCartPageModel = createMiniCardModel(restaurantBean)
        miniShopCartPageModel?.let { pageModel ->
            miniShopCartView.updateMiniShopCartView(getMiniShopCartDialogFragmentLayoutId(), pageModel)
        }
    }

    /**
     * Builds the cart model from the given bean and the page's current ids. The disable message is
     * the title of the restaurant status for the current shipping type.
     */
    private fun createMiniCardModel(restaurantBean: ChRestaurantDetailBean?): MiniShopCartPageModel? {
        if (restaurantBean == null) {
            return null
        }
        return MiniShopCartPageModel
            .Builder()
            .apply {
                setPursuitSessionId(getPursuitSessionId())
                setRTraceId(currentRTraceId)
                setRestaurantId(restaurantBean.restaurantId)
                setShippingType(shippingTypeInt)
                setCartId(cartId)
                setCouldSubmitOrder(restaurantBean.couldCommitOrder(shippingTypeInt))
                setDisableMessage(restaurantBean.findRestaurantStatusByShipping(shippingTypeInt)?.title)
                setMiniShopCartData(miniCardData)
                setRestaurantSn(snByShippingType)
            }
            .build()
    }

    private fun getMiniShopCartDialogFragmentLayoutId() = R.id.shop_cart_container_layout

    private val submitOrderDelegateCompat = SubmitOrderDelegateCompat(ActivitySubmitWindowDelegate(this))

    /**
     * When the user is not logged in, this starts the login flow and returns false, and callers
     * skip their action.
     */
    override fun isUserLogin(): Boolean {
        if (UserInfoHolder.getmInstance().isLogin) {
            return true
        }
        FTLoginUnifyManager.getInstance().startLogin(this)
        return false
    }

    override fun makeRestBaseRequest(): MarketBaseRequest = MarketBaseRequest(restId, shippingTypeInt, currentRTraceId)

    /**
     * The share icon is drawn into a bitmap only after its image finishes loading, and is then
     * passed to the search bar. Null data removes the icon.
     */
    override fun showShareIconView(data: RestaurantShareEntity?) {
        if (data != null) {
            val shareIconView = MiniProgramImageView(this)
            shareIconView.setImageCompleteBlock {
                data.compositeBitmap = shareIconView.createBitmap(shareIconView.defaultWidth, shareIconView.defaultHeight)
                mViewBinding.restContentView.marketSearchView.showShareIcon(data)
            }
            shareIconView.initData(data)
        } else {
            mViewBinding.restContentView.marketSearchView.showShareIcon(null)
        }
    }

    /**
     * Caches the new attribute bean first, because cartId and the sn come from that cache. It then
     * rebuilds the cart model, re-adds the home tab, refreshes every card that depends on the
     * attribute and ends with a cart reload.
     */
    override fun updateRestaurantAttrInfo(attributeBean: ChRestaurantDetailDiscountBean?) {
        updateAttributeCacheBean(attributeBean)
        updateMiniCardPageModel()
        showShareDeliveryInRangeDialog(attributeBean)
        // 重新加载首页fragment
        changeFragment(MarketSwitchFragmentTag.HOME.tag)
        // 更新底部购物车组件
        initMiniCardData(restaurantInfo)
        // 更新餐厅详情
        viewBinding.restContentView.restInfoView.updateRestAttrInfo(restaurantInfo?.findRestaurantTopDescByShipping(shippingTypeInt))
        // 更新餐厅状态提示Banner
        updateStatusPromptView()
        // 更新餐厅优惠券集合
        viewBinding.restContentView.restInfoView.couponTagsView.updateCouponTags(attributeBean?.discountInfo?.couponList?.filterNotNull())
        // 更新餐厅满减优惠
        viewBinding.restContentView.restInfoView.couponTagsView.updateDiscountTags(attributeBean?.discountInfo?.descInfoList?.filterNotNull())
        val vipDiscList = attributeBean?.discountInfo?.vipDiscList
        initJoinVipView(vipDiscList)
        // 初始化备注卡片
        val remarkCardInfo = attributeBean?.remarkCard
        initRemarkInfoCard(remarkCardInfo, attributeBean?.noticeInfo?.remarkInfo)
        // 初始化积分卡
        initIntegralCardView(attributeBean)
        // 更新购物车
        miniShopCartView.requestMiniShopCart()
    }

    /**
     * Refreshes only the points part; the other cards keep their data.
     */
    override fun updateStorePointsCareView(attributeBean: ChRestaurantDetailDiscountBean?) {
        // 更新积分
        updateAttributeCacheBean(attributeBean)
        // 更新积分卡
        initIntegralCardView(attributeBean)
    }

    /**
     * The cache is keyed by the current shipping type, so beans loaded for different types stay
     * separate.
     */
    private fun updateAttributeCacheBean(attributeBean: ChRestaurantDetailDiscountBean?) {
        // 更新配送方式对应的优惠信息
        supportPresenter.setDetailAttributeCacheBean(shippingTypeInt, attributeBean)
    }

    private fun updateMiniCardPageModel() {
        val miniShopCartPageModel = createMiniCardModel(restaurantInfo)
        miniShopCartPageModel?.let {
            viewBinding.restContentView.marketMiniShopCart.updateMiniShopPageModel(it)
        }
    }

    /**
     * The out-of-range dialog opens when the current status is 0, an attribute bean exists and its
     * bulk data is not in range. A new dialog is created each time.
     */
    private fun showShareDeliveryInRangeDialog(attributeBean: ChRestaurantDetailDiscountBean?) {
        val restaurantStatus = restaurantInfo?.findRestaurantStatusByShipping(shippingTypeInt)
        if (restaurantStatus?.status == 0 && attributeBean != null && attributeBean.bulk?.isInRange == false) {
            /** 配送范围外显示弹框内容 */
            mShareDeliveryBeyondDialog = ShareDeliveryRestaurantBeyondDialog(this)
            mShareDeliveryBeyondDialog!!.showDialog()
        }
    }

    /**
     * Prefers the loaded bean's trace id over the launch extra.
     */
    override fun getCurrentRTraceId(): String? = restaurantInfo?.rTraceId ?: rTraceId

    // The two values as properties, the form this activity's own code reads them in.
    private val currentRTraceId @JvmName("currentRTraceIdValue") get() = getCurrentRTraceId()
    /**
     * The JvmName is needed because this getter would otherwise compile to getSnByShippingType and
     * clash with the override below; currentRTraceId has the same clash with getCurrentRTraceId.
     */
    private val snByShippingType @JvmName("snByShippingTypeValue") get() = getSnByShippingType()

    /**
     * Report parameters always mark the store type as FRESH.
     */
    override fun createReportParams(): Map<String, String> = mutableMapOf<String, String>().apply {
        put("restaurantId", restId)
        put("shippingType", shippingTypeInt.toString())
        put("rTraceId", currentRTraceId ?: "")
        put("storeType", RestaurantType.FRESH.value.toString())
    }

    override fun updateCountDownTime(time: Long) {
        //  更新倒计时
        mViewBinding.restContentView.restInfoView.singleUpdateCountDownTimerView(time = time)
    }

    /**
     * Completion is broadcast only for bulk restaurants, and this page's
     * DownTimerCompleteObserverImpl is among the registered observers.
     */
    override fun onCountDownTimerComplete() {
        val attributeBean = supportPresenter.getDetailAttributeCacheBean(shippingTypeInt)
        if (attributeBean != null && attributeBean.isBulkRestaurant()) {
            BulkRestaurantDownTimerCompleteSubscription.getInstance().notifyDownTimerComplete()
        }
    }

    /**
     * Only share-delivery shipping types carry an sn, taken first from the cached bulk data and
     * then from the launch sn. Every other type returns null.
     */
    override fun getSnByShippingType(): String? {
        val attributeBean = supportPresenter.getDetailAttributeCacheBean(shippingTypeInt)
        return if (isShareDeliveryShippingType(shippingTypeInt)) attributeBean?.bulk?.sn ?: sn else null
    }

    /** 集团餐厅签到后，去除分享红包图标的显示 */
    override fun collectIntegralSuccess() {
        viewBinding.restContentView.marketSearchView.disMissShareRedPacketIcon()
    }

    override fun showCollectionRemindNotification() {
        ActivityRemindNotificationDialogFragment.showDialog(
            supportFragmentManager,
            ActivityRemindNotificationDialogPageModel.toCollectionRemindPageModel(context = this),
        )
    }

    /**
     * Sends currentShippingType as text, as the score observer does.
     */
    override fun requestUpdateStorePoints() {
        supportPresenter.requestAttrInfoUpdateStorePoints(
            ChRestaurantDetailDiscountRequest(restId, currentShippingType, snByShippingType, currentRTraceId, sessionId, getPursuitSessionId()),
        )
    }

    /**
     * Attaches pointsInfoDto to the banner before binding, so the card holds the rule info its
     * click handlers pass on. Without a banner, the card is hidden.
     */
    private fun initIntegralCardView(module: ChRestaurantDetailDiscountBean?) {
        viewBinding.restContentView.restInfoView.storePointsCard.let {
            if (module?.pointsBanner != null) {
                module.pointsBanner?.pointsInfoDtoBean = module.pointsInfoDto
                it.updateViewWithData(module.pointsBanner)
                it.setCardViewClickListener(pointsRedeemCardClickImpl)
            } else {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * Both clicks open the points detail page with the same model; the guide click also sends the
     * guide-view report.
     */
    private val pointsRedeemCardClickImpl = object : RestaurantStorePointsCardClickListener {
        override fun guideViewShow() {
            supportPresenter.reportStorePointsGuideView()
        }

        override fun guideViewClick(ruleInfo: PointsInfoDtoBean?) {
            supportPresenter.reportStorePointsGuideView()
            this@MarketHomeActivity.let {
                RestaurantPointsDetailActivity.start(
                    context = it,
                    pageModel = RestaurantPointsDetailPageModel(
                        restaurantId = restId,
                        shippingType = shippingTypeInt.toString(),
                        cartId = cartId,
                        sn = snByShippingType,
                        rTraceId = currentRTraceId,
                        couldCommit = restaurantBean?.couldCommitOrder(shippingTypeInt)
                            ?: true,
                        ruleDialogInfo = ruleInfo,
                        pursuitSessionId = getPursuitSessionId()
                    )
                )
            }
        }

        override fun cardViewClick(ruleInfo: PointsInfoDtoBean?) {
            this@MarketHomeActivity.let {
                RestaurantPointsDetailActivity.start(
                    context = it,
                    pageModel = RestaurantPointsDetailPageModel(
                        restaurantId = restId,
                        shippingType = shippingTypeInt.toString(),
                        cartId = cartId,
                        sn = snByShippingType,
                        rTraceId = currentRTraceId,
                        couldCommit = restaurantBean?.couldCommitOrder(shippingTypeInt)
                            ?: true,
                        ruleDialogInfo = ruleInfo,
                        pursuitSessionId = getPursuitSessionId()
                    )
                )
            }
        }
    }

    /**
     * Skipped while a pursuit refresh is running. The steps run in order: expand the app bar, drop
     * all tabs, clear the attribute cache with the no-argument overload (unlike the per-type calls
     * elsewhere), reload detail and attribute, reload share info and the cart, then run the
     * pending removal and re-add the start tab.
     */
    private fun refreshMarketRest() {
        if (marketHomeViewModel.pursuitRefreshState.isRefreshing) {
            return
        }
        appBarLayoutUnfold(true)
        // 移除所有子页面
        removeAllFragments()

        // 清除商品列表缓存数据,刷新
        supportPresenter.clearRestaurantDetailAttribute()
        zipRequestRestaurantInfo(shippingTypeInt, true)

        // 刷新分享信息
        supportPresenter.queryRestaurantShareInfo(restId, shippingTypeInt.toString(), sessionId)
        // 重置购物车
        miniShopCartView.requestMiniShopCart()
        // Runs the queued removal now, so changeFragment builds fresh fragments instead of finding
        // the ones being removed.
        supportFragmentManager.executePendingTransactions()
        // The new tab is built from the state present now; the loaded bean reaches the home tab
        // later through updateMarketSwitchHomeModuleData.
        changeFragment(marketSwitchFragmentTag.tag)
    }

    private fun addGoodsAnimation(location: IntArray) {
        miniShopCartView.addGoodAnim(startLocation = location)
    }

    /**
     * categoryId preselects a category, and goodId and isJustWatched are forwarded as they stand.
     */
    private fun getMarketClassifyPageModel(categoryId: String? = null) = MarketClassifyPageModel.buildModel {
        restaurantInfo = createRestaurantInfoClassifyModel()
        shippingType = shippingTypeInt
        selectedCategoryId = categoryId
        sessionId = this@MarketHomeActivity.sessionId
        goodId = this@MarketHomeActivity.goodId
        isJustWatched = this@MarketHomeActivity.isJustWatched
        pursuitSessionId = getPursuitSessionId()
    }

    /**
     * With no bean loaded, order submission is passed as allowed and the commit message is null.
     */
    private fun createRestaurantInfoClassifyModel(): RestaurantInfoClassifyModel {
        val builder = RestaurantInfoClassifyModel.Builder()
        builder.setRTraceId(currentRTraceId)
        builder.setRestaurantId(restId)
        builder.setCartId(cartId)
        builder.setSn(snByShippingType)
        builder.setCouldSubmitOrder(restaurantBean?.couldCommitOrder(shippingTypeInt) ?: true)
        builder.setCommitOrderMsg(restaurantBean?.getCommitOrderToast(shippingTypeInt))
        return builder.build()
    }

    /**
     * The category list is set to null, so only the selected category id is passed.
     */
    private fun getMarketGoodsListPageModel(selectedCategoryId: String?): MarketGoodsListPageModel {
        val builder = MarketGoodsListPageModel.Builder()
        val restaurantInfoBuilder = RestaurantInfoGoodsListModel.Builder()
        restaurantInfoBuilder.setRTraceId(currentRTraceId)
        restaurantInfoBuilder.setRestaurantId(restId)
        restaurantInfoBuilder.setCartId(cartId)
        restaurantInfoBuilder.setSn(snByShippingType)
        restaurantInfoBuilder.setCouldSubmitOrder(restaurantBean?.couldCommitOrder(shippingTypeInt) ?: true)
        restaurantInfoBuilder.setCommitOrderToast(restaurantBean?.getCommitOrderToast(shippingTypeInt))
        builder.setRestaurantInfo(restaurantInfoBuilder.build())
        builder.setGoodId(goodId)
        builder.setShippingType(shippingTypeInt)
        builder.setMarketRestCategoryList(null)
        builder.setSessionId(sessionId)
        builder.setCategoryId(selectedCategoryId)
        builder.setJustWatched(isJustWatched)
        builder.setPursuitSessionId(getPursuitSessionId())
        return builder.build()
    }

    /**
     * Runs once per page on a reorder launch, and only when the restaurant accepts orders for the
     * current type. If the cart carries goods change tips, the tips dialog comes first and the
     * cart opens on confirm; otherwise the cart opens at once. isOrderAgain is then cleared, so
     * later cart updates skip this.
     */
    private fun fromOrderAgain(restaurantBean: ChRestaurantDetailBean, minShopCartData: MiniShopCartBean) {
        if (isOrderAgain == true && restaurantBean.couldCommitOrder(shippingTypeInt)) {
            val goodsTips = minShopCartData.goodsChangeTips
            if (goodsTips != null) {
                // The monitor is told data came back whenever tips exist, even if they convert to
                // no dialog.
                goodsChangeMonitor.onDialogDataReturned()
            }
            val dialogData = goodsTips?.toDialogData()
            if (dialogData != null) {
                MiniShopGoodsChangeTipsDialog.show(supportFragmentManager, dialogData) {
                    MiniShopGoodsChangeTipsDialog.dismiss(supportFragmentManager)
                    miniShopCartView.displayMiniShopCartFragment(getMiniShopCartDialogFragmentLayoutId(), minShopCartData)
                }
                // A non-null key from the monitor is sent as a metric.
                goodsChangeMonitor.onDialogShown()?.let { eventKey ->
                    reportMiniShopChangeMetric(eventKey)
                }
            } else {
                miniShopCartView.displayMiniShopCartFragment(getMiniShopCartDialogFragmentLayoutId(), minShopCartData)
            }
            isOrderAgain = false
        }
    }

    /**
     * Receives the extras written by startActivitySingleTaskMode. A missing shipping type defaults
     * to the current one. Unlike mChangeShippingType there is no equality check, so the attribute
     * data reloads even for the same type. getIntent is not replaced, so the property delegates
     * keep reading the first launch's extras.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // 销毁正在显示的弹窗
        restaurantDiscountsDialogFragment?.finishDialogFragment()
        val shippingType = intent.getIntExtra(KEY_SHIPPING_TYPE, shippingTypeInt)
        if (intent.getBooleanExtra(KEY_PAGE_REFRESH, false)) {
            refreshMarketRest()
        } else {
            viewBinding.restContentView.marketSearchView.changeToSelectedShippingType(shippingType)
            changeShippingType(shippingType)
        }
    }

    /**
     * Each callback ignores cart events for other restaurants.
     */
    inner class ShopCartObserverImpl : ShopCartObserver {

        override fun onUpdate(bean: MiniShopCartBeanWrapper, restaurantId: String?) {
            if (restaurantId != restId) {
                return
            }

            // Any cart update for this restaurant makes the cart visible.
            miniShopCartView.visibility = View.VISIBLE

            /** order again */
            restaurantBean?.let { restaurant ->
                fromOrderAgain(restaurant, bean.miniShopCartBean)
            }

            // Shares the cart with the tab fragments through marketViewModel.
            marketViewModel.updateMiniShopCart(bean.miniShopCartBean)
        }

        /**
         * 集团配送状态异常时 禁用购物车
         * */
        override fun onUpdateShareDelivery(error: Int, restaurantId: String?) {
            // Returns when the bean says the restaurant is not bulk for this type. With no bean
            // loaded, the cart is still disabled.
            if (restaurantId != restId) return
            if (restaurantInfo?.isBulkRestaurant(shippingTypeInt) == false) return
            supportPresenter.cancelCountDownTimer()

            // The disable message comes from the cached bulk data; without that data, msg is null.
            val attributeBean = supportPresenter.getDetailAttributeCacheBean(shippingTypeInt)
            val msg = attributeBean?.bulk?.getBulkErrorStatusMessage(this@MarketHomeActivity)
            mViewBinding.restContentView.marketMiniShopCart.showDisableShopCartView(msg, null)
        }

        override fun onAfreshRequestMiniShopCart(cartId: String?, restaurantId: String?) {
            // Reloads only for this restaurant, the cart id this page holds, and a shipping type
            // other than 99.
            if (restaurantId == restId && cartId == this@MarketHomeActivity.cartId && isAllowShowShoppingCartShippingType(shippingTypeInt)) {
                mViewBinding.restContentView.marketMiniShopCart.requestMiniShopCart(true)
            }
        }
    }

    /** 是否允许展示购物车
     */
    private fun isAllowShowShoppingCartShippingType(shippingType: Int): Boolean {
        // Every shipping type except 99 allows the cart.
        return shippingType != 99
    }

    /**
     * Gives the pursuit delegate the page's id, session and cart, and sends its refresh requests
     * to refreshMarketRest, which returns early while a pursuit refresh is in progress.
     */
    private inner class PursuitRefreshHostImpl : RestaurantPursuitRefreshDelegate.Host {

        override fun restaurantId(): String = restId

        override fun pursuitSessionId(): String? = this@MarketHomeActivity.getPursuitSessionId()

        override fun miniShopCart(): MiniShopCartBean? = miniCardData

        override fun refreshRestaurant() {
            refreshMarketRest()
        }
    }

    private var shopCartObserver = ShopCartObserverImpl()
    private var downTimerCompleteObserver = DownTimerCompleteObserverImpl()
    private val restaurantSingleTaskObserver = RestaurantSingleTaskObserverImpl()

    /**
     * Both callbacks act only when the id matches this page's restId.
     */
    private inner class RestaurantSingleTaskObserverImpl : RestaurantSingleTaskSubscription.RestaurantSingleTaskObserver {
        override fun finishPage(restaurantId: String?) {
            if (restaurantId == restId) {
                finish()
            }
        }

        override fun onSingleTask(restaurantId: String?, shippingType: Int?, isReFresh: Boolean?) {
            if (restaurantId == restId) {
                startActivitySingleTaskMode(this@MarketHomeActivity, shippingType, isReFresh)
            }
        }
    }

    /**
     * Both observers are removed in onDestroy, and updateStatusPromptView also swaps out the
     * down-timer one.
     */
    private fun registerObserver() {
        ShopCartSubscription.getInstance().registerShopCartObserver(shopCartObserver)
        BulkRestaurantDownTimerCompleteSubscription.getInstance().registerDownTimerCompleteObserver(downTimerCompleteObserver)
    }

    /** 集团配送倒计时结束后提示并刷新页面 */
    private inner class DownTimerCompleteObserverImpl : BulkRestaurantDownTimerCompleteSubscription.BulkRestaurantDownTimerCompleteObserver {
        /**
         * The prompt shows only when this page is on top and cannot be dismissed with back; its
         * confirm button dismisses it and reloads the page.
         */
        override fun onDownTimerComplete() {
            if (isRestaurantActivityIsStackTop()) {
                PromptDialog.Builder()
                    .setDismissOnBackPressed(false)
                    .setContent(getString(R.string.restaurant_sharedDelivery_endedInfo))
                    .setRightButton(getString(R.string.dialogBtn_confirm)) { _, basePopupView ->
                        basePopupView.dismiss()
                        refreshMarketRest()
                    }
                    .singleButton().build(this@MarketHomeActivity).showDialog()
            }
        }
    }

    /**
     * 判断当前页面是否处于栈顶
     */
    private fun isRestaurantActivityIsStackTop(): Boolean {
        // Login screens above this page are skipped when finding the top activity.
        val top = ActivityStackManager.getInstance().getStackTopActivityExceptAssignActivity(BaseLoginActivity::class.java)
        // Instances are compared, so only this instance on top counts.
        if (top === this) return true
        return false
    }

    override fun getAutoRefreshListener(): AutoRefreshListener {
        return object : AutoRefreshListener {
            override fun onRefresh(eventKey: String, data: Bundle?) {
                refreshMarketRest()
            }
        }
    }

    /**
     * Builds a new config on each call with the current refreshTime. Its event key matches the one
     * showRestaurantErrorInfo dispatches.
     */
    override fun getAutoRefreshConfig(): AutoRefreshConfig {
        return AutoRefreshConfig(
            eventKey = "REST_AUTO_REFRESH",
            isEnable = true,
            refreshTime = ApplicationMemory.getInstance().refreshTime,
            null,
            true,
        )
    }

    /**
     * The listener runs on every layout change of the search bar and receives the whole binding
     * and this activity.
     */
    private fun initRestInfoViewMargin() {
        viewBinding.apply {
            restContentView.marketSearchView.addOnLayoutChangeListener(
                RestInfoViewMarginListener(
                    this,
                    this@MarketHomeActivity,
                ),
            )
        }
    }

    private fun showPointDeliveryPromptDialog(desEntity: PromptDescEntity?) {
        desEntity ?: return
        HintDialog.Builder(this)
            .setButton(desEntity.button)
            .setTitle(desEntity.title)
            .setItems(desEntity.content)
            .show()
    }

    /**
     * Keeps one down-timer observer from this page registered: the old one is removed, the
     * countdown is cancelled, and a new one is registered before the status view is rebuilt.
     */
    private fun updateStatusPromptView() {
        BulkRestaurantDownTimerCompleteSubscription.getInstance().unregisterDownTimerCompleteObserver(downTimerCompleteObserver)
        supportPresenter.cancelCountDownTimer()
        downTimerCompleteObserver = DownTimerCompleteObserverImpl()
        BulkRestaurantDownTimerCompleteSubscription.getInstance().registerDownTimerCompleteObserver(downTimerCompleteObserver)
        initStatusPromptView()
    }

    /**
     * The status view starts and stops the presenter's countdown through this listener, and is
     * then bound with the current bean and the cached bulk data.
     */
    private fun initStatusPromptView() {
        mViewBinding.restContentView.restInfoView.setStatusCountDownListener(object : OnCountDownTimerListener {
            override fun onStartCountDown(millisUntilFinished: Long) {
                supportPresenter.startCountDownTimer(millisUntilFinished)
            }

            override fun onStopCountDown() {
                supportPresenter.cancelCountDownTimer()
            }
        })
        val attributeBean = supportPresenter.getDetailAttributeCacheBean(shippingTypeInt)
        mViewBinding.restContentView.restInfoView.updateRestaurantStatusView(shippingTypeInt, restaurantInfo, attributeBean?.bulk)
    }

    /**
     * The goods change metric is sent only when the page is really finishing, not on a
     * configuration change. Subscriptions keyed by restId are removed using restId as computed
     * now, which matches the registration key as long as the bean's id is unchanged.
     */
    override fun onDestroy() {
        viewBinding.restContentView.restInfoView.setOnPreferredMerchantClickListener(null)
        supportPresenter.reportRestaurantBack()
        if (isFinishing && !isChangingConfigurations) {
            goodsChangeMonitor.onPageFinished()?.let { eventKey ->
                reportMiniShopChangeMetric(eventKey)
            }
        }
        super.onDestroy()
        ShopCartSubscription.getInstance().unregisterShopObserver(shopCartObserver)

        RestaurantSingleTaskSubscription.getInstance().unregisterRestaurantSingleTaskObserver(restId, restaurantSingleTaskObserver)

        LoginSubscription.getInstance().unregisterLoginObserver(restaurantLoginObserver)

        BulkRestaurantDownTimerCompleteSubscription.getInstance().unregisterDownTimerCompleteObserver(downTimerCompleteObserver)

        MiniShopCartShareViewModel.getInstance().unregisterMiniShopCartShareObserver(restId)
        RestaurantScoreSubscription.getInstance().unregisterRestaurantScoreObserver(restaurantScoreObserver)
    }

    /**
     * Initialized with the other properties at construction, even though it is declared after
     * onDestroy.
     */
    private val goodsChangeMonitor = MiniShopGoodsChangeMonitor()

    private val miniShopChangeMetricUseCase by lazy {
        ReportGrafanaMetricUseCase(this, CommonApiRepository())
    }

    /**
     * Sent without requiring a login and without automatic error toasts.
     */
    private fun reportMiniShopChangeMetric(eventKey: String) {
        FtLogger.d("MiniShopGoodsChangeMetric", "report eventKey=$eventKey")
        miniShopChangeMetricUseCase.ktxSilentExecute2 {
            request = ReportGrafanaMetricRequest(eventKey)
            setSupportLogin(false)
            setApiErrorAutoToast(false)
        }
    }

    /**
     * 处理返回的逻辑
     * 根据顺序判断是否需要关掉 fragment 或者 finish 掉当前页面
     */
    private fun finishActivity() {
        // Back from a non-home tab returns to the home tab instead of closing. The page finishes
        // only on the home tab, or when no tab is visible.
        val transaction = supportFragmentManager.beginTransaction()
        val currentTag: MarketSwitchFragmentTag? = MarketSwitchFragmentTag.entries.firstOrNull {
            supportFragmentManager.findFragmentByTag(it.tag)?.let { fg -> fg.isVisible && fg.isAdded } == true
        }
        if (currentTag != null && currentTag != MarketSwitchFragmentTag.HOME) {
            mViewBinding.restContentView.marketMagicIndicator.changeToSelectedTag(MarketSwitchFragmentTag.HOME.tag)
            changeFragment(MarketSwitchFragmentTag.HOME.tag)
        } else {
            finish()
        }
        transaction.commitAllowingStateLoss()
    }

    /**
     * A null end time returns before the old job is cancelled, so a running countdown continues.
     * The job runs in lifecycleScope and stops with the activity.
     */
    private fun startSeckillCountdown(endTime: Long?) {
        if (endTime == null) return
        stopSeckillCountdown()
        countdownJob = lifecycleScope.launch {
            countdownSeckill(endTime, this@MarketHomeActivity)
        }
    }

    private fun stopSeckillCountdown() {
        countdownJob?.cancel()
        countdownJob = null
    }

    override fun supportAutoSize(): Boolean = false
}
