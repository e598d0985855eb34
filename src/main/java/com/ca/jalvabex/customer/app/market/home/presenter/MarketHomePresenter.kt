/*
 * Drives a store home screen: it loads and refreshes store offers, receives coupons and vouchers,
 * loads store detail and discount attributes, fetches share info, adds or removes the store from
 * favorites, runs a delivery countdown, sends tracking events and fetches brand recommendations.
 * Each request goes through a use case that is built lazily on first use and bound to
 * lifecycleOwnerCompat, and its results come back to the attached view through view or mView
 * calls. Two requests are wrapped as suspend functions, and each of these always returns a
 * response object, even when the request fails. The presenter keeps two pieces of state: the
 * discount attributes cached per shipping type, and the single active countdown timer. One
 * discount-attribute use case is shared by three methods, so each of them sets its loading flag
 * again before it runs.
 */
package com.ca.jalvabex.customer.app.market.home.presenter

import android.content.Context
import android.os.CountDownTimer

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.tracker.FTTracker
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.isHaveValue
import ca.jalvabex.common.ktx.ktxExecute2
import ca.jalvabex.common.ktx.ktxSilentExecute2
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.ktx.toInt2
import ca.jalvabex.common.ui.widgets.notification.ActivityRemindNotificationHelper
import ca.jalvabex.common.utils.UserInfoHolder
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.coupon.view.fragment.PointExchangeCouponDialogFragment
import com.ca.jalvabex.coupon.view.fragment.PointExchangeCouponDialogUIModel
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.market.home.view.MarketHomeIView
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.CollectSuccessDialog
import com.ca.jalvabex.customer.app.p_restaurant.detail.ktx.RestaurantDetailManager
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.StoreOffersBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.usecase.RestaurantDiscountsAndVoucherCouponsUseCase
import com.ca.jalvabex.customer.app.p_restaurant.detail.usecase.RestaurantGetCouponListUseCase
import com.ca.jalvabex.customer.app.p_restaurant.detail.usecase.RestaurantGetCouponRequest
import com.ca.jalvabex.customer.app.p_restaurant.detail.usecase.RestaurantReceiveCouponCase
import com.ca.jalvabex.customer.app.p_restaurant.marketing.ShareInfoBeanFactory
import com.ca.jalvabex.customer.app.p_restaurant.marketing.usecase.MerchantMarketingRequest
import com.ca.jalvabex.customer.app.p_restaurant.marketing.usecase.MerchantMarketingUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoCancelCollectRestaurantUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoCollectRestaurantUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.request.ReceiveCouponRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.ChRestaurantDetailDiscountRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.ChRestaurantDetailDiscountUseCase
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.ChRestaurantDetailUseCase
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.datasource.orders.repository.OrderApiRepository
import com.ca.jalvabex.datasource.restaurant.detail.repository.RestaurantDetailApiRepository
import com.ca.jalvabex.datasource.restaurant.repository.RestaurantApiRepository
import com.ca.jalvabex.domain.orders.ReceiveVoucherExclusiveDiscountUseCase
import com.ca.jalvabex.domain.restaurant.detail.RecommendBrandRequest
import com.ca.jalvabex.domain.restaurant.detail.RecommendBrandRestaurantUseCase
import com.ca.jalvabex.domain.restaurant.detail.ReportStorePointsGuideViewShowUseCase
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailDiscountBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity
import com.jalvabex.ca.share.FTShareDialog

import kotlin.coroutines.resume
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

class MarketHomePresenter : BasePresenter<MarketHomeIView>(), MarketHomeIPresenter {

    /**
     * Holds at most one live timer. startCountDownTimer replaces it, and cancelCountDownTimer and
     * detachView stop it.
     */
    private var deliveryTimer: DeliveryCountDownTimer? = null

    companion object {
        /**
         * The tick interval in milliseconds, so the view gets the remaining time about once per
         * second.
         */
        private const val SHARE_DELIVERY_TIME_INTERVAL = 1000L
    }

    /**
     * Unlike refreshRestaurantStoreOffersList, this goes through execute with an observer object
     * that gets this presenter and the show and result flags, so that observer handles both
     * success and failure.
     */
    override fun queryRestaurantStoreOffersList(
        restaurantId: String?,
        sn: String?,
        shippingType: Int,
        rTraceId: String?,
        defaultSelectedVoucher: Boolean
    ) {
        mDiscountsAndVoucherCouponsUseCase.execute(
            RestaurantDiscountsAndVoucherCouponsUseCase.Request(
                restaurantId,
                sn,
                shippingType,
                rTraceId
            ),
            QueryRestaurantStoreOffersListObserver(
                isShow = true,
                isSuccessShowResult = true,
                isHuskShippingId = true,
                iPresenter = this,
                defaultSelectedVoucher = defaultSelectedVoucher
            )
        )
    }

    override fun refreshRestaurantStoreOffersList(
        restaurantId: String?,
        sn: String?,
        shippingType: Int,
        rTraceId: String?,
        defaultSelectedVoucher: Boolean
    ) {
        // The refresh sets only onSuccess, and the view is called only when the response data is
        // non-null. It receives the data together with defaultSelectedVoucher.
        mDiscountsAndVoucherCouponsUseCase.ktxExecute2 {
            request = RestaurantDiscountsAndVoucherCouponsUseCase.Request(
                restaurantId,
                sn,
                shippingType,
                rTraceId
            )
            onSuccess = { response ->
                response?.data?.let {
                    view?.refreshRestaurantAllDiscountsDialog(it, defaultSelectedVoucher)
                }
            }
        }
    }

    /**
     * Login is checked first. A coupon that uses points and is marked redeemable opens the
     * point-exchange dialog. Any other coupon is received directly through mReceiveCouponCase.
     */
    override fun doGetCouponRequest(
        activity: FragmentActivity,
        data: ChRestaurantDetailBean?,
        coupon: StoreOffersBean,
        cardId: String?,
        shippingType: Int
    ) {
        if (isNeedLogin(activity)) {
            return
        }
        val cardReceive = coupon.cardReceive
        //判断是否是可兑换积分优惠券
        if (cardReceive?.isIntegralType() == true && cardReceive.isRedeemable == true) {
            // pattern.discount goes into exactly one of two slots of the UI model: the fifth when
            // isDiscount is false and the last when it is true. The other slot is null.
            displayPointExchangeCouponDialogFragment(
                activity.supportFragmentManager,
                activity,
                cardId,
                PointExchangeCouponDialogUIModel(
                    coupon.redeemPoints,
                    data?.restaurantLogo,
                    data?.restaurantName,
                    coupon.pattern?.currency,
                    if (!coupon.isDiscount) coupon.pattern?.discount else null,
                    coupon.rule,
                    if (coupon.isDiscount) coupon.pattern?.discount else null
                ),
                data?.restaurantId
            )
        } else {
            //领取
            val request = ReceiveCouponRequest.Builder()
                .isSharedDeliveryRestaurant(data?.isBulkRestaurant(shippingType) ?: false)
                .setRestaurantId(data?.restaurantId).setCardId(cardId).setShippingType(shippingType).build()
            // On success the offers are refreshed first. The toast from the server is shown when
            // it has non-blank text; otherwise the default success string is shown.
            mReceiveCouponCase.ktxExecute2 {
                this.request = request
                onSuccess = {
                    view?.refreshSpecialOffers()
                    val toast = it?.data?.toast
                    if (toast.isNotNullOrEmptyOrBlank()) {
                        showToast(toast)
                    } else {
                        showToast(FTApplication.getApp().getString(R.string.restaurant_get_coupon_success_content))
                    }
                }
            }
        }
    }

    /**
     * Returns true after it has launched the login flow, and every caller returns at once in that
     * case. It returns false only when the user is already logged in.
     */
    private fun isNeedLogin(activity: FragmentActivity): Boolean {
        if (!UserInfoHolder.getmInstance().isLogin()) {
            FTLoginUnifyManager.getInstance().startLogin(activity)
            // This is applied right after startLogin so that the login screen slides in from the
            // bottom.
            activity.overridePendingTransition(
                R.anim.activity_show_from_bottom,
                R.anim.activity_no_anima
            )
            return true
        }
        return false
    }

    /**
     * The request body is only the cardId. On success the offers are refreshed and the fixed
     * success string is shown as a toast.
     */
    override fun doGetVoucherRequest(activity: FragmentActivity, cardId: String?, shippingType: Int) {
        if (isNeedLogin(activity)) {
            return
        }
        receiveVoucherExclusiveDiscountUseCase.ktxExecute2 {
            request = cardId
            onSuccess = {
                view?.refreshSpecialOffers()
                showToast(activity.getString(R.string.restaurant_get_coupon_success_content))
            }
        }
    }

    override fun displayPointExchangeCouponDialogFragment(
        fragmentManager: FragmentManager,
        lifecycleOwner: LifecycleOwner,
        cardId: String?,
        uiModel: PointExchangeCouponDialogUIModel?,
        restaurantId: String?
    ) {
        // The completion callback ignores both of its string arguments. It refreshes the special
        // offers and asks the view to reload the store points, because exchanging a coupon spends
        // points.
        PointExchangeCouponDialogFragment.displayPointExchangeCouponDialog(
            fragmentManager,
            lifecycleOwner,
            cardId,
            uiModel
        ) { _: String?, _: String? ->
            view?.refreshSpecialOffers()
            view?.requestUpdateStorePoints()
        }
    }

    /**
     * Turns the callback-based use case into a suspend call. On success it resumes with the server
     * response. On business or API errors it resumes with a new response that carries the code and
     * message. When only an error message comes back, the response carries just that message, so
     * callers must check the code instead of expecting an exception.
     */
    override suspend fun requestRestaurantDetail(restaurantRequest: ChRestaurantDetailUseCase.RestaurantDetailRequest?): BaseResponse2<ChRestaurantDetailBean, ExtraData> {
        return coroutineScope {
            suspendCancellableCoroutine { continuation ->
                mRestaurantDetailCase.ktxExecute2 {
                    request = restaurantRequest
                    onSuccess = { response ->
                        continuation.resume(response!!)
                    }
                    businessError = { code, message, _ ->
                        val resultResponse = BaseResponse2<ChRestaurantDetailBean, ExtraData>()
                        resultResponse.setCode(code)
                        resultResponse.setMessage(message)
                        continuation.resume(resultResponse)
                    }
                    apiError = { errorCode, message, _ ->
                        val resultResponse = BaseResponse2<ChRestaurantDetailBean, ExtraData>()
                        resultResponse.setCode(errorCode)
                        resultResponse.setMessage(message)
                        continuation.resume(resultResponse)
                    }
                    bizCommonToast = { _ ->
                        false
                    }
                    // Only the message is set here, so the code stays at whatever BaseResponse2
                    // gives it by default.
                    onErrorToast = { message ->
                        val resultResponse = BaseResponse2<ChRestaurantDetailBean, ExtraData>()
                        resultResponse.setMessage(message)
                        continuation.resume(resultResponse)
                    }
                }
            }
        }
    }

    /**
     * Same bridging as requestRestaurantDetail, but loading is switched off first and there is no
     * onErrorToast handler. Only the success, business-error and API-error paths resume the
     * coroutine.
     */
    override suspend fun requestRestaurantDetailAttribute(attributeRequest: ChRestaurantDetailDiscountRequest?): BaseResponse2<ChRestaurantDetailDiscountBean, ExtraData> {
        return coroutineScope {
            suspendCancellableCoroutine { continuation ->
                restaurantDetailAttributeUseCase.setShowLoading(false)
                restaurantDetailAttributeUseCase.ktxSilentExecute2 {
                    request = attributeRequest
                    onSuccess = { response ->
                        continuation.resume(response!!)
                    }
                    businessError = { code, message, _ ->
                        val resultResponse = BaseResponse2<ChRestaurantDetailDiscountBean, ExtraData>()
                        resultResponse.setCode(code)
                        resultResponse.setMessage(message)
                        continuation.resume(resultResponse)
                    }
                    apiError = { errorCode, message, _ ->
                        val resultResponse = BaseResponse2<ChRestaurantDetailDiscountBean, ExtraData>()
                        resultResponse.setCode(errorCode)
                        resultResponse.setMessage(message)
                        continuation.resume(resultResponse)
                    }
                }
            }
        }
    }

    /**
     * Built on first use, so lifecycleOwnerCompat must be available by the time the detail is
     * first requested.
     */
    private val mRestaurantDetailCase by lazy {
        ChRestaurantDetailUseCase(lifecycleOwnerCompat)
    }

    override fun shareRestaurant(
        fragmentManager: FragmentManager,
        restaurantId: String?,
        entity: RestaurantShareEntity?
    ) {
        // The click listener gets the restaurantId, and the dialog content is built from the share
        // entity by ShareInfoBeanFactory.convert.
        val shareDialog = FTShareDialog()
        shareDialog.setOnShareItemClickListener(ShareRestaurantItemClickListener(restaurantId))
        shareDialog.showShareDialog(
            fragmentManager,
            ShareInfoBeanFactory.convert(entity)
        )
    }

    /**
     * Shared by requestRestaurantDetailAttribute, queryRestaurantDetailAttrInfo and
     * requestAttrInfoUpdateStorePoints. The loading flag is stored on this one instance, so each
     * caller sets it before executing.
     */
    private val restaurantDetailAttributeUseCase by lazy {
        ChRestaurantDetailDiscountUseCase(lifecycleOwner = lifecycleOwnerCompat)
    }

    private val restaurantShareInfoUseCase by lazy {
        MerchantMarketingUseCase(lifecycleOwnerCompat)
    }

    override fun queryRestaurantShareInfo(
        restaurantId: String?,
        shippingType: String,
        sessionId: String?
    ) {
        // Any business or API error passes null to showShareIconView, so the view gets a call on
        // success and on both kinds of failure.
        restaurantShareInfoUseCase.ktxSilentExecute2 {
            val request = MerchantMarketingRequest(
                merchantId = restaurantId,
                shippingType = shippingType,
                sessionId = sessionId
            )
            this.request = request
            onSuccess = { response ->
                mView?.showShareIconView(response?.data)
            }

            businessError = { _, _, _ ->
                mView?.showShareIconView(null)
            }

            apiError = { _, _, _ ->
                mView?.showShareIconView(null)
            }
        }

    }

    /**
     * Keyed by shipping type. A stored null counts the same as a missing entry.
     */
    private val detailAttributeCacheBean: MutableMap<Int, ChRestaurantDetailDiscountBean?> = mutableMapOf()
    override fun getDetailAttributeCacheBean(shippingType: Int): ChRestaurantDetailDiscountBean? {
        return detailAttributeCacheBean[shippingType]
    }

    override fun setDetailAttributeCacheBean(
        shippingType: Int,
        bean: ChRestaurantDetailDiscountBean?
    ) {
        // The first non-null value wins. For example, after set(1, A) and then set(1, B), get(1)
        // still returns A until clearRestaurantDetailAttribute removes the entry. An entry holding
        // null can still be overwritten.
        if (detailAttributeCacheBean[shippingType] == null) {
            detailAttributeCacheBean[shippingType] = bean
        }
    }


    private val mCollectRestaurantCase by lazy {
        DoCollectRestaurantUseCase(lifecycleOwnerCompat)
    }

    private val mCancelCollectRestaurantCase by lazy {
        DoCancelCollectRestaurantUseCase(lifecycleOwnerCompat)
    }
    /**
     * isCollected true means the store is being added to favorites. The toast is shown before the
     * request finishes, and the remove branch sets no callbacks at all.
     */
    override fun collectRestaurant(
        context: Context, isCollected: Boolean,
        restId: String?, wechatId: String?, rTraceId: String?
    ) {
        val request = DoCollectRestaurantUseCase.Request(restId, wechatId, rTraceId)
        if (isCollected) {
            showToast(context.resources.getString(R.string.toastCollect_success))
            mCollectRestaurantCase.ktxSilentExecute2 {
                this.request = request
                onSuccess = {
                    val pointInfoBean = it?.data?.pointInfo
                    val collectDesc = pointInfoBean?.collectDesc
                    if (collectDesc.isHaveValue()) {
                        //显示收藏积分
                        view?.collectIntegralSuccess()
                        // The dialog runs this after it closes so that the view reloads the store
                        // points the user just earned.
                        val callBack: () -> Unit = { view?.requestUpdateStorePoints() }
                        CollectSuccessDialog(context, it?.data?.pointInfo, callBack).showDialog()
                    } else {
                        // When there is no points text, the reminder dialog is offered instead of
                        // the points dialog.
                        showRemindNotificationDialog()
                    }
                }
            }
        } else {
            showToast(context.resources.getString(R.string.toastCollect_cancel))
            mCancelCollectRestaurantCase.ktxSilentExecute2 {
                this.request = request
            }
        }
    }

    /**
     * 显示收藏提醒订阅弹窗
     */
    private fun showRemindNotificationDialog() {
        // The helper decides whether the reminder is due. The show time is recorded only after the
        // view has been asked to show the reminder.
        if (!ActivityRemindNotificationHelper.isNeedShowOrderServiceRemindNotification()) return
        view?.showCollectionRemindNotification()
        ActivityRemindNotificationHelper.setOrderServiceRemindNotificationTime()

    }

    private val restaurantGetCouponListUseCase by lazy {
        RestaurantGetCouponListUseCase(lifecycleOwnerCompat)
    }

    private val mReceiveCouponCase by lazy {
        RestaurantReceiveCouponCase(lifecycleOwnerCompat)
    }

    private val receiveVoucherExclusiveDiscountUseCase by lazy {
        ReceiveVoucherExclusiveDiscountUseCase(lifecycleOwnerCompat, OrderApiRepository())
    }

    private val mDiscountsAndVoucherCouponsUseCase by lazy {
        RestaurantDiscountsAndVoucherCouponsUseCase(lifecycleOwnerCompat)
    }

    override fun getRestCouponInfo(restId: String?, shippingType: Int?, sn: String?) {
        // The observer gets this presenter and the flags that control loading and toasts, and the
        // result handling happens there.
        restaurantGetCouponListUseCase.execute(
            RestaurantGetCouponRequest(restId, shippingType, sn),
            RestCouponInfoObserver(isShow = true,isSuccessShowResult = true,isNoShowBusinessAndLoginToast = false,iPresenter = this)
        )
    }

    /**
     * 倒计时
     */
    private inner class DeliveryCountDownTimer(
        millisInFuture: Long,
        countDownInterval: Long
    ) :
        CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Passes the remaining milliseconds to the view on every tick.
         */
        override fun onTick(millisUntilFinished: Long) {
            view?.updateCountDownTime(millisUntilFinished)
        }

        override fun onFinish() {
            view?.onCountDownTimerComplete()
        }

    }

    /**
     * 获取商超信息
     */
    override fun queryRestaurantDetailAttrInfo(attributeRequest: ChRestaurantDetailDiscountRequest) {
        //恢复loading显示
        restaurantDetailAttributeUseCase.setShowLoading(true)
        // Loading is switched back on because requestRestaurantDetailAttribute may have turned it
        // off on this shared use case. On success the view is updated and the response is passed
        // to reportSentryRestaurantCartIdEmpty along with the request's id, its shipping type
        // converted with toInt2(1), and its sn.
        restaurantDetailAttributeUseCase.ktxSilentExecute2 {
            request = attributeRequest
            onSuccess = { response ->
                view?.updateRestaurantAttrInfo(response?.data)
                RestaurantDetailManager.getInstance().reportSentryRestaurantCartIdEmpty(
                    attributeRequest.id,attributeRequest.shippingType.toInt2(1), attributeRequest.sn,response?.data,"商超切换配送方式"
                )
            }
        }
    }

    /**
     * 请求接口 更新门店积分
     */
    override fun requestAttrInfoUpdateStorePoints(attributeRequest: ChRestaurantDetailDiscountRequest) {
        //恢复loading显示
        restaurantDetailAttributeUseCase.setShowLoading(true)
        // Uses the same shared use case and request as queryRestaurantDetailAttrInfo, but sends
        // the data only to the store-points view.
        restaurantDetailAttributeUseCase.ktxSilentExecute2 {
            request = attributeRequest
            onSuccess = { response ->
                view?.updateStorePointsCareView(response?.data)
            }
        }
    }

    /**
     * 开启倒计时
     */
    override fun startCountDownTimer(finalizeTime: Long) {
        // The old timer is cancelled before the new one is created, so two timers never update the
        // view at the same time. For example, with finalizeTime 5000 the view gets roughly 5000,
        // 4000, down to 1000, and then onCountDownTimerComplete.
        cancelCountDownTimer()
        deliveryTimer = DeliveryCountDownTimer(finalizeTime, SHARE_DELIVERY_TIME_INTERVAL)
        (deliveryTimer as DeliveryCountDownTimer).start()
    }

    /**
     * 取消倒计时
     */
    override fun cancelCountDownTimer() {
        deliveryTimer?.cancel()
    }

    private val reportStorePointsGuideViewUseCase by lazy {
        ReportStorePointsGuideViewShowUseCase(
            lifecycleOwnerCompat,
            RestaurantDetailApiRepository()
        )
    }

    override fun reportStorePointsGuideView() {
        // Runs with no request and no callbacks set.
        reportStorePointsGuideViewUseCase.ktxSilentExecute2 { }
    }

    override fun detachView() {
        super.detachView()
        // Stops the timer after the view is detached so that no more ticks are sent.
        deliveryTimer?.cancel()
    }

    override fun reportRestaurantBack() {
        // The event is sent only while a view is attached, because its parameters come from the
        // view.
        view?.let {reportView ->
            FTTracker.getInstance().trackEvent("RESTAURANT_DETAIL_FINISH", reportView.createReportParams())
        }
    }

    /**
     * Sends the enter event with parameters built by the view, and does nothing when no view is
     * attached.
     */
    override fun reportRestaurantEnter() {
        view?.let {reportView ->
            FTTracker.getInstance().trackEvent("RESTAURANT_DETAIL_ENTER", reportView.createReportParams())
        }
    }

    /**
     * 清除商户详情属性
     */
    override fun clearRestaurantDetailAttribute(shippingType: Int?){
        // With a shipping type, only that type's entry is kept and all the others are removed. For
        // example, {1: A, 2: B} becomes {1: A}. With null, the whole cache is emptied.
        shippingType?.let {sType ->
            detailAttributeCacheBean.keys.retainAll { it == sType }
        } ?: run {
            detailAttributeCacheBean.clear()
        }
    }

    //-------------------------------------------------更多 推荐 ----------------------------------------
    private val repository by lazy {
        RestaurantApiRepository()
    }

    private val recommendBrandRestaurantUseCase by lazy {
        RecommendBrandRestaurantUseCase(lifecycleOwnerCompat, repository)
    }

    override fun queryBrandRecommendInfo(restaurantId: String?, shippingType: Int) {
        // The delivery latitude and longitude are read from ApplicationMemory when the call is
        // made. The dialog is shown only when the response data is non-null.
        recommendBrandRestaurantUseCase.ktxSilentExecute2 {
            request = RecommendBrandRequest(
                restaurantId = restaurantId,
                shippingType = shippingType,
                deliveryAddressLat = ApplicationMemory.getInstance().getAddressLatitude(),
                deliveryAddressLng = ApplicationMemory.getInstance().getAddressLongitude()
            )
            onSuccess = { response ->
                response?.data?.let {
                    view?.showBrandRecommendInfoDialog(it)
                }
            }
        }
    }

}
