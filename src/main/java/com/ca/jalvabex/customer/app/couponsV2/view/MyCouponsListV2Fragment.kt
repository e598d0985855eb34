/*
 * Shows one tab of a user's coupon list on top of BaseCouponsListFragment, with a
 * MyCouponsListV2Presenter built by the factory. The tab flag comes from the arguments set in
 * newInstance, and it drives the list request, the analytics tab name and the empty view. The
 * first page loads on the first onResume. After that, two refresh events ("COUPON_LIST_REFRESH"
 * through a delegate and "BUY_MEMBER_SHIP_SUCCESS" through the base config) both end in
 * refreshCouponList. Loaded items and shown banners go to the presenter, which calls back
 * uploadGioCardTypeList or uploadGioBannerUrlList to send analytics.
 */
package com.ca.jalvabex.customer.app.couponsV2.view

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.metrics.SentryMetrics
import ca.jalvabex.android.tracker.FTTracker
import ca.jalvabex.android.widgets.bgabanner.BGABanner
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshConfig
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshDelegate
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshListener
import ca.jalvabex.common.cache.ApplicationMemory
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTracker
import com.ca.jalvabex.customer.app.couponsV2.MyCouponsListV2Contact
import com.ca.jalvabex.customer.app.couponsV2.presenter.MyCouponsListV2Presenter
import com.ca.jalvabex.customer.app.couponsV2.track.CouponsTrackUtil
import com.ca.jalvabex.customer.app.couponsV2.usecase.MyCouponsListV2UseCase
import com.ca.jalvabex.customer.app.couponsV2.view.custom.CouponsListEmptyViewUtils
import com.ca.jalvabex.customer.app.mainv2.utils.LinkSkipHelper
import com.ca.jalvabex.customer.app.p_coupon.common.adapter.MyCouponListAdapter
import com.ca.jalvabex.customer.app.p_coupon.common.model.CouponViewTypeBean
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.business.gioTracker.UserCenterEventTracker
import com.ca.jalvabex.customer.manager.AppLinkAddress
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager
import com.ca.jalvabex.model.coupon.Banner
import com.ca.jalvabex.model.coupon.Coupon
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * General coupons page
 */
class MyCouponsListV2Fragment : BaseCouponsListFragment<MyCouponsListV2Contact.View, MyCouponsListV2Presenter>()
    , MyCouponsListV2Contact.View {

    /**
     * Makes onResume call getCouponsList only once; later resumes rely on the refresh events
     * instead.
     */
    private var isFirst = true
    var banner: BGABanner? = null
    /**
     * Assigned only in initObserver, which initView calls; onDestroy reads it, so initView must
     * have run before then.
     */
    private lateinit var autoRefreshDelegate: AutoRefreshDelegate

    override fun createFactory(): IPresenter.Factory<MyCouponsListV2Presenter>? {
        return IPresenter.Factory { MyCouponsListV2Presenter() }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        initObserver()
    }
    /**
     * After the base class shows the first page, the same items go to the presenter, which builds
     * card-type analytics content and returns it through uploadGioCardTypeList.
     */
    override fun showCouponsListData(couponsList: List<CouponViewTypeBean>) {
        super.showCouponsListData(couponsList)
        getSupportPresenter().getGioCardTypeList(couponsList)
    }

    /**
     * Only the newly loaded page is reported, not the whole list.
     */
    override fun addCouponsLoadMoreData(couponsList: List<CouponViewTypeBean>) {
        super.addCouponsLoadMoreData(couponsList)
        getSupportPresenter().getGioCardTypeList(couponsList)
    }

    /**
     * The adapter is created as the concrete MyCouponListAdapter so the safe cast succeeds and the
     * banner listener can be attached.
     */
    override fun initCouponAdapter() {
        couponListAdapter = MyCouponListAdapter()
        (couponListAdapter as? MyCouponListAdapter)?.apply {
            setCouponBannerListener(CouponBannerListener())
        }
    }

    private fun initObserver() {
        // A second refresh source alongside getAutoRefreshConfig. It is sticky, has a zero delay
        // and also fires while in the background; both sources call refreshCouponList.
        autoRefreshDelegate = AutoRefreshDelegate.create(this, AutoRefreshConfig(
            eventKey = "COUPON_LIST_REFRESH",
            isSticky = true,
            delay = 0,
            TimeUnit.SECONDS,
            autoRefreshWhenInBackground = true
        ), object : AutoRefreshListener {
            override fun onRefresh(eventKey: String, data: Bundle?) {
                refreshCouponList()
            }
        })
    }

    /**
     * The config the base class asks for: a membership purchase success triggers the same list
     * refresh.
     */
    override fun getAutoRefreshConfig(): AutoRefreshConfig {
        return AutoRefreshConfig(
            eventKey = "BUY_MEMBER_SHIP_SUCCESS",
            isSticky = true,
            autoRefreshWhenInBackground = true
        )
    }

    override fun getAutoRefreshListener(): AutoRefreshListener {
        return object : AutoRefreshListener {
            override fun onRefresh(eventKey: String, data: Bundle?) {
                refreshCouponList()
            }
        }
    }

    inner class CouponBannerListener : MyCouponListAdapter.CouponBannerListener {

        /**
         * Banner impressions go to the presenter, which turns them into the gioContent and
         * titleList passed to uploadGioBannerUrlList.
         */
        override fun onCouponBannerShow(bannerList: ArrayList<Banner>) {
            getSupportPresenter().getGioBannerUrlList(bannerList)
        }

        /**
         * Both trackers record the click before the link is opened.
         */
        override fun onCouponBannerClick(link: String, title: String?) {
            GrowingIOUtils.initGrowingIo(GioBaseEventTracker.couponPageBannerClick(link, title))
            reportTrackerEvent(link)
            LinkSkipActivityManager.getInstance().skipActivity(mContext, link)
        }
    }

    private fun reportTrackerEvent(adsUrl: String) {
        FTTracker.getInstance().trackEvent("COUPON_ADS_CLICK" to mapOf(
            "link" to adsUrl
        ))
    }
    /**
     * The request carries the tab flag, paging values and whether the title row is already in the
     * adapter.
     */
    override fun createCouponsListRequest(pageSize: Int, pageNum: Int): MyCouponsListV2UseCase.Request {
        return MyCouponsListV2UseCase.Request(tabFlag, pageNum, pageSize, hasTitleType())
    }

    /**
     * Returns false when there is no adapter. Otherwise it checks whether the adapter data
     * contains an item equal to a freshly created WeChat category title bean; the inner return
     * leaves the method directly.
     */
    private fun hasTitleType(): Boolean {
        return couponListAdapter?.let {
            return it.data.contains(CouponViewTypeBean.createWechatCategoryTitle())
        }?: false
    }


    /**
     * The tab flag is mapped to its analytics name, for example "expired" becomes "Expired".
     */
    override fun uploadGioCardTypeList(gioContent: String) {
        UserCenterEventTracker.getInstance().sendCouponPageEvent(getGioTab(tabFlag), gioContent)
    }

    override fun uploadGioBannerUrlList(gioContent: String?, titleList: String?) {
        // Nothing is sent when gioContent is null or empty; titleList may still be null.
        if (!gioContent.isNullOrEmpty()) {
            GrowingIOUtils.initGrowingIo(
                GioBaseEventTracker.couponPageBannerView(
                    gioContent,
                    titleList
                )
            )
        }
    }

    /**
     * Returns "" when there are no arguments or the key is missing, so callers never see null.
     */
    private val tabFlag: String
        get() {
            arguments?:return ""
            return arguments?.getString("KEY_COUPONS_TAB_FLAG")?: ""
        }

    /**
     * Does nothing if the presenter has not been created yet.
     */
    fun refreshCouponList() {
        supportPresenter?.refreshCouponList()
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
            getCouponsList()
        }
        // banner stays null unless set from outside this class, and in that case these autoplay
        // calls do nothing.
        banner?.startAutoPlay()
    }

    override fun onDestroy() {
        super.onDestroy()
        autoRefreshDelegate.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        banner?.stopAutoPlay()
    }

    /**
     * Unknown or null flags give "", for example "used" gives "Used" and "all" gives "".
     */
    fun getGioTab(tab: String?): String {
        return when (tab) {
            "owned" -> {
                TAB_UNUSED
            }
            "used" -> {
                TAB_USED
            }
            "expired" -> {
                TAB_EXPIRED
            }
            else -> {
                ""
            }
        }
    }

    companion object {
        private const val TAB_UNUSED = "Unused"
        private const val TAB_USED = "Used"
        private const val TAB_EXPIRED = "Expired"
        /**
         * A null flag is stored as null, and tabFlag then reads it as "".
         */
        fun newInstance(flag: String?): MyCouponsListV2Fragment {
            return MyCouponsListV2Fragment().apply {
                val bundle = Bundle()
                bundle.putString("KEY_COUPONS_TAB_FLAG", flag)
                arguments = bundle
            }
        }
    }

    /**
     * Runs only when the coupon has a button link and home page style 3 equals 1; otherwise
     * nothing happens, not even tracking. If there is no wechatId, or it matches the one in
     * ApplicationMemory, the link opens directly. If it differs, a change-address dialog is shown
     * when the city and coordinates are present; when they are missing, the problem is reported
     * and no navigation happens.
     */
    override fun onCouponItemClicked(coupon: Coupon) {
        coupon.button?.link?.let {
            if (ApplicationMemory.getInstance()
                    .getHomePageStyle(3) != 1
            ) {
                return
            }
            if (isNotNullOrEmptyOrBlank(coupon.restaurant?.wechatId)) {
                if (ApplicationMemory.getInstance()
                        .wechatId == coupon.restaurant?.wechatId?.toInt()
                ) {
                    LinkSkipActivityManager.getInstance().skipActivity(context, it, "1")
                } else {
                    // This check backs the city!! below: the city is not blank, and latitude and
                    // longitude are both non-null.
                    if (!isNullOrEmptyOrBlank(coupon.restaurant?.city) && coupon.restaurant?.latitude != null && coupon.restaurant?.longitude != null) {
                        LinkSkipHelper.getInstants().showChangeAddressDialog(
                            context, AppLinkAddress(
                                coupon.restaurant?.city!!,
                                null,
                                null,
                                coupon.restaurant?.latitude,
                                coupon.restaurant?.longitude
                            ),  it
                        )

                    } else {
                        reportCityOrLatLonEmpty(
                            coupon.restaurant?.city,
                            coupon.restaurant?.latitude,
                            coupon.restaurant?.longitude,
                            coupon.restaurant?.restaurantId,
                            coupon.restaurant?.wechatId?.toInt()
                        )
                    }
                }
            } else {
                LinkSkipActivityManager.getInstance().skipActivity(context, it, "1")
            }
            // Runs for every branch that passes the style check, including the reporting branch
            // that does not navigate.
            CouponsTrackUtil.buttonFromCouponClick(
                coupon.couponItemType?.couponType,
                coupon.card?.id,
                coupon.couponItemType?.kind,
            )
        }
    }

    /**
     * Null values are replaced with "", so the map mixes String, Double and Int values under the
     * type Any.
     */
    private fun reportCityOrLatLonEmpty(cityName: String?, lat: Double?, lon: Double?, restaurantId: String?, wechatId: Int?) {
        val map = HashMap<String, Any>()
        map["cityName"] = cityName ?: ""
        map["lat"] = lat ?: ""
        map["lon"] = lon ?: ""
        map["restaurantId"] = restaurantId ?: ""
        map["wechatId"] = wechatId ?: ""
        SentryMetrics.catchEvent(
            "MyCouponsListV2Fragment",
            "City_Or_Lat_Lon_Empty",
            "\u4ee3\u91d1\u5238\u5546\u5bb6\u5217\u8868\u5927\u533a\u4e0d\u540c\uff0c\u8df3\u8f6c\u7684\u5927\u533a\u540d\u79f0\u3001\u7ecf\u7eac\u5ea6\u4e3a\u7a7a",
            map
        )
    }

    /**
     * On the "owned" tab, tips type 1 is used when the configured couponsShowPrice is above 0.0
     * (for example 5.0 gives 1 and 0.0 gives 0). Other tabs always use 0. The !! requires
     * getEmptyView to return a view.
     */
    override fun createEmptyView(): View {
        return if (TextUtils.equals(tabFlag, "owned")) {
            val showTipsType = if (FTApplication.getConfig().couponsShowPrice > 0.0) {
                1
            } else {
                0
            }
            CouponsListEmptyViewUtils.getEmptyView(mContext, showTipsType)!!
        } else {
            CouponsListEmptyViewUtils.getEmptyView(mContext, 0)!!
        }
    }


}
