/*
 * Shows a landing screen with the user's super coupons, a deity pack offer and a paged list of
 * restaurants, one page per coupon-category indicator. A presenter loads the data and calls back
 * into the view interface methods. `initView` sets up skeleton placeholders, the app bar, click
 * handlers and the pager, and `initData` starts the first query. `initSuperCouponAndIndicatorView`
 * then swaps the skeletons for content and builds the pages. Later reloads come from the
 * auto-refresh config, a flag checked in `onResume`, deity pack payment success and the coupon
 * upgrade dialog; a coupon tap leads to membership purchase, the upgrade dialog or the category
 * restaurant list.
 */
package com.ca.jalvabex.customer.app.p_restaurant.alliance.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.base.view.KTXFragmentViewPagerAdapter
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshConfig
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshDelegateManager
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshListener
import ca.jalvabex.common.base.view.theme.ThemeData
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.parseToInt
import ca.jalvabex.common.ui.widgets.notification.SystemNotificationTopViewModel
import com.ca.jalvabex.model.notification.SystemNotificationBizViewType
import com.ca.jalvabex.android.vip.detail.view.MemberDetailActivity
import com.ca.jalvabex.coupon.list.view.MineCouponsActivity
import com.ca.jalvabex.coupon.supers.widgets.SuperCouponLandingCouponViewModel
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_coupon.deitypack.ktx.DeityPackDelegateCallBack
import com.ca.jalvabex.customer.app.p_coupon.deitypack.ktx.DeityPackManager
import com.ca.jalvabex.customer.app.p_coupon.super_coupon.entity.createSwellData
import com.ca.jalvabex.customer.app.p_coupon.super_coupon.view.SuperCouponSwellDialogFragment
import com.ca.jalvabex.customer.app.p_coupon.super_coupon.view.SuperCouponSwellListener
import com.ca.jalvabex.customer.app.p_coupon.super_coupon.view.SuperCouponSwellPage
import com.ca.jalvabex.customer.app.p_restaurant.alliance.dialog.DeityPackPaySuccessDialog
import com.ca.jalvabex.customer.app.p_restaurant.alliance.presenter.SuperCouponLandingPresenter
import com.ca.jalvabex.customer.app.p_restaurant.alliance.track.SuperCouponRestaurantTrack
import com.ca.jalvabex.customer.app.p_restaurant.alliance.widgets.SuperCouponDeityPackListener
import com.ca.jalvabex.customer.databinding.AllianceRestaurantLandingActivityLayoutBinding
import com.ca.jalvabex.customer.widget.AppBarStateChangeListener
import com.ca.jalvabex.domain.coupon.SuperCouponLandingViewData
import com.ca.jalvabex.domain.coupon.request.CouponPurchaseRequest
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.model.coupon.Coupon
import com.ca.jalvabex.customer.app.p_coupon.deitypack.model.DeityPackModel
import com.ca.jalvabex.customer.app.p_coupon.deitypack.model.PackagesModel
import com.ca.jalvabex.model.coupon.SuperCouponIndicatorModel
import com.ca.jalvabex.model.coupon.SuperCouponLandingModel
import com.ca.jalvabex.customer.app.p_coupon.super_coupon.entity.SuperCouponSwelledData
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.jalvabex.utils.ColorUtils
import com.google.android.material.appbar.AppBarLayout
import com.ca.jalvabex.customer.app.p_restaurant.listpage.common.observer.RestaurantsListViewModel

class SuperCouponRestaurantLandingActivity :
    KTXSupportBaseActivity<AllianceRestaurantLandingActivityLayoutBinding, SuperCouponLandingPresenter>(),
    SuperCouponRestaurantLandingIView {

    /**
     * Rebuilt on every `initSuperCouponAndIndicatorView` call and kept so the pager's adapter
     * stays referenced by the activity.
     */
    private var superCouponLandingFragmentPageAdapter: KTXFragmentViewPagerAdapter? = null
    /**
     * Shown in `initSkeletonScreen` and hidden only once the first landing data arrives in
     * `initSuperCouponAndIndicatorView`.
     */
    private var topSkeletonScreen: SkeletonScreen? = null
    private var bottomSkeletonScreen: SkeletonScreen? = null
    /**
     * Null until `initViewModel` runs, so every use goes through `?.`. The app bar listener in
     * `initTitleView` feeds it the collapsed state.
     */
    private var restaurantsListViewModule: RestaurantsListViewModel? = null

    private fun getMinimumHeight() {
        // Gives the toolbar layout a minimum height equal to the title view's height, so
        // collapsing keeps at least the title bar's height.
        viewBinding.toolbarLayout.minimumHeight = viewBinding.landingTitleView.getTitleViewHeight()
    }

    /**
     * Set just before leaving through a daily boost link, so that returning to this screen reloads
     * the coupon list.
     */
    private var isNeedRefreshCouponList = false

    override fun onResume() {
        super.onResume()
        // The top notification banner is refreshed on every resume with the super-coupon content
        // and reminder title strings.
        viewBinding.systemNotificationView.updateViewWithData(
            SystemNotificationTopViewModel(
                bizViewType = SystemNotificationBizViewType.NOTIFICATION_TOP_VIEW_SUPER_COUPON,
                resId = R.string.ui_system_notification_super_coupon_top_view_content,
                viewTitle = R.string.ui_system_notification_view_reminder
            )
        )
        if (isNeedRefreshCouponList) {
            supportPresenter.querySuperCouponLandingList(isShowLoading = true)
            // Cleared after the query, so only the first resume after the link triggers the extra
            // reload.
            isNeedRefreshCouponList = false
        }
    }

    override fun getAutoRefreshConfig(): AutoRefreshConfig {
        // Subscribes to the membership-purchase event and also requests refresh on resume and when
        // visible. Each trigger ends in the listener below.
        return AutoRefreshConfig(
            subscribeEvent = "BUY_MEMBER_SHIP_SUCCESS",
            isRefreshWhenResume = true,
            isRefreshWhenVisible = true
        )
    }

    override fun getAutoRefreshListener(): AutoRefreshListener {
        return object : AutoRefreshListener {
            override fun onRefresh(eventKey: String, data: Bundle?) {
                // Every trigger ignores `eventKey` and `data` and reloads the coupon list with the
                // loading indicator shown.
                supportPresenter.querySuperCouponLandingList(isShowLoading = true)
            }
        }
    }

    override fun createThemeData(): ThemeData {
        // A full-screen theme with a transparent status bar, so the top background image can draw
        // under the status bar.
        return ThemeData.Builder()
            .setFullScreen(true)
            .setDarkMode(true)
            .setWindowBackgroundStyle(Color.WHITE)
            .setStatusBarBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
            .build()
    }

    override fun createViewBinding(): AllianceRestaurantLandingActivityLayoutBinding =
        AllianceRestaurantLandingActivityLayoutBinding.inflate(layoutInflater)

    override fun createFactory(): IPresenter.Factory<SuperCouponLandingPresenter> {
        return IPresenter.Factory {
            SuperCouponLandingPresenter()
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        // Order matters: skeletons are shown first so they cover the content until data arrives.
        // The app bar listener registered in `initTitleView` reads the view model through `?.`, so
        // callbacks that arrive before `initViewModel` simply skip it.
        SuperCouponRestaurantTrack.superCouponLandingView("SuperCouponPageView")
        initSkeletonScreen()
        initAppBarBackground()
        initTitleView()
        initViewModel()
        initCouponViewClick()
        initDeityPackViewClick()
        initMagicIndicatorClick()
        initViewPager()
        initSystemNotificationView()
    }

    private fun initSystemNotificationView() {
        // Each banner track callback is forwarded as a page-view event carrying the banner's id,
        // type, show type and title.
        viewBinding.systemNotificationView.setTrackEventListener { bizId, bizType, bizTitle, showType ->
            SystemNotificationRouteTrack.smallNotificationView(
                SystemNotificationRouteTrack.KEY_PAGE_VIEW,
                bizId,
                bizType,
                showType,
                bizTitle
            )
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Only the first load starts here. The presenter answers through
        // `initSuperCouponAndIndicatorView`, and later partial reloads answer through
        // `refreshSuperCouponList` and `refreshDeityPack`.
        supportPresenter.querySuperCouponAndIndicator()
    }

    /**
     * 构建viewModule
     */
    private fun initViewModel() {
        // Scoped to this activity, so any fragment that requests `RestaurantsListViewModel` with
        // this activity as owner gets the same instance.
        restaurantsListViewModule = ViewModelProvider(this).get(RestaurantsListViewModel::class.java)
        restaurantsListViewModule?.apply {
            //过滤容器
            filterContainerViewObservable(viewBinding.restaurantsListFilterContainer)
            //appbar状态观察者
            appbarLayoutPackUpObserver(this@SuperCouponRestaurantLandingActivity) {
                // The observed Boolean goes straight to `setExpanded`: true expands the app bar
                // and false collapses it.
                shrinkAppbarLayout(it)
            }
        }
    }

    private fun initViewPager() {
        mViewBinding.vpRestaurantList.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the indicator's highlighted tab in step with the page the pager reports as
                // selected.
                mViewBinding.indicatorView.handlePageSelected(position)
            }
        })
        // Swiping is disabled, so pages change only through indicator taps, which jump without
        // animation.
        mViewBinding.vpRestaurantList.isUserInputEnabled = false
    }

    /**
     * 初始化 magicIndicator 点击事件
     */
    private fun initMagicIndicatorClick() {
        viewBinding.indicatorView.initIndicatorClickListener { position, couponName ->
            mViewBinding.vpRestaurantList.setCurrentItem(position, false)
            // A null coupon name is tracked as an empty string.
            SuperCouponRestaurantTrack.superCouponIndicatorClick(couponName ?: "")
        }
    }

    private fun shrinkAppbarLayout(isExpand: Boolean) {
        mViewBinding.appBarLayout.setExpanded(isExpand)
    }

    private fun initAppBarBackground() {
        // The same `isJumpCnHome` flag also decides which list fragment class
        // `getRestaurantsListFragment` creates.
        val backgroundColor = if (ApplicationMemory.getInstance().isJumpCnHome()) {
            R.color.common_color_F2F4F7
        } else {
            R.color.common_color_FFFFFF
        }
        viewBinding.clContentLayout.setBackgroundColor(getCompatColor(backgroundColor))
    }

    /**
     * 构建fragment list
     */
    private fun createRestaurantFragmentList(indicatorList: List<SuperCouponIndicatorModel?>?): MutableList<Fragment> {
        // A null list, an empty list, or a list holding only nulls all fall back to one fragment
        // with an empty type, so the pager always has a page. For example, `[null, A, B]` gives
        // two fragments typed `A.type` and `B.type`.
        val types = indicatorList?.filterNotNull()?.ifEmpty { return mutableListOf(getRestaurantsListFragment("")) }
            ?: return mutableListOf(getRestaurantsListFragment(""))
        return types.map {
            getRestaurantsListFragment(it.type)
        }.toMutableList()
    }

    /**
     * 获取商家列表fragment
     */
    private fun getRestaurantsListFragment(type: String?): Fragment {
        // Only the type differs between pages. The link and shipping type come from the launching
        // intent.
        val superCouponRestaurantListInfoModel = SuperCouponRestaurantListInfoModel(type)
        return if (ApplicationMemory.getInstance().isJumpCnHome()) {
            SuperCouponMiniRestaurantsListFragment.newInstance(
                manager = supportFragmentManager,
                link = getLink(),
                shippingType = getShippingType(),
                infoModel = superCouponRestaurantListInfoModel
            )
        } else {
            SuperCouponRestaurantListFragment.newInstance(
                manager = supportFragmentManager,
                link = getLink(),
                shippingType = getShippingType(),
                infoModel = superCouponRestaurantListInfoModel
            )
        }
    }

    /**
     * 初始化标题
     */
    private fun initTitleView() {
        val binding = viewBinding
        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?) {
                // Reports true only for the fully collapsed state. Expanded and intermediate
                // states both report false.
                restaurantsListViewModule?.appbarCollapsedObservable(state == State.COLLAPSED)
            }

            override fun onVerticalOffsetChanged(verticalOffset: Int) {
                // `verticalOffset` is 0 when fully expanded and grows more negative as the app bar
                // collapses.
                if (verticalOffset == 0) {
                    //完全展开
                    binding.landingTitleView.changeTitleStyle(1f)
                } else {
                    // Title style runs from 1 (expanded) to 0 (scrolled more than 64dp). In
                    // between it is 1 minus the percentage from `ColorUtils`; for example, a
                    // percentage of 0.25 gives `changeTitleStyle(0.75)`.
                    val heightInt = dp2px(64f)
                    val absVerticalOffset = Math.abs(verticalOffset).toFloat()
                    if (absVerticalOffset > heightInt) {
                        //已完全折叠
                        binding.landingTitleView.changeTitleStyle(0f)
                    } else {
                        val alpha = ColorUtils.getAppbarLayoutOffsetPercent(
                            binding.appBarLayout,
                            verticalOffset,
                            dp2px(64f).toInt()
                        )
                        // A negative percentage leaves the title style as it was.
                        if (alpha < 0) {
                            return
                        }
                        binding.landingTitleView.changeTitleStyle(1f - alpha)
                    }
                }
            }
        })
        // Runs after the listener is registered, reading the title view's height as it is at this
        // point.
        getMinimumHeight()
        binding.landingTitleView.initBackClickListener {
            finish()
        }
    }

    /**
     * 初始化 couponView 点击事件
     */
    private fun initCouponViewClick() {
        viewBinding.couponView.apply {
            initUseCouponButtonClickListener { position, data ->
                handlerCouponClick(data, position)
            }
            setDailyBoostClickBlock { _, link ->
                isNeedRefreshCouponList = true
                LinkSkipActivityManager.skipActivity(this@SuperCouponRestaurantLandingActivity, link)
            }
            setStartDisplayCouponActivityBlock {
                // Opens the user's own coupons screen from the coupon view's context.
                MineCouponsActivity.startDisplayCouponsActivity(this.context)
            }
        }
    }

    /**
     * 神卡view点击事件
     */
    private fun initDeityPackViewClick() {
        // On payment success, four things happen: the success dialog is shown, coupons reload
        // without the loading indicator, the deity pack reloads, and a coupon-list refresh event
        // is broadcast.
        deityPackManager.setDeityPackDelegateCallBack(object :
            DeityPackDelegateCallBack() {
            override fun onPaySuccessCallBack() {
                showCouponPaySuccessDialog()
                supportPresenter.querySuperCouponLandingList(false)
                supportPresenter.queryDeityPack()
                refreshCouponsList()
            }
        })
        viewBinding.deityPackView.setSuperCouponDeityPackListener(object :
            SuperCouponDeityPackListener() {
            override fun onPuyClick(data: PackagesModel) {
                // The package id is sent as the coupon package id of the purchase request.
                val request = CouponPurchaseRequest(couponPackageId = data.packageId?.toString())
                deityPackManager.queryCouponPurchase(this@SuperCouponRestaurantLandingActivity, request)
            }
        })
    }

    private fun refreshCouponsList() {
        // Sends `COUPON_LIST_REFRESH` to whichever auto-refresh subscribers listen for it. This
        // screen's own config subscribes to `BUY_MEMBER_SHIP_SUCCESS`.
        AutoRefreshDelegateManager.instance().dispatchRefreshWhenVisibleEvent("COUPON_LIST_REFRESH")
    }

    private fun showCouponPaySuccessDialog() {
        DeityPackPaySuccessDialog(this).showDialog()
    }

    /**
     * use coupon click
     */
    private fun handlerCouponClick(
        couponData: Coupon?,
        position: Int,
    ) {
        // The checks run in order: membership purchase, then expiry, then upgrade. Only a coupon
        // passing all of them is tracked and used.
        if (couponData == null) return
        //VIP:是活动券 并且还未购买会员
        if (couponData.isVipCoupon() && couponData.isNeedPurchaseMembership()) {
            MemberDetailActivity.start(this)
            return
        }
        //活动券时间过期 不支持点击
        if (couponData.getValidityTimeContentColor()?.isCouponOverdue() == true) return
        if (couponData.isUpgradeCoupon()) {
            // The upgrade dialog opens only when `isUpgraded` is exactly false. Already-upgraded
            // coupons, or a null flag or card, fall through to normal use.
            if (couponData.card?.upgradeCoupon?.isUpgraded?.not() == true) {
               upgradedCoupon(couponData,position)
                return
            }
        }
        SuperCouponRestaurantTrack.superCouponLandingView("SuperCouponPageUseClick")
        useCouponOrGoCouponLanding(couponData)
    }

    /**加码-------------start------------------- */
    private fun upgradedCoupon(couponData: Coupon, position: Int) {
        // The dialog receives the coupon's display price, rule, id, highest upgrade amount,
        // merchant subsidy, currency and deity pack flag, with `LANDING` as the page source.
        SuperCouponSwellDialogFragment.newInstance(
            fm = supportFragmentManager,
            data = createSwellData {
                couponPrice(couponData.card?.fixedDisplay)
                couponRule(couponData.card?.ruleString)
                couponId(couponData.id)
                maxSwellPrice(couponData.card?.upgradeCoupon?.highestUpgradeAmount)
                rewardPrice(couponData.card?.upgradeCoupon?.merchantSubsidy)
                pageSource(SuperCouponSwellPage.LANDING)
                currency(couponData.card?.currency)
                isDeityPackCoupon(couponData.isDeityPack)
            },
            owner = this,
            listener = object : SuperCouponSwellListener {
                override fun onCouponSwelled(
                    couponId: String,
                    swelledData: SuperCouponSwelledData?,
                    isDeityPack: Boolean,
                ) {
                    // The coupon is patched locally only when the swelled fixed price is non-blank
                    // and the coupon is not a deity pack coupon. Otherwise the whole list reloads
                    // and a refresh event is broadcast; for example, a deity pack coupon swelled
                    // to "5" triggers a reload, not a patch.
                    val swellPrice = swelledData?.fixed?.takeIf { it.isNotNullOrEmptyOrBlank() && isDeityPack.not() } ?: run {
                        supportPresenter.querySuperCouponLandingList()
                        refreshCouponsList()
                        return
                    }
                    updateCouponData(swellPrice, couponData, position)
                }

                override fun onUseCouponClicked(couponId: String) {
                    // Using the coupon from the dialog skips the "SuperCouponPageUseClick" track
                    // event that `handlerCouponClick` sends.
                    useCouponOrGoCouponLanding(couponData)
                }
            })
    }
    /**加码--------------end------------------- */

    /**
     * 点击优惠券后跳转到优惠券关联餐厅列表
     */
    private fun useCouponOrGoCouponLanding(couponData: Coupon) {
        // Passes the raw shipping-type string from the intent, not the parsed Int from
        // `getShippingType`.
        SuperCouponCategoryRestaurantListActivity.startAct(
            this@SuperCouponRestaurantLandingActivity,
            intentShippingType,
            getLink(),
            infoModel = SuperCouponRestaurantListInfoModel(
                superCouponCategory = couponData.card?.upgradeCoupon?.superCouponCategory,
                couponId = couponData.id
            )
        )
    }
    private fun updateCouponData(swellPrice: String, couponData: Coupon, position: Int) {
        // Mutates the same `Coupon` instance the coupon view holds and marks it upgraded, so a
        // later tap skips the dialog. Only that position is then redrawn.
        couponData.card?.fixedDisplay = swellPrice
        couponData.card?.upgradeCoupon?.isUpgraded = true
        viewBinding.couponView.updateViewData(couponData, position)
    }

    override fun getShippingType(): Int {
        // Reads the `shippingType` extra as an Int, with 1 as the default given to `parseToInt`.
        return intentShippingType.parseToInt(defaultValue = 1)
    }

    override fun getLink(): String {
        // A missing link extra becomes an empty string.
        return intentLink ?: ""
    }

    /**
     * 初始化superCoup and deityPack以及 indicator and  viewPag
     */
    override fun initSuperCouponAndIndicatorView(superCouponLandingViewData: SuperCouponLandingViewData?) {
        // Runs on each full load. The first call replaces the skeleton container with the real
        // content.
        topSkeletonScreen?.hide()
        bottomSkeletonScreen?.hide()
        viewBinding.clSkeletonView.visibility = View.GONE
        viewBinding.clContentLayout.visibility = View.VISIBLE
        //初始化 superCoup and deityPack
        viewBinding.couponView.updateViewWithData(createCouponViewPageModel(superCouponLandingViewData?.superCouponLandingData))
        viewBinding.deityPackView.updateViewWithData(data = superCouponLandingViewData?.deityPackData)
        viewBinding.ivAlianceRestaurantLandingTopBg.apply {
            val params = this.layoutParams
            // The tall 485dp background is used only when both super coupons and a deity pack are
            // present. Null data or any other case gets the 252dp image.
            if (superCouponLandingViewData != null && superCouponLandingViewData.isHaveSuperCouponAndDeityPack()) {
                params.height = dp2px(485)
                setImageResource(R.mipmap.super_coupon_landing_top_big_bg)
            } else {
                params.height = dp2px(252)
                setImageResource(R.mipmap.super_coupon_landing_top_bg)
            }
            layoutParams = params
        }
        // The indicator gets the null-filtered list, and `createRestaurantFragmentList` filters
        // the same way, so tab i matches page i.
        viewBinding.indicatorView.updateViewWithData(superCouponLandingViewData?.indicatorData?.filterNotNull()?.toMutableList())
        //初始化pageAdapter
        this.superCouponLandingFragmentPageAdapter = KTXFragmentViewPagerAdapter(
            activity = this,
            fragments = createRestaurantFragmentList(superCouponLandingViewData?.indicatorData)
        )
        viewBinding.vpRestaurantList.adapter = superCouponLandingFragmentPageAdapter
        // Each rebuild returns the pager to the first page without animation.
        viewBinding.vpRestaurantList.setCurrentItem(0, false)
    }

    /**
     * 刷 新优惠券
     */
    override fun refreshSuperCouponList(superCouponData: SuperCouponLandingModel?) {
        viewBinding.couponView.updateViewWithData(createCouponViewPageModel(superCouponData))
    }

    /**
     * 刷 新神卡
     */
    override fun refreshDeityPack(deityPackData: DeityPackModel?) {
        viewBinding.deityPackView.updateViewWithData(deityPackData)
    }

    private fun createCouponViewPageModel(landingCouponData: SuperCouponLandingModel?): SuperCouponLandingCouponViewModel {
        // Null landing data gives a count of 0 and a null coupon list.
        return SuperCouponLandingCouponViewModel(
            couponsNum = landingCouponData?.couponsNum ?: 0,
            couponListData = landingCouponData?.getCouponListData(),
        )
    }


    /**
     * 初始化骨架图
     */
    private fun initSkeletonScreen() {
        // Both placeholders stay visible until `initSuperCouponAndIndicatorView` hides them.
        topSkeletonScreen = Skeleton.bind(viewBinding.skeletonTopView)
            .load(R.layout.super_coupon_landing_top_coupon_skeleton_view).show()
        bottomSkeletonScreen = Skeleton.bind(viewBinding.skeletonBottomView)
            .load(R.layout.super_coupon_landing_bottom_restaurant_list_skeleton_view).show()
    }

    override fun supportAutoSize(): Boolean {
        // Returning false opts this screen out of the base activity's auto-size handling.
        return false
    }

    companion object {
        private const val SHIPPING_TYPE = "shippingType"
        private const val LINK = "link"

        /**
         * Both extras are optional. They are stored under the same keys that the
         * `IntentStringProperty` delegates below read back.
         */
        fun startAct(
            context: Context,
            shippingType: String? = null,
            link: String? = null,
        ) {
            context.startActivity(
                Intent(context, SuperCouponRestaurantLandingActivity::class.java)
                    .createIntent(SHIPPING_TYPE to shippingType, LINK to link)
            )
        }

    }

    /**
     * These read the extras that `startAct` writes under `SHIPPING_TYPE` and `LINK`.
     */
    private val intentShippingType by IntentStringProperty(SHIPPING_TYPE)
    private val intentLink by IntentStringProperty(LINK)

    /**
     * Created on first access in `initDeityPackViewClick`, using this activity as both context and
     * lifecycle owner.
     */
    private val deityPackManager: DeityPackManager by lazy {
        DeityPackManager(
            context = this,
            lifecycleOwner = this
        )
    }

}
