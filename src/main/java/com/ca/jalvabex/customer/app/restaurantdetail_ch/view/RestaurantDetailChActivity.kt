package com.ca.jalvabex.customer.app.restaurantdetail_ch.view

import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import ca.jalvabex.android.login.obsever.LoginObserver
import ca.jalvabex.android.utils.toolbar.bang.NotchTools
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXFragmentViewPagerAdapter
import ca.jalvabex.common.base.view.KTXSupportReportTrackBaseActivity
import ca.jalvabex.common.base.view.theme.ThemeData
import ca.jalvabex.common.window.ActivitySubmitWindowDelegate
import com.ca.jalvabex.android.restaurant.detail.view.widgets.RestaurantStorePointsCardClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.SubmitOrderDelegateCompat
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.fragment.RestaurantDiscountsDialogFragment
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ChRestaurantDetailViewModel
import com.ca.jalvabex.customer.app.restaurantdetail.pursuit.RestaurantPursuitRefreshDelegate
import com.ca.jalvabex.customer.app.restaurantdetail.pursuit.RestaurantPursuitRefreshHost
import com.ca.jalvabex.customer.app.restaurantdetail.view.dialog.RestaurantPreferredDialogDelegate
import com.ca.jalvabex.customer.app.restaurantdetail.view.dialog.RestaurantStatusDialog
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.ShareDeliveryRestaurantBeyondDialog
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailChContact
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.BuyMemberDelegate
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.MiniShopCartDelegate
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.RestaurantSentryMetricsEvent
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.RestaurantSentryMetricsParameter
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.getUid
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.sendSentryMetrics
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.observer.RestaurantScoreSubscription
import com.ca.jalvabex.customer.app.restaurantdetail_ch.presenter.RestaurantDetailChPresenter
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.dialog.MiniShopGoodsChangeMonitor
import com.ca.jalvabex.customer.databinding.RestaurantDetailChActivityLayoutBinding
import com.ca.jalvabex.customer.databinding.RestaurantDetailChSkeletonLayoutBinding
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean
import com.ca.jalvabex.model.restaurant.detail.PointsInfoDtoBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import jalvabex.common.android.prompt.xpopup.impl.PromptDialog

class RestaurantDetailChActivity :
    KTXSupportReportTrackBaseActivity<RestaurantDetailChActivityLayoutBinding, RestaurantDetailChPresenter>(),
    RestaurantDetailChContact.View,
    RestaurantDetailChContact.ShopCartDataLoader,
    RestaurantPursuitRefreshHost {

    private val KEY_REFRESH = "key_refresh"
    private val KEY_SHIPPING_TYPE = "key_shipping_type"

    private val PAGE_MODE_KEY = "PAGE_MODE_KEY"
    private var pageModel: RestaurantDetailPageModel? = null
    private val REST_SET_UP_SHIPPING_TYPE_NOT_SAME = "RestSetUpShippingTypeNotSame"

    private lateinit var chRestaurantViewModel: ChRestaurantDetailViewModel

    private var endTime: Long? = null

    private var goodCountDownTimer: GoodCutDownTimer? = null

    private var mRestaurantDisablePromptDialog: PromptDialog? = null

    private var restaurantStatusDialog: RestaurantStatusDialog? = null

    // 商家优惠券
    private var restaurantDiscountsDialogFragment: RestaurantDiscountsDialogFragment? = null

    private val pursuitRefreshHost = PursuitRefreshHostImpl()
    /**
     * Lazy because it reads restaurantDetailChViewModel, which calls ViewModelProvider(this) on
     * first access rather than during construction.
     */
    private val pursuitRefresh by lazy {
        RestaurantPursuitRefreshDelegate(
            this,
            restaurantDetailChViewModel.pursuitRefreshState,
            pursuitRefreshHost,
        )
    }

    override fun getRestaurantPursuitRefresh(): RestaurantPursuitRefreshDelegate = pursuitRefresh

    private var skeletonScreenTop: SkeletonScreen? = null

    private var skeletonScreenBottom: SkeletonScreen? = null

    private var mShareDeliveryBeyondDialog: ShareDeliveryRestaurantBeyondDialog? = null

    private var shareEntity: RestaurantShareEntity? = null

    private var viewPagerAdapter: KTXFragmentViewPagerAdapter? = null

    private val preferredMerchantClickListener = PreferredMerchantClickListener()

    private val preferredDialogDelegate: RestaurantPreferredDialogDelegate
        by lazy {
            RestaurantPreferredDialogDelegate(this)
        }

    // 购物车
    private var miniShopCartDelegate: MiniShopCartDelegate? = null

    private var data: ChRestaurantDetailBean? = null
    private val buyMemberDelegate: BuyMemberDelegate by lazy {
        BuyMemberDelegate(ActivitySubmitWindowDelegate(this))
    }
    /**
     * Built eagerly at construction, unlike buyMemberDelegate, and each holds its own
     * ActivitySubmitWindowDelegate.
     */
    private val submitOrderDelegateCompat = SubmitOrderDelegateCompat(
        ActivitySubmitWindowDelegate(this)
    )

    /**
     * Placeholder until initRestaurantData replaces it with getDefaultShippingType().
     */
    private var selectedShippingType: Int = 1
    private var isFromAgain = false

    /**
     * Computed once on first use and reused for the rest of this activity instance.
     */
    private val sessionId by lazy {
        getUid()
    }

    /**
     * Scoped to this activity, so the same instance comes back after configuration changes.
     */
    private val restaurantDetailChViewModel: RestaurantDetailChViewModel by lazy {
        ViewModelProvider(this).get(RestaurantDetailChViewModel::class.java)
    }

    private val pointsRedeemCardClickImpl = object : RestaurantStorePointsCardClickListener {
        override fun guideViewShow() {
            supportPresenter.reportStorePointsGuideView()
        }

        // Reports the same guide-view event as guideViewShow before opening the points page;
        // cardViewClick opens the same page without reporting.
        override fun guideViewClick(ruleInfo: PointsInfoDtoBean?) {
            supportPresenter.reportStorePointsGuideView()
            RestaurantPointsDetailActivity.start(
                this@RestaurantDetailChActivity,
                RestaurantPointsDetailPageModel(
                    data?.restaurantId,
                    selectedShippingType.toString(),
                    getCartId(),
                    getSnByShippingType(selectedShippingType),
                    pageModel?.rTraceId,
                    data?.couldCommitOrder(selectedShippingType) != false,
                    ruleInfo,
                    pageModel?.pursuitSessionId
                )
            )
        }

        override fun cardViewClick(ruleInfo: PointsInfoDtoBean?) {
            RestaurantPointsDetailActivity.start(
                this@RestaurantDetailChActivity,
                RestaurantPointsDetailPageModel(
                    data?.restaurantId,
                    selectedShippingType.toString(),
                    getCartId(),
                    getSnByShippingType(selectedShippingType),
                    pageModel?.rTraceId,
                    data?.couldCommitOrder(selectedShippingType) != false,
                    ruleInfo,
                    pageModel?.pursuitSessionId
                )
            )
        }
    }

    private val shopCartObserver = ShopCartObserverImpl()

    private val restaurantLoginObserver = RestaurantLoginObserverImpl()

    private val restaurantScoreObserver = RestaurantScoreObserverImpl()

    private val goodsChangeMonitor = MiniShopGoodsChangeMonitor()

    private var downTimerCompleteObserver = DownTimerCompleteObserverImpl()

    private val restaurantSingleTaskObserver =
        RestaurantSingleTaskObserverImpl()

    /**
     * The skeleton layout is the initial content; initView binds the top and bottom placeholders
     * inside it.
     */
    override fun createContentView(): View {
        return RestaurantDetailChSkeletonLayoutBinding.inflate(layoutInflater).root
    }


    override fun createFactory(): IPresenter.Factory<RestaurantDetailChPresenter> {
        return IPresenter.Factory<RestaurantDetailChPresenter> { RestaurantDetailChPresenter() }
    }

    override fun createViewBinding(): RestaurantDetailChActivityLayoutBinding {
        return RestaurantDetailChActivityLayoutBinding.inflate(layoutInflater)
    }

    /**
     * Full screen with a transparent status bar, so the page draws behind it; initView applies the
     * matching NotchTools setting.
     */
    override fun createThemeData(): ThemeData {
        return ThemeData.Builder()
            .setFullScreen(true)
            .setDarkMode(true)
            .setStatusBarBackgroundColor(
                ContextCompat.getColor(
                    this,
                    android.R.color.transparent
                )
            )
            .build();
    }

    /**
     * Runs before super.onCreate so the page model is already set when the base class continues
     * creation. Lookup order is saved state first, then launch extras, so a recreated activity
     * keeps the model it saved rather than re-reading the intent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Restore the page model from the saved state first, then from the launch intent
        if (pageModel == null) {
            pageModel = savedInstanceState?.let { savedState ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    savedState.getParcelable(
                        PAGE_MODE_KEY,
                        RestaurantDetailPageModel::class.java
                    )
                } else {
                    savedState.getParcelable<RestaurantDetailPageModel>(PAGE_MODE_KEY)
                }
            }
                ?: intent?.extras?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        it.getParcelable(PAGE_MODE_KEY, RestaurantDetailPageModel::class.java)
                    else
                        it.getParcelable<RestaurantDetailPageModel>(PAGE_MODE_KEY)
                }
                ?: pageModel
        }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the same key onCreate reads. When the model is null nothing is saved, and
        // recreation falls back to the intent extras.
        pageModel?.let {
            outState.putParcelable(PAGE_MODE_KEY, it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        NotchTools.getFullScreenTools().setStatusBar(this, null, true)
        val skeletonTop: View = findViewById(R.id.v_skeleton_top)
        val skeletonBottom: View = findViewById(R.id.v_skeleton_bottom)
        // Shows the placeholder layout until real restaurant views replace it.
        Skeleton.bind(skeletonTop)
            .load(R.layout.item_skeleton_restaurant_detail_top_view)
            .show()
        Skeleton.bind(skeletonBottom)
            .load(R.layout.item_skeleton_restaurant_detail_bottom_view)
            .show()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Creates the pursuit refresh delegate up front
        getRestaurantPursuitRefresh()
        observeRestaurantDetailChViewModel()
        zipRequestRestaurantInfo(null, false)
        initSubmitOrderDelegate()
        registerObserver()
    }

    private fun initRestaurantView() {
        initSkeletonScreen()
        initTitleBarView()
        // 显示购物车
        initShopCartView()
        // 初始化viewPage
        initViewPager()
    }

    private fun initRestaurantData() {
        // 初始化运送方式
        selectedShippingType = getDefaultShippingType()
        // 是不是从订单那边跳转过来
        isFromAgain = isFromAgainOrder()

        sendSentryMetrics(
            RestaurantSentryMetricsEvent.CNRESTAURANT_DETAIL_SHOW.event,
            *arrayOf(
                RestaurantSentryMetricsParameter.RESTAURANT_ID.parameter to pageModel?.encryptedRestaurantId,
                RestaurantSentryMetricsParameter.GOODS_ID.parameter to pageModel?.goodId,
                RestaurantSentryMetricsParameter.RTRACE_ID.parameter to pageModel?.rTraceId,
                RestaurantSentryMetricsParameter.BULK_DELIVERY_SN.parameter to pageModel?.sn,
                RestaurantSentryMetricsParameter.SHIPPING_TYPE.parameter to selectedShippingType
            )
        )
    }

    inner class GoodCutDownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // chRestaurantViewModel is lateinit, so a tick before it is assigned throws
            // UninitializedPropertyAccessException; start the timer only after assignment.
            chRestaurantViewModel.updateSeckillGoodsObserved(millisUntilFinished)
        }

        /**
         * Nothing happens at the end; the last state comes from the final onTick.
         */
        override fun onFinish() {}
    }

    private inner class PreferredMerchantClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // 首选商家
            preferredDialogDelegate.show(data)
        }
    }

    private inner class RestaurantLoginObserverImpl : LoginObserver {
        /**
         * Login and logout both reload the page with the current shipping type, so the user's
         * choice survives the account change.
         */
        override fun onLoginIn(loginInfo: Map<String, String>?) {
            resetRestaurantPage(getSelectedShippingType())
        }

        override fun onLoginOut() {
            resetRestaurantPage(getSelectedShippingType())
        }
    }

    private inner class RestaurantScoreObserverImpl : RestaurantScoreSubscription.RestaurantScoreObserver{
        override fun onUpdateIntegral() {
            chRestaurantViewModel.updateRestaurantScoreObserved()
        }
    }
}
