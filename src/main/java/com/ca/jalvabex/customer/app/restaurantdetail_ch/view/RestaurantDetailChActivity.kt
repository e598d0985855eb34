/*
 * Drives a restaurant detail screen: one combined request through RestaurantDetailChViewModel
 * returns restaurant, category, discount and recommendation data, after which the activity
 * inflates a fresh layout and fills the header, the shipping-type content, the mini shop cart and
 * a pager of order, review and merchant fragments. Later requests go through supportPresenter,
 * which answers through the View and ShopCartDataLoader overrides such as
 * updateRestaurantDetailAttribute and updateMiniShopCart. Methods share the restaurant bean in
 * data, selectedShippingType, pageModel and the presenter's per-shipping-type discount cache, from
 * which the cart id and sn are read. Global subscriptions are registered during loading and
 * removed in onDestroy.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.common.createBitmap
import ca.jalvabex.android.common.createIntent
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.json.JsonParseUtils
import ca.jalvabex.android.login.BaseLoginActivity
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.login.obsever.LoginObserver
import ca.jalvabex.android.login.obsever.LoginSubscription
import ca.jalvabex.android.manager.ActivityStackManager
import ca.jalvabex.android.utils.toolbar.StatusBarUtils
import ca.jalvabex.android.utils.toolbar.bang.NotchTools
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.mvvm.state.UIState
import ca.jalvabex.common.base.view.KTXFragmentViewPagerAdapter
import ca.jalvabex.common.base.view.KTXSupportReportTrackBaseActivity
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshConfig
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshListener
import ca.jalvabex.common.base.view.theme.ThemeData
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.net.BusinessErrorHunter
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.common.ui.widgets.notification.ActivityRemindNotificationDialogFragment
import ca.jalvabex.common.ui.widgets.notification.ActivityRemindNotificationDialogPageModel
import ca.jalvabex.common.widgets.dialog.hint.HintDialog
import com.ca.jalvabex.customer.app.restaurantdetail.window.ActivitySubmitWindowDelegate
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.android.restaurant.detail.extension.getBulkErrorStatusMessage
import com.ca.jalvabex.android.restaurant.detail.view.dialog.RestaurantCostTipDialog
import com.ca.jalvabex.android.restaurant.detail.view.widgets.RestaurantStorePointsCardClickListener
import com.ca.jalvabex.coupon.view.fragment.PlatformPointExchangeCouponDialogFragment
import com.ca.jalvabex.coupon.view.fragment.PlatformPointExchangeCouponDialogUIModel
import com.ca.jalvabex.coupon.view.fragment.PointExchangeCouponDialogUIModel
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.AppConstants
import com.ca.jalvabex.customer.app.analytics.adjust.event.AdjustPageViewEventTracker
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.RestaurantGioEventTracker
import com.ca.jalvabex.customer.app.groupdelivery.track.GroupDeliveryTrackUtil
import com.ca.jalvabex.customer.app.order.model.PromptDescEntity
import com.ca.jalvabex.customer.app.p_coupon.super_coupon.entity.createSwellData
import com.ca.jalvabex.customer.app.p_coupon.super_coupon.view.SuperCouponSwellDialogFragment
import com.ca.jalvabex.customer.app.p_coupon.super_coupon.view.SuperCouponSwellListener
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.SubmitOrderDelegateCompat
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.fragment.RestaurantDiscountsDialogFragment
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.fragment.RestaurantDiscountsDialogModule
import com.ca.jalvabex.customer.app.p_restaurant.detail.ktx.RestaurantDetailManager
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.GoodsListSubscriptionModule
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.RestaurantDiscountsAndVoucherCouponsBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.widget.OnTitleBarViewClickListener
import com.ca.jalvabex.customer.app.p_restaurant.detail.widget.RestaurantTitleBarDataModel
import com.ca.jalvabex.customer.app.p_restaurant.evaluate.common.module.EvaluateRestaurantInfoModule
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailRequestModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailUIModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsSearchPageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantNameAndLogoCardModule
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantRecommendGoodsBean
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ChRestaurantDetailViewModel
import com.ca.jalvabex.customer.app.restaurantdetail.observer.MiniShopCartShareViewModel
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartObserver
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartSubscription
import com.ca.jalvabex.customer.app.restaurantdetail.pursuit.RestaurantPursuitRefreshDelegate
import com.ca.jalvabex.customer.app.restaurantdetail.pursuit.RestaurantPursuitRefreshHost
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryClearShopCartUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryMiniShopCartUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.view.GoodsDetailV2Activity
import com.ca.jalvabex.customer.app.restaurantdetail.view.GoodsSearchV2Activity
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.RestaurantServerErrorPage
import com.ca.jalvabex.customer.app.restaurantdetail.view.dialog.RestaurantPreferredDialogDelegate
import com.ca.jalvabex.customer.app.restaurantdetail.view.dialog.RestaurantStatusDialog
import com.ca.jalvabex.customer.app.restaurantdetail.view.fragment.MerchantFragment
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.OnCountDownTimerListener
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.ShareDeliveryRestaurantBeyondDialog
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailChContact
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.BuyMemberDelegate
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.MiniShopCartDelegate
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.RestaurantSentryMetricsEvent
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.RestaurantSentryMetricsParameter
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.getUid
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.isShareDeliveryShippingType
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.sendSentryMetrics
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.MiniShopCartPageModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantLocationBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.observer.BulkRestaurantDownTimerCompleteSubscription
import com.ca.jalvabex.customer.app.restaurantdetail_ch.observer.RestaurantScoreSubscription
import com.ca.jalvabex.customer.app.restaurantdetail_ch.observer.RestaurantSingleTaskSubscription
import com.ca.jalvabex.customer.app.restaurantdetail_ch.presenter.RestaurantDetailChPresenter
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.fragment.RestaurantReviewModuleBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.fragment.RestaurantReviewParentFragment
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.fragment.RestaurantSwitchFragment
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.fragment.RestaurantSwitchFragmentModule
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.MiniProgramImageView
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.MiniShopCartView
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.RestaurantDetailContentModule
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.dialog.MiniShopGoodsChangeMonitor
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.dialog.MiniShopGoodsChangeTipsDialog
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.dialog.toDialogData
import com.ca.jalvabex.customer.databinding.RestaurantDetailChActivityLayoutBinding
import com.ca.jalvabex.customer.databinding.RestaurantDetailChSkeletonLayoutBinding
import com.ca.jalvabex.customer.widget.AppBarStateChangeListener
import com.ca.jalvabex.model.common.PromptTipEntity
import com.ca.jalvabex.model.common.RestaurantType
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailDiscountBean
import com.ca.jalvabex.model.restaurant.detail.GoodsCouponInfoBean
import com.ca.jalvabex.model.restaurant.detail.PointsInfoDtoBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.ProductActivityInfoBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantBulkEntity
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.RestaurantCouponListData
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDiscountEntity
import com.ca.jalvabex.model.restaurant.detail.RestaurantGoodsCategoryBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantStatusEntity
import com.ca.jalvabex.model.restaurant.detail.ShippingTypeDocsBean
import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.google.android.material.appbar.AppBarLayout
import com.jalvabex.utils.ColorUtils
import com.ca.jalvabex.customer.utils.DisplayUtils
import com.lxj.xpopup.core.BasePopupView
import jalvabex.common.android.prompt.toast.FTToast
import jalvabex.common.android.prompt.xpopup.impl.PromptDialog
import kotlin.Pair
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject

class RestaurantDetailChActivity :
    KTXSupportReportTrackBaseActivity<RestaurantDetailChActivityLayoutBinding, RestaurantDetailChPresenter>(),
    RestaurantDetailChContact.View,
    RestaurantDetailChContact.ShopCartDataLoader,
    RestaurantPursuitRefreshHost {

    private val KEY_REFRESH = "key_refresh"
    private val KEY_SHIPPING_TYPE = "key_shipping_type"

    /**
     * Bundle key for the page model in both the launch intent and the saved state; the companion's
     * start methods write the same literal string, so the two must stay equal.
     */
    private val PAGE_MODE_KEY = "PAGE_MODE_KEY"
    /**
     * Launch parameters of the page. onCreate restores it before anything reads it. A few of its
     * fields are consumed in place: traceSource is cleared on success, and isAutomaticPurchaseGood
     * and the coupon dialog flag are reset after one use. A later reload therefore sees the
     * consumed values, not the launch ones.
     */
    private var pageModel: RestaurantDetailPageModel? = null
    private val REST_SET_UP_SHIPPING_TYPE_NOT_SAME = "RestSetUpShippingTypeNotSame"

    /**
     * Last flash sale end time, on the same clock as System.currentTimeMillis. It is kept so that
     * onRestart can start a new countdown after onStop cancelled the running one.
     */
    private var endTime: Long? = null

    /**
     * At most one timer runs at a time, because startCountDownTimer cancels the previous one
     * before it creates another.
     */
    private var goodCountDownTimer: GoodCutDownTimer? = null

    /**
     * Kept so that onDestroy can dismiss the dialog if it is still showing when the page goes
     * away.
     */
    private var mRestaurantDisablePromptDialog: PromptDialog? = null

    /**
     * Replaced each time showRestaurantStatusDialog runs, so only the latest dialog is referenced.
     */
    private var restaurantStatusDialog: RestaurantStatusDialog? = null

    // 商家优惠券
    private var restaurantDiscountsDialogFragment: RestaurantDiscountsDialogFragment? = null

    /**
     * Callback side of the pursuit refresh delegate. It reads its ids from pageModel and reloads
     * the page through resetRestaurantPage.
     */
    private val pursuitRefreshHost = PursuitRefreshHostImpl()
    /**
     * Created on first access, which initData forces. It ties the view model's pursuitRefreshState
     * to this activity, and zipRequestRestaurantInfo needs it to open a session for every full
     * reload.
     */
    private val pursuitRefresh by lazy {
        RestaurantPursuitRefreshDelegate(
            this,
            restaurantDetailChViewModel.pursuitRefreshState,
            pursuitRefreshHost,
        )
    }

    /**
     * Exposes the same lazy delegate through RestaurantPursuitRefreshHost, so callers holding the
     * host reach the instance used here.
     */
    override val restaurantPursuitRefresh: RestaurantPursuitRefreshDelegate
        get() = pursuitRefresh

    /**
     * Skeleton screens over the current layout binding. initSkeletonScreen replaces them after
     * every layout rebuild, and hideSkeletonScreen hides whichever pair is current.
     */
    private var skeletonScreenTop: SkeletonScreen? = null

    private var skeletonScreenBottom: SkeletonScreen? = null

    private var mShareDeliveryBeyondDialog: ShareDeliveryRestaurantBeyondDialog? = null

    /**
     * Set only after showShareIconView has composed the share bitmap. Until then a tap on the
     * share icon does nothing.
     */
    private var shareEntity: RestaurantShareEntity? = null

    /**
     * Replaced on each addFragments call, so a reload builds new fragments instead of reusing the
     * earlier ones.
     */
    private var viewPagerAdapter: KTXFragmentViewPagerAdapter? = null

    /**
     * A single instance, so that onDestroy can detach the listener from the banner card it was set
     * on.
     */
    private val preferredMerchantClickListener = PreferredMerchantClickListener()

    private val preferredDialogDelegate: RestaurantPreferredDialogDelegate
        by lazy {
            RestaurantPreferredDialogDelegate(this)
        }

    // 购物车
    private var miniShopCartDelegate: MiniShopCartDelegate? = null

    /**
     * Created on the first member-center request, which always goes through getMemberCenterData.
     */
    private val buyMemberDelegate: BuyMemberDelegate by lazy {
        BuyMemberDelegate(ActivitySubmitWindowDelegate(this))
    }

    /**
     * Handed to the mini shop cart view in initShopCartView, which uses it for order submission.
     */
    private val submitOrderDelegateCompat = SubmitOrderDelegateCompat(
        ActivitySubmitWindowDelegate(this)
    )

    /**
     * Shipping type shown now. It starts as 1, is reset from the page model in initRestaurantData,
     * then is overwritten by the server's currentShippingType in showContentPageView and by
     * updateRestaurantDetailAttribute. The code treats 99 apart (no shop cart, sent as 1 to child
     * pages) and counts 12 and 13 as bulk.
     */
    private var selectedShippingType: Int = 1
    /**
     * isFromAgain is true only while a reorder launch still has to show its cart.
     * isFromAgainHandled survives reloads, so initRestaurantData does not turn isFromAgain back on
     * after fromAgainOrderShowMiniShop has run once.
     */
    private var isFromAgain = false
    private var isFromAgainHandled = false

    /**
     * Computed once per activity instance, so every combined request this page sends carries the
     * same id.
     */
    private val sessionId by lazy {
        getUid()
    }

    /**
     * Runs the combined request and holds the pursuit refresh state. It is a different object from
     * chRestaurantViewModel, which carries data to the fragments.
     */
    private val restaurantDetailChViewModel: RestaurantDetailChViewModel by lazy {
        ViewModelProvider(this).get(RestaurantDetailChViewModel::class.java)
    }

    /**
     * Both clicks open the points detail page with the same arguments; guideViewClick also sends
     * the guide report once more. Comparing couldCommitOrder with != false means a missing
     * restaurant bean counts as orderable.
     */
    private val pointsRedeemCardClickImpl = object : RestaurantStorePointsCardClickListener {
        override fun guideViewShow() {
            supportPresenter.reportStorePointsGuideView()
        }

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

    /**
     * The observers are fields, so the instance registered in registerObserver is the same one
     * that onDestroy unregisters.
     */
    private val shopCartObserver = ShopCartObserverImpl()

    private val restaurantLoginObserver = RestaurantLoginObserverImpl()

    private val restaurantScoreObserver = RestaurantScoreObserverImpl()

    /**
     * Follows the goods-change tips dialog. fromAgainOrderShowMiniShop reports when tip data
     * arrives and when the dialog is shown, and onDestroy reports when the page finishes. The
     * shown and finished calls may return a metric, which the presenter then reports.
     */
    private val goodsChangeMonitor = MiniShopGoodsChangeMonitor()

    /**
     * The first screen is the skeleton layout. initView binds its two placeholders, and
     * updateContentView swaps in the real activity layout once the combined request returns.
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
     * Full screen with a transparent status bar, so the header draws under the status bar.
     * initTitleBarView adds the status bar height as top padding to make room for it.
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
     * The page model is resolved before super.onCreate. Saved state wins, then the launch intent,
     * and an existing value stays when both lack one. API 33 and above use the typed
     * getParcelable; older versions use the untyped form.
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
        // super runs only after pageModel is set, so anything started from the base onCreate
        // already sees the launch parameters.
        super.onCreate(savedInstanceState)
    }

    /**
     * Saves the page model, including the fields consumed in place, so a recreated activity
     * restores this copy in onCreate instead of the intent's original values.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        pageModel?.let {
            outState.putParcelable(PAGE_MODE_KEY, it)
        }
    }

    /**
     * Binds the top and bottom skeleton placeholders of the first content view. After the real
     * layout is inflated, initSkeletonScreen binds them again on the new views.
     */
    override fun initView(savedInstanceState: Bundle?) {
        NotchTools.getFullScreenTools().setStatusBar(this, null, true)
        val skeletonTop: View = findViewById(R.id.v_skeleton_top)
        val skeletonBottom: View = findViewById(R.id.v_skeleton_bottom)
        Skeleton.bind(skeletonTop)
            .load(R.layout.item_skeleton_restaurant_detail_top_view)
            .show()
        Skeleton.bind(skeletonBottom)
            .load(R.layout.item_skeleton_restaurant_detail_bottom_view)
            .show()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Creates the pursuit refresh delegate up front
        restaurantPursuitRefresh
        // The collector starts before the first request, so the outcome reaches
        // disposeRestaurantInfoResult or showRestaurantZipErrorInfo.
        observeRestaurantDetailChViewModel()
        // The first load passes no shipping type, so the page model's type (or 1) is used. No
        // loading dialog is shown because the skeleton is already visible.
        zipRequestRestaurantInfo(null, false)
        // The mini cart delegate has to exist before initShopCartView hands it to the cart view.
        // That only happens after the response arrives, so creating it here is early enough.
        initSubmitOrderDelegate()
        registerObserver()
    }

    /**
     * Runs after every layout rebuild, because the newly inflated views need their skeleton, title
     * bar, cart and pager set up again.
     */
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
        isFromAgain = isFromAgainOrder() && !isFromAgainHandled

        // Every load, whether it succeeded or not, sends a show metric with the page model ids and
        // the default shipping type chosen above.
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

    /**
     * startCountDownTimer creates it with a 1000 ms interval. Each tick passes the remaining
     * milliseconds to chRestaurantViewModel for the seckill goods, and finishing does nothing
     * more.
     */
    inner class GoodCutDownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            chRestaurantViewModel.updateSeckillGoodsObserved(millisUntilFinished)
        }

        override fun onFinish() {}
    }

    private inner class PreferredMerchantClickListener : View.OnClickListener {
        /**
         * Shows the preferred merchant dialog with the current restaurant bean, which is still
         * null before the first successful load.
         */
        override fun onClick(v: View?) {
            // 首选商家
            preferredDialogDelegate.show(data)
        }
    }

    private inner class RestaurantScoreObserverImpl : RestaurantScoreSubscription.RestaurantScoreObserver{
        /**
         * Forwards a store points change from elsewhere to chRestaurantViewModel.
         */
        override fun onUpdateIntegral() {
            chRestaurantViewModel.updateRestaurantScoreObserved()
        }
    }

    /**
     * 合并请求店铺详情数据
     */
    private fun zipRequestRestaurantInfo(shippingType: Int? = null, isRefresh: Boolean? = true) {
        // Without an encrypted restaurant id nothing is requested. Only the missing id is
        // reported, with the wechat id and the page model's shipping type, or -1 when that is
        // absent.
        if (pageModel?.encryptedRestaurantId.isNullOrEmpty()) {
            RestaurantDetailManager.instance.reportSentryForRestaurantIdEmptyError(
                ApplicationMemory.instance.wechatId,
                pageModel?.shippingType ?: -1
            )
            return
        }
        // Only reloads show the dialog, because the first load relies on the skeleton.
        // disposeRestaurantInfoResult or showRestaurantZipErrorInfo dismisses it again.
        if (isRefresh == true) {
            showLoadingDialog()
        }
        // The pursuit delegate opens a session for this full reload. When it returns none, no
        // request is sent.
        val session = pursuitRefresh.beginFullRefresh() ?: return
        // The shipping type is the argument, else the page model's, else 1. For example,
        // resetRestaurantPage(13) asks for 13, while the auto refresh passes nothing and asks for
        // the page model's type. The result callback closes the session opened above.
        restaurantDetailChViewModel.zipData(pageModel = pageModel,shippingType ?: pageModel?.shippingType ?:1, sessionId){ result ->
            pursuitRefresh.finishFullRefresh(session,result)
        }
    }


    private fun observeRestaurantDetailChViewModel() {
        // Both the success and the error state carry the combined data. A missing payload in
        // either goes to the error page; otherwise initRestaurantInfo branches on the status code.
        // Success is given the Java success code, so both paths share one handler. Collection runs
        // in lifecycleScope and stops with the activity.
        restaurantDetailChViewModel.uiState.onEach { uiState ->
            //请求成功
            if (uiState is UIState.Success<*>) {
                val zipData = uiState.result as RestaurantDetailChZipData? ?: kotlin.run {
                    showRestaurantZipErrorInfo()
                    return@onEach
                }
                disposeRestaurantInfoResult(
                    zipData,
                    ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode, null
                )
            } else if (uiState is UIState.Error<*>) {
                val zipData = uiState.result as RestaurantDetailChZipData? ?: kotlin.run {
                    showRestaurantZipErrorInfo()
                    return@onEach
                }
                //请求失败
                disposeRestaurantInfoResult(
                    zipData,
                    uiState.code, uiState.msg
                )
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * 處理詳情接口請求結果
     */
    private fun disposeRestaurantInfoResult(
        data: RestaurantDetailChZipData,
        restaurantCode: Int?,
        restaurantMessage: String?
    ) {
        // Wraps the combined result in a BaseResponse2 so that initRestaurantInfo can branch on
        // its code; a null code becomes -1. The order matters: the layout is rebuilt first, and
        // initViewModule must come before initCategoryInfo, whose empty branch posts to the
        // lateinit chRestaurantViewModel. Listeners are set on the new views before the restaurant
        // and discount data fill them.
        dismissLoadingDialog()
        val restaurantResponse = BaseResponse2<ChRestaurantDetailBean, ca.jalvabex.lib_net.base.ExtraData>()
        restaurantResponse.code = restaurantCode ?: -1
        restaurantResponse.message = restaurantMessage
        restaurantResponse.data = data.data
        //control model update
        updateContentView()
        //init model protocol
        initViewModule()
        //init category info, goods protocol
        initCategoryInfo(data.category)
        //init restaurant base view
        initRestaurantView()
        //init restaurant info
        initRestaurantData()
        initRestaurantInfo(restaurantResponse,data.category)
        //init restaurant attribute info
        initAttributeInfo(data.discount)

        // Recommendations are posted last, tagged with the shipping type that is selected by now.
        initRecommendGoodsInfo(data.recommend)
    }

    /**
     * 展示店铺信息接口请求错误信息
     */
    private fun showRestaurantZipErrorInfo(){
        // Rebuilds the layout as the success path does, but without data: the skeleton is hidden
        // and the server error page with its reload button is shown.
        dismissLoadingDialog()
        updateContentView()
        initViewModule()
        initRestaurantView()
        initRestaurantData()
        hideSkeletonScreen()
        showRestaurantErrorInfo()
    }

    //显示新cop 弹窗
    private fun displayRestaurantStatusDialog(){
        // The bottom sheet appears only when the popup info of the selected type has show == true.
        // Its callback offers the reorder cart if the cart view already holds a cart bean.
        data?.findPopupInfoByShippingType(selectedShippingType)?.let { popupInfo ->
            if (popupInfo.show == true){
                RestaurantStatusChBottomSheetDialogFragment.displayBottomSheetDialog(supportFragmentManager,popupInfo,data?.restaurantId,selectedShippingType){
                    (viewBinding as RestaurantDetailChActivityLayoutBinding).shopCartCard.getMiniShopCartBean()?.let {
                        fromAgainOrderShowMiniShop(it)
                    }
                }
            }
        }
    }

    /**
     * 更新页面
     */
    private fun updateContentView() {
        //重新加载
        RestaurantDetailChActivityLayoutBinding.inflate(layoutInflater)
            .let { newViewBinding ->
                delegate.setContentView(newViewBinding.root)
                // Every read of mViewBinding after this reaches the new views. Listeners and
                // skeletons set on the old binding are gone, which is why initRestaurantView sets
                // them up again.
                mViewBinding = newViewBinding
            }
    }


    /**
     * 商品分类
     */
    private fun initCategoryInfo(categoryData: RestaurantGoodsCategoryBean?) {
        // A category payload for type 99 stops here: no goods request, no cart request and no
        // empty-list event are sent.
        if (categoryData?.shippingType == 99){
            return
        }
        // Goods and cart requests start only when at least one category entry is non-null.
        // Otherwise the fragments get an empty first page for the payload's type, or for 1 when
        // there is no payload.
        if (categoryData != null && categoryData.categories.orEmpty().any { it != null }) {
            //获取第一个item的goods数据
            supportPresenter.requestFirstPageGoodsList(categoryData)
            //分类接口和迷你购物车接口同时请求
            //获取拼单状态
            val shopId = if (!categoryData?.shopId.isNotNullOrEmptyOrBlank()) pageModel?.encryptedRestaurantId else categoryData?.shopId
            // A blank sn falls back to getSnByShippingType, which yields a value only for
            // share-delivery types and null for all others.
            val sn = if (!categoryData?.sn.isNotNullOrEmptyOrBlank()) getSnByShippingType(categoryData?.shippingType ?: 1) else categoryData?.sn
            // The cart is queried without a loading dialog, because the first load is still
            // covered by the skeleton or the reload dialog.
            requestMiniShopCart(shopId, sn, categoryData?.cartId, categoryData?.shippingType ?: 1,false)
        } else {
            //没有分类数据，通知空商品列表
            chRestaurantViewModel.firstPageGoodsListDataObserved(android.util.Pair(categoryData?.shippingType ?: 1 ,null))
        }
    }

    /**
     * 店铺详情页
     */
    private fun initRestaurantInfo(restaurantResponse: BaseResponse2<ChRestaurantDetailBean, ca.jalvabex.lib_net.base.ExtraData>?,categoryBean: RestaurantGoodsCategoryBean?) {
        //店铺详情页
        if (restaurantResponse?.code == ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode && restaurantResponse.data != null) {
            // On success traceSource is cleared, so only the first successful load keeps it. The
            // bean then fills the page, the fragments are built with the category data and the
            // status popup may be shown.
            pageModel?.traceSource = null
            restaurantDetailSuccess(restaurantResponse.data)
            sendShippingTypeNotSameGio(restaurantResponse.data)
            //添加Fragment
            addFragments(categoryBean)
            //展示弹窗
            displayRestaurantStatusDialog()
        } else if (restaurantResponse?.code == AppConstants.RestaurantStatus.DELETED.value){
            // A deleted restaurant shows the server error page. Code 1301 shows the same page and
            // also reports that nothing was found.
            showRestaurantErrorInfo()
        }else if (restaurantResponse?.code == 1301) {
            //店铺不存在
            showRestaurantErrorInfo()
            RestaurantDetailManager.instance.reportSentryRestaurantFindNothing(pageModel?.encryptedRestaurantId)
        } else {
            // For codes the business error hunter recognises, it gets a callback that reloads the
            // page and reports success; the error page stays up until then. Any other code shows
            // the empty page.
            val businessError = BusinessErrorHunter.instance.isBusinessErrorCode(restaurantResponse?.code ?: -1)
            if (businessError) {
                val response = restaurantResponse?.code ?: -1
                RestaurantDetailManager.instance.reportSentryRestaurantCaptchaWar(pageModel?.encryptedRestaurantId)
                BusinessErrorHunter.instance.notifyBusiness(code = response, msg = restaurantResponse?.message) {
                    zipRequestRestaurantInfo()
                    RestaurantDetailManager.instance.reportSentryRestaurantCaptchaSuccess(pageModel?.encryptedRestaurantId)
                }
                showRestaurantErrorInfo()
            } else {
                showEmptyPageView()
            }
        }
        //数据异常，上报不正常的情况
        if (restaurantResponse == null || restaurantResponse.code != ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode) {
            // Every outcome other than success, whichever branch handled it, is reported with the
            // page ids, the shipping type, the message and the code.
            RestaurantDetailManager.instance.reportSentryRestaurantDetailError(
                pageModel?.encryptedRestaurantId,
                pageModel?.shippingType ?: 1,
                pageModel?.sn,
                restaurantResponse?.message,
                restaurantResponse?.code
            )
        }
    }

    /**
     * 店铺详情 success
     */
    private fun restaurantDetailSuccess(restaurantResponse: ChRestaurantDetailBean?) {
        // A bean with a restaurant id fills the page and starts the location and share requests; a
        // bean without one shows the empty page after the missing id is reported. In
        // disposeRestaurantInfoResult this clearCache call comes before initAttributeInfo stores
        // the new discount bean.
        val restaurantId = restaurantResponse?.restaurantId
        if (restaurantResponse != null && !restaurantId.isNullOrEmpty()) {
            supportPresenter.clearCache()
            showContentPageView(restaurantResponse)
            onRestDetailsView(restaurantResponse)
            supportPresenter.requestRestaurantLocation(restaurantId)
            supportPresenter.queryRestaurantShareInfo(
                restaurantId, restaurantResponse.currentShippingType, pageModel?.sn)
        } else {
            if (restaurantId.isNullOrEmpty()) {
                // 如果店铺ID为空了，上报一下
                RestaurantDetailManager.instance.reportSentryForRestaurantIdEmptyError(
                    wechatId = ApplicationMemory.instance.wechatId,
                    shippingType = restaurantResponse?.currentShippingType ?: pageModel?.shippingType ?: -1
                )
            }
            showEmptyPageView()
        }
    }

    /**
     * 店铺详情页浏览埋点
     */
    private fun onRestDetailsView(data: ChRestaurantDetailBean) {
        // Sends a page view event: the agent-buy flag is sent as "1" or "0", and the shipping type
        // as text.
        val isStorewide = if (data.isAgentBuyRestaurant) "1" else "0" // 全店代购
        GrowingIOUtils.initGrowingIo(
            RestaurantGioEventTracker.restDetailsView(
                data.restaurantId,
                isStorewide,
                data.currentShippingType.toString()
            )
        )
        AdjustPageViewEventTracker.sendRestaurantPageViewEvent()
    }

    /**
     * 店铺打折信息 success
     */
    private fun initAttributeInfo(attributeData: ChRestaurantDetailDiscountBean?) {
        //返回店铺打折信息
        attributeData?.let {
            // The bean is cached for the selected type first, because
            // updateRestaurantDetailAttribute and the views it builds read it back through
            // getDetailAttributeCacheBean. isRequestMiniCart is false because initCategoryInfo has
            // already asked for the cart when categories exist.
            supportPresenter.setDetailAttributeCacheBean(getSelectedShippingType(), it)
            updateRestaurantDetailAttribute(getSelectedShippingType(), it, false)
            // The freshly received bean is passed to the cart-id report with a fixed tag string
            // that names this combined request.
            RestaurantDetailManager.instance.reportSentryRestaurantCartIdEmpty(
                data ?.restaurantId,
                getSelectedShippingType(),
                pageModel?.sn,
                it,
                "中文版合并请求"
            )
        }
    }

    private fun initRecommendGoodsInfo(recommendGoodsBean: RestaurantRecommendGoodsBean?) {
        // Nothing is posted when there are no recommendations. Otherwise they go to the fragments
        // tagged with the selected shipping type.
        recommendGoodsBean?.run {
            chRestaurantViewModel.recommendGoodsDataObserved(
                android.util.Pair(getSelectedShippingType(), this)
            )
        }
    }

    private fun requestMiniShopCart(
        restaurantId: String?,
        sn: String?,
        cartId: String?,
        shippingType: Int,
        isShowLoading: Boolean
    ) {
        // Type 99 gets no cart request, and the cart card is hidden instead. Any other type builds
        // the request with the pursuit session and trace ids from the page model.
        if (isAllowShowShoppingCartShippingType(shippingType)) {
            val request = QueryMiniShopCartUseCase.RestaurantShopCartRequest.Builder()
                .setPursuitSessionId(pageModel?.pursuitSessionId)
                .setRestaurantId(restaurantId)
                .setShippingType("$shippingType")
                .setBulkDeliverySn(sn)
                .setRTraceId(pageModel?.rTraceId)
                .setCartId(cartId)
                .build()
            supportPresenter.requestMiniShopCart(request, isShowLoading)
        }else {
            mViewBinding.shopCartCard.visibility = View.GONE
        }
    }

    private fun initSkeletonScreen() {
        // Binds skeletons onto the new layout's placeholders. showContentPageView, or one of the
        // error pages, hides them again.
        skeletonScreenTop = Skeleton.bind(mViewBinding.skeletonViewTop)
            .load(R.layout.item_skeleton_restaurant_detail_top_view)
            .show()
        skeletonScreenBottom = Skeleton.bind(mViewBinding.skeletonViewBottom)
            .load(R.layout.item_skeleton_restaurant_detail_bottom_view)
            .show()
    }

    private fun initSubmitOrderDelegate() {
        // Creates a new delegate on each call. initData calls this once, before initShopCartView
        // ever runs.
        miniShopCartDelegate = MiniShopCartDelegate(ActivitySubmitWindowDelegate(this))
    }

    private fun initTitleBarView() {
        // The title bar becomes the status bar height plus 44 dp tall, with the status bar height
        // as top padding. For a 24 px status bar at density 3 that is 24 + 132 = 156 px.
        mViewBinding.titleBarCardView.apply {
            setOnTitleBarViewClickListener(TitleBarClickListener())
            val statusBarHeight: Int = StatusBarUtils.getStatusBarHeight(this@RestaurantDetailChActivity)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                statusBarHeight + DisplayUtils.dp2px(this@RestaurantDetailChActivity, 44f)
            )
            setPadding(paddingLeft, statusBarHeight, paddingRight, paddingBottom)
            layoutParams = params
        }
    }

    private fun initShopCartView() {
        // The cart view gets callbacks into this activity. Back closes the page and buying
        // membership goes through getMemberCenterData. Paying sends a checkout metric with the
        // cached cart id, a returning confirm-order result reloads for the selected type, and an
        // address change re-evaluates the status popup.
        viewBinding.shopCartCard.initMiniShopCartView(
            windowDelegate = ActivitySubmitWindowDelegate(this),
            miniShopCartDelegate = miniShopCartDelegate,
            layoutId = R.id.shop_cart_container_layout,
            backPressListener = { finish() },
            onBuyVipBlock = { merchantOscCode -> getMemberCenterData(merchantOscCode) },
            onPayClick = {
                val detailAttributeCacheBean =
                    supportPresenter.getDetailAttributeCacheBean(getSelectedShippingType())
                sendSentryMetrics(
                    RestaurantSentryMetricsEvent.MERCHANT_CART_CHECK_OUT.event,
                    RestaurantSentryMetricsParameter.SHIPPING_TYPE.parameter to selectedShippingType,
                    RestaurantSentryMetricsParameter.RESTAURANT_ID.parameter to data?.restaurantId,
                    RestaurantSentryMetricsParameter.RTRACE_ID.parameter to pageModel?.rTraceId,
                    RestaurantSentryMetricsParameter.CART_ID.parameter to detailAttributeCacheBean?.cartId,
                )
            },
            onConfirmOrderActivityResult = { resetRestaurantPage(selectedShippingType) },
            onChangeAddressBlock = { displayRestaurantStatusDialog() },
            submitOrderDelegateCompat = submitOrderDelegateCompat
        )
    }

    private fun initEmptyPageView() {
        // A ViewStub has a parent only until it is inflated, so the empty page is inflated once.
        // Later visibility changes on the stub reach the inflated view.
        if (mViewBinding.emptyPageLayout.parent != null) {
            mViewBinding.emptyPageLayout.inflate()
        }
    }

    private fun initServerErrorPageView() {
        // The error page is inflated once in the same way, and its reload button starts a full
        // reload with the loading dialog.
        if (mViewBinding.serverErrorLayout.parent != null) {
            val serverErrorPage: RestaurantServerErrorPage? =
                mViewBinding.serverErrorLayout.inflate() as? RestaurantServerErrorPage
            serverErrorPage?.apply {
                setOnReloadListener {
                    zipRequestRestaurantInfo()
                }
            }
        }
    }

    private fun initViewModule() {
        // The body runs once per activity. The view model and its lifecycle-bound observers
        // outlive layout rebuilds, so a second pass would add a duplicate observer for every
        // event.
        if (::chRestaurantViewModel.isInitialized) return
        chRestaurantViewModel = ViewModelProvider(this)[ChRestaurantDetailViewModel::class.java]

        // The coupon info from the launch arguments is handed to the view model before the
        // observers below are attached.
        chRestaurantViewModel.productCouponObserved(pageModel?.goodsCouponInfo)

        chRestaurantViewModel.run {
            firstPageGoodsListCompleteData.observe(this@RestaurantDetailChActivity) {
                onLoadingGoodsListComplete()
            }
            appBarSetExpandedData.observe(this@RestaurantDetailChActivity) {
                mViewBinding.appBarLayout.setExpanded(it)
            }
            addGoodAnimData.observe(this@RestaurantDetailChActivity) {
                mViewBinding.shopCartCard.addGoodAnim(it)
            }
            reviewStartGoodsDetailData.observe(this@RestaurantDetailChActivity) {
                reviewStartGoodsDetailObserved(it)
            }
            groupPurchaseListCompleteData.observe(this@RestaurantDetailChActivity) {
                groupPurchaseListCompleteObserved(it)
            }
            requestAttributeData.observe(this@RestaurantDetailChActivity) {
                requestAttributeObserved(it)
            }
            updateRestaurantScoreObserver().observe(this@RestaurantDetailChActivity) {
                updateRestaurantScoreObserved(it)
            }
            showMiniShopCartDialogDataObserver().observe(this@RestaurantDetailChActivity) {
                showMiniShopCartDialogObserved(it)
            }
            productCouponData.observe(this@RestaurantDetailChActivity) {
                this@RestaurantDetailChActivity.productCouponObserved(it)
            }
        }
    }

    // The handlers of the view-model events observed above; each hands over to the companion's
    // helper for the same event.
    private fun reviewStartGoodsDetailObserved(data: RestaurantEvaluateBean.ReviewInfoVosDTO.ChosenGoodsListDTO) {
        onChosenGoodsClicked(this, data)
    }

    /** The group purchase tab has loaded, which ends the page loading as the goods list does. */
    private fun groupPurchaseListCompleteObserved(complete: Boolean?) {
        onGoodsListLoaded(this, complete?.toString())
    }

    private fun requestAttributeObserved(shippingType: Int?) {
        onRestaurantAttributeRequested(this, shippingType)
    }

    /** The store points changed: the offers and points are requested again. */
    private fun updateRestaurantScoreObserved(update: Boolean?) {
        onStorePointsRefresh(this, update?.toString())
    }

    private fun showMiniShopCartDialogObserved(show: Boolean?) {
        onMiniShopCartShown(this, show?.toString())
    }

    private fun productCouponObserved(bean: GoodsCouponInfoBean?) {
        onGoodsCouponInfoUpdated(this, bean)
    }

    //限时优惠
    private var downTimerCompleteObserver = DownTimerCompleteObserverImpl()

    override fun getSelectedShippingType(): Int {
        return selectedShippingType
    }

    override fun getPageLifecycleOwner(): LifecycleOwner? {
        return this
    }

    override fun getPageContext(): Context? {
        return this
    }

    override fun showToast(message: String?) {
        // Empty or null messages are dropped instead of showing a blank toast.
        if (!message.isNullOrEmpty()) {
            FTToast.showToast(this, message)
        }
    }

    override fun showActivityLoading() {
        showLoadingDialog()
    }

    override fun dismissActivityLoading() {
        dismissLoadingDialog()
    }

    override fun getSnByShippingType(shippingType: Int): String? {
        // Only share-delivery types have an sn: first the cached discount bean's bulk sn, then the
        // page model's sn. Every other type gets null. For example, with no bulk data cached yet,
        // the launch sn is returned.
        if (isShareDeliveryShippingType(shippingType)) {
            var sn: String? = null
            val cacheBean: ChRestaurantDetailDiscountBean? =
                getSupportPresenter().getDetailAttributeCacheBean(shippingType)
            if (cacheBean != null) {
                sn = cacheBean.bulk?.getSn()
            }
            if (sn == null) {
                pageModel?.let {
                    sn = it.sn
                }
            }
            return sn
        }
        return null
    }

    override fun updateRestaurantDetailAttribute(shippingType: Int, attributeBean: ChRestaurantDetailDiscountBean, isRequestMiniCart: Boolean) {
        // This is the central update when a shipping type's discount data arrives. The view model
        // gets the bean and the selected type switches. The fragments and analytics learn the new
        // type, the header redraws from this bean and the app bar expands.
        chRestaurantViewModel.updateAttributeBeanObserved(attributeBean)
        selectedShippingType = shippingType
        changeShippingTypeWithData(getSelectedShippingType())
        updateViewWithAttributeBean(attributeBean)
        changeShippingTypeAnimation()

        //更新Mini购物车
        val miniShopCartModel = createMiniCardModel(getViewBinding().shopCartCard.getMiniShopCartBean())
        getViewBinding().shopCartCard.updateMiniShopPageModel(miniShopCartModel)

        //检测共享配送是否在配送范围内
        val restaurantStatus: RestaurantStatusEntity? =
            data?.findRestaurantStatusByShipping(getSelectedShippingType())
        if (restaurantStatus != null) {
            // When the status entry of the selected type has status 0 and the bulk delivery
            // reports it is not in range, the out-of-range dialog is shown.
            if (restaurantStatus.getStatus() == 0) {
                attributeBean.bulk?.let { bulk: RestaurantBulkEntity ->
                    if (!bulk.isInRange()) {
                        showShareDeliveryInRangeDialog()
                    }
                }
            }
        }

        //限时特惠
        val productActivityInfo: ProductActivityInfoBean? = attributeBean.productActivityInfo
        val flashSaleEndTime: Long? = productActivityInfo?.flashSaleEndTime
        // A missing or past end time starts no timer, while startCountDownTimer still cancels any
        // running one.
        startCountDownTimer(flashSaleEndTime)

        // Callers that switch the type pass true, so the cart is fetched for the new type with a
        // loading dialog. The combined load passes false.
        if (isRequestMiniCart) {
            requestMiniShopCart(data?.restaurantId, getSnByShippingType(shippingType),
                attributeBean.cartId, shippingType, true)
        }
    }

    override fun updateStorePointsCardView(shippingType: Int, attributeBean: ChRestaurantDetailDiscountBean) {
        // Rebuilds only the store points card from the new bean, without redrawing the rest of the
        // header.
        val model = getRestaurantDetailContentModule(attributeBean)
        getViewBinding().customContentView.initABGroupIntegralCardView(model, pointsRedeemCardClickImpl)
    }

    private fun updateViewWithAttributeBean(attributeBen: ChRestaurantDetailDiscountBean) {
        // The status prompt is reset first, then the content view is redrawn for the selected
        // type.
        updateStatusPromView()

        val contentModule = getRestaurantDetailContentModule(attributeBen)
        //该页面展示的view容器
        val restaurantDetailContentView = getMViewBinding().customContentView
        restaurantDetailContentView.updateContentViewByShippingType(
            contentModule,
            getSelectedShippingType(),
            {
                showPointDeliveryPromDialog(it)
            }, pointsRedeemCardClickImpl)

        val discountInfo: RestaurantDiscountEntity? = contentModule.discountInfo
        val vipDiscList = discountInfo?.vipDiscList
        restaurantDetailContentView.initJoinVipView(vipDiscList, {
            //点击了加入会员
            getMemberCenterData("MERCHANT_DETAIL")
        }, {
            //登录
            FTLoginUnifyManager.getInstance().startLogin(this)
        })

        var statusMsg: String? = null
        // The floating status line is updated only when the restaurant takes orders for this type
        // and the type is not share delivery. Otherwise it is left as it was.
        if (data?.couldCommitOrder(getSelectedShippingType()) == true && !isShareDeliveryShippingType(getSelectedShippingType())) {
            //此时餐厅是营业状态，并且不是共享配送
            val restaurantStatus: RestaurantStatusEntity? =
                data?.findRestaurantStatusByShipping(getSelectedShippingType())
            statusMsg = restaurantStatus?.getTitle()
            restaurantDetailContentView.updateFloatingStatusView(statusMsg)
        }
    }

    private fun changeShippingTypeWithData(shippingType: Int) {
        // Tells the fragments which type is shown, then sends the group delivery tab event and the
        // tab click event.
        chRestaurantViewModel.changeToSelectedShippingTypeData(shippingType)
        groupDeliveryTabClickTrack(shippingType)
        // GIO 餐厅详情页tab点击
        GrowingIOUtils.initGrowingIo(RestaurantGioEventTracker.restTabClick(
            data?.restaurantId, shippingType.toString()))
    }

    private fun groupDeliveryTabClickTrack(shippingType: Int){
        // 12 and 13 are the same pair that isBulkRestaurant counts as bulk.
        if(13 == shippingType || 12 == shippingType){
            GroupDeliveryTrackUtil.restaurantDetailGroupDeliveryTabClick()
        }
    }

    private fun changeShippingTypeAnimation() {
        val appbarLayout = getMViewBinding().appBarLayout
        appbarLayout.setExpanded(true)
    }

    private fun onLoadingGoodsListComplete() {
        // The loading dialog is dismissed even when the page is finishing. The header then gets a
        // minimum height, so that the collapsed header keeps room for the title bar, the tab
        // indicator and the status strip. Each call adds a new offset listener to the current app
        // bar.
        dismissActivityLoading()
        if (isFinishing) return
        val layoutBinding = getMViewBinding()
        layoutBinding.customContentView.setMinimumHeight(getToolbarMinimumHeight())
        layoutBinding.appBarLayout.setExpanded(true)
        layoutBinding.appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State?) {
                if (state == null) {
                    return
                }
                // The collapsed state goes to the view model and toggles the back-to-top icon.
                // Every other non-null state counts as not collapsed.
                chRestaurantViewModel.appBarStatusChangeData(state == State.COLLAPSED)
                getMViewBinding().customContentView.updateBackToTopIconVisible(state == State.COLLAPSED)
            }

            override fun onVerticalOffsetChanged(verticalOffset: Int) {
                if (verticalOffset == 0) {
                    //最顶部的时候标题完全透明
                    getMViewBinding().titleBarCardView.setChangingStats(1f)
                } else {
                    //计算公式简单说就是当完全展开时，titleView的透明度是1，并且随着滑动逐渐减少
                    val distance = Math.abs(verticalOffset)
                    // 130 dp is the scroll range over which setChangingStats runs from 1 to 0. At
                    // density 3 that is 390 px, so offset -400 gives 0 and offset 0 gives 1.
                    val maxDistance = dp2px(130f)
                    if (distance.toFloat() > maxDistance) {
                        //当滑动大于标题时，应该是固定透明度为0，防止透明度为负数;
                        getMViewBinding().titleBarCardView.setChangingStats(0f)
                    } else {
                        val percent = ColorUtils.getAppbarLayoutOffsetPercent(
                            getMViewBinding().appBarLayout, verticalOffset, dp2px(130))
                        // A negative percent returns from the listener, so setStatusLayoutVisible
                        // is skipped for that offset as well.
                        if (percent < 0) {
                            return
                        }
                        getMViewBinding().titleBarCardView.setChangingStats(1f - percent)
                    }
                }
                setStatusLayoutVisible(verticalOffset)
            }
        })
    }

    /**
     * statusLayout往上移动到指定高度会展示
     */
    private fun getStatusLayoutMoveHeight(): Int {
        // The threshold is the banner-and-map height minus 6 dp, minus the title bar height when
        // it is visible. For a 600 px banner, 18 px for 6 dp and a 156 px title bar, the status
        // strip appears once the scroll passes 426 px.
        var moveHeight = getMViewBinding().customContentView.getBannerAndMapView().getMeasuredHeight()
        moveHeight -= dp2px(6)
        val titleBarCardView = getMViewBinding().titleBarCardView
        if (titleBarCardView.getVisibility() == View.VISIBLE) {
            moveHeight -= titleBarCardView.getMeasuredHeight()
        }
        return moveHeight
    }

    private fun setStatusLayoutVisible(verticalOffset: Int) {
        val annoMoveHeight = getStatusLayoutMoveHeight()
        // Strictly greater than the threshold, so at exactly 426 px the strip stays hidden.
        val visible = Math.abs(verticalOffset) > annoMoveHeight
        getMViewBinding().statusLayout.setVisibilityCompat(visible)
    }

    private fun getToolbarMinimumHeight(): Int {
        // The height is the visible title bar, plus the tab indicator and 6 dp, plus 40 dp when
        // the status strip may show. At density 3: 156 + 120 + 18 + 120 = 414 px. Measured heights
        // are used, so views that have not been measured yet count as 0.
        var toolbarHeight = 0
        val titleBarCardView = getMViewBinding().titleBarCardView
        if (titleBarCardView.getVisibility() == View.VISIBLE) {
            toolbarHeight += titleBarCardView.getMeasuredHeight()
        }

        val tabIndicatorView = getMViewBinding().customContentView.getTabIndicatorView()
        if (tabIndicatorView.getVisibility() == View.VISIBLE) {
            toolbarHeight += tabIndicatorView.getMeasuredHeight()
            toolbarHeight += dp2px(6)
        }

        if (getMViewBinding().statusLayout.isCanVisible()) {
            toolbarHeight += dp2px(40)
        }
        return toolbarHeight
    }

    private fun displayMiniShopCartFragment() {
        // The cart sheet opens only when the restaurant takes orders for the selected type and no
        // status popup is due. Any goods-change tips dialog is closed first.
        val isSupportSuggestRestaurant = getSupportSuggestRestaurant()
        if (data?.couldCommitOrder(selectedShippingType) == true
                && !isSupportSuggestRestaurant) {
            val supportFragmentManager = supportFragmentManager
            MiniShopGoodsChangeTipsDialog.dismiss(supportFragmentManager)
            getViewBinding().shopCartCard.displayMiniShopCartFragment(R.id.shop_cart_container_layout, null)
        }
    }

    private fun getSelectedShippingTypeExcludeGroupPurchase(): Int {
        // Child pages and goods requests receive 1 in place of 99.
        if(getSelectedShippingType() == 99){
            return 1
        }
        return getSelectedShippingType()
    }

    private fun registerObserver() {
        // Registers the long-lived observers. The single-task observer is registered later, in
        // showContentPageView, because it needs the restaurant id.
        LoginSubscription.getInstance().registerLoginObserver(restaurantLoginObserver)
        ShopCartSubscription.getInstance().registerShopCartObserver(shopCartObserver)
        BulkRestaurantDownTimerCompleteSubscription.getInstance().registerDownTimerCompleteObserver(downTimerCompleteObserver)
        RestaurantScoreSubscription.getInstance().registerRestaurantScoreObserver(restaurantScoreObserver)
    }




    /**
     * Restaurant bean of the last successful load. Before that it is null, so the many data?.
     * reads yield null ids, failed couldCommitOrder checks or defaults. A failed reload keeps the
     * previous bean.
     */
    private var data: ChRestaurantDetailBean? = null

    // True when this page is on top of the stack, ignoring the login page.
    private fun isRestaurantActivityIsStackTop(): Boolean {
        val stackTopActivity: Activity? = ActivityStackManager.getInstance().getStackTopActivityExceptAssignActivity(BaseLoginActivity::class.java)
        // Instances are compared, so only this instance on top counts.
        return stackTopActivity === this
    }

    
    private fun showRestaurantStatusDialog() {
        // Used when a non-bulk countdown ends. The dialog cannot be dismissed by back or an
        // outside touch, and confirming reloads with the page model's default type, not the
        // selected one.
        val statusEntity = data?.findRestaurantStatusByShipping(getSelectedShippingType())
        restaurantStatusDialog = RestaurantStatusDialog(this, statusEntity?.title, "")
        val dialog = restaurantStatusDialog ?: return
        dialog.setDisableBackPressDismiss()
        dialog.setDisableOutsideDismiss()
        dialog.setRight(com.ca.jalvabex.customer.R.string.restaurant_dialogBtn_iGotIt)
        dialog.setOnConfirmClickListener {
            dialog.dismiss()
            resetRestaurantPage(getDefaultShippingType())
        }
        dialog.showDialog()
    }


    override fun createReportParams(): MutableMap<String, String?>? {
        // Ids come from the launch page model. storeType is bulk for types 12 and 13 and takeout
        // for every other type.
        val map = mutableMapOf<String,String?>()
        map["restaurantId"] = pageModel?.encryptedRestaurantId
        map["snId"] = pageModel?.sn
        map["shippingType"] = getSelectedShippingType().toString()
        map["rTraceId"] = pageModel?.rTraceId
        if (isBulkRestaurant(getSelectedShippingType())) {
            map["storeType"] = RestaurantType.BULK.value.toString()
        } else {
            map["storeType"] = RestaurantType.TAKE_OUT.value.toString()
        }
        return map
    }

    override fun createEventKey(): String {
        return "RESTAURANT_DETAIL_DURATION"
    }


    override fun getRestaurantDetailPageModel(): RestaurantDetailPageModel? {
        return pageModel
    }



    
    override fun showContentPageView(data: ChRestaurantDetailBean) {
        // Stores the bean, switches visibility to the content page and binds the header views.
        // selectedShippingType takes the server's current type here, so a launch type the server
        // did not use is replaced; sendShippingTypeNotSameGio reports that case.
        this.data = data
        hideSkeletonScreen()
        selectedShippingType = data.currentShippingType
        mViewBinding.emptyPageLayout.visibility = View.GONE
        mViewBinding.contentPage.visibility = View.VISIBLE
        mViewBinding.serverErrorLayout.visibility = View.GONE
        mViewBinding.appBarLayout.setExpanded(true)
        
        initStatusPromptView()
        
        mViewBinding.customContentView.getNameAndBannerCard().setOnPreferredMerchantClickListener(preferredMerchantClickListener)
        // The callbacks connect header actions to the presenter and delegates. For example, a
        // more-discount click requests the store offers with the sn and trace id of the selected
        // type.
        mViewBinding.customContentView.bindData(
            module = getRestaurantDetailContentModule(),
            shippingType = selectedShippingType,
            onBuyMembershipBlock = {
                getMemberCenterData("MERCHANT_DETAIL")
            }, onStartLoginBlock = {
                FTLoginUnifyManager.getInstance().startLogin(this)
            }, onMoreDiscountClick = { showMembershipBenefit ->
                supportPresenter.queryRestaurantStoreOffersList(
                    data.restaurantId,
                    getSnByShippingType(selectedShippingType),
                    selectedShippingType,
                    pageModel?.rTraceId,
                    showMembershipBenefit
                )
            }, onSwitchBarClick = { position ->
                switchBarClick(position)
            }, remarkCardClickBlock = { promptDescEntity ->
                showPointDeliveryPromDialog(promptDescEntity)
            }, clickJoinVipBtn = {
                getMemberCenterData("MERCHANT_DETAIL")
            }, tagClickListener = RestaurantDetailChTagClickListener(data, this)
        )
        mViewBinding.titleBarCardView.initData(
            RestaurantTitleBarDataModel(
                !data.isHiddenCollected,
                data.isCollected,
                data.isShowCollectRedPacket
            )
        )

        
        
        // The tab view gets the docs of the selected type; updateDistance later refreshes them
        // with the distance text.
        chRestaurantViewModel.updateMagicTabViewData(android.util.Pair(selectedShippingType,data.getShippingTypeDocsList(selectedShippingType)))
        // Both registrations use the restaurant id from data, and onDestroy unregisters with the
        // same id. Each successful reload registers again for that id.
        registerMiniShopCartShareObserver()
        RestaurantSingleTaskSubscription.getInstance().registerRestaurantSingleTaskObserver(data.restaurantId, restaurantSingleTaskObserver)
    }

    fun showRestaurantCostTipsDialog(info: PromptTipEntity) {
        RestaurantCostTipDialog.showDialog(supportFragmentManager,info)
    }

    private fun registerMiniShopCartShareObserver(){
        MiniShopCartShareViewModel.getInstance().registerMiniShopCartShareObserver(data?.restaurantId)

    }


    private fun hideSkeletonScreen() {
        skeletonScreenTop?.hide()
        skeletonScreenBottom?.hide()
    }

    private fun getDefaultShippingType():Int {
        // The type the launch asked for, or 1 when absent. The status and disable dialogs reset
        // the page to it.
        return pageModel?.shippingType ?: 1
    }

    private fun getRestaurantDetailContentModule(attributeBen: ChRestaurantDetailDiscountBean? = null): RestaurantDetailContentModule {
        // The discount bean is the argument when given, else the cached bean for the selected
        // type. Without a restaurant bean the builder is built empty. The type passes through
        // getSelectedShippingTypeExcludeGroupPurchase, so 99 is shown as 1.
        val attribute = attributeBen?:supportPresenter.getDetailAttributeCacheBean(getSelectedShippingType())
        val builder = RestaurantDetailContentModule.Builder()
        
        data?.let {

            val statusEntity = it.findRestaurantStatusByShipping(getSelectedShippingType())
            
            builder.bannerList = it.detailPhotos?.filterNotNull()
            builder.restaurantVideoUrl = it.videoUrl

            
            builder.shippingType = getSelectedShippingTypeExcludeGroupPurchase()
            builder.restaurantLogo = it.restaurantLogo
            builder.restaurantName = it.restaurantName
            builder.isPreferredRestaurant = it.isPreferredRestaurant
            builder.restaurantDiscountText = it.restaurantDiscountText
            builder.bulkEntity = attribute?.bulk
            builder.statusEntity = statusEntity
            builder.restaurantRate = it.rate?.toDouble()
            builder.topDescByShipping = it.findRestaurantTopDescByShipping(getSelectedShippingType())
            builder.rankTagList = it.rankTagStyleList?.filterNotNull()
            
            
            
            builder.discountInfo = attribute?.discountInfo
            builder.remarkCardInfo = attribute?.remarkCard
            
            builder.remarkPopupInfo = attribute?.noticeInfo?.remarkInfo
            builder.tabList = it.tabList?.filterNotNull()
            builder.points = attribute?.points
            builder.pointsInfoDto = attribute?.pointsInfoDto
            val additionalInfo =data?.additionalInfo
            // photoRestaurantId is written onto the additionalInfo object read from data before
            // the model takes it.
            additionalInfo?.photoRestaurantId = it.restaurantId
            builder.restaurantDetailAdditionInfo = additionalInfo
            builder.restaurantRateType = it.restaurantRateType
            builder.miliInfoDto = attribute?.miliInfoDto
            builder.isExpressDelivery = it.isExpressDelivery 
            builder.privacyPackaging = it.privacyPackaging
            
            builder.storePointsBanner = attribute?.pointsBanner
            builder.notice = it.announcements
        }
        return builder.build()
    }

    
    private fun initStatusPromptView() {
        // Countdown start and stop requests from the status strip run the presenter's timer.
        mViewBinding.statusLayout.setOnCountDownListener(object : OnCountDownTimerListener {
            override fun onStartCountDown(millisUntilFinished: Long) {
                supportPresenter.startCountDownTimer(millisUntilFinished)
            }

            override fun onStopCountDown() {
                supportPresenter.cancelCountDownTimer()
            }

        })
        val browseType = getSelectedShippingType()
        val attribute = supportPresenter.getDetailAttributeCacheBean(browseType)
        val statusEntity: RestaurantStatusEntity? = data?.findRestaurantStatusByShipping(browseType)

        // The strip is bound with the logo plus the bulk entity and status entity of the selected
        // type.
        val nameAndLogoCardModule = RestaurantNameAndLogoCardModule(data?.restaurantLogo, bulkEntity = attribute?.bulk, statusEntity = statusEntity)
        mViewBinding.statusLayout.bindDataWithRestaurant(nameAndLogoCardModule)

    }

    override fun showRestaurantAllDiscountsDialog(discountsAndVoucherData: RestaurantDiscountsAndVoucherCouponsBean, isSelectedVoucher: Boolean) {
        // Ignored when there is nothing to show. Any dialog already open is finished before a new
        // one is shown, so only one is referenced. The three callbacks buy membership, log in, or
        // claim a voucher for the selected type.
        if (!discountsAndVoucherData.isHaveData) return
        restaurantDiscountsDialogFragment?.finishDialogFragment()
        val dialogModule = getRestaurantDiscountsDialogModule(discountsAndVoucherData, isSelectedVoucher)
        restaurantDiscountsDialogFragment = RestaurantDiscountsDialogFragment.showDialog(
            supportFragmentManager,
            dialogModule,
            this@RestaurantDetailChActivity,
            {
                getMemberCenterData("VOUCHERS_DETAIL")
            }, {
                FTLoginUnifyManager.getInstance().startLogin(this)
            }, {
                supportPresenter.doGetVoucherRequest(this, it.card?.id, selectedShippingType)
            }
        )

    }


    private val restaurantSingleTaskObserver = RestaurantSingleTaskObserverImpl()

    private fun showRestaurantAllDiscountsDialog() {
        // When no dialog exists yet, creates one and binds its callbacks. A coupon click is routed
        // in this order: membership purchase, super coupon swell, platform points exchange when
        // redeemable, store points exchange when redeemable, and otherwise a plain claim that also
        // sends the bulk flag.
        if (restaurantDiscountsDialogFragment == null) {
            restaurantDiscountsDialogFragment = RestaurantDiscountsDialogFragment()
                .bindCallbacks(couponClickBlock = {
                    RestaurantGioEventTracker.restOffersPopupGetCouponClick(data?.restaurantId, it.cardId, it.cardType)
                    if (it.isNeedPurchaseMembership) {
                        getMemberCenterData("MERCHANT_DETAIL")
                    } else {
                        if (it.cardReceive?.isSuperCouponCanSwell() == true) {
                            SuperCouponSwellDialogFragment
                                .newInstance(
                                    supportFragmentManager,
                                    createSwellData {
                                        couponPrice(it.pattern?.discount)
                                        couponRule(it.rule)
                                        couponId(it.couponId)
                                        maxSwellPrice(it.maxUpgradeToAmount)
                                        rewardPrice(it.subsidyAmount)
                                        restaurantId(data?.restaurantId)
                                        currency(it.storeCurrency)
                                    },
                                    this@RestaurantDetailChActivity,
                                    object : SuperCouponSwellListener {
                                        override fun dialogDismiss() {

                                        }

                                    })
                        } else if ((it.cardReceive?.isPlatformPointType() == true || it.cardReceive?.isPlatformPointRedeemType() == true) && it.cardReceive?.isRedeemable == true) {
                            PlatformPointExchangeCouponDialogFragment.displayPlatformPointExchangeCouponDialog(
                                supportFragmentManager,
                                this,
                                it.cardId,
                                PlatformPointExchangeCouponDialogUIModel(
                                    redeemPoints = it.cardReceive?.redeemPoints,
                                    currency = it.pattern?.currency,
                                    couponPrice = if (!it.isDiscount) it.pattern?.discount else null,
                                    couponRules = it.rule,
                                    couponPercent = if (it.isDiscount) it.pattern?.discount else null,
                                    couponType = if (it.cardReceive?.isPlatformPointType() == true) 1 else 0
                                )
                            ) { addCouponId, couponRuleDesc ->
                                refreshSpecialOffers()
                                // After a platform points exchange, the offers and coupon info are
                                // refreshed and the store points are requested again.
                                supportPresenter.requestAttributeUpdateStorePoints(true, selectedShippingType, data?.restaurantId, true)
                            }
                        } else if (it.cardReceive?.isPointRecharge() == true && it.cardReceive?.isRedeemable == true) {
                            supportPresenter.displayPointExchangeCouponDialogFragment(
                                supportFragmentManager,
                                this,
                                it.cardId,
                                PointExchangeCouponDialogUIModel(
                                    redeemPoints = it.redeemPoints,
                                    restaurantLogo = data?.restaurantLogo,
                                    restaurantName = data?.restaurantName,
                                    currency = it.pattern?.currency,
                                    couponPrice = if (!it.isDiscount) it.pattern?.discount else null,
                                    couponRules = it.rule,
                                    couponPercent = if (it.isDiscount) it.pattern?.discount else null,
                                ),
                                data?.restaurantId
                            )
                        } else {
                            supportPresenter.doGetCouponRequest(
                                this, it, data, data?.isBulkRestaurant(
                                    getSelectedShippingType()
                                ) ?: false,
                                data?.restaurantId,
                                it.cardId,
                                selectedShippingType,
                                isIntegralType = it.cardReceive?.isIntegralType()
                            )
                        }
                    }
                }, voucherReceiveClickCallback = {
                    supportPresenter.doGetVoucherRequest(this, it.card?.id, selectedShippingType)
                }, voucherPaySuccessBlock = {
                    supportPresenter.refreshRestaurantStoreOffersList(
                        data?.restaurantId,
                        getSnByShippingType(selectedShippingType),
                        selectedShippingType,
                        pageModel?.rTraceId,
                        true
                    )
                    zipRequestRestaurantInfo(getSelectedShippingType())
                })
        }
    }

    /**
     * 创建弹窗Module
     */
    private fun getRestaurantDiscountsDialogModule(
        discountsAndVoucherData: RestaurantDiscountsAndVoucherCouponsBean,
        isSelectedVoucher: Boolean,
    ): RestaurantDiscountsDialogModule {
        // Dialog model for the selected type, with its sn, its trace id and whether the voucher
        // tab starts selected.
        val builder = RestaurantDiscountsDialogModule.Builder()
        builder.setRestaurantDetailDiscountBean(discountsAndVoucherData.restaurantDetailDiscountBean)
        builder.setVoucherCouponsListBean(discountsAndVoucherData.voucherCouponsListBean)
        builder.setRestaurantId(data?.restaurantId)
        builder.setSn(getSnByShippingType(selectedShippingType))
        builder.setShippingType(selectedShippingType)
        builder.setRTraceId(pageModel?.rTraceId)
        builder.setDefaultVoucherSelected(isSelectedVoucher)
        return builder.build()
    }

    override fun refreshRestaurantAllDiscountsDialog(
        discountsAndVoucherData: RestaurantDiscountsAndVoucherCouponsBean,
        isSelectedVoucher: Boolean,
    ) {
        //刷新折扣弹窗
        if (discountsAndVoucherData.isHaveData && !isFinishing) {
            val restaurantDiscountsDialogModule = getRestaurantDiscountsDialogModule(
                discountsAndVoucherData,
                isSelectedVoucher
            )
            restaurantDiscountsDialogFragment?.refreshAllDialog(restaurantDiscountsDialogModule)
        } else {
            restaurantDiscountsDialogFragment?.finishDialogFragment()
        }
    }

    private fun getMemberCenterData(source: String) {
        // A missing restaurant id is sent as an empty string, and the shipping type as text.
        buyMemberDelegate.requestMemberCenterData(source, data?.restaurantId?:"" , selectedShippingType.toString())
    }

    override fun updateRestGetCouponList(data: RestaurantCouponListData?) {
        // Null entries are dropped before the coupon list reaches the view.
        mViewBinding.customContentView.updateGetCouponList(data?.couponList?.filterNotNull())
    }

    /**
     * 处理点击吸附栏按钮事件
     */
    private fun switchBarClick(index: Int) {
        // Tapping tab 0 while already on it scrolls back to the top. Index 1 also pushes the
        // review context: cart id, sn, order state and status, with 99 sent as 1.
        backToTop(mViewBinding.goodsListVp.currentItem, index)
        mViewBinding.goodsListVp.currentItem = index
        updateMiniShopCartCardViewVisible()
        if (index == 1) {
            val detailAttributeCacheBean = supportPresenter.getDetailAttributeCacheBean(getSelectedShippingType())
            val module = EvaluateRestaurantInfoModule(
                shippingType = getSelectedShippingTypeExcludeGroupPurchase(),
                cartId = detailAttributeCacheBean?.cartId,
                sn = getSnByShippingType(getSelectedShippingType()),
                couldCommitOrder = data?.couldCommitOrder(getSelectedShippingType())
                    ?: true,
                commitOrderToast = disableMessage,
                storeState = restaurantState
            )
            chRestaurantViewModel.updateEvaluateRestaurantInfoModuleObserved(
                module
            )
        }
    }

    private fun backToTop(oldIndex: Int, newIndex: Int) {
        if (oldIndex == 0 && newIndex == 0) {
            chRestaurantViewModel.appBarSetExpandedData(
                true
            )
            chRestaurantViewModel.takeOutBackToTopObserved(
                true
            )
        }
    }

    private fun showPointDeliveryPromDialog(
        desEntity: PromptDescEntity?,
    ) {
        // A hint dialog is shown only for a non-null entry.
        if (desEntity != null) {
            HintDialog.Builder(this)
                .setButton(desEntity.button)
                .setTitle(desEntity.title)
                .setItems(desEntity.content)
                .show()

        }
    }

    private fun getRestaurantSwitchFragmentModule(
        categoryBean: RestaurantGoodsCategoryBean?,
    ): RestaurantSwitchFragmentModule {
        // Arguments for the order tab. Reading isAutomaticPurchaseGood consumes the page model
        // flag, so only the first order fragment built after launch sees true. bulkSn prefers the
        // category's sn over the launch sn.
        val selectedShippingType = getSelectedShippingType()
        val builder = RestaurantSwitchFragmentModule.Builder()
        builder.pursuitSessionId = pageModel?.pursuitSessionId
        data?.let {
            builder.shippingType = selectedShippingType
            builder.bulkSn = categoryBean?.sn ?: pageModel?.sn
            builder.supportShippingTypes = it.shippingTypeDocs?.filterNotNull()
            builder.couldCommitOrder = it.couldCommitOrder(selectedShippingType)
            builder.commitOrderToast = it.getCommitOrderToast(selectedShippingType)
            builder.restaurantId = it.restaurantId
            builder.goodId = pageModel?.goodId
            builder.rTraceId = pageModel?.rTraceId
            builder.gTraceId = pageModel?.gTraceId
            builder.isAutomaticPurchaseGood = isAutomaticPurchaseGood()
            builder.automaticPurchaseSuccessToast = pageModel?.automaticPurchaseSuccessToast
            builder.categoryBean = categoryBean
            builder.brandId = it.brandId
            builder.isFromAgainOrder = isFromAgainOrder()
            builder.restaurantState = restaurantState
        }
        return builder.build()
    }

    override fun refreshSpecialOffers() {
        // Refreshes the coupon info and store offers for the selected type, then clears the
        // presenter cache.
        getSupportPresenter().getRestCouponInfo(
            data?.restaurantId,
            selectedShippingType,
            getSnByShippingType(selectedShippingType)
        )
        getSupportPresenter().refreshRestaurantStoreOffersList(
            data?.restaurantId,
            getSnByShippingType(selectedShippingType),
            selectedShippingType,
            pageModel?.rTraceId,
            true
        )
        getSupportPresenter().clearCache()
    }

    /**
     * 重新下单初始化miniShop
     */
    private fun fromAgainOrderShowMiniShop(minShopCartData: MiniShopCartBean) {
        // Runs at most once per reorder launch.
        if (!isFromAgain) return
        // Tip data reaching the monitor is recorded even when the checks below stop before any
        // dialog is shown.
        minShopCartData.goodsChangeTips?.run { goodsChangeMonitor.onDialogDataReturned() }
        val dialogData = minShopCartData.goodsChangeTips?.run { toDialogData() }
        data?.run {
            // These early returns leave isFromAgain set, so a later cart update can try again once
            // orders are possible and the status bottom sheet is gone.
            if (!couldCommitOrder(selectedShippingType)) return
            val bottomDialogFragment =
                RestaurantStatusChBottomSheetDialogFragment.find(supportFragmentManager)
            if (bottomDialogFragment?.isAdded == true) {
                return
            }
            removeStorePointsGuideView()
            // With goods-change tips, the tips dialog comes first and the cart sheet opens from
            // its button. Without tips the cart sheet opens directly.
            if (dialogData != null) {
                MiniShopGoodsChangeTipsDialog.show(
                    supportFragmentManager, dialogData
                ) {
                    MiniShopGoodsChangeTipsDialog.dismiss(supportFragmentManager)
                    viewBinding.shopCartCard.displayMiniShopCartFragment(
                        R.id.shop_cart_container_layout, minShopCartData
                    )
                }
                //上报商品发生变更弹窗曝光
                goodsChangeMonitor.onDialogShown()?.let {
                    (supportPresenter as RestaurantDetailChPresenter).reportMiniShopChangeMetric(it)
                }
            } else {
                viewBinding.shopCartCard.displayMiniShopCartFragment(
                    R.id.shop_cart_container_layout, minShopCartData
                )

            }
            // Cleared only after a dialog or the cart has been shown. isFromAgainHandled keeps
            // initRestaurantData from turning it back on.
            isFromAgain = false
            isFromAgainHandled = true
        }
    }

    private fun getSupportSuggestRestaurant(): Boolean {
        // True when the selected type's popup info asks to be shown; the cart sheet then stays
        // closed.
        return data?.findPopupInfoByShippingType(selectedShippingType)?.show ?: false
    }


    override fun addFragments(categoryBean: RestaurantGoodsCategoryBean?) {
        // A new adapter replaces the pager contents on each load. The move to page 0 is posted, so
        // it runs on a later main-thread turn after the adapter change.
        val list = getFragmentsList(categoryBean)
        viewPagerAdapter = KTXFragmentViewPagerAdapter(this, list)
        mViewBinding.goodsListVp.adapter = viewPagerAdapter
        mViewBinding.goodsListVp.post {
            mViewBinding.goodsListVp.setCurrentItem(0, false)
        }


    }

    /**
     * 更新 mini shop cart 视图 显示
     */
    private fun updateMiniShopCartCardViewVisible() {
        // The cart card shows only on the first tab, and never for type 99.
        val isHomeTab = mViewBinding.goodsListVp.currentItem == 0  //首页
        val isAllowShoppingCart = isAllowShowShoppingCartShippingType(getSelectedShippingType())
        mViewBinding.shopCartCard.isVisible = isHomeTab && isAllowShoppingCart
    }


    private fun getFragmentsList(categoryBean: RestaurantGoodsCategoryBean?): List<Fragment> {
        // The page order is fixed at 0 order, 1 review and 2 merchant, matching the indexes that
        // switchBarClick and updateMiniShopCartCardViewVisible check. The factory returns null
        // only for other names.
        return mutableListOf<Fragment>().apply {
            add(Factory().create("Order", categoryBean)!!)
            add(Factory().create("Review")!!)
            add(Factory().create("Merchant")!!)
        }
    }


    override fun updateCountDownTime(time: Long) {
        // The remaining time goes to both the status strip and the banner card countdown.
        mViewBinding.statusLayout.updateCountDownView(time)
        mViewBinding.customContentView.getNameAndBannerCard()
            .singleUpdateCountDownTimerView(time)
    }

    override fun onCountDownTimerComplete() {
        // Bulk types 12 and 13 notify every registered page through the subscription, including
        // this page's DownTimerCompleteObserverImpl. Other types show the status dialog.
        if (data?.isBulkRestaurant(getSelectedShippingType()) == true) {
            BulkRestaurantDownTimerCompleteSubscription.getInstance().notifyDownTimerComplete()
        } else {
            showRestaurantStatusDialog()
        }
    }

    private fun isFromAgainOrder(): Boolean {
        return pageModel?.isFromAgainOrder ?: false
    }

    private fun isAutomaticPurchaseGood(): Boolean {
        // Returns true once: the flag is cleared as it is read.
        return if (pageModel?.isAutomaticPurchaseGood == true) {
            pageModel?.isAutomaticPurchaseGood = false
            true
        } else {
            false
        }
    }

    override fun showLoadingPage() {
        // Hides every page state while a load runs.
        mViewBinding.run {
            contentPage.isVisible = false
            emptyPageLayout.isVisible = false
            serverErrorLayout.isVisible = false
            shopCartCard.isVisible = false
        }
    }

    private fun showEmptyPageView() {
        // Empty page: its stub is inflated once, the content, error and cart views are hidden and
        // the title bar switches to its empty state.
        dismissActivityLoading()
        hideSkeletonScreen()

        mViewBinding.run {
            titleBarCardView.setEmptyPageStatus()
            initEmptyPageView()
            emptyPageLayout.isVisible = true
            contentPage.isVisible = false
            serverErrorLayout.isVisible = false
            shopCartCard.isVisible = false
        }
    }

    override fun showRestaurantErrorInfo() {
        // Error counterpart of showEmptyPageView. The error page's reload button runs
        // zipRequestRestaurantInfo.
        dismissActivityLoading()
        hideSkeletonScreen()
        mViewBinding.run {
            titleBarCardView.setEmptyPageStatus()
            shopCartCard.isVisible = false
            emptyPageLayout.isVisible = false
            contentPage.isVisible = false
            initServerErrorPageView()
            serverErrorLayout.isVisible = true
            shopCartCard.isVisible = false
        }
    }


    private fun showShareDeliveryInRangeDialog() {
        // The store points guide is removed before the out-of-range dialog is shown.
        removeStorePointsGuideView()
        mShareDeliveryBeyondDialog = ShareDeliveryRestaurantBeyondDialog(this).apply {
            showDialog()
        }
    }

    private fun removeStorePointsGuideView() {
        viewBinding.customContentView.removeStorePointsGuideView()
    }


    // 更新距离
    override fun updateDistance(restaurantLocationBean: RestaurantLocationBean) {
        // Substitutes the distance text into the docs and hands the list to the tab view.
        chRestaurantViewModel.updateMagicTabByDistance(updateShippingTypeDocsData(restaurantLocationBean.detailDistanceDesc))
    }

    private fun updateShippingTypeDocsData(detailDistanceDesc: String?): List<ShippingTypeDocsBean> {
        // Only the entry with shippingType 0 gets the distance: its originDesc has the
        // "&distance&" token replaced, so "&distance& away" with "1.2km" gives "1.2km away". A
        // blank distance or a blank originDesc leaves desc as it was. The entries are data's own
        // objects, changed in place.
        val shippingTypeDocs = data?.shippingTypeDocs?.filterNotNull() ?: ArrayList()
        if (detailDistanceDesc.isNotNullOrEmptyOrBlank()) {
            shippingTypeDocs.find { it.shippingType == 0 }?.run {
                originDesc?.let {
                    if (it.isNotNullOrEmptyOrBlank()) {
                        desc = it.replace("&distance&", detailDistanceDesc!!)
                    }
                }
            }
        }
        return shippingTypeDocs
    }

    /**
     * 更新状态提示View
     */
    private fun updateStatusPromView() {

        // The bulk timer observer is swapped for a fresh instance, and the presenter timer is
        // stopped before the status strip is bound again for the selected type.
        BulkRestaurantDownTimerCompleteSubscription.getInstance()
            .unregisterDownTimerCompleteObserver(downTimerCompleteObserver)
        getSupportPresenter().cancelCountDownTimer()
        downTimerCompleteObserver = DownTimerCompleteObserverImpl()
        BulkRestaurantDownTimerCompleteSubscription.getInstance()
            .registerDownTimerCompleteObserver(downTimerCompleteObserver)
        initStatusPromptView()
    }


    override fun getShopCartRequest(shippingType: Int): QueryMiniShopCartUseCase.RestaurantShopCartRequest {
        // The cart id comes from the selected type's cache, while the shipping type and sn follow
        // the argument.
        val cacheBean = getSupportPresenter().getDetailAttributeCacheBean(getSelectedShippingType())
        return QueryMiniShopCartUseCase.RestaurantShopCartRequest.Builder().setPursuitSessionId(
            pageModel?.pursuitSessionId
        )
            .setRestaurantId(data?.restaurantId).setShippingType(shippingType.toString())
            .setBulkDeliverySn(getSnByShippingType(shippingType))
            .setRTraceId(pageModel?.rTraceId).setCartId(cacheBean?.cartId).build()
    }

    override fun showBulkErrorStatusDialog(errorMessage: String?, code: Int) {
        // After the user acknowledges the error, the code is broadcast through
        // ShopCartSubscription together with the restaurant id.
        PromptDialog.Builder()
            .setContent(errorMessage)
            .setRightButton(resources.getString(R.string.dialogBtn_iSee)) { view: View?,
                                                                            basePopupView: BasePopupView ->
                basePopupView.dismiss()
                ShopCartSubscription.getInstance().notifyAll(code, data?.restaurantId)
            }.build(this).showDialog()
    }

    override fun showRestaurantDisableDialog(errorMessage: String?) {
        // The dialog cannot be dismissed by back or an outside touch, and confirming reloads with
        // the launch shipping type.
        mRestaurantDisablePromptDialog = PromptDialog.Builder()
            .hiddenTitle()
            .setDismissOnBackPressed(false)
            .setDismissOnTouchOutside(false)
            .setContent(errorMessage)
            .setRightButton(
                resources.getString(R.string.restaurant_dialogBtn_iGotIt)
            ) { view: View?, basePopupView: BasePopupView ->
                basePopupView.dismiss()
                resetRestaurantPage(getDefaultShippingType())
            }.build(this)
        mRestaurantDisablePromptDialog!!.showDialog()
    }

    override fun showNormalErrorDialog(title: String?, errorMessage: String?) {
        PromptDialog.Builder()
            .setTitle(title)
            .setContent(errorMessage)
            .setRightButton(resources.getString(R.string.dialogBtn_iSee)) { view: View?,
                                                                            basePopupView: BasePopupView ->
                basePopupView.dismiss()
            }.build(this).showDialog()
    }

    override fun updateMiniShopCart(miniShopCartBean: MiniShopCartBeanWrapper?) {
        // Cart response handler. It updates visibility, feeds the view model, broadcasts the
        // wrapper to other observers and redraws the card. It then offers the reorder cart and the
        // product-coupon cart, and each of these opens at most once.
        updateMiniShopCartCardViewVisible()
        chRestaurantViewModel.updateMiniShopCartData(miniShopCartBean)
        ShopCartSubscription.getInstance().notifyAll(miniShopCartBean, data?.restaurantId)
        initMiniCardData(miniShopCartBean?.miniShopCartBean)
        miniShopCartBean?.miniShopCartBean?.let { fromAgainOrderShowMiniShop(it) }
        productCouponExchangeGoodSuccess()
    }

    /**
     * Opens the mini shop cart once after a product coupon exchange, then clears the flag.
     * **/
    private fun productCouponExchangeGoodSuccess(){
        val isShowMiniShopDialog = pageModel?.goodsCouponInfo?.isShowMiniShopDialog == true
        if (isShowMiniShopDialog) {
            displayMiniShopCartFragment()
            pageModel?.goodsCouponInfo?.updateIsShowMiniShopDialog(false)
        }
    }

    private fun initMiniCardData(miniShopCartData: MiniShopCartBean?) {
        val model = createMiniCardModel(miniShopCartData)
        viewBinding.shopCartCard.updateMiniShopCartView(
            R.id.shop_cart_container_layout,
            model
        )
    }

    private fun createMiniCardModel(miniShopCartData: MiniShopCartBean?): MiniShopCartPageModel {
        // Without a restaurant bean only the pursuit session id is set. Otherwise the cart id and
        // sn come from the selected type's cache, and the order state from data.
        val detailAttributeCacheBean = supportPresenter.getDetailAttributeCacheBean(selectedShippingType)
        val popupInfo = data?.findPopupInfoByShippingType(selectedShippingType)
        return MiniShopCartPageModel.Builder().apply {
            setPursuitSessionId(pageModel?.pursuitSessionId)
            data?.let { bean ->
                setRTraceId(getRestaurantDetailPageModel()?.rTraceId)
                setGTraceId(getRestaurantDetailPageModel()?.gTraceId)
                setRestaurantId(bean.restaurantId)
                setShippingType(selectedShippingType)
                setCartId(detailAttributeCacheBean?.cartId)
                setCouldSubmitOrder(bean.couldCommitOrder(selectedShippingType))
                setDisableMessage(disableMessage)
                setMiniShopCartData(miniShopCartData)
                setRestaurantSn(detailAttributeCacheBean?.bulk?.sn)
                setRestaurantState(restaurantState)
                setSupportSuggestRestaurant(popupInfo?.show == true)

            }
        }.build()
    }

    /**
     * Title of the selected type's status entry, or null without data or without an entry.
     */
    private val disableMessage: String?
        get() {
            var disableMessage: String? = null
            val statusEntity = data?.findRestaurantStatusByShipping(getSelectedShippingType())
            statusEntity?.let { entity ->
                disableMessage = entity.title
            }
            return disableMessage
        }

    /**
     * Status of the selected type's popup info, or null when there is none.
     */
    private val restaurantState: Int?
        get() {
            var state: Int? = null
            val shippingTypeInfo = data?.findPopupInfoByShippingType(getSelectedShippingType())
            shippingTypeInfo?.let { bean ->
                state = bean.status
            }
            return state
        }

    override fun showMiniShopCartError(alertMessage: MiniShopCartBean.AlertMessage?) {
        RestaurantDetailManager.getInstance().showAddOrReduceGoodsAlertDialog(this, alertMessage)
    }

    override fun getClearShopCartRequest(): QueryClearShopCartUseCase.ClearShopCartRequest {
        // The cart to clear is the one cached for the selected type.
        val detailAttributeCacheBean = supportPresenter.getDetailAttributeCacheBean(getSelectedShippingType())
        return QueryClearShopCartUseCase.ClearShopCartRequest.Builder()
            .setPursuitSessionId(pageModel?.pursuitSessionId)
            .setCartId(detailAttributeCacheBean?.cartId)
            .setTraceId(pageModel?.rTraceId)
            .build()
    }

    override fun skipGoodsDetailActivity(chosenGoodsListData: RestaurantEvaluateBean.ReviewInfoVosDTO.ChosenGoodsListDTO) {
        // Opens goods detail for a review's chosen goods. It uses the ids of the selected type (99
        // sent as 1), the goods trace id from the review entry and the current cart bean.
        val detailAttributeCacheBean = supportPresenter.getDetailAttributeCacheBean(getSelectedShippingType())

        val pageModel = GoodsDetailPageModel.Builder()
        pageModel.setPursuitSessionId(this.pageModel?.pursuitSessionId)
        pageModel.setModel(0)
        val payloadParamsBuilder = GoodsDetailRequestModel.Builder()
        payloadParamsBuilder.setSn(getSnByShippingType(getSelectedShippingType()))
        payloadParamsBuilder.setBulkDeliveryId(detailAttributeCacheBean?.bulk?.id)
        payloadParamsBuilder.setRestaurantId(data?.restaurantId)
        payloadParamsBuilder.setGoodsId(chosenGoodsListData.goodsId)
        payloadParamsBuilder.setGoodsIdentity(null)
        payloadParamsBuilder.setShippingType(getSelectedShippingTypeExcludeGroupPurchase())
        payloadParamsBuilder.setGTraceId(chosenGoodsListData.gTraceId)
        payloadParamsBuilder.setRTraceId(this.pageModel?.rTraceId)
        payloadParamsBuilder.setCartId(detailAttributeCacheBean?.cartId)
        pageModel.setRequestModel(payloadParamsBuilder.build())
        val uiModel = GoodsDetailUIModel.Builder()
        uiModel.setGoodsName(chosenGoodsListData.goodsName)
        uiModel.setGoodsPhotoUrl(chosenGoodsListData.pic)
        uiModel.setCouldSubmitOrder(data?.couldCommitOrder(getSelectedShippingType()))
        uiModel.setDisableOrderPromptText(
            data?.getCommitOrderToast(
                getSelectedShippingType()
            )
        )
        pageModel.setUiModel(uiModel.build())
        val miniShopCart = viewBinding.shopCartCard.getMiniShopCartBean()
        pageModel.setShopCartData(miniShopCart)
        GoodsDetailV2Activity.startGoodsDetailActivity(this, pageModel.build())
    }

    override fun skipSearchGoodsActivity() {
        // Search gets the same context plus the flash sale end time. The two shared elements
        // animate only if the search page uses the same transition names.
        val detailAttributeCacheBean = supportPresenter.getDetailAttributeCacheBean(getSelectedShippingType())
        val builder = GoodsSearchPageModel.Builder()
        builder.pursuitSessionId = pageModel?.pursuitSessionId
        builder.sn = getSnByShippingType(getSelectedShippingType())
        builder.bulkDeliveryId = detailAttributeCacheBean?.bulk?.id
        builder.restaurantId = data?.restaurantId
        builder.couldCommitOrder = data?.couldCommitOrder(getSelectedShippingType())
        builder.shippingType = getSelectedShippingTypeExcludeGroupPurchase()
        builder.cartId = detailAttributeCacheBean?.cartId
        builder.rTraceId = pageModel?.rTraceId
        builder.gTraceId = pageModel?.gTraceId
        builder.disableCommitOrderMessage = disableMessage
        val miniShopCart = viewBinding.shopCartCard.getMiniShopCartBean()
        builder.miniShopCartBean = miniShopCart
        builder.restaurantState = restaurantState
        builder.flashSaleEndTime = detailAttributeCacheBean?.productActivityInfo?.flashSaleEndTime
        // Shared element transitions for the search bar and icon
        val search = androidx.core.util.Pair.create<View, String>(
            findViewById<View>(R.id.tv_search_input),
            "search_layout"
        )
        val search_icon = androidx.core.util.Pair.create<View, String>(
            findViewById<View>(R.id.iv_search),
            "search_icon"
        )

        GoodsSearchV2Activity.startGoodsSearchActivity(
            this,
            builder.build(),
            ActivityOptionsCompat.makeSceneTransitionAnimation(this, search, search_icon).toBundle()
        )
    }

    override fun resetRestaurantPage(shippingType: Int) {
        // Every full reload goes through here and keeps the given shipping type.
        zipRequestRestaurantInfo(shippingType)
    }

    companion object {
        /**
         * 业务方法统一入口
         */
        fun startRestaurantActivity(context: Context, pageModel: RestaurantDetailPageModel){
            // Starts a normal launch with the page model under the literal key that onCreate
            // reads.
            val intent = Intent(context, RestaurantDetailChActivity::class.java)
                .createIntent(Pair("PAGE_MODE_KEY", pageModel))
            with(context){
                startActivity(intent)
            }
        }

        /**
         * 以单顶模式打开店铺页，可选择刷新页面
         */
        fun startRestaurantActivitySingleTaskMode(context: Context, pageModel: RestaurantDetailPageModel?, shippingType: Int?, isReFresh: Boolean){
            // CLEAR_TOP together with SINGLE_TOP reuses an existing instance in the task and
            // removes the activities above it. That instance gets onNewIntent, which reads the
            // type and the refresh flag.
            val intent = Intent(context, RestaurantDetailChActivity::class.java)
                .createIntent(Pair("PAGE_MODE_KEY", pageModel), Pair("key_shipping_type", shippingType), Pair("key_refresh", isReFresh))
            intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            with(context){
                startActivity(intent)
            }
        }

        @JvmStatic
        fun onRestaurantAttributeRequested(activity: RestaurantDetailChActivity, integer: Int?) {
            // A null shipping type throws here, because of the non-null assertion.
            activity.getSupportPresenter().requestRestaurantDetailAttribute(true, integer!!,
                activity.data?.restaurantId, true)
        }

        @JvmStatic
        fun onGoodsListLoaded(activity: RestaurantDetailChActivity, value: String?) {
            activity.onLoadingGoodsListComplete()
        }

        @JvmStatic
        fun onGoodsCouponInfoUpdated(activity: RestaurantDetailChActivity, bean: GoodsCouponInfoBean?) {
            // Writes the view model's coupon info back into the page model, so
            // productCouponExchangeGoodSuccess reads the latest flag.
            activity.pageModel?.goodsCouponInfo = bean
        }

        @JvmStatic
        fun onChosenGoodsClicked(activity: RestaurantDetailChActivity,
                                 chosenGoodsListData: RestaurantEvaluateBean.ReviewInfoVosDTO.ChosenGoodsListDTO) {
            activity.skipGoodsDetailActivity(chosenGoodsListData)
        }

        @JvmStatic
        fun onMiniShopCartShown(activity: RestaurantDetailChActivity, value: String?) {
            activity.displayMiniShopCartFragment()
        }

        @JvmStatic
        fun onStorePointsRefresh(activity: RestaurantDetailChActivity, value: String?) {
            // update的时候清除缓存重新请求
            activity.getSupportPresenter().clearCache()
            activity.getSupportPresenter().requestAttributeUpdateStorePoints(true,
                activity.selectedShippingType, activity.data?.restaurantId, true)
            activity.getSupportPresenter().getRestCouponInfo(
                activity.data?.restaurantId, activity.getSelectedShippingType(),
                activity.getSnByShippingType(activity.getSelectedShippingType())
            )
        }
    }

    override fun onDestroy() {
        // The banner listener is detached only if a binding exists. The goods-change metric is
        // reported only when the page is really finishing, not on a configuration change. The
        // subscriptions are removed after super with the same instances and restaurant id used to
        // register them.
        if(hasViewBinding()) mViewBinding.customContentView.getNameAndBannerCard().setOnPreferredMerchantClickListener(null)
        supportPresenter.reportRestaurantBack()
        if(isFinishing && !isChangingConfigurations) goodsChangeMonitor.onPageFinished()?.let { supportPresenter.reportMiniShopChangeMetric(it) }
        super.onDestroy()
        ShopCartSubscription.getInstance().unregisterShopObserver(shopCartObserver)
        LoginSubscription.getInstance().unregisterLoginObserver(restaurantLoginObserver)
        BulkRestaurantDownTimerCompleteSubscription.getInstance().unregisterDownTimerCompleteObserver(downTimerCompleteObserver)
        RestaurantSingleTaskSubscription.getInstance().unregisterRestaurantSingleTaskObserver(data?.restaurantId, restaurantSingleTaskObserver)
        mRestaurantDisablePromptDialog?.dismissDialog()
        RestaurantScoreSubscription.getInstance().unregisterRestaurantScoreObserver(restaurantScoreObserver)
        cancelCountDownTimer()
        MiniShopCartShareViewModel.getInstance().unregisterMiniShopCartShareObserver(data?.restaurantId)
    }

    private fun initViewPager() {
        // Swiping is off, so pages change only from code, as in switchBarClick and addFragments.
        mViewBinding.goodsListVp.isUserInputEnabled = false
    }

    override fun onNewIntent(intent: Intent) {
        // Reached when startRestaurantActivitySingleTaskMode finds this instance. Open dialogs and
        // the cart sheet are closed first, and the type defaults to the selected one. With
        // key_refresh a full reload runs; otherwise only the discount data for that type is
        // requested. The new intent's page model is not read.
        super.onNewIntent(intent)
        restaurantDiscountsDialogFragment?.finishDialogFragment()
        if (hasViewBinding()) {
            viewBinding.shopCartCard.dismissMiniShopCartDialogFragment()
        }
        val shippingType = intent.getIntExtra("key_shipping_type", getSelectedShippingType())
        if(intent.getBooleanExtra("key_refresh", false)){
            //刷新页面
            resetRestaurantPage(shippingType)
        }else{
            //不需要刷新页面，只是顶层，只更新优惠信息
            supportPresenter.requestRestaurantDetailAttribute(true, shippingType, data?.restaurantId, true)
        }
    }

    override fun getAutoRefreshListener(): AutoRefreshListener? {
        return object : AutoRefreshListener {
            override fun onRefresh(eventKey: String, data: Bundle?) {
                // Auto refresh sends a reload metric, then reloads with the launch shipping type
                // and the loading dialog.
                sendSentryMetrics(RestaurantSentryMetricsEvent.CNRESTAURANT_DETAIL_RELOAD.getEvent(),
                    Pair(RestaurantSentryMetricsParameter.RESTAURANT_ID.getParameter(), pageModel?.encryptedRestaurantId),
                    Pair(RestaurantSentryMetricsParameter.GOODS_ID.getParameter(), pageModel?.goodId),
                    Pair(RestaurantSentryMetricsParameter.RTRACE_ID.getParameter(), pageModel?.rTraceId),
                    Pair(RestaurantSentryMetricsParameter.BULK_DELIVERY_SN.getParameter(), pageModel?.sn),
                    Pair(RestaurantSentryMetricsParameter.SHIPPING_TYPE.getParameter(), pageModel?.shippingType)
                )
                zipRequestRestaurantInfo()
            }
        }
    }

    override fun getAutoRefreshConfig(): AutoRefreshConfig? {
        return AutoRefreshConfig("REST_AUTO_REFRESH", true, ApplicationMemory.getInstance().refreshTime, null, true)
    }

    override fun showShareIconView(data: RestaurantShareEntity?) {
        // The share icon appears only after MiniProgramImageView reports its image ready and the
        // bitmap has been drawn at its default size. A null entity is passed on to the title bar
        // as null.
        if(data != null){
            val image = MiniProgramImageView(this)
            image.setImageCompleteBlock {
                data.compositeBitmap = createBitmap(image,  image.defaultWidth, image.defaultHeight)
                this.shareEntity = data
                mViewBinding.titleBarCardView.showShareIcon(data)
            }
            image.initData(data)
        }else{
            mViewBinding.titleBarCardView.showShareIcon(null)
        }
    }

    override fun collectIntegralSuccess() {
        viewBinding.titleBarCardView.hideCollectRedPacket()
    }

    override fun showCollectionRemindNotification() {
        ActivityRemindNotificationDialogFragment.showDialog(supportFragmentManager, ActivityRemindNotificationDialogPageModel.toCollectionRemindPageModel(this))
    }

    /**
     * 进入页面时的配送方式与店铺当前配送方式不一致时上报
     */
    override fun sendShippingTypeNotSameGio(data: ChRestaurantDetailBean) {
        // Reports only when the launch type differs from the server's current type; an equal or
        // absent launch type returns early. Example: launched with 1 and the server answered 13,
        // so originalShippingType 1 is sent.
        val originalShippingType = pageModel?.shippingType?.takeIf { it != data.currentShippingType } ?: return
        JSONObject().run {
            put("restaurantId", data.restaurantId)
            put("originalShippingType", originalShippingType)
            put("shippingTypeDocs", JsonParseUtils.parseObjectToJson(data.shippingTypeDocs))
            put("rTraceId", pageModel?.rTraceId)
            AnalyticsManager.getGrowingIOServer().event("RestSetUpShippingTypeNotSame", this)
        }
    }

    override fun updateFirstPageGoodsList(shippingType: Int, goodsListBean: GoodsListSubscriptionModule?) {
        this.chRestaurantViewModel.firstPageGoodsListDataObserved(android.util.Pair(shippingType, goodsListBean))
    }

    override fun getGoodsCouponInfoBean(): GoodsCouponInfoBean? {
        return chRestaurantViewModel.getProductCouponData().value
    }

    override fun requestUpdateStorePoints() {
        supportPresenter.clearCache()
        supportPresenter.requestAttributeUpdateStorePoints(true, selectedShippingType, data?.restaurantId, true)
    }

    private fun startCountDownTimer(endTime: Long?) {
        // A null end time counts as 0, so the difference is negative and no timer starts. An end
        // 10 000 ms ahead starts a timer that ticks about ten times.
        this.endTime = endTime
        val before = endTime ?: 0L
        val after = System.currentTimeMillis()
        val countDownTime = before - after
        // Any running timer is cancelled first, so two timers never update the view model at once
        // and an old sale stops updating when the new one has none.
        cancelCountDownTimer()
        if (countDownTime > 0) {
            goodCountDownTimer = GoodCutDownTimer(countDownTime, 1000L)
            goodCountDownTimer?.start()
        }
    }

    private fun cancelCountDownTimer(){
        goodCountDownTimer?.cancel()
    }

    override fun onRestart() {
        // Counterpart of onStop: a sale that is still running gets a new timer for its remaining
        // time.
        super.onRestart()
        startCountDownTimer(endTime)
    }

    override fun onStop() {
        super.onStop()
        cancelCountDownTimer()
    }

    override fun supportAutoSize(): Boolean {
        return false
    }

    override fun loadShopCartData(): MiniShopCartBean? {
        // Looks the cart view up in the current layout; the nullable type yields null when it is
        // not there.
        return findViewById<MiniShopCartView?>(R.id.shop_cart_card)?.getMiniShopCartBean()
    }

    override fun getCartId(): String? {
        // Cart id of the selected type from the presenter cache. The cast relies on the presenter
        // that createFactory builds.
        return (supportPresenter as RestaurantDetailChPresenter).getDetailAttributeCacheBean(selectedShippingType)?.cartId
    }


    fun isBulkRestaurant(shippingType : Int) : Boolean{
        // Types 12 and 13 count as bulk here, the same pair that groupDeliveryTabClickTrack
        // checks.
        return shippingType == 12 || shippingType == 13
    }

    private fun isAllowShowShoppingCartShippingType(shippingType: Int): Boolean {
        return shippingType != 99
    }


    /**
     * Assigned once in initViewModule, after the first response. Any access before that throws,
     * which is why initViewModule runs before initCategoryInfo.
     */
    private lateinit var chRestaurantViewModel: ChRestaurantDetailViewModel
    // region ShopCart

    /**
     * Mini Shop Cart Observer Impl
     */
    private inner class ShopCartObserverImpl : ShopCartObserver {
        override fun onUpdateShareDelivery(error: Int, restaurantId: String?) {
            // Acts only for this restaurant. A cached non-bulk bean stops here. Otherwise the
            // error is stored on the bulk entity, the presenter timer stops and the cart card
            // switches to its disabled view. With no cached bean the views still switch, with a
            // null message.
            if (restaurantId == data?.restaurantId) {
                val detailAttributeCacheBean = supportPresenter.getDetailAttributeCacheBean(
                    selectedShippingType
                )
                if (detailAttributeCacheBean != null && !detailAttributeCacheBean.isBulkRestaurant()) {
                    return
                }
                detailAttributeCacheBean?.bulk?.setStatus(error)
                supportPresenter.cancelCountDownTimer()
                if (hasViewBinding()) {
                    mViewBinding.statusLayout.visibility = View.GONE
                    mViewBinding.shopCartCard.showDisableShopCartView(
                        detailAttributeCacheBean?.bulk?.getBulkErrorStatusMessage(this@RestaurantDetailChActivity), null
                    )
                }
            }
        }

        override fun onAfreshRequestMiniShopCart(cartId: String?, restaurantId: String?) {
            if (restaurantId == data?.restaurantId) {

                val detailAttributeCacheBean = supportPresenter.getDetailAttributeCacheBean(
                    selectedShippingType
                )

                // Refetches the cart with a loading dialog only when the cart id matches the
                // selected type's cached one. Two null ids also count as a match.
                if (cartId == detailAttributeCacheBean?.cartId) {
                    requestMiniShopCart(
                        data?.restaurantId,
                        getSnByShippingType(selectedShippingType),
                        detailAttributeCacheBean?.cartId,
                        selectedShippingType,
                        true
                    )
                }
            }
        }
    }

    // endregion
    /**
     * Login observer
     */
    private inner class RestaurantLoginObserverImpl : LoginObserver {

        override fun onLoginIn(loginInfo: MutableMap<String, String>?) {
            // Login and logout both reload the page for the selected type.
            resetRestaurantPage(selectedShippingType)
        }

        override fun onLoginOut() {
            resetRestaurantPage(selectedShippingType)
        }
    }

    /**
     * Single-task page observer
     */
    private inner class RestaurantSingleTaskObserverImpl :
        RestaurantSingleTaskSubscription.RestaurantSingleTaskObserver {

        override fun onSingleTask(restaurantId: String?, shippingType: Int?, isReFresh: Boolean?) {
            // For this restaurant it relaunches in single-task mode, which brings this instance
            // back through onNewIntent. A null refresh flag counts as false.
            if (restaurantId == data?.restaurantId) {
                RestaurantDetailChActivity.startRestaurantActivitySingleTaskMode(
                    this@RestaurantDetailChActivity,
                    pageModel,
                    shippingType,
                    isReFresh == true
                )
            }

        }

        override fun finishPage(restaurantId: String?) {
            // Closes this page only when the request names this page's restaurant.
            if (restaurantId == data?.restaurantId) {
                finish()
            }
        }
    }

    inner class Factory {
        /**
         * Arguments are read when a fragment is created, so the fragments see the shipping type
         * that was selected when addFragments ran.
         */
        fun create(type: String?, categoryBean: RestaurantGoodsCategoryBean? = null): Fragment? {
            return when (type) {
                "Order" -> {
                    RestaurantSwitchFragment.newInstance(
                        supportFragmentManager,
                        getRestaurantSwitchFragmentModule(categoryBean)
                    )
                }
                "Merchant" -> {
                    MerchantFragment.newInstance(
                        data?.restaurantId, getSnByShippingType(selectedShippingType),
                        pageModel?.rTraceId, data?.additionalInfo
                    )
                }
                "Review" -> {
                    RestaurantReviewParentFragment.newInstance(
                        supportFragmentManager, RestaurantReviewModuleBean(
                            data?.restaurantId,
                            getSnByShippingType(selectedShippingType),
                            pageModel?.rTraceId,
                            getSelectedShippingTypeExcludeGroupPurchase(),
                            data?.rateType,
                            data?.couldCommitOrder(selectedShippingType) != false,
                            this@RestaurantDetailChActivity.disableMessage,
                            restaurantState,
                            pageModel?.pursuitSessionId
                        )
                    )
                }
                else -> null
            }
        }
    }

    /**
     * down timer complete
     */
    private inner class DownTimerCompleteObserverImpl :
        BulkRestaurantDownTimerCompleteSubscription.BulkRestaurantDownTimerCompleteObserver {

        override fun onDownTimerComplete() {

            // Only the page on top, ignoring the login page, shows the shared-delivery ended
            // dialog, and confirming reloads for the selected type. Pages below receive the event
            // but show nothing.
            if (isRestaurantActivityIsStackTop()) {
                PromptDialog.Builder()
                    .setDismissOnBackPressed(false)
                    .setContent(getString(R.string.restaurant_sharedDelivery_endedInfo))
                    .setRightButton(getString(R.string.dialogBtn_confirm)) { _: View?, basePopupView: BasePopupView ->
                        basePopupView.dismiss()
                        resetRestaurantPage(selectedShippingType)
                    }
                    .singleButton()
                    .build(this@RestaurantDetailChActivity)
                    .showDialog()
            }
        }
    }

    private inner class PursuitRefreshHostImpl : RestaurantPursuitRefreshDelegate.Host {
        override fun pursuitSessionId(): String? {
            // The host callbacks read the launch ids, and miniShopCart looks the cart view up in
            // the current layout.
            return pageModel?.pursuitSessionId
        }

        override fun restaurantId(): String? {
            return pageModel?.encryptedRestaurantId
        }

        override fun miniShopCart(): MiniShopCartBean? {
            return findViewById<MiniShopCartView>(R.id.shop_cart_card)?.getMiniShopCartBean()
        }

        override fun refreshRestaurant() {
            resetRestaurantPage(selectedShippingType)
        }
    }

    private inner class TitleBarClickListener : OnTitleBarViewClickListener {

        override fun onLogin() {
            FTLoginUnifyManager.getInstance().startLogin(this@RestaurantDetailChActivity)
        }

        override fun onBackViewClick() {
            finish()
        }

        override fun onSearchViewClick() {
            skipSearchGoodsActivity()
        }

        override fun onShareViewClick() {
            // Share does nothing until showShareIconView has stored the entity.
            shareEntity?.let {
                supportPresenter.doShareRestaurant(
                    this@RestaurantDetailChActivity.supportFragmentManager,
                    data?.restaurantId, it
                )
            }
        }

        override fun onCollectViewClick() {
            // Collect and uncollect send the restaurant and wechat ids with the trace id; only
            // collect also sends an analytics event.
            supportPresenter.doCollectRestaurantRequest(
                this@RestaurantDetailChActivity,
                data?.restaurantId,
                data?.wechatId,
                pageModel?.rTraceId
            )
            GrowingIOUtils.initGrowingIo(RestaurantGioEventTracker.restFavoritesClick(data?.restaurantId))
        }

        override fun onCancelCollectViewClick() {
            supportPresenter.doUnCollectRestaurantRequest(
                this@RestaurantDetailChActivity,
                data?.restaurantId,
                data?.wechatId,
                pageModel?.rTraceId
            )
        }

    }
}
