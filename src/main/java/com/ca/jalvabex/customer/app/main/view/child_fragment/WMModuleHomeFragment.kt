/*
 * Builds the WM home screen: a collapsible header (search bar, hot keywords, banners, entrance
 * icons, daily deals, guide red package, floating bottom view) above a restaurant flow list, with
 * a presenter of type P doing the loading. initView wires listeners and delegates, initData and
 * requestPageData send the presenter requests, and the presenter answers through the View
 * callbacks such as onLoadBannerAndEntranceSuccess and updateFestivalBannerViews. The AppBarLayout
 * offset listener drives tab bar style, festival colors and the daily-deals shrink offset, all
 * judged against getFestivalBannerCriticalDistance. Login changes, long background stays,
 * auto-refresh events and pull-to-refresh reload through the presenter, and onDestroyView removes
 * what initView registered. Subclasses supply doRefreshOrderTask and the list hooks.
 */
package com.ca.jalvabex.customer.app.main.view.child_fragment

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.analytics.kt.AnalyticsEvent
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.android.json.JsonParseUtils
import ca.jalvabex.android.login.obsever.LoginObserver
import ca.jalvabex.android.login.obsever.LoginSubscription
import ca.jalvabex.android.manager.ActivityStackManager
import ca.jalvabex.android.metrics.SentryMetricsV2
import ca.jalvabex.android.qrcode.QrCode
import ca.jalvabex.android.qrcode.QrCodeCallBack
import ca.jalvabex.android.tracker.FTTracker
import ca.jalvabex.android.utils.CollectionUtils
import ca.jalvabex.android.utils.toolbar.StatusBarUtils
import ca.jalvabex.android.widgets.emptyview.BlankPageView
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshConfig
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshDelegate
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshListener
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.hybrid.redpackage.RedPacketManager
import ca.jalvabex.common.ktx.asActivity
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.setDynamicRoundCorner
import ca.jalvabex.common.ktx.updateDynamicRoundCorner
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.isHaveValue
import ca.jalvabex.common.ui.marketingads.MarketingAdsBannerViewModel
import ca.jalvabex.common.ui.marketingads.MarketingBannerVisibilityHelper
import ca.jalvabex.common.ui.marketingads.enums.MarketingAdsViewType
import ca.jalvabex.common.ui.marketingads.enums.PopularizeEventType
import ca.jalvabex.common.ui.marketingads.tracker.MarketingAdsBannerTracker
import ca.jalvabex.common.ui.widgets.NonSwipeViewPager
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.address.change.view.activity.AddressChangeActivity
import com.ca.jalvabex.address.change.view.activity.AddressChangePageSource
import com.ca.jalvabex.android.restaurant.dailyspecialdeals.DailySpecialDealsListener
import com.ca.jalvabex.android.restaurant.dailyspecialdeals.views.DailySpecialDealsReportListener
import com.ca.jalvabex.customer.widget.guideredpackage.BaseGuideRedPackageView
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.analytics.adjust.event.AdjustPageViewEventTracker
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTracker
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTrackerV2
import com.ca.jalvabex.customer.app.homev2.behavior.HomeAnimateFloatingIconBehavior
import com.ca.jalvabex.customer.app.homev2.card.adapter.ShortcutWordTagAdapter
import com.ca.jalvabex.customer.app.main.FestivalBannerStatusBean
import com.ca.jalvabex.customer.app.main.OnMainTabBarChangeListener
import com.ca.jalvabex.customer.app.main.OnRefreshTwoLevelMovingListener
import com.ca.jalvabex.customer.app.main.OnWMRefreshTabClickListener
import com.ca.jalvabex.customer.app.main.WMModuleHomeFragmentContact
import com.ca.jalvabex.customer.app.main.presenter.WMModuleHomeFragmentPresenter
import com.ca.jalvabex.customer.app.main.view.fragments.OnWMTabChangeListener
import com.ca.jalvabex.customer.app.main.view.pop.HomeAddressBubblePopupWindow
import com.ca.jalvabex.customer.app.main.view.widgets.OnWMHomeTopSearchViewListener
import com.ca.jalvabex.customer.app.main.view.widgets.WMHomeTopSearchViewData
import com.ca.jalvabex.customer.app.mainv2.observer.MainViewModel
import com.ca.jalvabex.customer.app.p_address.common.logic.registerChangeAddressActivityResultLauncher
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.SimpleRestaurantFilterViewListener
import com.ca.jalvabex.customer.app.p_main.home.ch.usecase.loading.LoadingDialogType
import com.ca.jalvabex.customer.app.p_main.home.common.ktl.isShowConfirmAddressBubble
import com.ca.jalvabex.customer.app.p_main.home.common.view.widgets.HomeBottomFloatView
import com.ca.jalvabex.customer.app.p_main.home.common.view.widgets.middle.EntranceView
import com.ca.jalvabex.customer.app.p_main.home.second_floor.widgets.HomeSecondFloorRefreshLayoutDelegate
import com.ca.jalvabex.customer.app.p_main.home.second_floor.widgets.RefreshLayoutListener
import com.ca.jalvabex.customer.app.p_main.main.view.NfcLinkUnlockingRewardDialogFragment
import com.ca.jalvabex.customer.app.p_order.main.model.OrderFloatBean
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.common.view.RestaurantsSearchActivity
import com.ca.jalvabex.customer.app.payresult_v2.model.RefreshOrderTaskBean
import com.ca.jalvabex.customer.app.qrcodescan.QrCodeScanActivity
import com.ca.jalvabex.customer.app.qrcodescan.QrCodeScanManager
import com.ca.jalvabex.customer.databinding.FragmentWmModuleHomeLayoutBinding
import com.ca.jalvabex.customer.manager.NFCTagLinkParseHelper
import com.ca.jalvabex.customer.widget.AppBarStateChangeListener
import com.ca.jalvabex.customer.widget.AppBarStateChangeListener.State
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.model.common.AppModuleEnums
import com.ca.jalvabex.model.common.HomeBannerAndEntranceBean
import com.ca.jalvabex.model.common.HomeEntranceBean
import com.ca.jalvabex.model.common.HomeMarqueeBean
import com.ca.jalvabex.model.common.HomeTopImmersiveBannerBean
import com.ca.jalvabex.model.common.HotWordTopBean
import com.ca.jalvabex.customer.widget.guideredpackage.ThreeGuideRedPackageInfo
import com.ca.jalvabex.model.good.home.DailySpecialDealsGoodsBean
import com.ca.jalvabex.model.good.home.HomeDailySpecialDealsBean
import com.ca.jalvabex.model.home.HomeBottomActivityModel
import com.ca.jalvabex.model.marketingads.MarketingAdsBannerModel
import com.jalvabex.ca.common.widgets.ViewThroughHelper
import com.jalvabex.ca.permission.FTPermissionManager
import com.jalvabex.ca.permission.dialog.OnRequestPermissionListener
import com.jalvabex.ca.permission.model.CameraData
import com.jalvabex.ca.permission.model.PermissionData
import com.ca.jalvabex.customer.utils.ScreenUtil
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import org.jetbrains.anko.setTopPadding
import org.jetbrains.anko.setHorizontalPadding

/**
 * wm 产品线 home
 */
abstract class WMModuleHomeFragment<P : WMModuleHomeFragmentPresenter> : KTXSupportBaseFragment<FragmentWmModuleHomeLayoutBinding, P>(),
    WMModuleHomeFragmentContact.View,
    OnWMRefreshTabClickListener {

    /**
     * Bubble types are the string codes handed to the address popup. The lifecycle markers are the
     * only states of mDistanceCompareLifecycleListenerImpl.current. BACK_AND_FORE_CHANGE_TIME is
     * in milliseconds: 60000 ms means the app must stay in the background at least 60 seconds
     * before a distance check runs.
     */
    companion object {

        private const val BUBBLE_TYPE_CONFIRM = "0"//是否确认收货地址的气泡
        private const val BUBBLE_TYPE_FAR = "1"//地址距离远气泡

        private const val LIFECYCLE_FOREGROUND = 1
        private const val LIFECYCLE_BACKGROUND = 2

        /**
         * 默认切换前后台间隔时间
         */
        private const val BACK_AND_FORE_CHANGE_TIME : Long= 60000L
    }


    /**
     * 地址气泡
     */
    private var mAddressBubblePopupWindow: HomeAddressBubblePopupWindow? = null


    /**
     * Null until ensureHomeBottomFloatView inflates it on first need, and set back to null in
     * onDestroyView. Callers read null as "not built yet" and avoid inflating the view just to
     * show empty data.
     */
    private var homeBottomFloatView: HomeBottomFloatView? = null

    /**
     * 支付成功自动刷新代理
     */
    private var mPaySuccessAutoRefreshDelegate: AutoRefreshDelegate? = null
    /**
     * 订单任务自动刷新代理
     */
    private var mRefreshOrderTaskAutoRefreshDelegate: AutoRefreshDelegate? = null
    /**
     * 购买会员成功自动刷新代理
     */
    private var mBuyMemberSuccessAutoRefreshDelegate: AutoRefreshDelegate? = null

    /**
     * Replaced each time hot keywords load. The tag click handler reads items by position from
     * whichever adapter is current, so clicks always match the tags on screen.
     */
    private var mKeywordsTagAdapter: ShortcutWordTagAdapter? = null

    /**
     * Overwritten by every onLoadMaxShopCartRedPoint call, even once the view exists, so the value
     * replayed on first inflation is always the latest count.
     */
    private var pendingShopCartCount: Int? = null //正常流程，HomeBottomFloatView构建之前，此时可能已有购物车数量要展示到红点位置，先缓存住

    /**
     * 地址变化页面启动回调
     */
    private val changeAddressActivityResultLauncher =
        registerChangeAddressActivityResultLauncher(this)

    /**
     * 二维码扫描结果回调
     */
    private val barcodeLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result?.data?.apply {
                //获取扫码结果
                val qrCode = getStringExtra("SCAN_RESULT")
                // The code is passed on only when isHaveValue accepts it, and the !! below relies
                // on this check.
                if (qrCode.isHaveValue()) {
                    //check qr code is from nfc
                    if (!checkNfcQrCode(qrCode)) {
                        // Codes that checkNfcQrCode recognised are handled by its dialog. Every
                        // other non-empty code goes to the generic scan manager.
                        QrCodeScanManager.getInstance().requestQrCodeScan(qrCode!!, 1)
                    }
                }
            }
        }

    /**
     * Gets the sc value from the scanned text through NFCTagLinkParseHelper. A non-blank sc shows
     * the unlocking reward dialog on the parent fragment manager, logs a Sentry event, and returns
     * true so the caller skips generic scan handling. A null or blank sc returns false and does
     * nothing else.
     */
    private fun checkNfcQrCode(qrCode: String?): Boolean {
        val sc = NFCTagLinkParseHelper.getNfcLinkSc(qrCode)
        if (sc.isNotNullOrEmptyOrBlank()) {
            NfcLinkUnlockingRewardDialogFragment.showDialog(parentFragmentManager, sc)
            SentryMetricsV2.captureEvent {
                module("IN_APP_QR_CODE_NFC")
                eventKey("IN_APP_QR_CODE_NFC")
                message {
                    message("NFC二维码App内补偿跳转")
                }
            }
            return true
        }
        return false
    }

    /**
     * 刷新二级楼控制器
     */
    private val mRefreshDelegate: HomeSecondFloorRefreshLayoutDelegate by lazy {
        // Built lazily on first use, which is initRefreshLayout inside initView, because it needs
        // viewBinding. The two-level listener is read once here, so the parent fragment must
        // already be attached when this is first touched.
        HomeSecondFloorRefreshLayoutDelegate(
            viewBinding,
            RefreshLayoutListenerImpl(),
            mRefreshTwoLevelMovingListener
        )
    }

    /**
     * One instance is shared by the shrink and normal daily-deals views, so both react the same
     * way to countdown end and link clicks.
     */
    private val mDailySpecialDealsListener: IDailySpecialDealsListener by lazy {
        IDailySpecialDealsListener()
    }

    /**
     * Scoped to the activity, so it is shared with the host activity and its other fragments.
     * Being lazy, requireActivity only runs on first access, after attach.
     */
    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }

    /**
     * The scan request observer is bound to the fragment and added once per fragment instance.
     */
    private var isQrScanObserved = false

    /**
     * AppBarLayout 滚动监听
     */
    val mAppbarStateChangeListener = object : AppBarStateChangeListener() {

        // Order matters: the refresh-tab state and filter style follow the new state first. Only
        // EXPANDED forces the main tab bar style here; the collapsed style is switched by offset
        // in updateTabBarThemeEnum, before the bar is fully collapsed.
        override fun onStateChanged(appBarLayout: AppBarLayout?, state: State) {
            triggerTabBarHomeTabAction(state)
            toggleFlowFilterViewStyle(state)
            if (state == State.EXPANDED) {
                toggleMainTabBarStyle(State.EXPANDED)
            }
            //控制RecyclerView中顶层view的是否可见
            changeRestaurantListTopLayerVisible(state == State.COLLAPSED)

        }

        /**
         * 根据[AppBarLayout]的偏移更新[tabBar]及节日相关样式
         */
        override fun onVerticalOffsetChanged(verticalOffset: Int) {
            // The offset is 0 when fully expanded and grows more negative while collapsing. With
            // distance 300 px, an offset of -320 switches the tab bar to collapsed and turns
            // festival colors off white. An offset of -300 keeps both expanded.
            val distance = getFestivalBannerCriticalDistance()
            updateTabBarThemeEnum(distance, verticalOffset)
            //如果节日banner显示，根据偏移是否超过临界距离更新颜色
            if (isShowingFestivalBanner()) {
                val isWhiteStyle = abs(verticalOffset) <= distance
                updateFestivalViewsColor(isWhiteStyle)
            }
            // Only in the four-goods layout, the content block follows the scroll up by at most
            // 78dp. At 3x density, -150 px moves it by -150, while -400 px is clamped to -234.
            if (viewBinding.vDailySpecialDealsShrinkView.isShowFourGoods()) {
                val abs = abs(verticalOffset)
                val offsetY = if (abs >= dp2px(78)) dp2px(78) else abs
                updateOffsetY(-offsetY)
            }
        }

        /**
         * 更新刷新tab二级楼按钮状态
         */
        private fun triggerTabBarHomeTabAction(state: State) {
            // The flag is true only in the fully COLLAPSED state; EXPANDED and IDLE both pass
            // false.
            mOnWMTabChangeListener?.onUpdateRefreshState(state == State.COLLAPSED)
        }

        /**
         * 更新筛选条件的主题风格：collapse状态下为浅色主题（黑字 白背景）；expanded状态下为深色主题（白字 灰背景）
         */
        private fun toggleFlowFilterViewStyle(state: State) {
            // The view's tag holds a Boolean collapsed flag. Collapsed gives a white background
            // and dark style; every other state, IDLE included, gives F5F5F5 with white style.
            mViewBinding.homeRestFilter.tag = state == State.COLLAPSED
            mViewBinding.homeRestFilter.changeChFilterViewBackgroundColor(when (state) {
                State.COLLAPSED -> R.color.color_FFFFFF
                else -> R.color.color_F5F5F5
            })
            mViewBinding.homeRestFilter.isWhiteStyle(state != State.COLLAPSED)
        }

    }

    /**
     * 请求引导红包弹窗，关闭页面弹窗回调
     */
    private val closeRedPackagePageBlock: () -> Unit = {
        mOnWMTabChangeListener?.requestFallingPopView()
    }

    private val entranceViewListener = object : EntranceView.EntranceViewListener {

        // Null items are ignored. Navigation comes first, then the GIO click event, then the
        // presenter's own click report for the same item.
        override fun onEntranceItemClick(entranceItem: View, data: HomeEntranceBean?, position: Int) {
            if (data == null) {
                return
            }
            LinkSkipActivityManager.skipActivity(entranceItem.context, data.link)
            //到家首页功能模块点击上报GIO
            GrowingIOUtils.initGrowingIo(
                GioBaseEventTrackerV2.V2HomeIconClick(
                    data.title,
                    data.itemTracking?.optionKey ?: "",
                    data.itemTracking?.optionValue ?: ""
                )
            )
            supportPresenter.reportClickEntranceData(data)
        }

        // Builds three JSON arrays in one pass: titles, tracking keys and tracking values. Beans
        // without itemTracking add a title but no key or value, so with two beans where only the
        // first has tracking, names hold two entries and keys one. An empty list sends empty
        // strings.
        override fun onViewBrowseGio(dataList: MutableList<HomeEntranceBean?>) {
            //GIO打点埋点 iconDetails
            val iconDetails = StringBuilder()
            //iconKeys, iconValues
            var iconKeys = ""
            var iconValues = ""
            if (!CollectionUtils.checkCollectionEmpty(dataList)) {
                val nameSets = ArrayList<String>()
                val iconKeySets = ArrayList<String>()
                val iconValuesSets = ArrayList<String>()
                dataList.forEach { bean ->
                    if (bean == null) return@forEach
                    nameSets.add(bean.title ?: "")
                    bean.itemTracking?.apply {
                        iconKeySets.add(optionKey ?: "")
                        iconValuesSets.add(optionValue ?: "")
                    }
                }
                iconDetails.append(JsonParseUtils.parseObjectToJson(nameSets))
                iconKeys = JsonParseUtils.parseObjectToJson(iconKeySets)
                iconValues = JsonParseUtils.parseObjectToJson(iconValuesSets)
            }

            //到家首页功能模块曝光上报GIO
            GrowingIOUtils.initGrowingIo(
                GioBaseEventTrackerV2.V2HomeIconView(
                    iconDetails.toString(),
                    iconKeys,
                    iconValues
                )
            )
        }

        // Passes the list to the presenter unchanged, null included.
        override fun onReportTrackViewEntranceData(dataList: MutableList<HomeEntranceBean>?) {
            supportPresenter.reportViewEntranceData(dataList)
        }
    }

    /**
     * Read again on every access: it is the parent fragment when that fragment implements
     * OnRefreshTwoLevelMovingListener, and null otherwise or when there is no parent.
     */
    private val mRefreshTwoLevelMovingListener: OnRefreshTwoLevelMovingListener?
        get() {
            val listener = parentFragment
            return (parentFragment as? OnRefreshTwoLevelMovingListener) ?: (listener as? OnRefreshTwoLevelMovingListener)
        }

    /**
     * Cast of the host activity, read on each access. It is null when detached or when the
     * activity does not implement the interface, so every caller uses ?.
     */
    private val mOnWMTabChangeListener: OnWMTabChangeListener?
        get() = activity as? OnWMTabChangeListener

    private val mMainTabBarChangeListener: OnMainTabBarChangeListener?
        get() = parentFragment as? OnMainTabBarChangeListener

    /**
     * Process-wide foreground/background listener, added in initView and removed in onDestroyView.
     * It records when the app went to the background. On return after at least 60 seconds it asks
     * the presenter to compare distances, and the presenter's answer arrives in
     * getDistanceCompareResult.
     */
    private val mDistanceCompareLifecycleListenerImpl = object : ActivityStackManager.ProcessLifecycleListener {

        // Starts as foreground, so a foreground callback with no earlier background callback can
        // never trigger a check.
        private var current: Int = LIFECYCLE_FOREGROUND

        /**
         * 进入后台时的时间戳
         */
        private var time: Long = 0

        // Inclusive bound: if the app went to the background at t, returning at t+59999 ms skips
        // the check and t+60000 ms runs it.
        private fun shouldDistanceCompare(time: Long) = System.currentTimeMillis() - time >= BACK_AND_FORE_CHANGE_TIME

        // While the fragment is not visible the callback returns at once and leaves current and
        // time as they were.
        override fun onBecameForeground() {
            //可见
            if (!isVisible) return
            //只有真正从后台切换到前台，才触发距离比较
            if (current == LIFECYCLE_BACKGROUND && shouldDistanceCompare(time)) {
                supportPresenter.distanceCompare(requireActivity())
            }
            // Reset after the check, so repeated foreground callbacks without a new background do
            // not check again.
            current = LIFECYCLE_FOREGROUND
        }

        override fun onBecameBackground() {
            //可见
            if (!isVisible) return
            // Both the state and the timestamp are set only while visible, and they are the inputs
            // to the next foreground check.
            current = LIFECYCLE_BACKGROUND
            time = System.currentTimeMillis()
        }
    }

    /**
     * Login and logout trigger the same full reload of header, flow list, preferential and
     * second-floor data. The app bar is then expanded so the refreshed header is in view.
     */
    private val loginObserver: LoginObserver = object : LoginObserver {
        override fun onLoginIn(paramMap: Map<String, String>?) {
            requestPageData()
            supportPresenter.getHomePreferential()
            supportPresenter.queryHomeSecondFloorData()
            updateExpandedStatus(true)
        }

        override fun onLoginOut() {
            requestPageData()
            supportPresenter.getHomePreferential()
            supportPresenter.queryHomeSecondFloorData()
            updateExpandedStatus(true)
        }
    }

    /**
     * Strict comparison: with distance 300 px, an offset of -300 stays expanded and -301
     * collapses.
     */
    private fun updateTabBarThemeEnum(distance: Int, verticalOffset: Int) {
        if ((abs(verticalOffset) > distance)) {
            toggleMainTabBarStyle(State.COLLAPSED)
        } else {
            toggleMainTabBarStyle(State.EXPANDED)
        }
    }

    /**
     * With the filter bar hidden the list gets the fixed no_filter_padding_top padding. With the
     * filter shown, the padding is 0.
     */
    protected fun updateRestaurantListTopPadding() {
        if ((!viewBinding.homeRestFilter.isShowFilterView())) {
            viewBinding.rvRestaurantList.setTopPadding(mContext.resources.getDimensionPixelSize(R.dimen.no_filter_padding_top))
        } else {
            viewBinding.rvRestaurantList.setTopPadding(0)
        }
    }

    /**
     * 初始化节日Banner相关View的状态
     */
    private fun initFestivalBannerViewsStatus(festivalBannerStatusBean: FestivalBannerStatusBean) {
        // Pushes the festival state to the search view, its inner search box, the main tab bar and
        // the refresh delegate. Colors are then applied from the last known offset, since no
        // offset callback fires until the user scrolls.
        viewBinding.homeTopSearchView.apply {
            initFestivalBannerStatus(festivalBannerStatusBean)
            homeSearchRestaurantsOrGoodsView.initFestivalBannerStatus(festivalBannerStatusBean)
        }
        mMainTabBarChangeListener?.initFestivalBannerStatus(festivalBannerStatusBean)
        mRefreshDelegate.initFestivalBannerStatus(festivalBannerStatusBean)
        if (isShowingFestivalBanner()) {
            val isWhiteStyle = abs(mAppbarStateChangeListener.verticalOffset) <= getFestivalBannerCriticalDistance()
            updateFestivalViewsColor(isWhiteStyle)
        }
    }

    /**
     * 更新搜索栏与TabBar的节日样式颜色
     * @param isFestivalBannerStatus true 未超过临界距离
     */
    private fun updateFestivalViewsColor(isFestivalBannerStatus: Boolean) {
        // true means the offset is still within the critical distance. The same flag goes to both
        // search views and the main tab bar so they switch together.
        viewBinding.homeTopSearchView.apply {
            updateFestivalViewsColor(isFestivalBannerStatus)
            homeSearchRestaurantsOrGoodsView.updateFestivalViewsColor(isFestivalBannerStatus)
        }
        mMainTabBarChangeListener?.updateFestivalViewsColor(isFestivalBannerStatus)
    }

    /**
     * Returns 100dp normally and 50dp when the shrink view shows four goods. At 3x density that is
     * 300 px or 150 px. This value is the threshold both for tab bar style and for festival
     * colors.
     */
    private fun getFestivalBannerCriticalDistance(): Int {
        val festivalViewHeight = if (viewBinding.ivHolidayBannerFront.visibility == View.VISIBLE) {
            viewBinding.ivHolidayBannerFront.height
        } else {
            0
        }

        val dp100 = dp2px(100)

        return if (viewBinding.vDailySpecialDealsShrinkView.isShowFourGoods()) {//如果显示四宫格，需要的临界距离更短
            dp100 / 2
        } else {
            dp100
        }
    }

    /**
     * States other than COLLAPSED and EXPANDED, such as IDLE, leave the tab bar unchanged.
     */
    fun toggleMainTabBarStyle(state: State) {
        when (state) {
            State.COLLAPSED -> mMainTabBarChangeListener?.onTabBarCollapse(AppModuleEnums.WM)
            State.EXPANDED -> mMainTabBarChangeListener?.onTabBarExpand(AppModuleEnums.WM)
            else -> {}
        }
    }

    /**
     * Runs only while both festival images are visible. It reapplies the festival color from the
     * stored offset so the tab bar matches the scroll position on resume.
     */
    private fun toggleMainTabBarBgColor() {
        if (isShowingFestivalBanner()) {
            val verticalOffset = mAppbarStateChangeListener.verticalOffset
            val festivalBannerCriticalDistance = getFestivalBannerCriticalDistance()
            //collapsed bg status
            var isCollapsedBgStatus = abs(verticalOffset) <= festivalBannerCriticalDistance
            mMainTabBarChangeListener?.updateFestivalViewsColor(isCollapsedBgStatus)
        }
    }

    /**
     * Recomputes collapsed or expanded tab bar style from the last offset without waiting for a
     * scroll event.
     */
    private fun refreshTabBarThemeEnum() {
        val distance = getFestivalBannerCriticalDistance()
        val verticalOffset = mAppbarStateChangeListener.verticalOffset
        updateTabBarThemeEnum(distance, verticalOffset)
    }

    /**
     * Called from the REFRESH_ORDER_TASK auto-refresh. Either id in the bean can be null when the
     * event bundle lacks it.
     */
    abstract fun doRefreshOrderTask(data: RefreshOrderTaskBean)

    /**
     * Each resume restores tab bar styling, reloads the order float and cart count, and restarts
     * the red package countdown. onStop stops that countdown again.
     */
    override fun onResume() {
        super.onResume()
        toggleMainTabBarBgColor()
        refreshTabBarThemeEnum()
        supportPresenter.queryOrderFloat()
        viewBinding.homeGroupThreeGuideRedPackage.updateCountDownTimer(true)
        supportPresenter.requestMaxShopCartCount()
        //抛上报曝光事件出去，随着onResume()做好埋点
        reportTrackerEvent(viewBinding.rvRestaurantList)
    }

    /**
     * Stops the countdown started in onResume and closes the second floor if it is open, so it is
     * not left open on return.
     */
    override fun onStop() {
        super.onStop()
        viewBinding.homeGroupThreeGuideRedPackage.updateCountDownTimer(false)
        mRefreshDelegate.finishTwoLevel()
    }

    /**
     * Undoes the registrations made in initView. The float view reference is dropped so a
     * recreated view inflates a new one, while pendingShopCartCount is kept for replay.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LoginSubscription.getInstance().unregisterLoginObserver(loginObserver)
        ActivityStackManager.getInstance().removeProcessLifecycleListener(mDistanceCompareLifecycleListenerImpl)
        // This LiveData was observed with the fragment itself as owner, which outlives the view,
        // so its observers are removed here by hand.
        supportPresenter.getHomeSecondFloorData().removeObservers(this)
        mBuyMemberSuccessAutoRefreshDelegate?.onDestroy()
        mPaySuccessAutoRefreshDelegate?.onDestroy()
        mRefreshOrderTaskAutoRefreshDelegate?.onDestroy()
        homeBottomFloatView = null
    }

    /**
     * Hidden means deselected, which pauses banner animations and item visibility through
     * onSelectedInViewPager.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        onSelectedInViewPager(!hidden)
    }

    /**
     * 当被选中或取消选中时
     * @param isSelected 是否 fragment 被选中的布尔值
     */
    fun onSelectedInViewPager(isSelected: Boolean) {
        //控制某些动画、状态的暂停与恢复
        MarketingBannerVisibilityHelper.setBannerViewVisibility(viewBinding.homeBigBannerV2, isSelected)
        // Both the big header banner and the banner items inside the restaurant list follow the
        // selected state.
        MarketingBannerVisibilityHelper.setBannerItemViewVisibility(viewBinding.rvRestaurantList, isShow = isSelected)
    }

    /**
     * 点击tab刷新
     */
    override fun onRefreshTabClick() {
        // A tab tap reloads the filter and flow list with the SPECIAL loading dialog and the error
        // page allowed. Preferential data is re-requested only when the float view exists and is
        // showing its floating activity.
        supportPresenter.requestFlowInformationFilter()
        supportPresenter.refreshFlowInformationData {
            showLoading = true
            loadingType = LoadingDialogType.SPECIAL
            displayErrorPage = true
        }

        homeBottomFloatView?.apply {
            if (isShowingFloatingActivity()) {
                supportPresenter.getHomePreferential()
            }
        }
    }

    /**
     * attachToParent is false because the fragment framework adds the returned root itself.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWmModuleHomeLayoutBinding {
        return FragmentWmModuleHomeLayoutBinding.inflate(inflater, container, false)
    }


    /**
     * Order matters: initRefreshLayout is the first use of the lazy mRefreshDelegate and needs the
     * binding. Views are set up before the process lifecycle and login listeners, which are
     * registered last because their callbacks touch those views and the presenter.
     */
    override fun initView(view: View?, savedInstanceState: Bundle?) {
        //WM首页曝光GIO埋点
        GrowingIOUtils.initGrowingIo(GioBaseEventTrackerV2.V2HomePageView())
        //AdJust 首页浏览
        AdjustPageViewEventTracker.sendHomePageViewEvent()
        initAutoRefreshConfigDelegate()
        initViewModels()
        initRefreshLayout()
        initAppbarLayout()
        initTopSearchView()
        initTopAddressBubblePrompt()
        initHotKeywordsView()
        initFunctionEntranceView()
        initDailySpecialDealsView()
        initThreeGuideRedPackageView()
        initFlowInformationFilterView()
        initFlowInformationListView()
        initFloatingLayoutBehavior()
        ActivityStackManager.getInstance().addProcessLifecycleListener(mDistanceCompareLifecycleListenerImpl)
        LoginSubscription.getInstance().registerLoginObserver(loginObserver)
    }


    /**
     * Sets the floating icon behavior on the float view's layout params. The cast assumes its
     * parent is a CoordinatorLayout and throws otherwise.
     */
    private fun initFloatingLayoutBehavior() {
        val behaviour = HomeAnimateFloatingIconBehavior()
        val layoutParams = mViewBinding.homeBottomFloatView.layoutParams
        (layoutParams as CoordinatorLayout.LayoutParams).apply {
            setBehavior(behaviour)
        }
    }

    /**
     * Inflation happens once; later calls return the cached view. On first inflation a cart count
     * that arrived earlier is applied right away.
     */
    private fun ensureHomeBottomFloatView(): HomeBottomFloatView {
        var floatingView = homeBottomFloatView
        if (floatingView != null) {
            return floatingView
        }
        floatingView = (mViewBinding.homeBottomFloatView.inflate() as HomeBottomFloatView).also { homeBottomFloatView = it }
        pendingShopCartCount?.run {
            floatingView.updateShopCartCount(this)
        }
        return floatingView
    }

    /**
     * The first load runs without a loading dialog. Falling pop-ups are blocked before the home
     * red packet request, whose close callback asks the activity to request them again.
     */
    override fun initData(savedInstanceState: Bundle?) {
        requestPageData(false, LoadingDialogType.NORMAL)
        supportPresenter.getHomePreferential()
        supportPresenter.queryHomeSecondFloorData()
        blockRequestFallingPopView()
        RedPacketManager.getInstance().requestHomeRedPacket(activity, closeRedPackagePageBlock)
    }

    /**
     *  阻止掉落弹窗网络请求
     */
    private fun blockRequestFallingPopView() {
        // No-op when the activity does not implement OnWMTabChangeListener.
        mOnWMTabChangeListener?.blockRequestFallingPopView()
    }

    /**
     * 请求页面数据
     * @param showLoading
     * @param loadingDialogType
     */
    private fun requestPageData(showLoading: Boolean = true, loadingDialogType: LoadingDialogType = LoadingDialogType.NORMAL) {
        // Fires independent presenter requests for banners and entrances, daily deals, guide red
        // package, filter and flow list. Each answer comes back through its own View callback, so
        // the order they finish in is not fixed.
        supportPresenter.requestBannerAndEntrance()
        supportPresenter.queryDailySpecialDeals()
        supportPresenter.requestThreeGuideRedPackage()
        supportPresenter.requestFlowInformationFilter()
        supportPresenter.refreshFlowInformationData {
            this.showLoading = showLoading
            this.loadingType = loadingDialogType
            displayErrorPage = true
        }
    }

    /**
     * 初始化节日Banner View
     */
    private fun initHolidayBannerView(isShowHolidayBanner: Boolean, bannerBean: HomeTopImmersiveBannerBean?, filesPair: Pair<File?, File?>? = null) {
        // Both images scale with screen width from a 375-wide design. Hiding both sets the minimum
        // header height either way, so the header keeps its size when the banner is removed.
        viewBinding.apply {
            if (isShowHolidayBanner) {
                ivHolidayBannerFront.apply {
                    visibility = View.VISIBLE
                    // Front banner height is width*64/375 in integer math: a 1080 px wide screen
                    // gives 69120/375 = 184 px.
                    layoutParams = layoutParams.also {
                        //按图片比例，动态设置，保持比例
                        it.height = ScreenUtil.getScreenWidthPx(context).times(64).div(375)
                    }
                    // The first file of the pair is the front image and the second is the
                    // background. A null pair passes null to load.
                    load(filesPair?.first)

                    onNoDoubleClickListener {
                        LinkSkipActivityManager.skipActivity(context, bannerBean?.skipLink)
                        //频道/中台营销活动 - 落地页点击
                        reportMartingAdsBannerTrackerEvent(bannerBean, PopularizeEventType.POPULARIZE_PLAN_CLICK)
                    }

                }
                ivHolidayBannerBehind.apply {
                    visibility = View.VISIBLE
                    if (layoutParams is ConstraintLayout.LayoutParams) {
                        // Background height is width*238/375, so 1080 px gives 685. The image is
                        // pulled up by height minus the minimum header height minus 109dp, clamped
                        // at 0. At 3x density with a 72 px status bar and a tab bar: 685-327-327 =
                        // 31, so topMargin is -31.
                        layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                            //节日背景图按比例显示
                            height = ScreenUtil.getScreenWidthPx(context).times(238).div(375)
                            //底图向上偏移几个App主tab栏相应的dp值，保证背景图的一部分可以透露在外部
                            val offset = height - getHolidayBannerMiniHeight() - dp2px(109)
                            topMargin = -(if (offset >= 0) offset else 0)
                        }
                    }
                    load(filesPair?.second)
                }

            } else {
                ivHolidayBannerBehind.visibility = View.GONE
                ivHolidayBannerFront.visibility = View.GONE
            }
            //为重新布局或者隐藏的时候保持高度
            clTopContentView.minimumHeight = getHolidayBannerMiniHeight()
        }
    }

    /**
     * 初始化刷新组件
     */
    private fun initRefreshLayout() {
        //设置刷新控制
        mRefreshDelegate.initRefreshLayout()

        // A top module tab bar adds 43dp below the status bar, and every header view below is
        // offset by that amount.
        val isMainTabBarVisible = mRefreshTwoLevelMovingListener?.hasTopModuleTab() == true
        viewBinding.homeTopSearchView.apply {
            (layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                if (isMainTabBarVisible) {
                    topMargin = StatusBarUtils.getStatusBarHeight(context) + dp2px(43)
                } else {
                    topMargin = 0
                }
                layoutParams = this
                setTopPadding(if (isMainTabBarVisible) 0 else StatusBarUtils.getStatusBarHeight(context))
            }
        }
        // The header shadow sits at the top when a tab bar is present, and below the status bar
        // otherwise.
        viewBinding.ivRefreshHeaderShadow.apply {
            (layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                if (isMainTabBarVisible) {
                    topMargin = 0
                } else {
                    topMargin = StatusBarUtils.getStatusBarHeight(context)
                }
                layoutParams = this
            }
        }
        // The first refresh header uses the same offset as the search view: status bar plus 43dp
        // with a tab bar, status bar alone without one.
        viewBinding.firstHeader.apply {
            (layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                if (isMainTabBarVisible) {
                    topMargin = StatusBarUtils.getStatusBarHeight(context) + dp2px(43)
                } else {
                    topMargin = StatusBarUtils.getStatusBarHeight(context)
                }
                layoutParams = this
            }
        }

        // The Lottie view uses the same two offsets as the first header.
        viewBinding.homeLottieView.apply {
            (layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                val statusBarHeight = StatusBarUtils.getStatusBarHeight(context)
                topMargin = if (mRefreshTwoLevelMovingListener?.hasTopModuleTab() == true) {
                    statusBarHeight + dp2px(43)
                } else {
                    StatusBarUtils.getStatusBarHeight(context)
                }
                layoutParams = this
            }
        }
        // Layout starts in the no-festival state until updateFestivalBannerViews reports
        // otherwise.
        updateFestivalViewsLayoutParams(false)
    }

    /**
     * 按是否显示节日Banner，更新相关布局
     * @param isShowHolidayBanner display festivalBanner ?
     */
    open fun updateFestivalViewsLayoutParams(isShowHolidayBanner: Boolean) {
        // The top margin equals the minimum header height, so the content begins below the fixed
        // header. Returns early if the params are not MarginLayoutParams.
        viewBinding.appBarContentLayout.apply {
            val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
            params.topMargin = getHolidayBannerMiniHeight()
            layoutParams = params
            // With a festival banner the background is transparent so the banner shows through.
            // Otherwise Chinese gets a white-to-F4F4F4 gradient, where useLevel scales the
            // gradient by the drawable level (7000 of 10000), and other languages get plain white.
            if (isShowHolidayBanner) {
                background = shapeDrawable { setColor(ContextCompat.getColor(context, R.color.common_color_00000000)) }
            } else {
                if(InternationalLanguageManager.getInstance().isCachedChineseLanguage(context)){
                    background = shapeDrawable {
                        setColors(intArrayOf(ContextCompat.getColor(context, R.color.common_color_FFFFFF), ContextCompat.getColor(context, R.color.common_color_F4F4F4)))
                        useLevel = true
                    }.apply { level = 7000 }
                }else{
                    background = shapeDrawable { setColor(ContextCompat.getColor(context, R.color.common_color_FFFFFF)) }
                }

            }
        }
    }


    /**
     * 初始化[AutoRefreshDelegate]
     */
    private fun initAutoRefreshConfigDelegate() {
        //支付成功自动刷新配置
        mPaySuccessAutoRefreshDelegate = AutoRefreshDelegate.create(
            this, config = AutoRefreshConfig("ORDER_PAY_SUCCESS", true, 0L, TimeUnit.SECONDS, true
            ), listener = object : AutoRefreshListener {
                // Each delegate is bound to one event key and destroyed in onDestroyView. A
                // successful payment only reloads the guide red package.
                override fun onRefresh(eventKey: String, data: Bundle?) {
                    supportPresenter.requestThreeGuideRedPackage()
                }
            })

        //订单任务刷新
        mRefreshOrderTaskAutoRefreshDelegate = AutoRefreshDelegate.create(
            this, config = AutoRefreshConfig("REFRESH_ORDER_TASK", true, 0L, TimeUnit.SECONDS, true
            ), listener = object : AutoRefreshListener {
                override fun onRefresh(eventKey: String, data: Bundle?) {
                    // Missing bundle keys, or a null bundle, give null ids, which are passed on to
                    // the subclass unchanged.
                    val taskOrderId: String? = data?.getString("taskOrderId")
                    val canReceiveTaskOrderId: String? = data?.getString("canReceiveTaskOrderId")
                    doRefreshOrderTask(RefreshOrderTaskBean(taskOrderId, canReceiveTaskOrderId))
                }
            })

        //购买会员成功自动刷新
        mBuyMemberSuccessAutoRefreshDelegate = AutoRefreshDelegate.create(
            this, config = AutoRefreshConfig("BUY_MEMBER_SHIP_SUCCESS", true, 0L, TimeUnit.SECONDS, true
            ), listener = object : AutoRefreshListener {
                override fun onRefresh(eventKey: String, data: Bundle?) {
                    // After a membership purchase, header data and the flow list reload. The
                    // loading dialog shows only if the fragment is visible, and the error page is
                    // suppressed.
                    supportPresenter.requestBannerAndEntrance()
                    supportPresenter.queryDailySpecialDeals()
                    supportPresenter.requestFlowInformationFilter()
                    supportPresenter.refreshFlowInformationData {
                        this.showLoading = isVisible
                        this.loadingType = LoadingDialogType.NORMAL
                        displayErrorPage = false
                    }
                }
            })
    }

    private fun initViewModels() {
        // Non-null second-floor data enables the second floor and binds it. Null disables it, so
        // the pull gesture cannot open an empty floor.
        supportPresenter.getHomeSecondFloorData().observe(this) {
            if (it != null) {
                this.mRefreshDelegate.enableSecondFloor(true)
                viewBinding.secondFloorContent.updateViewWithData(it)
            } else {
                this.mRefreshDelegate.enableSecondFloor(false)
            }
        }
        //MainActivity通知开启扫码
        if (!isQrScanObserved) {
            // The observer is owned by the fragment, not the view, so it survives view recreation.
            // This flag stops a second observer being added when initViewModels runs again.
            isQrScanObserved = true
            // Each scan request from the activity is reported as a metric and then starts the
            // permission and scan flow.
            mainViewModel.getQrScanMutableLiveData().observe(this) {
                supportPresenter.reportGrafanaMetric(it)
                startScanQrCode()
            }
        }
    }

    /**
     * 开启二维码扫描
     */
    private fun startScanQrCode() {
        // Camera permission is requested through the child fragment manager, and only the success
        // path is handled. The scan activity is then started with barcodeLauncher, so its result
        // reaches the callback at the top of the class.
        FTPermissionManager().request(childFragmentManager, CameraData(
            desc = getString(R.string.dialogDesc_photoPermission)
        ), object : OnRequestPermissionListener {
            override fun onSuccess(data: PermissionData) {
                QrCode.instance.startQrCodeScanActivity(
                    requireContext(), barcodeLauncher, QrCodeScanActivity::class.java, null, QrScanErrorCallback()
                )
            }
        })
    }

    /**
     * Subclasses can override this; the offset listener added here feeds every scroll-driven style
     * update, and the view-through helper lets registered child views get touches through the
     * AppBarLayout.
     */
    open fun initAppbarLayout() {
        val appBarLayout = viewBinding.appBarLayout
        appBarLayout.addOnOffsetChangedListener(mAppbarStateChangeListener)
        appBarLayout.setViewThroughHelper(viewThroughHelper)
    }

    /**
     * Status bar + 43dp when a tab bar is present + 42dp. At 3x density with a 72 px status bar
     * that is 72+129+126 = 327 px, or 198 px without a tab bar.
     */
    private fun getHolidayBannerMiniHeight(): Int {
        val hasTabBar = mRefreshTwoLevelMovingListener?.hasTopModuleTab() == true
        val height = StatusBarUtils.getStatusBarHeight(context) + (if (hasTabBar) dp2px(43) else 0) + dp2px(42)
        return height
    }

    /**
     * 初始化搜索View
     */
    private fun initTopSearchView() {
        viewBinding.apply {
            // Hooks the search view to the app bar before its listener is set.
            homeTopSearchView.attachWithAppLayout(appBarLayout)
            homeTopSearchView.setOnWMHomeTopSearchViewListener(object : OnWMHomeTopSearchViewListener {
                override fun onChangeAddress() {
                    // The address page result returns to changeAddressActivityResultLauncher, and
                    // the click is also reported to GrowingIO with an empty property map.
                    AddressChangeActivity.startChangeAddressActivity(
                        context = requireContext(),
                        launcher = changeAddressActivityResultLauncher,
                        pageSource = AddressChangePageSource.HOME
                    )
                    AnalyticsManager.getGrowingIOServer().event(AnalyticsEvent.create("HomeAddressClick", mutableMapOf()))
                }

                override fun onSearch(keyword: String?, keywordSource: String?, directSearch: Boolean) {
                    // Typed searches open the whole-search tab with an empty effect. Hot keyword
                    // taps below pass TYPE_RESULT instead.
                    RestaurantsSearchActivity.startRestaurantsSearchActivity(
                        context = mContext,
                        keyword = keyword,
                        keywordSource = keywordSource,
                        resultTab = "whole_search",
                        effect = "",
                        isManualSearch = directSearch,
                    )
                    //WM首页搜索框GIO埋点
                    GrowingIOUtils.initGrowingIo(GioBaseEventTrackerV2.V2HomeSearchClick())
                }

                override fun onScanClick() {
                    //开启二维码扫描
                    startScanQrCode()
                    //点击扫描跳转按钮上报
                    GioBaseEventTracker.homeScanIconClick()
                }

                override fun onSkipLink(link: String) {
                    LinkSkipActivityManager.skipActivity(requireContext(), link)
                }

            })
        }
    }

    /**
     * 定位气泡
     */
    private fun initTopAddressBubblePrompt() {
        // Shown only when the application memory flag asks for it. The popup is posted to the
        // search view with a 1000 ms delay so it runs on the UI thread after the anchor has been
        // laid out.
        if (!ApplicationMemory.getInstance().isShowBubble) {
            return
        }
        viewBinding.homeTopSearchView.postDelayed({
            displayAddressBubblePopupWindow()
        }, 1000)
    }

    private fun initHotKeywordsView() {
        viewBinding.homeShortcutWordTag.setOnTagSelectedChangeListener(object : MaterialTagFlowLayout.OnTagSelectedChangeListener {
            override fun onSelectedChanged(materialTagFlowLayout: MaterialTagFlowLayout, view: View, position: Int) {
                // The position is read from the current adapter. A null adapter or item does
                // nothing.
                mKeywordsTagAdapter?.getItem(position)?.run {
                    RestaurantsSearchActivity.startRestaurantsSearchActivity(
                        context = requireContext(),
                        keyword = this.name,
                        keywordSource = this.controlSearchSource,
                        resultTab = "whole_search",
                        effect = "TYPE_RESULT",
                        isManualSearch = false
                    )
                    //WM首页搜索关键词推荐GIO埋点
                    GrowingIOUtils.initGrowingIo(GioBaseEventTrackerV2.V2HomeSearchClick())
                    //搜索框关键词点击埋点（分辨AB来源）
                    GioBaseEventTracker.homeSearchWordsClicks(this.controlSearchSource)
                }
            }

            // Selection errors are ignored.
            override fun onSelectedError(materialTagFlowLayout: MaterialTagFlowLayout, view: View, position: Int) {
            }
        })
    }

    private fun initFunctionEntranceView() {
        viewBinding.homeEntrance.setEntranceViewListener(entranceViewListener)
    }

    private fun initDailySpecialDealsView() {
        // The shrink view starts with 12f corners and with touch pass-through off. updateOffsetY
        // switches pass-through on as soon as the content is shifted.
        viewBinding.vDailySpecialDealsShrinkView.apply {
            setDynamicRoundCorner(12f)
            setDailySpecialDealsListener(mDailySpecialDealsListener)
            dailySpecialDealsViewThrough(false)
            setDailySpecialDealsReportTrackerListener(object : DailySpecialDealsReportListener {
                override fun reportTrackerEvent(reportDataList: MutableList<DailySpecialDealsGoodsBean>) {
                    supportPresenter.convertNormalDailySpecialDealsReportTrackerEvent(reportDataList)
                }
            })
        }
        viewBinding.vDailySpecialDealsNormalView.apply {
            setDailySpecialDealsListener(mDailySpecialDealsListener)
            setDailySpecialDealsReportTrackerListener(object : DailySpecialDealsReportListener {
                override fun reportTrackerEvent(reportDataList: MutableList<DailySpecialDealsGoodsBean>) {
                    supportPresenter.convertNormalDailySpecialDealsReportTrackerEvent(reportDataList)
                }
            }
            )
        }
    }

    /**
     * 开启时，让商品列表的触摸事件穿透AppBarLayout
     */
    private fun dailySpecialDealsViewThrough(isOpen: Boolean) {
        // Registers the goods list with an empty Rect on the app bar, so touches on the list can
        // pass through. Any other call unregisters it.
        if (isOpen) {
            viewThroughHelper.registerView(
                viewBinding.appBarLayout,
                viewBinding.vDailySpecialDealsShrinkView.getGoodsListView(),
                Rect(0, 0, 0, 0)
            )
            return
        }
        viewThroughHelper.unregisterView(viewBinding.vDailySpecialDealsShrinkView.getGoodsListView())
    }

    private fun initThreeGuideRedPackageView() {
        viewBinding.homeGroupThreeGuideRedPackage.setGuideRedPackageListener(
            object : BaseGuideRedPackageView.GuideRedPackageCallBack() {
                // When the countdown ends the package data is fetched again.
                override fun onDownTimerComplete() {
                    supportPresenter.requestThreeGuideRedPackage()
                }

                override fun onCardClick() {
                    // A card click collapses the app bar.
                    updateExpandedStatus(false)
                }

                override fun reportEvent(){
                    FTTracker.getInstance().trackEvent("NEW_COMPONENT", mutableMapOf<String,Any>())
                }
            }
        )
    }


    /**
     * 初始化筛选组件
     */
    open fun initFlowInformationFilterView() {

        // All filter changes reload the flow list with loading and error page enabled, and mark
        // changeFilter.
        viewBinding.homeRestFilter.setSimpleRestaurantFilterViewListener(object : SimpleRestaurantFilterViewListener {

            /**
             * 点击清空所有选择的筛选项
             */
            override fun onClearAll(requestFilter: Boolean) {
                // requestFilter decides whether filter options are fetched again. The list itself
                // is always reloaded with an empty filter list and a null V4 filter.
                if (requestFilter) {
                    supportPresenter.requestFlowInformationFilter()
                }
                supportPresenter.refreshFlowInformationData {
                    this.showLoading = true
                    loadingType = LoadingDialogType.NORMAL
                    filter = emptyList()
                    filterV4 = null
                    this.displayErrorPage = true
                    changeFilter = true
                }
            }

            /**
             * 选择筛选项后直接展示筛选好的结果
             */
            override fun onChange() {

                // Sends the filter view's current selection, both filter forms, at the time of the
                // change.
                supportPresenter.refreshFlowInformationData {
                    this.showLoading = true
                    this.loadingType = LoadingDialogType.NORMAL
                    filter = viewBinding.homeRestFilter.selectedData
                    filterV4 = viewBinding.homeRestFilter.filterV4
                    displayErrorPage = true
                    changeFilter = true
                }
            }

            /**
             * 点击more进入选择列表
             */
            override fun onMoreClick(showRestaurantFilterDialog: () -> Unit) {
                // The app bar is collapsed before the filter dialog opens. Pager swiping is then
                // turned off until onDismissFilterView turns it back on.
                updateExpandedStatus(false)
                showRestaurantFilterDialog()
                nonSwipeViewPager?.isUserInputEnabled = false

            }

            override fun onDismissFilterView() {
                super.onDismissFilterView()
                nonSwipeViewPager?.isUserInputEnabled = true
            }
        })
        // Links the big header banner to the restaurant list so banner visibility follows list
        // scrolling.
        MarketingBannerVisibilityHelper.attachToRecyclerView(
            viewBinding.rvRestaurantList,
            headerBannerView = viewBinding.homeBigBannerV2
        )
    }

    private val nonSwipeViewPager: NonSwipeViewPager?
        get() {
            // Looked up in the host activity on each access. It is null when detached or when no
            // view_page exists.
            return activity?.findViewById<NonSwipeViewPager>(R.id.view_page)
        }

    /**
     * Splits one response across the header views, with the festival banner last, then ends the
     * pull-to-refresh animation. A null response hides each section through its own null handling.
     */
    override fun onLoadBannerAndEntranceSuccess(data: HomeBannerAndEntranceBean?) {
        onLoadMarqueeListSuccess(data?.marquee?.toMutableList())
        onLoadHotKeywordsSuccess(data?.hotWordTop?.toMutableList<HotWordTopBean?>())
        onLoadTopBannerV2Success(data?.adwareBanner?.toMutableList())
        onLoadFunctionEntranceSuccess(data?.entrance?.toMutableList<HomeEntranceBean?>())
        onLoadFestivalBannerSuccess(data?.homeTopImmersiveBanner)

        viewBinding.homeFtRefresh.finishRefresh()
    }

    override fun updateDailySpecialDealsView(data: HomeDailySpecialDealsBean?) {
        // No data hides the whole deals container and the ad image.
        if (data == null) {
            viewBinding.vDailySpecialDealsNormalViewContainer.visibility = View.GONE
            viewBinding.vDailySpecialDealsShrinkAdView.isVisible = false
        } else {
            viewBinding.vDailySpecialDealsNormalViewContainer.visibility = View.VISIBLE
            // In shrink type the normal view is hidden and the shrink view gets the data;
            // otherwise the reverse.
            if (data.isShrinkType) {
                viewBinding.vDailySpecialDealsNormalView.isVisible = false
                viewBinding.vDailySpecialDealsShrinkView.apply {
                    // The offset is reset only when there was old data and the count changed.
                    // Going from 4 to 2 resets it; going from 0 to 4 does not.
                    val oldSize = viewData?.list?.size ?: 0
                    val currentSize = data.list?.size ?: 0
                    //旧的数量大于0 且和更新的数量不一样，重置偏移
                    if (oldSize > 0 && oldSize != currentSize) {
                        updateOffsetY(0)
                    }
                    updateViewWithData(data)
                }
            } else {
                viewBinding.vDailySpecialDealsShrinkView.isVisible = false
                viewBinding.vDailySpecialDealsNormalView.updateViewWithData(data)
            }
            // The ad image does not depend on the layout type and shows only for a non-blank URL.
            if (data.adwarePicUrl.isNotNullOrEmptyOrBlank()) {
                viewBinding.vDailySpecialDealsShrinkAdView.apply {
                    isVisible = true
                    load(data.adwarePicUrl)
                }
            } else {
                viewBinding.vDailySpecialDealsShrinkAdView.isVisible = false
            }
        }
    }

    override fun updateExpandedStatus(expanded: Boolean) {
        // Animates the AppBarLayout to fully expanded or collapsed.
        viewBinding.appBarLayout.setExpanded(expanded)
    }

    /**
     * 更新节日Banner的Views
     */
    private fun onLoadFestivalBannerSuccess(data: HomeTopImmersiveBannerBean?) {
        // A banner counts only when isShowFestivalBanner is true. In that case the presenter
        // downloads its images and the load and show events are reported. Otherwise the festival
        // views are hidden at once.
        val bannerBean = (if (data?.isShowFestivalBanner == true) data else null)

        if (bannerBean != null) {
            //下载对应的节日图片
            supportPresenter.downloadFestivalBannerImage(requireContext(), bannerBean)
            //频道加载数
            reportMartingAdsBannerTrackerEvent(bannerBean, PopularizeEventType.POPULARIZE_PLAN_LOADING)
            //频道流量到达
            reportMartingAdsBannerTrackerEvent(bannerBean, PopularizeEventType.POPULARIZE_PLAN_SHOW)
        } else {
            updateFestivalBannerViews(false)
        }
    }

    private fun onLoadMarqueeListSuccess(data: MutableList<HomeMarqueeBean>?) {
        viewBinding.homeTopSearchView.updateViewWithData(WMHomeTopSearchViewData(data))
    }

    private fun onLoadHotKeywordsSuccess(data: MutableList<HotWordTopBean?>?) {
        // Null entries are dropped. An empty result hides the tag view, and each non-empty load
        // creates a new adapter and reports an exposure event.
        val newData = data?.filterNotNull().run {
            if (this.isNullOrEmpty()) null else this
        }
        if (newData != null) {
            mKeywordsTagAdapter = ShortcutWordTagAdapter(newData)
            viewBinding.homeShortcutWordTag.apply {
                visibility = View.VISIBLE
                setTagFlowAdapter(mKeywordsTagAdapter, 0)
            }
            //搜索关键词曝光埋点
            GioBaseEventTracker.homeSearchWordsView()
        } else {
            viewBinding.homeShortcutWordTag.visibility = View.GONE
        }
    }


    private fun onLoadTopBannerV2Success(bannerList: MutableList<MarketingAdsBannerModel>?) {
        // A null or empty list hides the banner. Otherwise a fresh view model is bound and banner
        // clicks are routed through LinkSkipActivityManager.
        val nonEmptyBannerList = bannerList.run {
            if (this.isNullOrEmpty()) null else this
        }
        if (nonEmptyBannerList != null) {
            viewBinding.homeBigBannerV2.apply {
                visibility = View.VISIBLE
                val model = MarketingAdsBannerViewModel(nonEmptyBannerList, MarketingAdsViewType.HOME_TOP_BANNER)
                updateViewWithData(model)
                this.setSkipLinkBlock { link ->
                    LinkSkipActivityManager.skipActivity(requireContext(), link)
                }
            }
        } else {
            viewBinding.homeBigBannerV2.visibility = View.GONE
        }
    }

    private fun onLoadFunctionEntranceSuccess(data: MutableList<HomeEntranceBean?>?) {
        // Visibility depends on the non-null entries, but bindDataUpdateView gets the original
        // list, nulls included.
        val nonNullList = data?.filterNotNull().run {
            if (this.isNullOrEmpty()) null else this
        }
        if (nonNullList != null) {
            viewBinding.homeEntrance.apply {
                visibility = View.VISIBLE
                bindDataUpdateView(data)
            }
        } else {
            viewBinding.homeEntrance.visibility = View.GONE
        }
    }

    override fun onLoadThreeGuideRedPackageSuccess(data: ThreeGuideRedPackageInfo?) {
        // Null data is passed straight to the view.
        viewBinding.homeGroupThreeGuideRedPackage.updateViewWithData(data)
    }


    override fun onLoadHomePreferentialSuccess(data: HomeBottomActivityModel?) {
        // The float view is not inflated just for null data. If it already exists, null data still
        // reaches it so its old content can be reset.
        val bottomFloatViewHidden = data == null && homeBottomFloatView == null
        val floatingView = if (bottomFloatViewHidden) {
            null
        } else {
            ensureHomeBottomFloatView()
        }
        floatingView?.initDiscountPerceptionView(data)

        // The activity entrance updates when there is floating data or an existing view to update.
        if (data?.floating != null || homeBottomFloatView != null) {
            floatingView?.initActivityEntrance(data?.floating)
        }

        // The order float bean is always posted to the shared view model, null included.
        mainViewModel.setFloatingBeanMutableLiveData(data?.orderFloat)
    }

    override fun onLoadOrderFloatSuccess(data: OrderFloatBean?) {
        // Same rule as preferential data: null data only reaches a view that already exists.
        if (data == null && homeBottomFloatView == null) return
        ensureHomeBottomFloatView().initOrderFloatView(data)
    }

    override fun onLoadMaxShopCartRedPoint(count: Int) {
        // Cached before the check so a later inflation can replay it. A count of 0 or less with no
        // view skips inflation, while 3 would inflate the view and show 3.
        pendingShopCartCount = count
        if (count <= 0 && homeBottomFloatView == null) return
        ensureHomeBottomFloatView().updateShopCartCount(count)
    }

    override fun getDistanceCompareResult(isShowBubble: Boolean) {
        // On a positive result the header is expanded first so the bubble's anchor is visible.
        if (isShowBubble) {
            updateExpandedStatus(true)
            displayAddressBubblePopupWindow()
        }
    }

    /**
     * 展示地址气泡
     */
    private fun displayAddressBubblePopupWindow() {
        val context=context
        // Skipped when there is no context or when its activity is missing or finishing.
        if(context == null || context?.asActivity()==null || context?.asActivity()!!.isFinishing){
            return
        }
        // The popup and its text are created once, picked by isShowConfirmAddressBubble at that
        // moment; later calls reuse that text.
        if (mAddressBubblePopupWindow == null) {
            val content = if (isShowConfirmAddressBubble()) getString(R.string.home_open_location_bubble_content) else getString(
                R.string.address_bubble_text
            )
            mAddressBubblePopupWindow = HomeAddressBubblePopupWindow(context, content)
        }
        mAddressBubblePopupWindow?.apply {
            if (!isShowing) {
                // Shown only if not already showing, anchored to the search view with
                // BUBBLE_TYPE_CONFIRM as type.
                showAsDropDownCompat(viewBinding.homeTopSearchView, BUBBLE_TYPE_CONFIRM)
            }
        }

    }

    override fun getAutoRefreshConfig(): AutoRefreshConfig {
        // The interval comes from ApplicationMemory.refreshTime and is read in seconds.
        return AutoRefreshConfig("REST_AUTO_REFRESH", true, ApplicationMemory.getInstance().refreshTime, TimeUnit.SECONDS, true)
    }

    override fun getAutoRefreshListener(): AutoRefreshListener? {
        return object : AutoRefreshListener {
            override fun onRefresh(eventKey: String, data: Bundle?) {
                //true = 跨天刷新
                val dayRefresh = data?.getBoolean("REFRESH_WHEN_CROSS_DAY", false) ?: false
                //跨天刷新需要已登录
                if (dayRefresh && !UserInfoHolder.getmInstance().isLogin) {
                    return
                }
                // Every accepted refresh quietly reloads filters and flow list, with no dialog and
                // no error page.
                supportPresenter.requestFlowInformationFilter()
                supportPresenter.refreshFlowInformationData {
                    showLoading = false
                    loadingType = LoadingDialogType.NORMAL
                    displayErrorPage = false
                }

                // A cross-day refresh also reloads header data and the guide red package, and
                // requests the home red packet again after blocking falling pop-ups.
                if (dayRefresh) {
                    supportPresenter.requestBannerAndEntrance()
                    supportPresenter.queryDailySpecialDeals()
                    // 跨天刷新引导红包数据
                    supportPresenter.requestThreeGuideRedPackage()
                    blockRequestFallingPopView()
                    RedPacketManager.getInstance().requestHomeRedPacket(activity,closeRedPackagePageBlock)
                }
            }

        }
    }


    /**
     * 更新节日Banner及相关Views
     */
    override fun updateFestivalBannerViews(isShowHolidayBanner: Boolean, bannerBean: HomeTopImmersiveBannerBean?, festivalColor: Int?, filesPair: Pair<File?, File?>?) {
        //Launch holidayBanner
        initHolidayBannerView(isShowHolidayBanner, bannerBean, filesPair)
        //need update after initHolidayBannerView > getHolidayBannerMiniHeight
        updateFestivalViewsLayoutParams(isShowHolidayBanner)
        // Runs after the banner views and layout params are set, because the festival color check
        // reads the banner visibility and the critical distance. The current tab is refreshed last
        // so the tab bar background matches.
        initFestivalBannerViewsStatus(FestivalBannerStatusBean(isShowHolidayBanner, festivalColor))
        //Launch tabBarBackgroundColor festivalBack
        mMainTabBarChangeListener?.refreshCurrentTab()

    }

    private fun reportMartingAdsBannerTrackerEvent(itemData: HomeTopImmersiveBannerBean?, eventType: PopularizeEventType) {
        // Nothing is reported for a null banner.
        itemData?.apply {
            MarketingAdsBannerTracker.reportMartingAdsBannerTrackerEvent(
                popularizePlanId,
                popularizePlanType,
                materialId,
                bannerType,
                eventType
            )
        }

    }

    /**
     * 判断节日Banner是否在显示
     */
    private fun isShowingFestivalBanner(): Boolean = (viewBinding.ivHolidayBannerBehind.isVisible && viewBinding.ivHolidayBannerFront.isVisible)


    /**
     * 更新点餐流布局区域 view 的Y轴坐标Y
     */
    protected fun updateOffsetY(offsetY: Int) {
        // y is the offset plus the ConstraintLayout top margin, or 0 if the params are another
        // type. With margin 327 and offset -150, y = 177.
        viewBinding.appBarContentLayout.apply {
            y = offsetY.toFloat() + ((layoutParams as? ConstraintLayout.LayoutParams)?.topMargin ?: 0)
        }
        viewBinding.vDailySpecialDealsShrinkView.apply {
            // Corner rounding follows the absolute offset from a 12f default, and touch
            // pass-through turns on for any non-zero offset.
            updateDynamicRoundCorner(offset = abs(offsetY), defaultCornerRadius = 12f)
            dailySpecialDealsViewThrough(abs(offsetY) > 0)
        }
    }

    /**
     * 初始化重置Page
     */
    protected val resetView: View get() {
        // Built anew on each access. Its button reloads filters and the flow list without passing
        // the current selection, so the list resets.
        return BlankPageView.Builder()
            .setIconBtnMarginTop(125)
            .setContent(resources.getString(R.string.restaurant_filter_reset_v2))
            .setIcon(R.mipmap.restaurant_information_flow_empty_icon)
            .isShowSureBtn(true)
            .setSureButtonStyle(ContextCompat.getColor(mContext, R.color.common_color_FFFFFF), R.drawable.bg_13c2c2_angle_22)
            .setSureBtnContent(resources.getString(R.string.ch_screen_reset)) {
                supportPresenter.requestFlowInformationFilter()
                supportPresenter.refreshFlowInformationData {
                    showLoading = true
                    displayErrorPage = true
                }
            }.build(context).apply {
                setHorizontalPadding(dp2px(12))
            }
    }

    /**
     * 初始化服务器异常页面
     */
    protected val serverErrorView: View get() {
        // Built anew on each access. Its retry keeps the current filter selection, unlike
        // resetView.
        return BlankPageView.Builder()
            .setIconBtnMarginTop(125)
            .setContent(resources.getString(R.string.restaurant_load_fail_v2))
            .setIcon(R.drawable.common_server_empty_icon)
            .isShowSureBtn(true)
            .setSureButtonStyle(ContextCompat.getColor(mContext, R.color.common_color_FFFFFF), R.drawable.bg_13c2c2_angle_22)
            .setSureBtnContent(resources.getString(R.string.home_loadAgain)) {
                supportPresenter.requestFlowInformationFilter()
                supportPresenter.refreshFlowInformationData {
                    showLoading = true
                    //重新刷新时，带上当前已选择的筛选项
                    filter = viewBinding.homeRestFilter.selectedData
                    filterV4 = viewBinding.homeRestFilter.filterV4
                    displayErrorPage = true

                }
            }.build(context).apply {
                setHorizontalPadding(dp2px(12))
            }
    }

    /**
     * 控制RecyclerView中顶层view的是否可见
     */
    protected open fun changeRestaurantListTopLayerVisible(isVisible: Boolean) {}

    /**
     * Empty hook for subclasses that build the flow list.
     */
    protected open fun initFlowInformationListView() {}

    /**
     * 刷新监听
     */
    private inner class RefreshLayoutListenerImpl : RefreshLayoutListener {
        /**
         * Settling to None notifies the parent. Finishing the second floor fetches its data again
         * for the next pull.
         */
        override fun onRefreshStateChange(state: RefreshState) {
            if (state == RefreshState.None) {
                mRefreshTwoLevelMovingListener?.onRefreshStateNone()
            }
            if (state == RefreshState.TwoLevelFinish) {
                supportPresenter.queryHomeSecondFloorData()
            }
        }

        /**
         * A pull reload without a dialog, followed by the same pop-up blocking and red packet
         * request as initData. Preferential data reloads only while the floating activity is
         * shown.
         */
        override fun onRefreshCallback() {
            requestPageData(false, LoadingDialogType.NORMAL)
            blockRequestFallingPopView()
            RedPacketManager.getInstance().requestHomeRedPacket(activity,closeRedPackagePageBlock)
            homeBottomFloatView?.apply {
                if (isShowingFloatingActivity()) supportPresenter.getHomePreferential()
            }
        }

        override fun onLoadMoreCallback() {

        }

        override fun onHeaderMoving(
            isFestivalBanner: Boolean,
            enableTwoFloor: Boolean,
            isDragging: Boolean,
            percent: Float,
            offset: Int,
            headerHeight: Int,
            maxDragHeight: Int,
        ) {
            super.onHeaderMoving(
                isFestivalBanner,
                enableTwoFloor,
                isDragging,
                percent,
                offset,
                headerHeight,
                maxDragHeight
            )
            // Forwards the movement to the parent, but with the second-floor header's own
            // isEnableTwoLevel in place of the enableTwoFloor argument.
            mRefreshTwoLevelMovingListener?.onMoving(
                isFestivalBanner,
                viewBinding.secondFloorHeader.isEnableTwoLevel,
                isDragging,
                percent,
                offset,
                headerHeight,
                maxDragHeight
            )
        }

    }

    private inner class IDailySpecialDealsListener : DailySpecialDealsListener {

        override fun onCountDownFinished() {
            // When the deals countdown ends, the deals are fetched again.
            supportPresenter.queryDailySpecialDeals()
        }

        override fun onSkipToLink(link: String?) {
            // Both deals views open links the same way, a null link included.
            LinkSkipActivityManager.skipActivity(requireContext(), link)
        }
    }

    fun reportTrackerEventWhenLoadSuccess() {
        // Adds a one-shot listener, so exposure is reported after the next layout, when the loaded
        // items are on screen.
        viewBinding.rvRestaurantList.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListenerImpl)
    }

    private val globalLayoutListenerImpl: ViewTreeObserver.OnGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Reports, then removes itself, so each call to reportTrackerEventWhenLoadSuccess
            // gives at most one report.
            reportTrackerEvent(viewBinding.rvRestaurantList)
            viewBinding.rvRestaurantList.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

    /**
     * Lazy single helper shared by the app bar and the daily-deals pass-through registration.
     */
    private val viewThroughHelper by lazy { ViewThroughHelper() }


}
