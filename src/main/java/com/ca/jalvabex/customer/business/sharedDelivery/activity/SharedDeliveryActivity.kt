/*
 * Shows a shared-delivery screen with a header image, a row of selectable days and a paged list of
 * deliveries for the chosen day. When the config's home page style is 1, initData attaches the app
 * bar listener and fetches the calendar. The calendar response sets the header image, builds the
 * day row through SharedDeliveryManager and loads the first day's list. Clicking a day, or
 * receiving a new address through onNewIntent, reloads data. List requests share
 * sharedDeliveryList and pageInfoMap across calls: a refresh clears both, while load-more follows
 * the next-page link saved from the previous response's headers.
 */
package com.ca.jalvabex.customer.business.sharedDelivery.activity

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.base.BaseActivity
import com.ca.jalvabex.customer.base.ConfigApplication
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.bean.CalendarsBean
import com.ca.jalvabex.customer.bean.ChooseDayBean
import com.ca.jalvabex.customer.bean.SharedDeliveryBean
import com.ca.jalvabex.customer.business.restaurants.listener.AppBarStateChangeListener
import com.ca.jalvabex.customer.business.sharedDelivery.view.ChooseDayView
import com.ca.jalvabex.customer.dao.address.ShippingAddress
import com.ca.jalvabex.customer.manager.SharedDeliveryManager
import com.ca.jalvabex.customer.utils.GlideUtils
import com.ca.jalvabex.customer.utils.JsonParseUtils
import com.ca.jalvabex.customer.utils.PictureUtils
import com.ca.jalvabex.customer.utils.RequestUtils
import com.ca.jalvabex.customer.utils.Utils
import com.ca.jalvabex.customer.utils.log.LogUtils
import com.google.android.material.appbar.AppBarLayout
import ca.jalvabex.android.utils.toolbar.bang.NotchTools
import com.library.okhttp3.OkHttpUtils
import com.library.okhttp3.callback.BodyAndHeadersCallback

import kotlinx.android.synthetic.main.activity_shared_delivery.*

import kotlin.math.abs
import kotlin.math.min

import okhttp3.Headers

class SharedDeliveryActivity: BaseActivity() {
    override fun setLayoutId(): Int {
        return R.layout.activity_shared_delivery
    }

    override fun initView() {
        NotchTools.getFullScreenTools().setStatusBar(context as BaseActivity, v_title_shared_delivery, true)
        val userHeadLayout = findViewById<LinearLayout>(R.id.ll_top_shared_delivery)
        val mHeight: Int = NotchTools.getFullScreenTools().getStatusHeight((context as BaseActivity).window)
        // Status bar height plus 125dp is also used by setShadowVisible as the shadow's top
        // margin, so the two values should be changed together.
        userHeadLayout.minimumHeight = mHeight + Utils.dip2px(context, 125F)
        // This placeholder stays until initTopImg loads the calendar image, which uses the same
        // 375 by 160 placeholder.
        iv_logo_shared_delivery.setImageResource(PictureUtils.getPlaceholderPic(375, 160))
    }

    override fun initData() {
        val appConfig: ConfigApplication.Config = FTApplication.getConfig()
        val homePageStyle = appConfig.homePageStyle
        // Only style 1 loads any data. Any other style shrinks the day row to 16dp and shows the
        // error/empty view. It also clears the header's scroll flags, so the header no longer
        // scrolls with the list and no request is made.
        if (homePageStyle == 1) {
            // The offset listener is registered only in this branch, so the fading header effect
            // applies only to style 1.
            appBarSharedDelivery.addOnOffsetChangedListener(appBarListener)
            showLoadingDialog()
            requestCalendar()
        } else {
            val chooseDayView = findViewById<ChooseDayView>(R.id.chooseDay)
            chooseDayView.layoutParams.height = Utils.dip2px(context, 16F)
            rvSharedDelivery.initErrorEmptyView()
            val userHeadLayout = findViewById<LinearLayout>(R.id.ll_top_shared_delivery)
            val params = userHeadLayout.layoutParams as AppBarLayout.LayoutParams
            params.scrollFlags = 0//AppBarLayout 滚动不跟随
        }
    }

    private fun clickChooseDay(chooseDay: ChooseDayBean) {
        // A day without activities shows the empty view without any network call. The app bar is
        // collapsed in both cases.
        if (chooseDay.isHaveActivities) {
            showLoadingDialog()
            requestSharedDeliveryList(chooseDay, true)
        } else {
            rvSharedDelivery.initEmptyView(chooseDay.isToday)
        }
        appBarSharedDelivery.setExpanded(false)
    }

    private fun initTopImg(imgUrl: String?) {
        val defaultResource: Int = PictureUtils.getPlaceholderPic(375, 160)
        // The same placeholder resource is passed for both fallback arguments; a null URL is still
        // passed to RequestUtils as is.
        GlideUtils.getInstance().LoadContextBitmap(RequestUtils.assembleImageUrl(imgUrl), iv_logo_shared_delivery, defaultResource, defaultResource)
    }

    /**
     * 刷新列表前重置计时器、列表位置和分页数据
     */
    fun refreshListData() {
        // Called only after a refresh request returns a non-empty body, so the old list stays on
        // screen until new data has arrived.
        rvSharedDelivery.stopTimer()
        rvSharedDelivery.moveToTop()
        sharedDeliveryList.clear()
        pageInfoMap = null
    }

    /**
     * 初始化日期数据
     */
    private fun initChooseDay(chooseDayList: MutableList<ChooseDayBean>) {
        chooseDay.initData(chooseDayList) {
            // A null bean from the day view is ignored.
            it?.let { bean -> clickChooseDay(bean) }
        }
    }

    /**
     * 初始化首个页面数据
     */
    private fun initSharedDeliveryList(firstChooseDayBean: ChooseDayBean) {
        // The caller has already shown the loading dialog. It is dismissed here when the day is
        // empty, or otherwise by the list request's callbacks.
        if (firstChooseDayBean.isHaveActivities) {
            requestSharedDeliveryList(firstChooseDayBean, true)
        } else {
            dismissLoadingDialog()
            rvSharedDelivery.initEmptyView(firstChooseDayBean.isChecked)
        }
    }

    /**
     * 获取日期数据
     */
    fun requestCalendar() {
        val currentUrl = FTApplication.getApp().baseUrl + "bulk_deliveries/calendar"
        OkHttpUtils
                .get()
                .url(currentUrl)
                .headers(RequestUtils.assembleRequestHeaders())
                .build(requestCallList)
                .execute(object: BodyAndHeadersCallback() {

                    override fun onSuccess(body: String, headers: Headers, code: Int) {
                        LogUtils.d(TAG, "团送日历$body")
                        // The dialog is dismissed here on every path except a non-empty day list,
                        // where initSharedDeliveryList takes over dismissing it.
                        if (body.isNotEmpty()) {
                            val calendarsBean = JsonParseUtils.parseObjectJson(body, CalendarsBean::class.java)
                            if (calendarsBean != null) {
                                initTopImg(calendarsBean.image)
                                val listData = SharedDeliveryManager.getChooseDayList(context, calendarsBean)
                                if (listData.isNotEmpty()) {
                                    initChooseDay(listData)
                                    // The first day in the list is loaded by default.
                                    initSharedDeliveryList(listData[0])
                                    return
                                }
                            }
                        }
                        dismissLoadingDialog()
                    }

                    override fun onFailed(e: Exception, code: Int, body: String) {
                        dismissLoadingDialog()
                        LogUtils.d(TAG, "团送日历----error----$body")
                    }
                })
    }

    /**
     * 获取团送数据
     */
    fun requestSharedDeliveryList(chooseDay: ChooseDayBean?, isRefresh: Boolean) {
        var currentUrl: String
        // A refresh builds the first-page URL from the day's date and the normal page limit.
        // Load-more instead follows the next-page link parsed from the previous response.
        if (isRefresh) {
            currentUrl = (FTApplication.getApp().baseUrl + "bulk_deliveries?date=") + chooseDay?.date + "&" + RequestUtils.normalLimit
        } else {
            currentUrl = RequestUtils.getLinkNextPageUrl(pageInfoMap)
        }
        OkHttpUtils
            .get()
            .url(currentUrl)
            .headers(RequestUtils.assembleRequestHeaders())
            .build(requestCallList)
            .execute(object: BodyAndHeadersCallback() {

                override fun onSuccess(body: String, headers: Headers, code: Int) {
                    // The dialog is dismissed on any success, even an empty body, which leaves the
                    // list untouched.
                    dismissLoadingDialog()
                    LogUtils.d(TAG, "团送列表   $body")
                    if (body.isNotEmpty()) {
                        // Clearing happens only once a non-empty body arrives, so a failed or
                        // empty refresh keeps the previous day's items visible.
                        if (isRefresh) refreshListData()
                        // This is replaced on every response and drives both isListLoaded below
                        // and the URL of the next load-more call.
                        pageInfoMap = RequestUtils.parseLinkPageInfo(headers)
                        val parseArrayJson = JsonParseUtils.parseArrayJson(body, SharedDeliveryBean::class.java)
                        sharedDeliveryList.addAll(parseArrayJson)
                        rvSharedDelivery.apply {
                            // The whole accumulated list, not just the new page, is handed to the
                            // manager before display.
                            SharedDeliveryManager.rewriteSharedDeliveryList(context, sharedDeliveryList)
                            if (sharedDeliveryList.isNotEmpty()) {
                                // The countdown timer is started only when some item has a
                                // countdown; refreshListData stops it before the next refresh.
                                if (SharedDeliveryManager.isHaveCoutDown(sharedDeliveryList)) startTimer()
                                initData(sharedDeliveryList, RequestUtils.isListLoaded(pageInfoMap)) {
                                    // The load-more callback re-enters this method with isRefresh
                                    // false, so the next page is appended to sharedDeliveryList.
                                    requestSharedDeliveryList(chooseDay, false)
                                }
                            } else {
                                // The empty view is shown only when a day was given.
                                chooseDay?.let{
                                    rvSharedDelivery.initEmptyView(it.isToday)
                                }
                            }
                        }
                    }
                }

                override fun onFailed(e: Exception, code: Int, body: String) {
                    // A failure leaves sharedDeliveryList and pageInfoMap unchanged, so a later
                    // load-more retries the same next-page link.
                    dismissLoadingDialog()
                    LogUtils.d(TAG, "团送列表----error----$body")
                }

            })
    }

    private fun setShadowVisible(isShow: Boolean) {
        if (isShow) {
            ivShadow.visibility = View.VISIBLE
            val mHeight = (NotchTools.getFullScreenTools().getStatusHeight((context as BaseActivity).window)
                    + Utils.dip2px(context, 125F))
            val lp = ivShadow.layoutParams as RelativeLayout.LayoutParams
            // The margin places the shadow just below the collapsed header: status bar height plus
            // 125dp, matching the header's minimum height from initView.
            lp.setMargins(0, mHeight, 0, 0)
        } else {
            ivShadow.visibility = View.GONE
        }
    }

    /**
     * Final states set fixed looks, while onVerticalOffsetChanged fades the address bar during the
     * first 45dp of scrolling.
     */
    private val appBarListener = object : AppBarStateChangeListener() {
        override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
            when (state) {
                // When fully expanded, the address bar has a transparent background and the day
                // list gets the rounded grey background with no shadow.
                State.EXPANDED -> { //展开状态
                    chooseAddress.changeTransparency(1F)
                    chooseAddress.changeBackgroundTransparency(0F)
                    chooseAddress.setBgColor(ContextCompat.getColor(chooseAddress.context, R.color.color_00000000))
                    chooseAddress.expanded()
                    chooseDay.changeListBackgroundResource(R.drawable.bg_angle_16_grey_up)
                    chooseDay.updateBackground(true)
                    setShadowVisible(false)
                }
                // When collapsed, the address bar is opaque white, the day list turns plain white
                // and the shadow appears under the header.
                State.COLLAPSED -> { //折叠状态
                    chooseAddress.changeTransparency(1F)
                    chooseAddress.changeBackgroundTransparency(1F)
                    chooseAddress.setBgColor(ContextCompat.getColor(chooseAddress.context, R.color.color_FFFFFF))
                    chooseAddress.collapsed()
                    chooseDay.changeListBackgroundResource(R.drawable.bg_white)
                    chooseDay.updateBackground(false)
                    setShadowVisible(true)
                }
                else -> { //过程中
                    chooseDay.changeListBackgroundResource(R.drawable.bg_angle_16_grey_up)
                    chooseDay.updateBackground(true)
                    setShadowVisible(false)
                }
            }
        }

        override fun onVerticalOffsetChanged(verticalOffset: Int) {
            // Worked example at density 3: the range is 135px and bgFloat is 67 by integer
            // division. At offset -30 the background alpha is 30/135 ≈ 0.22, which is under 67, so
            // the bar is expanded with transparency 1 - 30/67 ≈ 0.55. At offset -100 the alpha is
            // ≈ 0.74 and the bar is collapsed with transparency (100-67)/67 ≈ 0.49. At 135px or
            // more nothing changes here.
            val totalScrollRange = Utils.dip2px(context, 45F)
            val currentScrollRange = abs(verticalOffset.toDouble())
            if (currentScrollRange < totalScrollRange) {
                //改变view的透明度来实现折叠
                val progress = currentScrollRange.toFloat()
                chooseAddress.changeBackgroundTransparency(progress / totalScrollRange)
                chooseAddress.setBgColor(ContextCompat.getColor(chooseAddress.context, R.color.color_FFFFFF))
                val bgFloat = totalScrollRange / 2
                if (currentScrollRange < bgFloat) {
                    chooseAddress.expanded()
                    chooseAddress.changeTransparency(min(1f - progress / (totalScrollRange / 2).toFloat(), 1f))
                } else {
                    chooseAddress.collapsed()
                    chooseAddress.changeTransparency(min((progress - bgFloat) / bgFloat, 1f))
                }
            }
        }
    }

    private fun onShippingAddressEvent(addressBean: ShippingAddress) {
        // The chosen address is stored in the shared config, and the calendar and list are then
        // reloaded from scratch.
        chooseAddress.setShippingAddress(addressBean)
        val appConfig: ConfigApplication.Config = FTApplication.getConfig()
        appConfig.shippingAddressBean = addressBean
        showLoadingDialog()
        requestCalendar()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return this newest intent; the reload happens only
        // when the address extra is present.
        setIntent(intent)
        val addressBean = intent.getParcelableExtra<ShippingAddress>("KEY_SHARED_DELIVERY_ADDRESS_DATA")
        if (addressBean != null) onShippingAddressEvent(addressBean)
    }

    override fun onNotFastClickCallBack(v: View) {

    }

    /**
     * Holds every page loaded so far for the current day; it is cleared only by refreshListData.
     */
    val sharedDeliveryList: MutableList<SharedDeliveryBean> = mutableListOf()
    /**
     * Null means no paging info yet. It is reset on refresh and set from each successful
     * response's headers.
     */
    var pageInfoMap: Map<String, String>? = null
}
