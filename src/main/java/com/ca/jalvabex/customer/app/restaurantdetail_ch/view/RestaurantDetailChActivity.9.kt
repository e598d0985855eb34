package com.ca.jalvabex.customer.app.restaurantdetail_ch.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.common.createBitmap
import ca.jalvabex.android.common.createIntent
import ca.jalvabex.android.json.JsonParseUtils
import ca.jalvabex.android.login.obsever.LoginSubscription
import ca.jalvabex.common.base.view.KTXSupportReportTrackBaseActivity
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshConfig
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshListener
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ui.widgets.notification.ActivityRemindNotificationDialogFragment
import ca.jalvabex.common.ui.widgets.notification.ActivityRemindNotificationDialogPageModel
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.fragment.RestaurantDiscountsDialogFragment
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.GoodsListSubscriptionModule
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ChRestaurantDetailViewModel
import com.ca.jalvabex.customer.app.restaurantdetail.observer.MiniShopCartShareViewModel
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartSubscription
import com.ca.jalvabex.customer.app.restaurantdetail.pursuit.RestaurantPursuitRefreshHost
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailChContact
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.RestaurantSentryMetricsEvent
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.RestaurantSentryMetricsParameter
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.sendSentryMetrics
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.observer.BulkRestaurantDownTimerCompleteSubscription
import com.ca.jalvabex.customer.app.restaurantdetail_ch.observer.RestaurantScoreSubscription
import com.ca.jalvabex.customer.app.restaurantdetail_ch.observer.RestaurantSingleTaskSubscription
import com.ca.jalvabex.customer.app.restaurantdetail_ch.presenter.RestaurantDetailChPresenter
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.MiniProgramImageView
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.MiniShopCartView
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.dialog.MiniShopGoodsChangeMonitor
import com.ca.jalvabex.customer.databinding.RestaurantDetailChActivityLayoutBinding
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean
import com.ca.jalvabex.model.restaurant.detail.GoodsCouponInfoBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity
import jalvabex.common.android.prompt.xpopup.impl.PromptDialog
import kotlin.Pair
import org.json.JSONObject

open class RestaurantDetailChActivity : KTXSupportReportTrackBaseActivity<RestaurantDetailChActivityLayoutBinding, RestaurantDetailChPresenter>(),
    RestaurantDetailChContact.View, RestaurantDetailChContact.ShopCartDataLoader, RestaurantPursuitRefreshHost {
    companion object {
        /**
         * 业务方法统一入口
         */
        fun startRestaurantActivity(context: Context, pageModel: RestaurantDetailPageModel){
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
            val intent = Intent(context, RestaurantDetailChActivity::class.java)
                .createIntent(Pair("PAGE_MODE_KEY", pageModel), Pair("key_shipping_type", shippingType), Pair("key_refresh", isReFresh))
            // CLEAR_TOP with SINGLE_TOP reuses an existing instance: screens above it are removed
            // and the intent goes to onNewIntent instead of creating a new page.
            intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            with(context){
                startActivity(intent)
            }
        }
    }
    private lateinit var chRestaurantViewModel: ChRestaurantDetailViewModel
    private var pageModel: RestaurantDetailPageModel? = null
    private var data: ChRestaurantDetailBean? = null
    private var restaurantDiscountsDialogFragment: RestaurantDiscountsDialogFragment? = null
    private var selectedShippingType : Int = 1
    private var shareEntity : RestaurantShareEntity? = null
    private val shopCartObserver = ShopCartObserverImpl()
    private val restaurantLoginObserver = RestaurantLoginObserverImpl()
    private val restaurantScoreObserver = RestaurantScoreObserverImpl()
    private var mRestaurantDisablePromptDialog : PromptDialog? = null
    private val goodsChangeMonitor = MiniShopGoodsChangeMonitor()
    private var downTimerCompleteObserver = DownTimerCompleteObserverImpl()
    private val restaurantSingleTaskObserver = RestaurantSingleTaskObserverImpl()

    inner class GoodCutDownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // Each tick passes the remaining milliseconds to the view model.
            chRestaurantViewModel.updateSeckillGoodsObserved(millisUntilFinished)
        }
        override fun onFinish() {

        }
    }

    private var goodCountDownTimer: GoodCutDownTimer? = null

    override fun onDestroy() {
        // The listener is cleared only when a binding exists, since the page may be destroyed
        // before the binding is created.
        if(hasViewBinding()) mViewBinding.customContentView.getNameAndBannerCard().setOnPreferredMerchantClickListener(null)
        supportPresenter.reportRestaurantBack()
        // The goods-change metric is reported only when the page is really closing, not when it is
        // recreated for a configuration change.
        if(isFinishing && !isChangingConfigurations) goodsChangeMonitor.onPageFinished()?.let { supportPresenter.reportMiniShopChangeMetric(it) }
        // The reporting calls above come before super.onDestroy, and the observers are
        // unregistered after it.
        super.onDestroy()
        ShopCartSubscription.getInstance().unregisterShopObserver(shopCartObserver)
        LoginSubscription.getInstance().unregisterLoginObserver(restaurantLoginObserver)
        BulkRestaurantDownTimerCompleteSubscription.getInstance().unregisterDownTimerCompleteObserver(downTimerCompleteObserver)
        // Unregistering uses the loaded restaurant id, so it receives null if details never
        // loaded.
        RestaurantSingleTaskSubscription.getInstance().unregisterRestaurantSingleTaskObserver(data?.getRestaurantId(), restaurantSingleTaskObserver)
        mRestaurantDisablePromptDialog?.dismissDialog()
        RestaurantScoreSubscription.getInstance().unregisterRestaurantScoreObserver(restaurantScoreObserver)
        cancelCountDownTimer()
        MiniShopCartShareViewModel.getInstance().unregisterMiniShopCartShareObserver(data?.getRestaurantId())
    }

    private fun initViewPager() {
        // Swiping is off, so the goods pages change only from code.
        mViewBinding.goodsListVp.isUserInputEnabled = false
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The reused page may still show dialogs from its earlier state, so they are closed before
        // the new intent is applied.
        restaurantDiscountsDialogFragment?.finishDialogFragment()
        if (hasViewBinding()) {
            viewBinding.shopCartCard.dismissMiniShopCartDialogFragment()
        }
        // If the intent has no shipping type, the current selection is kept.
        val shippingType = intent.getIntExtra("key_shipping_type", getSelectedShippingType())
        if(intent.getBooleanExtra("key_refresh", false)){
            //刷新页面
            resetRestaurantPage(shippingType)
        }else{
            //不需要刷新页面，只是顶层，只更新优惠信息
            supportPresenter.requestRestaurantDetailAttribute(true, shippingType, data?.getRestaurantId(), true)
        }
    }

    override fun getAutoRefreshListener(): AutoRefreshListener? {
        return object : AutoRefreshListener {
            override fun onRefresh(eventKey: String, data: Bundle?) {
                sendSentryMetrics(RestaurantSentryMetricsEvent.CNRESTAURANT_DETAIL_RELOAD.getEvent(),
                    Pair(RestaurantSentryMetricsParameter.RESTAURANT_ID.getParameter(), pageModel?.getEncryptedRestaurantId()),
                    Pair(RestaurantSentryMetricsParameter.GOODS_ID.getParameter(), pageModel?.getGoodId()),
                    Pair(RestaurantSentryMetricsParameter.RTRACE_ID.getParameter(), pageModel?.getRTraceId()),
                    Pair(RestaurantSentryMetricsParameter.BULK_DELIVERY_SN.getParameter(), pageModel?.getSn()),
                    Pair(RestaurantSentryMetricsParameter.SHIPPING_TYPE.getParameter(), pageModel?.getShippingType())
                )
                zipRequestRestaurantInfo()
            }
        }
    }

    override fun getAutoRefreshConfig(): AutoRefreshConfig? {
        // The refresh interval is read from ApplicationMemory each time the config is built.
        return AutoRefreshConfig("REST_AUTO_REFRESH", true, ApplicationMemory.getInstance().refreshTime, null, true)
    }

    override fun showShareIconView(data: RestaurantShareEntity?) {
        if(data != null){
            val image = MiniProgramImageView(this)
            // The share entity is kept and the icon is shown only after the composite bitmap is
            // built, so the share action always has its image.
            image.setImageCompleteBlock {
                data.compositeBitmap = createBitmap(image,  image.getDefaultWidth(), image.getDefaultHeight())
                this.shareEntity = data
                mViewBinding.titleBarCardView.showShareIcon(data)
            }
            image.initData(data)
        }else{
            // Passing null hides the share icon.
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
        // Reports nothing when there is no page model, when it has no shipping type, or when its
        // shipping type matches the store's current one.
        val originalShippingType = pageModel?.getShippingType()?.takeIf { it != data.getCurrentShippingType() } ?: return
        JSONObject().run {
            put("restaurantId", data.getRestaurantId())
            put("originalShippingType", originalShippingType)
            put("shippingTypeDocs", JsonParseUtils.parseObjectToJson(data.getShippingTypeDocs()))
            put("rTraceId", pageModel?.getRTraceId())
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
        // The presenter cache is cleared first, and then the attributes are requested again for
        // the selected shipping type.
        supportPresenter.clearCache()
        supportPresenter.requestAttributeUpdateStorePoints(true, selectedShippingType, data?.getRestaurantId(), true)
    }

    /**
     * The end time is stored even when no timer starts, so onRestart can resume from it. A null
     * end time counts as 0, which always gives a negative remaining time, so no timer starts.
     */
    private fun startCountDownTimer(endTime: Long?) {
        this.endTime = endTime
        val before = endTime ?: 0L
        val after = System.currentTimeMillis()
        // Remaining time in milliseconds. For example, an end time 90,000 ms after now gives a
        // 90-second timer that ticks once per second.
        val countDownTime = before - after
        if (countDownTime > 0) {
            // Any running timer is cancelled before it is replaced, so two timers never update the
            // view model at once.
            cancelCountDownTimer()
            goodCountDownTimer = GoodCutDownTimer(countDownTime, 1000L)
            goodCountDownTimer?.start()
        }
    }

    private fun cancelCountDownTimer(){
        goodCountDownTimer?.cancel()
    }

    override fun onRestart() {
        super.onRestart()
        startCountDownTimer(endTime)
    }

    /**
     * The timer runs only while the page is visible. onRestart rebuilds it from the stored end
     * time, so the countdown stays correct after time spent in the background.
     */
    override fun onStop() {
        super.onStop()
        cancelCountDownTimer()
    }

    override fun supportAutoSize(): Boolean {
        return false
    }

    override fun loadShopCartData(): MiniShopCartBean? {
        // Returns null when the cart view is not in the current layout.
        return findViewById<MiniShopCartView?>(R.id.shop_cart_card)?.getMiniShopCartBean()
    }

    override fun getCartId(): String? {
        // Returns null when no attributes are cached for the selected shipping type.
        return (supportPresenter as RestaurantDetailChPresenter).getDetailAttributeCacheBean(selectedShippingType)?.getCartId()
    }


    fun isBulkRestaurant(shippingType : Int) : Boolean{
        // Returns true only for shipping types 12 and 13.
        return shippingType == 12 || shippingType == 13
    }

    private fun isAllowShowShoppingCartShippingType(shippingType: Int): Boolean {
        // Every shipping type except 99 is allowed.
        return shippingType != 99
    }

    private var endTime: Long? = null

}
