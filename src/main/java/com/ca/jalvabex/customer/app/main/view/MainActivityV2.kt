/*
 * Hosts the app's main screen, a bottom tab bar with separate sub-layouts for the WM, DP and
 * local-life modules, and forwards their tab taps, refreshes, links and bubbles to
 * MainV2PagePresenter along with the support fragment manager. At startup, initData removes
 * restored fragments and reads the cached search config, which builds the tab bar at once if
 * present. A fresh config arrives through onRequestSearchConfigSuccess or the
 * SEARCH_CONFIG_REFRESH auto-refresh event, and both paths end in refreshAndAttachModuleFragment.
 * Intents carry a MainIntentBean under KEY_MAIN_INTENT_DATA: the launching one goes to the
 * presenter's deep-link handling, while later ones reaching onNewIntent are routed by type to tab
 * switches, address or city changes and link jumps. The presenter calls back through the
 * MainPageContact.View overrides to update badges, tab items, bubbles and bar visibility, and it
 * also relays lifecycle events to fragments.
 */
package com.ca.jalvabex.customer.app.main.view

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.analytics.kt.AnalyticsEvent
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.im.api.model.IMBusinessType
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.login.obsever.FTLoginResultObserver
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshConfig
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshListener
import ca.jalvabex.common.base.view.theme.ThemeData
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.entity.SearchConfigBeanV2
import ca.jalvabex.common.ktx.showSingleButtonDialog
import ca.jalvabex.common.ui.widgets.falling.FallingPopViewHelper
import ca.jalvabex.common.ui.widgets.tab.BaseFlutterTabLayout
import ca.jalvabex.common.ui.widgets.tab.HomeDPPublishNotePopupWindow
import ca.jalvabex.common.ui.widgets.tab.HomeLLPublishPopupWindow
import ca.jalvabex.common.ui.widgets.tab.OnTabBubbleActionListener
import ca.jalvabex.common.utils.UserInfoHolder
import ca.jalvabex.lib_net.FTRetrofitClientV3
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.homev2.view.UnOpenHomeActivity
import com.ca.jalvabex.customer.app.main.FlutterHomeTabClickManager
import com.ca.jalvabex.customer.app.main.MainPageContact
import com.ca.jalvabex.customer.app.main.presenter.MainFragmentsDelegate
import com.ca.jalvabex.customer.app.main.presenter.MainV2PagePresenter
import com.ca.jalvabex.customer.app.main.view.fragments.OnWMTabChangeListener
import com.ca.jalvabex.customer.app.mainv2.model.MainIntentBean
import com.ca.jalvabex.customer.app.mainv2.observer.MainViewModel
import com.ca.jalvabex.customer.app.mainv2.track.MainTrackUtils
import com.ca.jalvabex.customer.app.message_v2.observer.AllMessageCountObserver
import com.ca.jalvabex.customer.app.message_v2.observer.AllMessageCountSubscription
import com.ca.jalvabex.customer.app.message_v2.view.IMMessageListActivity
import com.ca.jalvabex.customer.app.orderdetail.view.OrderDetailActivity
import com.ca.jalvabex.customer.app.p_restaurant.pickup.common.PickupMapRoute
import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.ActivityMainV2LayoutBinding
import com.ca.jalvabex.customer.manager.CheckVersionManager
import com.ca.jalvabex.domain.loadingads.LoadingAdsUtils
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.domain.logic.route.context.FragmentActivityRouteContext
import com.ca.jalvabex.domain.providers.FeatureOrderProvider
import com.ca.jalvabex.model.common.AppLinkEntity
import com.ca.jalvabex.model.common.AppModuleEnums
import com.ca.jalvabex.model.common.HomeTabBean
import com.ca.jalvabex.model.common.HomeTabBubbleBean
import com.ca.jalvabex.model.common.TabEnums
import com.ca.jalvabex.model.common.TabSubType
import com.ca.jalvabex.model.message.AllUnreadMessageCountModel
import com.ca.jalvabex.model.order.evaluate.AppRateBean
import com.ca.jalvabex.spi.ServiceRegistry
import com.jalvabex.ca.map.model.LatLngCompat
import jalvabex.common.android.prompt.toast.FTToast
import java.util.concurrent.TimeUnit

class MainActivityV2 : KTXSupportBaseActivity<ActivityMainV2LayoutBinding, MainV2PagePresenter>(), MainPageContact.View, OnWMTabChangeListener {

    /**
     * Read once, on first access, from the launching intent, so it stays bound to that first
     * intent even after new ones arrive. Uses the typed getParcelableExtra on API 33 and above and
     * the untyped overload below that.
     */
    private val intentBean: MainIntentBean? by lazy {
        intent?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra("KEY_MAIN_INTENT_DATA", MainIntentBean::class.java)
            } else {
                it.getParcelableExtra("KEY_MAIN_INTENT_DATA")
            }
        }
    }

    /**
     * Created in initData and null before that, which is why the block and request calls further
     * down use safe calls and do nothing until then.
     */
    private var fallingPopViewHelper: FallingPopViewHelper? = null

    /**
     * Scoped to this activity through ViewModelProvider, so one instance is reused while the
     * activity lives; only the qr_scan intent branch uses it.
     */
    private val mainViewModel by lazy {
        ViewModelProvider(this).get(MainViewModel::class.java)
    }

    /**
     * Registered with AllMessageCountSubscription in initData and unregistered in onDestroy; both
     * calls must use this same instance for the unregister to match.
     */
    private val allMessageCountObserver = IAllMessageCountObserver()

    /**
     * 通过 Intent 传入的各业务模块额外数据
     * - key: 业务类型
     * - value: 额外数据
     */
    private val mainIntentExtraDataMap = mutableMapOf<String, Any?>()

    companion object {

        // Wraps the bean under KEY_MAIN_INTENT_DATA, the same key that intentBean and
        // handleNewIntent read back.
        fun startMainActivity(context: Context, data: MainIntentBean) {
            startMainActivity(context, bundleOf("KEY_MAIN_INTENT_DATA" to data))
        }

        // A null bundle still starts the activity, just without extras; intentBean is then null
        // and handleNewIntent ignores such an intent. No flags are set here, so whether a running
        // instance receives onNewIntent or a new one is created depends on the activity's declared
        // launch mode.
        fun startMainActivity(context: Context, bundle: Bundle?) {
            val intent = Intent(context, MainActivityV2::class.java)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            context.startActivity(intent)
        }

        // Wraps the link entity in a bean built by MainIntentBean.deepLink and starts the activity
        // with it under the usual key.
        fun startMainActivityWithLink(context: Context, linkEntity: AppLinkEntity?) {
            startMainActivity(context, bundleOf("KEY_MAIN_INTENT_DATA" to MainIntentBean.deepLink(linkEntity)))
        }
    }

    /**
     * Acts only when the extras hold a MainIntentBean under KEY_MAIN_INTENT_DATA; otherwise it
     * returns at once, and a type string matching no branch below also does nothing. The bean's
     * type selects exactly one branch.
     */
    private fun handleNewIntent(intent: Intent?) {
        //处理新进入 MainActivity 的意图
        if (intent == null) return
        intent.extras?.let {
            val bean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("KEY_MAIN_INTENT_DATA", MainIntentBean::class.java)
            } else {
                it.getParcelable("KEY_MAIN_INTENT_DATA")
            } ?: return
            when (bean.type) {
                "deep_link" -> {
                    // Passes 0L as an extra third argument, unlike the two-argument call made in
                    // initData for the launching intent.
                    supportPresenter.dealDeepLink(this, bean, 0L)
                }
                "TABBAR_SELECTED_POSITION" -> {
                    //处理 TabBar 的切换
                    val selectedPosition = bean.selectedPosition
                    // The WM layout is made current before the position is set, so the position
                    // applies within the WM sub-bar; the presenter is then told the module changed
                    // so it can update the fragments.
                    viewBinding.tabBarLayout.setCurrentTabLayout(AppModuleEnums.WM)
                    viewBinding.tabBarLayout.setCurrentTab(selectedPosition, true)
                    val moduleEnums = AppModuleEnums.WM
                    supportPresenter.dispatchMainTabBarChanged(supportFragmentManager, moduleEnums)
                }
                "HOME_TOP_TAB_SELECTED_POSITION" -> {
                    val tabBarLayout = viewBinding.tabBarLayout
                    tabBarLayout.setCurrentTabLayout(AppModuleEnums.WM)
                    tabBarLayout.setCurrentTab(0, true)
                    // Two steps: first the WM layout is reset to tab 0, then 800 ms later the bar
                    // switches to the module and position taken from the bean. The lambda captures
                    // bean, so its values are read when the delayed step runs.
                    tabBarLayout.postDelayed({
                        val selectedPosition = bean.selectedPosition
                        val tabBarModuleEnums = bean.getHomeTabEnums()
                        tabBarLayout.setCurrentTabLayout(tabBarModuleEnums)
                        tabBarLayout.setCurrentTab(selectedPosition, true)
                        supportPresenter.dispatchMainTabBarChanged(supportFragmentManager, tabBarModuleEnums)
                    }, 800L)
                    // Runs right away, before the delayed switch, and stores the business data
                    // under the target module's value, so that module can later read it through
                    // getMainIntentExtraData.
                    val target = bean.getHomeTabEnums()
                    val data = intent.extras?.getString("KEY_MAIN_INTENT_EXTRA_BIZ_DATA")
                    handleExtraData(target.value, data)
                }
                "CHANGE_CITY" -> {
                    //changed city
                    val cityBean = bean.cityBean
                    // In this and the following address and location branches, a null bean is
                    // ignored and no tab changes.
                    if (cityBean != null) supportPresenter.changeCity(cityBean)
                }
                "CHANGE_SHIPPING_ADDRESS" -> {
                    //address is changed
                    val shippingAddress = bean.shippingAddress
                    if (shippingAddress != null) supportPresenter.changeShippingAddress(shippingAddress)
                }
                "CHANGE_SEARCH_ADDRESS" -> {
                    //address is changed
                    val address = bean.searchAddress
                    if (address != null) supportPresenter.changeSearchAddress(address)
                }
                "CHANGE_ACCOUNT" -> {
                    // Switch to account TAB and request account information
                    viewBinding.tabBarLayout.setCurrentTab(TabEnums.Account, true)
                    // The tab is selected first, then the module change to WM is dispatched, and
                    // only then is the account refresh dispatched.
                    supportPresenter.dispatchMainTabBarChanged(supportFragmentManager, AppModuleEnums.WM)
                    supportPresenter.dispatchAccountChanged(supportFragmentManager)
                }
                "CHANGE_HISTORY_ORDER_LIST" -> {
                    // Switch to orders TAB and request order history list data
                    viewBinding.tabBarLayout.setCurrentTab(TabEnums.Orders, true)
                    supportPresenter.dispatchMainTabBarChanged(supportFragmentManager, AppModuleEnums.WM)
                    supportPresenter.dispatchOrderListChanged(supportFragmentManager)
                }
                "CHANGE_ORDER_DETAIL" -> {
                    //Switch to orders TAB, open order detail
                    viewBinding.tabBarLayout.setCurrentTab(TabEnums.Orders, true)
                    supportPresenter.dispatchMainTabBarChanged(supportFragmentManager, AppModuleEnums.WM)
                    val orderSn = bean.orderSn
                    // The detail screen opens only for a non-blank order number; the Orders tab is
                    // selected either way.
                    if (orderSn != null && orderSn.isNotNullOrEmptyOrBlank()) OrderDetailActivity.startOrderDetailActivity(this, orderSn)
                }
                "HYBRID_CHANGE_ADDRESS" -> {
                    //hybrid 内页修改地址
                    val locationBean = bean.locationBean
                    // The bean's link is followed only inside the callback passed to
                    // changeLocation, so the jump happens when the presenter invokes that
                    // callback.
                    if (locationBean != null) supportPresenter.changeLocation(
                        locationBean
                    ) {
                        LinkSkipActivityManager.skipActivity(this, bean.link)
                    }
                }
                "PICK_UP_CHANGE_SHIPPING_ADDRESS" -> {
                    //Pickup 内页修改地址
                    val shippingAddress = bean.shippingAddress
                    if (shippingAddress != null) {
                        // Forces the WM layout and its Home tab before the location change is
                        // passed to the presenter.
                        viewBinding.tabBarLayout.setCurrentTabLayout(AppModuleEnums.WM)
                        viewBinding.tabBarLayout.setCurrentTab(TabEnums.Home, true)
                        supportPresenter.changeLocation(LatLngCompat.fromLngLat(shippingAddress.latitude, shippingAddress.longitude))
                    }
                }

                "qr_scan" -> {
                    // Hands the bean's link to the activity-scoped view model to start its QR scan
                    // handling.
                    mainViewModel.startScanQrCodeObserver(bean.link)
                }
                "tab_bar_home_skip_link" -> {
                    //search_config 是否有缓存数据
                    val searchConfigV2Bean = ApplicationMemory.getInstance().searchConfigData
                    // Replays the cached search config along the same path as a fresh response,
                    // which rebuilds the tab bar; with no cache this step is skipped and only the
                    // link jump remains.
                    if (searchConfigV2Bean != null) {
                        onRequestSearchConfigSuccess(searchConfigV2Bean)
                    }
                    //跳转到指定的Link下
                    val link = bean.link
                    if (link != null && link.isNotNullOrEmptyOrBlank()) {
                        //延迟后进行跳转
                        viewBinding.root.postDelayed({
                            LinkSkipActivityManager.startSkipActivity(this@MainActivityV2, link)
                        }, 1500L)
                    }
                }
            }
        }
    }

    /**
     * 将这些数据存储起来待用
     *
     * @param key       业务类型
     * @param extraData 数据
     */
    private fun handleExtraData(key: String, extraData: String?) {
        // A null payload stores nothing and reports no event; a second payload for the same key
        // overwrites the first.
        if ((extraData != null)) {
            mainIntentExtraDataMap[key] = extraData
            reportGIOEvent(key)
        }
    }

    private fun reportGIOEvent(key: String) {
        // Maps a module key to a GrowingIO event name: for example, the LOCAL_LIFE value gives
        // FirstpageAutoClickLocallife. Any other key yields an empty string, so no event is sent.
        val eventKey = when (key) {
            AppModuleEnums.LOCAL_LIFE.value -> "FirstpageAutoClickLocallife"
            AppModuleEnums.DIAN_PING.value -> "FirstpageAutoClickDianping"
            AppModuleEnums.FLASH_SALE.value -> "FirstpageAutoClickShangou"
            else -> ""
        }
        if (eventKey.isNotNullOrEmptyOrBlank()) {
            AnalyticsManager.getGrowingIOServer().event(AnalyticsEvent.create(eventKey, mutableMapOf()))
        }
    }

    override fun createViewBinding(): ActivityMainV2LayoutBinding = ActivityMainV2LayoutBinding.inflate(layoutInflater)

    /**
     * The factory passes this activity in as the presenter's view, so presenter results come back
     * through the MainPageContact.View overrides below.
     */
    override fun createFactory(): IPresenter.Factory<MainV2PagePresenter> = IPresenter.Factory { MainV2PagePresenter(this) }

    /**
     * Full-screen with a transparent status bar, so content draws beneath it; the window and
     * navigation bar colours come from resources.
     */
    override fun createThemeData(): ThemeData {
        return ThemeData.Builder()
            .setDarkMode(true)
            .setFullScreen(true)
            .setStatusBarBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
            .setWindowBackgroundStyle(1)
            .setWindowBackgroundColor(ContextCompat.getColor(this, R.color.common_color_F4F4F4))
            .setNavigationBarBackgroundColor(ContextCompat.getColor(this, R.color.common_color_FFFFFF))
            .build()
    }

    /**
     * Back handling and tab listeners are wired here, before initData runs; neither needs
     * presenter data.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initBackPressed()
        initTabBarLayout()
    }

    /**
     * 初始化TabBar配置
     */
    private fun initTabBarLayout() {
        /*创建子TabBar栏*/
        //初始化默认的外卖首页子TabBar栏
        val wmTabLayout = viewBinding.tabBarLayout.getWMAppBarLayout()
        // The WM sub-bar reports each tab click for tracking before dispatching it; the DP and
        // local-life sub-bars below dispatch without tracking.
        wmTabLayout.setOnTabActionListener { preTab: TabEnums?, directTab: TabEnums ->
            MainTrackUtils.reportTabBarClickEvent(directTab.name)
            handleTabBarSelect(preTab, directTab)
        }
        //点击【刷新】Tabbar
        wmTabLayout.setOnTabRefreshActionListener {
            MainTrackUtils.reportHomeRefreshTabClickEvent()
            // Records the refresh click, then asks the presenter to refresh the home page
            // fragments held by the fragment manager.
            supportPresenter.dispatchRefreshHomePage(supportFragmentManager)
        }
        //拦截处理Tab链接
        wmTabLayout.setOnTabLinkActionListener { tab: TabEnums, _ ->
            handleTabBarSelectIntercept(tab)
        }
        //Tab链接跳转
        wmTabLayout.setOnTabFtLinkActionListener { _: TabEnums, link ->
            LinkSkipActivityManager.skipActivity(wmTabLayout.context, link)
        }
        //Pickup多商家地图
        wmTabLayout.setOnTabPickupTabActionListener { _, _ ->
            PickupMapRoute.instance.skipToFlutterPickupMap(wmTabLayout.context, "Pickup")
        }

        //初始化默认的点评首页子TabBar栏
        val dpTabLayout = viewBinding.tabBarLayout.getDPAppBarLayout()
        dpTabLayout.setOnTabActionListener { preTab: TabEnums?, directTab: TabEnums ->
            handleTabBarSelect(
                preTab,
                directTab
            )
        }
        //处理flutter首页的Tab跳转
        dpTabLayout.setOnTabScrollTopActionListener {
            //通知首页切换返回顶部
            FlutterHomeTabClickManager.instance.notifyFlutterHomeTabClick(AppModuleEnums.DIAN_PING)
        }
        // The publish tab first dismisses the DP publish-note popup; every link, publish included,
        // then goes through the same skip call with "1" as its extra argument.
        dpTabLayout.setOnTabLinkActionListener { tabEnums: TabEnums, link ->
            //外链安卓内部处理
            if (tabEnums == TabEnums.FlutterPublish) {
                HomeDPPublishNotePopupWindow.dismissPopup(true)
            }
            LinkSkipActivityManager.skipActivity(dpTabLayout.context, link, "1")
        }

        //初始化默认的本地生活首页子TabBar栏
        val llTabLayout = viewBinding.tabBarLayout.getLocalLifeAppBarLayout()
        llTabLayout.setOnTabActionListener { preTab: TabEnums?, directTab: TabEnums ->
            handleTabBarSelect(
                preTab,
                directTab
            )
        }
        //处理flutter首页的Tab跳转
        llTabLayout.setOnTabScrollTopActionListener {
            //通知首页切换返回顶部
            FlutterHomeTabClickManager.instance.notifyFlutterHomeTabClick(AppModuleEnums.LOCAL_LIFE)
        }
        llTabLayout.setOnTabLinkActionListener { tabEnums: TabEnums, link ->
            //处理本地生活首页，点击IM消息
            if (tabEnums == TabEnums.FlutterMessage) {
                startLocalLifeIMListActivity()
                return@setOnTabLinkActionListener
            }
            if (tabEnums == TabEnums.FlutterPublish) {
                //点击发布tabbar的时候，消除气泡icon
                if (HomeLLPublishPopupWindow.isShowing()) {
                    llTabLayout.clearBubbleData()
                    HomeLLPublishPopupWindow.dismissPopup()
                    FlutterHomeTabClickManager.instance.notifyFlutterBubbleClick(AppModuleEnums.LOCAL_LIFE)
                }
            }
            //外链安卓内部处理
            LinkSkipActivityManager.skipActivity(llTabLayout.context, link, "1")
        }
        // Both callbacks log the same event with source 1, using type 1 for a close and type 2 for
        // a tap, and both notify Flutter of the bubble click. Only a tap follows the link and
        // dismisses the popup.
        llTabLayout.setOnBubbleActionListener(object : OnTabBubbleActionListener {
            override fun onTabBubbleCloseClick() {
                AnalyticsManager.getGrowingIOServer().event(
                    AnalyticsEvent.create(
                        "LocalLifeHomePagePostBubbleClick", mutableMapOf(
                            "type" to "1",
                            "source" to "1",
                        )
                    )
                )
                FlutterHomeTabClickManager.instance.notifyFlutterBubbleClick(AppModuleEnums.LOCAL_LIFE)
            }

            override fun onTabBubbleClick(link: String) {
                AnalyticsManager.getGrowingIOServer().event(
                    AnalyticsEvent.create(
                        "LocalLifeHomePagePostBubbleClick", mutableMapOf(
                            "type" to "2",
                            "source" to "1",
                        )
                    )
                )
                LinkSkipActivityManager.skipActivity(this@MainActivityV2, link)
                HomeLLPublishPopupWindow.dismissPopup()
                FlutterHomeTabClickManager.instance.notifyFlutterBubbleClick(AppModuleEnums.LOCAL_LIFE)
            }
        })
    }

    /**
     * 打开本地生活消息列表
     */
    private fun startLocalLifeIMListActivity() {
        // A logged-out user is sent to login first; the list opens only from loginSuccess, and a
        // cancelled login does nothing.
        if (UserInfoHolder.getmInstance().isLogin) {
            IMMessageListActivity.startActivity(this, IMBusinessType.LOCAL_LIFE.getType())
        } else {
            FTLoginUnifyManager.getInstance().startLogin(
                this,
                object : FTLoginResultObserver {
                    override fun loginSuccess() {
                        IMMessageListActivity.startActivity(
                            this@MainActivityV2, IMBusinessType.LOCAL_LIFE.getType()
                        )
                    }

                    override fun loginCancel() {
                    }

                }
            )
        }
    }

    /**
     * 处理底部Tab菜单栏的选中变化
     *
     * @param preTab    点击Tab前
     * @param directTab 点击的指定 Tab
     */
    private fun handleTabBarSelect(preTab: TabEnums?, directTab: TabEnums) {
        // Passes the previous tab, which may be null, together with the tapped tab and the
        // fragment manager, so the presenter can switch fragments.
        supportPresenter.dispatchTabBarSelect(supportFragmentManager, preTab, directTab)
    }

    private fun handleTabBarSelectIntercept(tab: TabEnums) {
        // Passes this activity along so the presenter can start screens for the intercepted tab.
        supportPresenter.handleTabBarSelectIntercept(this, tab)
    }

    /**
     * 初始化物理键盘返回的设置
     */
    private fun initBackPressed() {
        // Enabled from the start and tied to this activity's lifecycle, so it replaces the default
        // back behaviour: back never finishes this activity and at most moves its task to the
        // background.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            private var firstPressTime: Long = 0
            private val BACK_INTERVAL_TIME = 2000

            override fun handleOnBackPressed() {
                val currentTime = System.currentTimeMillis()
                // Because firstPressTime starts at 0, the first press always shows the toast.
                // Example: a press at 10000 ms shows the toast and stores 10000; a press at 11500
                // is 1500 ms later, not above 2000, so the task moves back; a press at 12500
                // instead would be 2500 ms later, showing the toast again and restarting the
                // window.
                if (currentTime - firstPressTime > BACK_INTERVAL_TIME) {
                    //第一次按下物理键盘返回键
                    FTToast.showToast(FTApplication.getApp(), resources.getString(R.string.main_exitProgram))
                    firstPressTime = currentTime
                } else {
                    //第二次按下物理键盘返回键，仅仅移动到栈低，保留主界面
                    moveTaskToBack(true)
                }
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        // On recreation the fragment manager restores the old fragments. Removing them with
        // commitNow finishes the removal before anything below attaches new ones.
        if (savedInstanceState != null) {
            val transaction = supportFragmentManager.beginTransaction()
            MainFragmentsDelegate.removeAllFragments(supportFragmentManager, transaction)
            transaction.commitNow()
        }
        CheckVersionManager.getInstance().checkVersion(this)
        // A cached config builds the tab bar right away; otherwise the screen waits for
        // onRequestSearchConfigSuccess or the auto-refresh event.
        val searchConfigV2Bean = ApplicationMemory.getInstance().searchConfigData
        if (searchConfigV2Bean != null) {
            //search_config 是否有缓存数据
            refreshAndAttachModuleFragment(searchConfigV2Bean)
        }
        // The launching intent's bean, which may be null, goes to the presenter here; beans from
        // later intents are routed through onNewIntent instead.
        supportPresenter.dealDeepLink(this, intentBean)
        // The current-tab supplier falls back to "Home" when the tab bar reports no current tab
        // type. Popup links open with the same "1" argument used for the Flutter tab links.
        fallingPopViewHelper = FallingPopViewHelper.bindFallingPopUpView(
            FragmentActivityRouteContext(this),
            { true },
            { viewBinding.tabBarLayout.currentTabType ?: "Home" },
            { LinkSkipActivityManager.skipActivity(this, it, "1") }
        ) { true }
        val restaurantApi = FTRetrofitClientV3.serviceAdapterFactory.create(FTRetrofitClientV3.retrofitClient, ChRestaurantApiService::class.java)
        restaurantApi.queryRestaurantDetailCh(null, null)
        // Paired with the unregister in onDestroy.
        AllMessageCountSubscription.getInstance().registerAllMessageCountObserver(allMessageCountObserver)
        supportPresenter.queryUserHonorInfo()
        LoadingAdsUtils.startLoadingAdsWorkManager(FTApplication.getApp())
    }

    /**
     * Unread counts, the rate dialog, tracker params and red points are re-queried on every
     * resume, not only on the first start.
     */
    override fun onResume() {
        super.onResume()
        //查询本地生活IM未读数
        supportPresenter.queryLocalLifeImUnReadNum()
        //评价页面rate
        supportPresenter.queryAppRateDialog()
        supportPresenter.queryTrackerParams()
        //查询tabbar是否显示小红点
        supportPresenter.loadRedPoints()
    }

    /**
     * Because the observer is an inner class holding this activity, unregistering it here stops
     * the subscription from keeping the destroyed activity reachable.
     */
    override fun onDestroy() {
        super.onDestroy()
        mainIntentExtraDataMap.clear()
        AllMessageCountSubscription.getInstance().unregisterAllMessageCountObserver(allMessageCountObserver)
    }

    /**
     * Only handleNewIntent sees the new intent; setIntent is not called, so getIntent and the lazy
     * intentBean still refer to the launching intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleNewIntent(intent)
    }

    override fun onRequestSearchConfigSuccess(config: SearchConfigBeanV2) {
        refreshAndAttachModuleFragment(config)
    }

    /**
     * Shared by the cached, fetched and auto-refreshed configs, so it may run several times, and
     * each run re-queries analytics and the application configuration. Outside an open city, no
     * tab data is loaded and the unopened-city screen is started instead.
     */
    private fun refreshAndAttachModuleFragment(searchConfigBeanV2: SearchConfigBeanV2) {
        supportPresenter.handlePageAnalytics()
        supportPresenter.queryApplicationConfiguration()
        if (searchConfigBeanV2.inCity()) {
            val noticeTip = searchConfigBeanV2.getNotice()
            showSettingsNoticeDialog(noticeTip)

            // The tab data comes back through onLoadTabBarDataSuccess.
            supportPresenter.loadTabBarData(this@MainActivityV2)
        } else {
            //如果是未开城， 展示未开城的页面
            UnOpenHomeActivity.startUnOpenHomeActivity(this)
        }
    }

    override fun onLoadMineRedPointsSuccess(count: Int) {
        // Each new count replaces the badge on the WM bar's Account tab, and the next override
        // does the same for the Orders tab.
        viewBinding.tabBarLayout.updateItemTab(TabEnums.Account) { badge = count }
    }

    override fun onLoadOrderRedPointsSuccess(count: Int) {
        viewBinding.tabBarLayout.updateItemTab(TabEnums.Orders) { badge = count }
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    override fun showAppRateDialog(appRateBean: AppRateBean) {
        if (appRateBean != null) {
            val provider = ServiceRegistry.findServiceLoader(FeatureOrderProvider::class.java).toList().toList().firstOrNull()
            provider?.showAppEvaluateRateDialog(FragmentActivityRouteContext(this), appRateBean)
        }
    }

    override fun onLoadTabBarDataSuccess(tabBarData: MutableList<HomeTabBean>, isNotify: Boolean) {
        // The item list is replaced first, so Home exists when it is selected; isNotify is passed
        // through as the second argument of setCurrentTab.
        with(viewBinding.tabBarLayout) {
            updateViewData(tabBarData)
            setCurrentTab(TabEnums.Home, isNotify)
        }
    }

    override fun onQueryLocalLifeImUnReadNumSuccess(count: Int) {
        // Targets the local-life bar's FlutterMessage tab, the same tab whose click opens the IM
        // list.
        viewBinding.tabBarLayout.getLocalLifeAppBarLayout().setTabBadgeVisible(TabEnums.FlutterMessage, count)
    }

    override fun getAutoRefreshConfig(): AutoRefreshConfig {
        // The event key here must match the key checked in getAutoRefreshListener, which also uses
        // it as the bundle key.
        return AutoRefreshConfig("SEARCH_CONFIG_REFRESH", true, 0L, TimeUnit.SECONDS, true, false)
    }

    override fun getAutoRefreshListener(): AutoRefreshListener {
        return object : AutoRefreshListener {
            override fun onRefresh(eventKey: String, data: Bundle?) {
                // Ignores other event keys and events without data. The config is read from the
                // bundle under the same key, using the typed getParcelable on API 33 and above.
                if (eventKey == "SEARCH_CONFIG_REFRESH" && data != null) {
                    val searchConfigData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data.getParcelable("SEARCH_CONFIG_REFRESH", SearchConfigBeanV2::class.java)
                    } else {
                        data.getParcelable("SEARCH_CONFIG_REFRESH")
                    }
                    if (searchConfigData != null) {
                        refreshAndAttachModuleFragment(searchConfigData)
                    }
                }
            }
        }
    }

    /**
     * 如果有公告，就显示公告弹窗
     */
    private fun showSettingsNoticeDialog(noticeTip: String?) {
        // A null, empty or blank notice shows nothing; the dialog's single button only dismisses
        // it.
        val notice = if (noticeTip != null && noticeTip.isNotNullOrEmptyOrBlank()) noticeTip else null
        if (notice != null) {
            notice.showSingleButtonDialog(
                this,
                buttonText = getString(R.string.dialogBtn_iSee),
            ) { _, dialog -> dialog?.dismiss() }?.showDialog()
        }
    }

    /**
     * This and the following lifecycle overrides call super first, then relay the event through
     * the presenter to the fragments in the support fragment manager.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        supportPresenter.dispatchOnRequestPermissionsResult(supportFragmentManager, requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportPresenter.dispatchOnActivityResult(supportFragmentManager, requestCode, resultCode, data)
    }

    override fun onPostResume() {
        super.onPostResume()
        supportPresenter.dispatchOnPostResume(supportFragmentManager)
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        supportPresenter.dispatchOnUserLeaveHint(supportFragmentManager)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        supportPresenter.dispatchOnTrimMemory(supportFragmentManager, level)
    }

    override fun onUpdateRefreshState(isRefresh: Boolean) {
        refreshHomeTabAction(isRefresh)
    }

    /**
     * Refresh state changes the WM Home tab's subtype, selected title and icon, while the plain
     * title stays home_normal in both states. For example, isRefresh true gives
     * TabSubType.Refresh, the home_refresh title and the refresh icon selector.
     */
    private fun refreshHomeTabAction(isRefresh: Boolean) {
        viewBinding.tabBarLayout.updateItemTab(TabEnums.Home) {
            // 转化 SubType
            val subType = if (isRefresh) TabSubType.Refresh else TabSubType.Default
            this.subType = subType
            // 修改首页 Layout
            _title = getString(R.string.home_normal)
            // 首页按钮的文案显示
            _selectedTitle = getString(if (isRefresh) R.string.home_refresh else R.string.home_normal)
            // 首页按钮的icon 显示
            iconRes = if (isRefresh) R.drawable.ui_wm_home_tab_home_refresh_selector else R.drawable.ui_wm_home_tab_home_selector
        }
    }

    /**
     * FLASH_SALE hides the whole tab bar and leaves its current sub-layout untouched; any other
     * module shows the bar and switches it to that module's layout.
     */
    override fun onTabBarChanged(appModuleEnums: AppModuleEnums) {
        //判断是否是优惠模块, 优惠模块隐藏tabBarLayout, 然后其他的tabBarLayout 显示
        if (appModuleEnums == AppModuleEnums.FLASH_SALE) {
            viewBinding.tabBarLayout.visibility = View.GONE
        } else {
            viewBinding.tabBarLayout.visibility = View.VISIBLE
            viewBinding.tabBarLayout.setCurrentTabLayout(appModuleEnums)
        }
    }

    /**
     * Same shape as refreshHomeTabAction but for the DP and local-life bars, with ScrollTop in
     * place of Refresh; calls for any other module change nothing.
     */
    override fun onUpdateScrollTopState(appModuleEnums: AppModuleEnums, isScrollToTop: Boolean) {
        val block: HomeTabBean.() -> Unit = {
            // 转化 SubType
            subType = if (isScrollToTop) TabSubType.ScrollTop else TabSubType.Default
            // 修改首页 Layout
            _title = getString(R.string.home_normal)
            // 首页按钮的文案显示
            _selectedTitle = getString(if (isScrollToTop) R.string.ui_flutter_tab_home_top else R.string.home_normal)
            // 首页按钮的icon 显示
            iconRes = if (isScrollToTop) R.drawable.ui_flutter_home_tab_scroll_top else R.drawable.ui_flutter_home_tab_home_selected
        }
        if (appModuleEnums == AppModuleEnums.DIAN_PING) {
            viewBinding.tabBarLayout.getDPAppBarLayout().updateItemTab(TabEnums.Home, block)
        } else if (appModuleEnums == AppModuleEnums.LOCAL_LIFE) {
            viewBinding.tabBarLayout.getLocalLifeAppBarLayout().updateItemTab(TabEnums.Home, block)
        }
    }

    override fun onUpdateTabBarBadge(appModuleEnums: AppModuleEnums, tabEnums: TabEnums, badgeCount: Int) {
        // Only the DP and local-life bars are handled; badges for any other module are dropped.
        if (appModuleEnums == AppModuleEnums.DIAN_PING) {
            viewBinding.tabBarLayout.getDPAppBarLayout().setTabBadgeVisible(tabEnums, badgeCount)
        } else if (appModuleEnums == AppModuleEnums.LOCAL_LIFE) {
            viewBinding.tabBarLayout.getLocalLifeAppBarLayout().setTabBadgeVisible(tabEnums, badgeCount)
        }
    }

    override fun onUpdateTabBarItem(appModuleEnums: AppModuleEnums, tabBean: HomeTabBean?) {
        // A null bean changes nothing. Otherwise only the title, icon url, subscript url and link
        // are copied onto the existing item of the same type, and WM and other modules have no
        // target.
        tabBean ?: return
        val tabLayout: BaseFlutterTabLayout? = when (appModuleEnums) {
            AppModuleEnums.DIAN_PING -> viewBinding.tabBarLayout.getDPAppBarLayout()
            AppModuleEnums.LOCAL_LIFE -> viewBinding.tabBarLayout.getLocalLifeAppBarLayout()
            else -> null
        }
        tabLayout?.updateItemTab(tabBean.type) {
            it._title = tabBean.title
            it.iconUrl = tabBean.iconUrl
            it.subscriptUrl = tabBean.subscriptUrl
            it.link = tabBean.link
        }
    }

    override fun onUpdateTabBarBubble(appModuleEnums: AppModuleEnums, bubbleBean: HomeTabBubbleBean) {
        // WM and any other module map to no layout, so their bubble data is dropped.
        val tabLayout: BaseFlutterTabLayout? = when (appModuleEnums) {
            AppModuleEnums.DIAN_PING -> viewBinding.tabBarLayout.getDPAppBarLayout()
            AppModuleEnums.LOCAL_LIFE -> viewBinding.tabBarLayout.getLocalLifeAppBarLayout()
            else -> null
        }
        tabLayout?.updateBubbleData(bubbleBean)
    }

    override fun getMainIntentExtraData(key: String): Any? {
        // Returns the data stored by handleExtraData for that module key, or null if nothing was
        // stored or it has been cleared.
        return mainIntentExtraDataMap[key]
    }

    override fun clearMainIntentExtraData(key: String) {
        // Sets the value to null instead of removing the key; getMainIntentExtraData returns null
        // in both cases.
        mainIntentExtraDataMap[key] = null
    }

    /**
     * Stops new falling-popup requests; does nothing until initData has created the helper.
     */
    override fun blockRequestFallingPopView() {
        // 阻止掉落弹窗请求
        fallingPopViewHelper?.blockFallingPopViewRequest()
    }

    /**
     * The value from getFallingPopViewShowTime is multiplied by 1000L before being passed on, so 3
     * becomes 3000L.
     */
    override fun requestFallingPopView() {
        // 重新请求掉落弹窗
        fallingPopViewHelper?.restartFallingPopView(ApplicationMemory.getInstance().getFallingPopViewShowTime(5) * 1000L)
    }

    /**
     * 监听全局消息的红点通知
     */
    inner class IAllMessageCountObserver : AllMessageCountObserver {
        override fun updateAllMessageCount(allMessageCountModel: AllUnreadMessageCountModel?) {
            super.updateAllMessageCount(allMessageCountModel)
        }

        /**
         * Any refresh signal reloads the tab bar red points through the presenter, the same call
         * that every onResume makes.
         */
        override fun refreshAllMessageCount() {
            //刷新app各个图标的红点
            supportPresenter.loadRedPoints()
        }
    }
}
