/*
 * Runs the group delivery screen: a collapsing header with an address and share bar, a calendar
 * day picker, optional category and meal-time filter rows, and a paged list of group orders with
 * pull-to-refresh. initView wires the header callbacks and builds the list and RefreshHelper;
 * initData then either asks GroupDeliveryPresenter for page details or shows the city-not-open
 * view. The presenter answers through the View callbacks (calendar, filters, top image, list,
 * share icon), and each filter click resets paging, clears the pending list request and asks the
 * presenter for a new list. The selected day and category keys, miniHeightBar and the presenter's
 * cacheFilterMap are shared between these callbacks. An address change goes through the result
 * launcher and requestSearchConfig, then onRequestSearchConfigSuccess reloads the page.
 */
package com.ca.jalvabex.customer.app.groupdelivery.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.tracker.FTTracker
import ca.jalvabex.android.utils.toolbar.bang.NotchTools
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshConfig
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshListener
import ca.jalvabex.common.base.view.theme.ThemeData
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.entity.SearchConfigBeanV2
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.toJson
import ca.jalvabex.common.ui.horizoncheckview.HorizonCheckViewItemClickListener
import ca.jalvabex.common.utils.Utils
import com.ca.jalvabex.address.change.view.activity.AddressChangeActivity
import com.ca.jalvabex.address.change.view.activity.AddressChangePageSource
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.groupdelivery.adapter.GroupDeliveryListAdapter
import com.ca.jalvabex.customer.app.groupdelivery.model.GroupDeliveryCalendarBean
import com.ca.jalvabex.customer.app.groupdelivery.model.GroupDeliveryFilterBean
import com.ca.jalvabex.customer.app.groupdelivery.model.GroupDeliveryInfoBean
import com.ca.jalvabex.customer.app.groupdelivery.model.GroupDeliveryOrderListBean
import com.ca.jalvabex.customer.app.groupdelivery.presenter.GroupDeliveryContact
import com.ca.jalvabex.customer.app.groupdelivery.presenter.GroupDeliveryPresenter
import com.ca.jalvabex.customer.app.groupdelivery.track.GroupDeliveryTrackUtil
import com.ca.jalvabex.customer.app.groupdelivery.widget.GroupDeliveryChangeAddressView
import com.ca.jalvabex.customer.app.p_address.common.logic.registerChangeAddressActivityResultLauncher
import com.ca.jalvabex.customer.app.p_restaurant.marketing.ShareInfoBeanFactory
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.ActivityGroupDeliveryBinding
import com.ca.jalvabex.customer.widget.AppBarStateChangeListener
import com.ca.jalvabex.customer.widget.LinearLayoutManagerWithScrollTop
import com.ca.jalvabex.customer.widget.refresh.IRefreshOption
import com.ca.jalvabex.customer.widget.refresh.RefreshHelper
import com.ca.jalvabex.customer.widget.refresh.impl.CustomRefreshLayoutDelegate
import com.ca.jalvabex.customer.app.address_v2.cache.LocationStateEnum
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.jalvabex.ca.share.FTShareDialog
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs
import kotlin.math.min

/**
 *  Group Delivery Page
 */
class GroupDeliveryActivity : KTXSupportBaseActivity<ActivityGroupDeliveryBinding, GroupDeliveryPresenter>(),
    GroupDeliveryContact.View, IRefreshOption<GroupDeliveryInfoBean> {
    /**
     * Collapsed minimum height of the header in dp, rebuilt in initFilterView from the visible
     * rows: title plus calendar is 45+80=125, and with both filter rows it is 125+52+37=214.
     * updateAppBarHeight and setShadowVisible both read it.
     */
    private var miniHeightBar = HEIGHT_TITLE_BAR + HEIGHT_CALENDAR_APPBAR
    /**
     * categoryKey of the selected category tab. It is null when the filter has no categories, and
     * it is also the key into the presenter's cacheFilterMap.
     */
    private var currentCategoryKey: String? = null
    /**
     * dayKey of the selected calendar item, passed with every list or filter request.
     */
    private var currentCalendarKey: String? = null
    /**
     * Created in initRecycleView, which initView calls, so getGroupDeliveryPageInfo and the filter
     * clicks must not run before initView.
     */
    private lateinit var refreshHelper: RefreshHelper<GroupDeliveryInfoBean>
    private lateinit var groupDeliveryAdapter: GroupDeliveryListAdapter
    /**
     * Assigned only in showSkeletonScreen; calling hideSkeletonScreen first would throw for an
     * uninitialized lateinit.
     */
    private lateinit var skeletonScreen: SkeletonScreen
    /**
     * Stays null until showShareIcon receives a non-null entity; showShareDialog converts whatever
     * is held here.
     */
    private var shareBean: RestaurantShareEntity? = null

    companion object {
        /**
         * Row heights in dp that make up miniHeightBar; they are converted to pixels with
         * Utils.dip2px where used.
         */
        const val HEIGHT_TITLE_BAR = 45
        const val HEIGHT_CALENDAR_APPBAR = 80
        const val HEIGHT_CATEGORY_APPBAR = 52
        const val HEIGHT_MEAL_APPBAR = 37
        const val KEY_GROUP_SN: String = "key_group_sn"

        /**
         * jump to this page
         */
        fun launchGroupDeliveryActivity(context: Context?, groupSn: String?) {
            // A null or empty sn adds no extra, so getGroupSn then returns an empty string; a null
            // context starts nothing.
            if (groupSn.isNullOrEmpty()) {
                context?.startActivity(Intent(context, GroupDeliveryActivity::class.java).createIntent())
            } else {
                context?.startActivity(
                    Intent(context, GroupDeliveryActivity::class.java).createIntent(KEY_GROUP_SN to groupSn)
                )
            }
        }
    }

    /**
     * Falls back to an empty string when the extra is missing, so the presenter never receives
     * null.
     */
    private fun getGroupSn(): String {
        return intent?.getStringExtra(KEY_GROUP_SN) ?: ""
    }

    override fun createThemeData(): ThemeData {
        return ThemeData.Builder().setFullScreen(true).setDarkMode(true)
            .setStatusBarBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent)).build()
    }

    override fun createViewBinding(): ActivityGroupDeliveryBinding {
        return ActivityGroupDeliveryBinding.inflate(layoutInflater)
    }

    override fun createFactory(): IPresenter.Factory<GroupDeliveryPresenter> {
        return IPresenter.Factory { GroupDeliveryPresenter() }
    }

    /**
     * Pads the title view for the status bar in full-screen mode, routes back, address and share
     * clicks, and builds the list and refresh helper.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val titleView: View? = mViewBinding.chooseAddress.findViewById(R.id.v_title_shared_delivery)
        NotchTools.getFullScreenTools().setStatusBar(this, titleView, true)
        mViewBinding.chooseAddress.setChangeAddressViewClickListener(object :
            GroupDeliveryChangeAddressView.ChangeAddressViewClickListener {
            override fun back() {
                finish()
            }

            override fun addressClick() {
                startChangeAddressActivity()
            }

            override fun shareIconClick() {
                // Shared Delivery Shared Buttons Click
                GroupDeliveryTrackUtil.groupPageShareButtonClick()
                showShareDialog()
            }
        }
        )
        initRecycleView()
    }

    /**
     * setIntent must come before the reload so that getGroupSn reads the new intent's sn rather
     * than the old one.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        getGroupDeliveryPageInfo(true)
    }

    /**
     * Re-enables header scrolling and resets paging before fetching details, so the new page
     * starts from its first page; the loading dialog is off by default.
     */
    private fun getGroupDeliveryPageInfo(needShowLoading: Boolean = false) {
        setAppBarScroll(true)
        refreshHelper.resetRefreshState()
        supportPresenter.getGroupDeliveryDetail(getGroupSn(), needShowLoading = needShowLoading)
    }

    /**
     *  Change Delivery address REQUEST
     */
    private val changeAddressActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerChangeAddressActivityResultLauncher(this,
            { _, shippingAddress ->
                // Shipping address  1
                supportPresenter.requestSearchConfig {
                    // Saved-address branch: sends coordinates, place id, city and location state
                    // 1; the presenter's result comes back in onRequestSearchConfigSuccess.
                    this.location(shippingAddress.latitude, shippingAddress.longitude)
                    this.placeId(shippingAddress.placeId)
                    this.cityName(shippingAddress.city)
                    this.locationState(LocationStateEnum.LOCATION_STATUS_ENUM_1.state)
                    // Only a positive id attaches the addressId and sets matchUser to 1; otherwise
                    // matchUser is 0 and no addressId is sent.
                    if (shippingAddress.id > 0) {
                        this.addressId(shippingAddress.addressId)
                    }
                    this.matchUser(if (shippingAddress.id > 0) 1 else 0)
                }
            }, { _, addressSearchModel ->
                // Select Address 2
                supportPresenter.requestSearchConfig {
                    // Searched-place branch: a missing or unparsable lat or lon falls back to 0.0,
                    // e.g. a lat of "abc" is sent as 0.0.
                    this.location(
                        addressSearchModel.location?.lat?.toDoubleOrNull()
                            ?: 0.0,
                        addressSearchModel.location?.lon?.toDoubleOrNull() ?: 0.0
                    )
                    this.placeId(addressSearchModel.placeId)
                    this.locationState(LocationStateEnum.LOCATION_STATUS_ENUM_2.state)
                }
            }, { _, cityBean ->
                // Change City  5
                supportPresenter.requestSearchConfig {
                    // City-switch branch: sends the city's coordinates, name and id with location
                    // state 5 and no place id.
                    this.location(cityBean.lat, cityBean.lng)
                    this.locationState(LocationStateEnum.LOCATION_STATUS_ENUM_5.state)
                    this.cityName(cityBean.city)
                    this.cityId(cityBean.cityId)
                }
            }
        )

    /**
     *  Start Change Address Page
     */
    private fun startChangeAddressActivity() {
        // Opens the address page with the launcher above, so its result reaches one of the three
        // callbacks, then logs the switch-address click event.
        AddressChangeActivity.startChangeAddressActivity(
            this,
            changeAddressActivityResultLauncher,
            AddressChangePageSource.GROUP_DELIVERY_PAGE
        )
        // GIO
        AnalyticsManager.growingIOServer.event("GroupSwitchAddressClick", null)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Shared Delivery Page View
        GroupDeliveryTrackUtil.groupPageView()
        // Home page style 3 equal to 1 gates the page: only then is the header listener attached
        // and data loaded; any other value shows the city empty view with scrolling turned off.
        if (ApplicationMemory.getInstance().getHomePageStyle(3) == 1) {
            // 3： Group Delivery Home Page
            mViewBinding.appBarSharedDelivery.addOnOffsetChangedListener(appBarListener)
            getGroupDeliveryPageInfo()
        } else {
            showCityEmptyView()
        }
    }

    private fun initRecycleView() {
        // Starts empty; bindGroupDeliveryOrderList and appendGroupDeliveryOrderList fill it later.
        groupDeliveryAdapter = GroupDeliveryListAdapter(ArrayList())
        mViewBinding.rvSharedDelivery.run {
            layoutManager = LinearLayoutManagerWithScrollTop(context)
            adapter = groupDeliveryAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // State 0 is RecyclerView.SCROLL_STATE_IDLE, so exposure is reported once when
                    // scrolling stops, not on every frame.
                    if (newState == 0) {
                        reportTrackerEvent(recyclerView)
                    }
                }
            })
        }
        // This activity is passed as the IRefreshOption and the presenter as the second argument;
        // the delegate ties the refresh layout and the adapter together.
        refreshHelper = RefreshHelper(
            this,
            supportPresenter
        )
        refreshHelper.bindRefreshLoadView(
            CustomRefreshLayoutDelegate(
                mViewBinding.groupRefresh,
                groupDeliveryAdapter
            )
        )
    }

    /**
     * Sends an exposure event for each non-null order item currently visible on screen.
     */
    private fun reportTrackerEvent(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
        if (layoutManager != null) {
            var firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            var lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            // Clamps the last position to the data size, and subList then takes min(last+1, size)
            // as its end; e.g. size 5, first 2, last 7 gives last 5 and subList(2, 5).
            if (lastVisibleItem > groupDeliveryAdapter.data.size) {
                lastVisibleItem = groupDeliveryAdapter.data.size
            }
            // Negative positions (no visible items) or an inverted range send nothing.
            if (firstVisibleItem < 0 || lastVisibleItem < 0 || firstVisibleItem > lastVisibleItem) {
                // out of range, nothing to report
            } else {
                val exposureList = groupDeliveryAdapter.data.subList(
                    firstVisibleItem,
                    min(lastVisibleItem + 1, groupDeliveryAdapter.data.size)
                ).filterNotNull().map {
                    // Each visible item becomes the pair ("GROUP_LIST", {"merchantList": its
                    // JSON}), and all pairs go out in one trackEvent call.
                    mapOf("merchantList" to it.merchantList.toJson())
                }.map { Pair("GROUP_LIST", it) }.toList()
                if (exposureList.isNotEmpty()) {
                    FTTracker.instance.trackEvent(exposureList)
                }
            }
        }
    }

    private fun showCityEmptyView() {
        // Scrolling is turned off first so the header stays fixed above the empty view.
        setAppBarScroll(false)
        showGroupDeliveryCityEmptyView(this, mViewBinding.cityNotOpenLayout)
    }

    private fun setAppBarScroll(canScroll: Boolean) {
        val params: AppBarLayout.LayoutParams =
            mViewBinding.llTopSharedDelivery.layoutParams as AppBarLayout.LayoutParams
        if (canScroll) {
            // SCROLL plus EXIT_UNTIL_COLLAPSED lets the header scroll away until it reaches the
            // minimumHeight set in updateAppBarHeight; flags 0 pin it fully expanded.
            params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                .or(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED)
        } else {
            params.scrollFlags = 0
        }
    }

    private fun setListEmptyView(isToday: Boolean) {
        setGroupDeliveryListEmptyView(this, groupDeliveryAdapter, isToday)
    }

    override fun showServerErrorView() {
        // The retry action reloads the page with the loading dialog.
        showGroupDeliveryServerErrorView(this, mViewBinding.errorLayout) { getGroupDeliveryPageInfo(true) }
    }

    /**
     * Attached to the app bar only after the home page style check passes, in initData or
     * onRequestSearchConfigSuccess.
     */
    private var appBarListener: AppBarLayout.OnOffsetChangedListener =
        object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                when (state) {
                    // Fully collapsed: the bar is opaque white, uses the collapsed layout and the
                    // ceiling share icon, the filters get white backgrounds and the shadow appears
                    // under the bar.
                    State.COLLAPSED -> {
                        mViewBinding.chooseAddress.run {
                            changeTransparency(1F)
                            changeBackgroundTransparency(1F)
                            setBgColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
                            collapsed()
                            updateShareIcon(R.drawable.ic_group_delivery_share_ceil)
                        }
                        updateFilterViewbg(state)
                        setShadowVisible(true)
                    }
                    // Fully expanded: the bar background becomes transparent, the expanded layout
                    // and normal share icon return, and the shadow is hidden.
                    State.EXPANDED -> {
                        mViewBinding.chooseAddress.run {
                            changeTransparency(1F)
                            changeBackgroundTransparency(0F)
                            setBgColor(ContextCompat.getColor(context, R.color.color_00000000))
                            expanded()
                            updateShareIcon(R.drawable.ic_group_delivery_share)
                        }
                        updateFilterViewbg(state)
                        setShadowVisible(false)
                    }
                    else -> {
                        updateFilterViewbg(state)
                        setShadowVisible(false)
                    }
                }
            }

            // Fades the bar over the first 45 dp of scroll and does nothing beyond that. At
            // density 2 the range is 90 px and its midpoint is 45 (integer division). An offset of
            // -30 gives background alpha 30/90≈0.33, expanded layout, alpha 1-30/45≈0.33. An
            // offset of -60 switches to the collapsed layout with alpha (60-45)/45≈0.33.
            override fun onVerticalOffsetChanged(verticalOffset: Int) {
                val totalScrollRange = Utils.dip2px(this@GroupDeliveryActivity, 45F)
                val absVerticalOffset = abs(verticalOffset.toDouble())
                if (absVerticalOffset < totalScrollRange) {
                    val offsetsFloat = absVerticalOffset.toFloat()
                    mViewBinding.chooseAddress.run {
                        changeBackgroundTransparency(offsetsFloat / totalScrollRange)
                        setBgColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
                    }

                    val fullToCenter = totalScrollRange / 2
                    if (absVerticalOffset < fullToCenter) {
                        mViewBinding.chooseAddress.run {
                            expanded()
                            changeTransparency(
                                min((1 - offsetsFloat / fullToCenter).toDouble(), 1.0).toFloat()
                            )
                        }
                    } else {
                        val centerToMiniOffsets: Float = offsetsFloat - fullToCenter.toFloat()
                        mViewBinding.chooseAddress.run {
                            collapsed()
                            changeTransparency(
                                min((centerToMiniOffsets / fullToCenter).toDouble(), 1.0)
                                    .toFloat()
                            )
                        }
                    }
                }
            }
        }

    /**
     * Collapsed uses plain white backgrounds without the day-view animation; every other state
     * uses the rounded grey top and animates.
     */
    private fun updateFilterViewbg(state: AppBarStateChangeListener.State) {
        val bgRes =
            if (state == AppBarStateChangeListener.State.COLLAPSED) R.drawable.bg_white
            else R.drawable.bg_angle_16_grey_up
        val showAnimation = state != AppBarStateChangeListener.State.COLLAPSED
        mViewBinding.chooseDay.run {
            setBackgroundResource(bgRes)
            updateBackground(showAnimation)
        }
        mViewBinding.categoryMagicIndicator.setBackgroundResource(bgRes)
        mViewBinding.mealFilter.setBackgroundResource(bgRes)
    }

    /**
     * The shadow's top margin is miniHeightBar in pixels plus the status bar height, which places
     * it just under the collapsed header.
     */
    private fun setShadowVisible(isShow: Boolean) {
        if (isShow) {
            mViewBinding.ivShadow.visibility = View.VISIBLE
            val margin: Int =
                Utils.dip2px(this, miniHeightBar.toFloat()) +
                        NotchTools.getFullScreenTools()
                            .getStatusHeight(this.window)
            val shadowLayoutParams: RelativeLayout.LayoutParams =
                mViewBinding.ivShadow.layoutParams as RelativeLayout.LayoutParams
            shadowLayoutParams.setMargins(0, margin, 0, 0)
        } else {
            mViewBinding.ivShadow.visibility = View.GONE
        }
    }

    /**
     * Returns this activity as the Context.
     */
    fun getContext(): Context {
        return this
    }


    /**
     * Hides the error and city views, shows the days and stores the initially selected dayKey. A
     * day click collapses the header, resets paging, drops any pending list request and asks the
     * presenter to rebuild the filters for the new day.
     */
    override fun initCalendarChooseDayView(datas: List<GroupDeliveryCalendarBean>?) {
        mViewBinding.errorLayout.visibility = View.GONE
        mViewBinding.cityNotOpenLayout.visibility = View.GONE
        if (datas != null) {
            mViewBinding.chooseDay.setData(datas)
            currentCalendarKey = mViewBinding.chooseDay.getSelectItem()?.dayKey
            mViewBinding.chooseDay.setHorizonCheckViewItemClickListener(object :
                HorizonCheckViewItemClickListener {
                override fun onItemClick(position: Int, isSelect: Boolean) {
                    // Shared Delivery Date Menu Click
                    GroupDeliveryTrackUtil.groupPageDateChangeClick(
                        mViewBinding.chooseDay.getTodayIndex(),
                        position
                    )
                    mViewBinding.appBarSharedDelivery.setExpanded(false)
                    currentCalendarKey = mViewBinding.chooseDay.getSelectItem()?.dayKey
                    refreshHelper.resetRefreshState()
                    supportPresenter.clearGroupListRequest()
                    //updateFilterData
                    supportPresenter.updateFilterData(
                        currentCalendarKey,
                        getGroupSn()
                    )
                }
            })
        }
    }

    /**
     * A null url leaves the logo as it is; otherwise the placeholder is set before loading.
     */
    override fun initTopImage(url: String?) {
        if (url != null) {
            mViewBinding.ivLogoSharedDelivery.setPlaceHolder(R.mipmap.ic_group_delivery_logo)
            mViewBinding.ivLogoSharedDelivery.loadImageByUrl(url)
        }
    }

    override fun initFilterView(filterBean: GroupDeliveryFilterBean?) {
        // Reset on every call so that repeated filter updates do not keep adding row heights.
        miniHeightBar = HEIGHT_TITLE_BAR + HEIGHT_CALENDAR_APPBAR
        if (filterBean != null) {
            if (filterBean.categories.isNullOrEmpty()) {
                currentCategoryKey = null
                mViewBinding.categoryMagicIndicator.visibility = View.GONE
            } else {
                miniHeightBar += HEIGHT_CATEGORY_APPBAR
                mViewBinding.categoryMagicIndicator.visibility = View.VISIBLE
                // categorySelectedItem is used as an index into categories to pick the starting
                // key.
                currentCategoryKey = filterBean.categories?.get(filterBean.categorySelectedItem)?.categoryKey
                mViewBinding.categoryMagicIndicator.bindData(filterBean,
                    filterBean.categorySelectedItem
                ) { data, position ->
                    // Shared Delivery Delivery Category Menu Click
                    GroupDeliveryTrackUtil.groupPageStoreCategoryClick()
                    currentCategoryKey = data?.categoryKey
                    refreshHelper.resetRefreshState()
                    // Restores the meal selection remembered for this category, if one was cached
                    // by a meal click.
                    currentCategoryKey?.let {
                        if (supportPresenter.cacheFilterMap[it] != null) {
                            mViewBinding.mealFilter.setSelectItem(supportPresenter.cacheFilterMap[it])
                        }
                    }
                    supportPresenter.clearGroupListRequest()
                    // Category changes request with a null meal key and true as the last argument,
                    // while meal clicks pass the selected meal key and false.
                    supportPresenter.getGroupOrderList(currentCalendarKey, currentCategoryKey, null, getGroupSn(), true)
                }
            }
        }

        // A null filterBean or null mealTime leaves the meal row's visibility unchanged; only an
        // empty list hides it.
        val mealTime = filterBean?.mealTime
        if (mealTime != null) {
            if (mealTime.isEmpty()) {
                mViewBinding.mealFilter.visibility = View.GONE
            } else {
                miniHeightBar += HEIGHT_MEAL_APPBAR
                mViewBinding.mealFilter.visibility = View.VISIBLE
                mViewBinding.mealFilter.setData(mealTime)
                mViewBinding.mealFilter.setHorizonCheckViewItemClickListener(object :
                    HorizonCheckViewItemClickListener {
                    override fun onItemClick(position: Int, isSelect: Boolean) {
                        // SharedDelivery Bottom Time Menu Click
                        GroupDeliveryTrackUtil.groupPageMealTabClick()
                        mViewBinding.appBarSharedDelivery.setExpanded(false)
                        val item = mViewBinding.mealFilter.getSelectItem()
                        // Remembers the chosen meal per category in the presenter's cache, and
                        // only when both a category key and a selected item exist.
                        currentCategoryKey?.let {
                            item?.let { meal -> supportPresenter.cacheFilterMap.put(it, meal) }
                        }
                        refreshHelper.resetRefreshState()
                        supportPresenter.clearGroupListRequest()
                        supportPresenter.getGroupOrderList(
                            currentCalendarKey, currentCategoryKey,
                            item?.mealTimeKey, getGroupSn(), false
                        )
                    }
                })
            }
        }
        // Applied after both optional rows have added their heights.
        updateAppBarHeight()
    }

    /**
     * Pixel height is status bar plus the dp height converted; e.g. at density 3 with a 72 px
     * status bar and 214 dp, it is 72+642=714 px.
     */
    private fun updateAppBarHeight() {
        mViewBinding.llTopSharedDelivery.run {
            minimumHeight = NotchTools.getFullScreenTools().getStatusHeight(this@GroupDeliveryActivity.window) +
                    Utils.dip2px(this@GroupDeliveryActivity, miniHeightBar.toFloat())
        }
    }

    override fun showGroupDeliveryOrderList(datas: List<GroupDeliveryInfoBean>?, hasNext: Boolean) {
        // Filling the list is delegated to the helper, which gets showListErrorView as its error
        // fallback.
        bindGroupDeliveryOrderList(
            groupDeliveryAdapter, mViewBinding.rvSharedDelivery, refreshHelper, datas, hasNext
        ) { showListErrorView() }
    }

    override fun showLoadMoreGroupDeliveryOrderList(datas: GroupDeliveryOrderListBean?) {
        appendGroupDeliveryOrderList(refreshHelper, datas)
    }

    override fun getRecycleViewLayout(): RecyclerView {
        return mViewBinding.rvSharedDelivery
    }

    /**
     * Load-more is always allowed from the activity's side.
     */
    override fun canLoadMore(): Boolean {
        return true
    }

    override fun canRefresh(): Boolean {
        // Uses the IRefreshOption default rather than the base activity's.
        return super<IRefreshOption>.canRefresh()
    }

    override fun hideSkeletonScreen() {
        // Header scrolling returns together with the real content.
        setAppBarScroll(true)
        skeletonScreen.hide()
    }

    override fun showSkeletonScreen() {
        // Header scrolling is disabled while the skeleton covers the filter area; each call binds
        // a new SkeletonScreen.
        setAppBarScroll(false)
        skeletonScreen = Skeleton.bind(mViewBinding.sktFilter)
            .load(R.layout.skeleton_group_delivery_view)
            .show()
    }

    override fun showLoading() {
        // Scrolling is locked while the dialog is shown and restored in dismissLoading.
        setAppBarScroll(false)
        showLoadingDialog()
    }

    override fun dismissLoading() {
        setAppBarScroll(true)
        dismissLoadingDialog()
    }

    /**
     * The refresh interval comes from ApplicationMemory, and it is set to refresh while in the
     * background as well.
     */
    override fun getAutoRefreshConfig(): AutoRefreshConfig {
        return AutoRefreshConfig("REST_AUTO_REFRESH",
            true, ApplicationMemory.getInstance().getRefreshTime(),
            autoRefreshWhenInBackground = true
        )
    }

    override fun getAutoRefreshListener(): AutoRefreshListener {
        return object : AutoRefreshListener {
            override fun onRefresh(eventKey: String, data: Bundle?) {
                // Reloads details with the loading dialog; unlike getGroupDeliveryPageInfo it
                // leaves the paging state and header flags as they are.
                supportPresenter.getGroupDeliveryDetail(getGroupSn(), needShowLoading = true)
            }
        }
    }

    override fun showListErrorView() {
        // A list failure shows the empty view in its not-today form.
        setListEmptyView(false)
    }

    /**
     * A null entity is ignored, keeping any earlier shareBean and icon state.
     */
    override fun showShareIcon(shareEntity: RestaurantShareEntity?) {
        if (shareEntity != null) {
            shareBean = shareEntity
            mViewBinding.chooseAddress.showShareIcon()
        }
    }

    override fun onRequestSearchConfigSuccess(searchConfigBean: SearchConfigBeanV2) {
        // Shows the address now held in the app config, then repeats the same style-3 gate as
        // initData before reloading with loading.
        mViewBinding.chooseAddress.setShippingAddress(FTApplication.getConfig().shippingAddressBean)
        // 3： Group Delivery channel
        if (ApplicationMemory.getInstance().getHomePageStyle(3) == 1) {
            mViewBinding.appBarSharedDelivery.addOnOffsetChangedListener(appBarListener)
            getGroupDeliveryPageInfo(true)
        } else {
            showCityEmptyView()
        }
    }

    private fun showShareDialog() {
        // The share content comes from shareBean through ShareInfoBeanFactory.convert.
        val dialog = FTShareDialog()
        dialog.showShareDialog(this.supportFragmentManager, ShareInfoBeanFactory.convert(shareBean))
    }
}
