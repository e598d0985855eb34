/*
 * Presenter for the restaurant detail page that turns view requests into use-case calls and sends
 * the results back through subView, which is the attached view cast to the page contract. It
 * extends the mini-cart presenter, whose view and lifecycleOwnerCompat it relies on, and records
 * an enter event as soon as a view is attached. Two pieces of state live across calls: a
 * per-shipping-type cache of discount attribute beans, where the first stored bean wins until
 * clearCache, and a single delivery countdown timer that is replaced on each start and cancelled
 * on detach. Because every result handler goes through subView, results that arrive after
 * detachView do nothing.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.presenter

import android.content.Context
import android.os.CountDownTimer

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.login.obsever.FTLoginResultObserver
import ca.jalvabex.android.tracker.FTTracker
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.common.net.observer.SilenceBizResultObserver
import ca.jalvabex.common.ui.widgets.notification.ActivityRemindNotificationHelper
import ca.jalvabex.common.utils.UserInfoHolder
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.coupon.view.fragment.PointExchangeCouponDialogFragment
import com.ca.jalvabex.coupon.view.fragment.PointExchangeCouponDialogUIModel
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.CollectSuccessDialog
import com.ca.jalvabex.customer.app.p_restaurant.detail.ktx.RestaurantDetailManager
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.GoodsListSubscriptionModule
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.ReceiveCouponBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.RestaurantDiscountsAndVoucherCouponsBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.StoreOffersBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.usecase.RestaurantDiscountsAndVoucherCouponsUseCase
import com.ca.jalvabex.customer.app.p_restaurant.detail.usecase.RestaurantGetCouponListUseCase
import com.ca.jalvabex.customer.app.p_restaurant.detail.usecase.RestaurantGetCouponRequest
import com.ca.jalvabex.customer.app.p_restaurant.detail.usecase.RestaurantReceiveCouponCase
import com.ca.jalvabex.customer.app.p_restaurant.marketing.ShareInfoBeanFactory
import com.ca.jalvabex.customer.app.p_restaurant.marketing.usecase.MerchantMarketingRequest
import com.ca.jalvabex.customer.app.p_restaurant.marketing.usecase.MerchantMarketingUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.RestaurantMiniCartContact
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.goodslist.RestaurantGoodsListRequestEntity
import com.ca.jalvabex.customer.app.restaurantdetail.presenter.RestaurantMiniCartPresenter
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoCancelCollectRestaurantUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoCollectRestaurantUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryGoodsListUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.request.ReceiveCouponRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailChContact
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.getFirstPageCategoryListIndex
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.getUid
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.sendSentryMetrics
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.RestaurantSentryMetricsEvent
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.RestaurantSentryMetricsParameter
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.ChRestaurantDetailDiscountRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.ChRestaurantDetailDiscountUseCase
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.QueryRestaurantLocationRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.QueryRestaurantLocationUseCase
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.QueryRestaurantScoreUseCase
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.datasource.orders.repository.OrderApiRepository
import com.ca.jalvabex.datasource.restaurant.detail.repository.RestaurantDetailApiRepository
import com.ca.jalvabex.domain.orders.ReceiveVoucherExclusiveDiscountUseCase
import com.ca.jalvabex.domain.restaurant.detail.ReportStorePointsGuideViewShowUseCase
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailDiscountBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.DoCollectRestaurantBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantGoodsCategoryBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity
import com.jalvabex.ca.share.FTShareDialog

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 餐厅详情中文站
 */
class RestaurantDetailChPresenter: RestaurantMiniCartPresenter(),RestaurantDetailChContact.Presenter {

    /**
     * Each use case and repository below is created lazily on first use and bound to
     * lifecycleOwnerCompat, so nothing is built until the matching request runs.
     */
    private val goodsListUseCase: QueryGoodsListUseCase by lazy { QueryGoodsListUseCase(lifecycleOwnerCompat) }

    private val mCollectRestaurantCase: DoCollectRestaurantUseCase by lazy { DoCollectRestaurantUseCase(lifecycleOwnerCompat) }

    private val mCancelCollectRestaurantCase: DoCancelCollectRestaurantUseCase by lazy { DoCancelCollectRestaurantUseCase(lifecycleOwnerCompat) }

    private val receiveCouponCase by lazy { RestaurantReceiveCouponCase(lifecycleOwnerCompat) }

    /**
     * This repository is used only to build receiveVoucherExclusiveDiscountUseCase below.
     */
    private val orderApiRepository: OrderApiRepository by lazy { OrderApiRepository() }

    private val receiveVoucherExclusiveDiscountUseCase: ReceiveVoucherExclusiveDiscountUseCase
            by lazy { ReceiveVoucherExclusiveDiscountUseCase(lifecycleOwnerCompat,orderApiRepository) }

    private val restaurantGetCouponListUseCase: RestaurantGetCouponListUseCase by lazy { RestaurantGetCouponListUseCase(lifecycleOwnerCompat) }

    private val discountsAndVoucherUseCase: RestaurantDiscountsAndVoucherCouponsUseCase by lazy {
        RestaurantDiscountsAndVoucherCouponsUseCase(lifecycleOwnerCompat)
    }

    private val restaurantLocationUseCase: QueryRestaurantLocationUseCase by lazy {
        QueryRestaurantLocationUseCase(lifecycleOwnerCompat)
    }

    private val restaurantShareInfoUseCase by lazy { MerchantMarketingUseCase(lifecycleOwnerCompat) }

    private val restaurantDetailAttributeUseCase: ChRestaurantDetailDiscountUseCase by lazy {
        ChRestaurantDetailDiscountUseCase(lifecycleOwnerCompat)
    }

    private val reportStorePointsGuideViewShowUseCase by lazy {
        ReportStorePointsGuideViewShowUseCase(
            lifecycleOwnerCompat,
            RestaurantDetailApiRepository()
        )
    }

    /**
     * Stays null until startCountDownTimer runs; at most one timer is running, because each start
     * cancels the previous one first.
     */
    private var deliveryTimer: DeliveryCountDownTimer?=null

    /**
     * Keyed by shipping type. Only non-null beans are written, through
     * setDetailAttributeCacheBean, and an existing entry is never replaced, so the first bean for
     * a type stays until clearCache.
     */
    private val detailAttributeCacheBean = mutableMapOf<Int,ChRestaurantDetailDiscountBean?>()

    private val queryRestaurantScoreUseCase: QueryRestaurantScoreUseCase by lazy {
        QueryRestaurantScoreUseCase(lifecycleOwnerCompat)
    }

    /**
     * super.attachView runs first so that subView is non-null when reportRestaurantEnter reads it;
     * with the order swapped, the enter event would be skipped.
     */
    override fun attachView(view: RestaurantMiniCartContact.View?) {
        super.attachView(view)
        reportRestaurantEnter()
    }

    /**
     * Loads only the first page of categories. Null entries are dropped, and a null or empty list
     * returns before any request or view call. The index from getFirstPageCategoryListIndex is
     * inclusive; for example, 5 categories and index 1 request categories 0 and 1.
     */
    override fun requestFirstPageGoodsList(categoryBean: RestaurantGoodsCategoryBean) {
        val dataModel = subView?.getRestaurantDetailPageModel()
        val goodsCategoryBeanList = categoryBean.categories?.filterNotNull()
        if(goodsCategoryBeanList.isNullOrEmpty()){
            return
        }
        val firstPageCategoryIndex = goodsCategoryBeanList.getFirstPageCategoryListIndex()
        val firstPageCategoryBeanList = goodsCategoryBeanList.subList(0,firstPageCategoryIndex+1)
        // A null shippingType falls back to 1 and is sent as the string "1". The category's own sn
        // takes priority over the page model's sn.
        val entity = RestaurantGoodsListRequestEntity.Builder()
            .setPursuitSessionId(dataModel?.pursuitSessionId)
            .setRestaurantId(categoryBean.shopId)
            .setRTraceId(dataModel?.rTraceId)
            .setSn(categoryBean.sn ?: dataModel?.sn)
            .setCategoryBeanList(firstPageCategoryBeanList)
            .setGTraceId(dataModel?.gTraceId)
            .setShippingType((categoryBean.shippingType ?: 1).toString())
            .setCartId(categoryBean.cartId)
            .setGoodsCouponInfoBean(subView?.getGoodsCouponInfoBean())
            .setQueryGoodsBanner(true)
            .build()
        goodsListUseCase.execute(entity, object : Observer<List<GoodsListViewTypeBean>> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            // Example: 5 categories with first-page index 1 give a module with last index 4 (size
            // - 1), remaining categories 2 to 4 for later loading, the full list, and the loaded
            // view beans.
            override fun onNext(goodsListViewTypeBeans: List<GoodsListViewTypeBean>) {
                val size = goodsCategoryBeanList.size
                val goodsListSubscriptionModule = GoodsListSubscriptionModule(
                    categoryBean.cartId,
                    size - 1,
                    goodsCategoryBeanList.subList(firstPageCategoryIndex +1, size),
                    goodsCategoryBeanList,
                    goodsListViewTypeBeans,
                    categoryBean.isStorePointsNewStyle()
                )
                // The same fallback to shipping type 1 as in the request is used here, so the view
                // is updated under the type that was queried.
                subView?.updateFirstPageGoodsList(categoryBean.shippingType ?: 1,goodsListSubscriptionModule)

            }

            // On failure the view still gets a call, but only with the shipping type and no goods
            // module.
            override fun onError(e: Throwable) {
                subView?.updateFirstPageGoodsList(categoryBean.shippingType ?: 1)

            }
        })
    }

    override fun requestRestaurantDetailAttribute(
        isShowLoading: Boolean?,
        shippingType: Int,
        restaurantId:String?,
        isRequestMiniCart:Boolean
    ) {
        // The cache short-circuits only when both a cached bean and a view exist. A cached bean
        // with no attached view falls through to a network request.
        getDetailAttributeCacheBean(shippingType)?.let { cacheBean ->
            subView?.let {
                it.updateRestaurantDetailAttribute(shippingType,cacheBean,isRequestMiniCart)
                return
            }
        }
        val request = ChRestaurantDetailDiscountRequest(
            restaurantId,
            shippingType.toString(),
            subView?.getSnByShippingType(shippingType),
            subView?.getRestaurantDetailPageModel()?.rTraceId,
            getUid(),
            subView?.getRestaurantDetailPageModel()?.pursuitSessionId
        )
        // The loading flag is true only when isShowLoading is exactly true; null counts as false.
        restaurantDetailAttributeUseCase.showLoading = isShowLoading == true
        ktxExecute2Inner(restaurantDetailAttributeUseCase, UseCaseExecuteOption<ChRestaurantDetailDiscountRequest, ChRestaurantDetailDiscountBean, ExtraData>().apply {
            setRequest(request)
            setOnSuccess {
                // Nothing happens unless both the response and its data are non-null. The cache is
                // written before the view is updated, so a later call for this shipping type takes
                // the cached branch above.
                if(it != null){
                    val data = it.data
                    if(null != data){
                        setDetailAttributeCacheBean(shippingType,data)

                        subView?.updateRestaurantDetailAttribute(shippingType,data,isRequestMiniCart)

                        // Reports the attribute load with the cart id, restaurant, trace id, the
                        // sn sent in the request, and the shipping type as a string.
                        sendSentryMetrics(
                            RestaurantSentryMetricsEvent.CNRESTAURANT_DETAIL_ATTRIBUTE.event,
                            Pair(RestaurantSentryMetricsParameter.CART_ID.parameter,data.cartId),//cartId
                            Pair(RestaurantSentryMetricsParameter.RESTAURANT_ID.parameter,restaurantId),
                            Pair(RestaurantSentryMetricsParameter.RTRACE_ID.parameter,subView?.getRestaurantDetailPageModel()?.rTraceId),
                            Pair(RestaurantSentryMetricsParameter.BULK_DELIVERY_SN.parameter,subView?.getSnByShippingType(shippingType)),//请求入参sn
                            Pair(RestaurantSentryMetricsParameter.SHIPPING_TYPE.parameter,shippingType.toString())//配送方式
                        )

                        // request.sn is passed so the empty-cart-id check sees the same sn that
                        // was sent, even if the view's sn has changed since.
                        RestaurantDetailManager.getInstance().reportSentryRestaurantCartIdEmpty(restaurantId,shippingType,request.sn,data,"中文版切换配送方式")

                    }
                }
            }
            // The loading dismissal sits in the completer rather than in setOnSuccess, so it does
            // not depend on the response carrying data.
            setCompleter {
                view?.dismissActivityLoading()
            }
            // Login is turned off, and every toast hook returns false, so failures of this call
            // are not shown to the user.
            supportLogin = false
            setApiErrorAutoToast(false)
            setBizCommonToast { return@setBizCommonToast false }
            setErrorToast { return@setErrorToast false }
        })
    }

    /**
     * Unlike requestRestaurantDetailAttribute, this always goes to the network and never reads the
     * cache. The fresh bean goes to the store points card, but setDetailAttributeCacheBean keeps
     * any bean already cached for this shipping type.
     */
    override fun requestAttributeUpdateStorePoints(
        isShowLoading: Boolean?,
        shippingType: Int,
        restaurantId: String?,
        isRequestMiniCart: Boolean
    ) {
        val request = ChRestaurantDetailDiscountRequest(
            restaurantId,
            shippingType.toString(),
            subView?.getSnByShippingType(shippingType),
            subView?.getRestaurantDetailPageModel()?.rTraceId,
            getUid(),
            subView?.getRestaurantDetailPageModel()?.pursuitSessionId
        )
        // The same mapping as above: only an explicit true turns loading on.
        restaurantDetailAttributeUseCase.showLoading = isShowLoading == true
        ktxExecute2Inner(restaurantDetailAttributeUseCase, UseCaseExecuteOption<ChRestaurantDetailDiscountRequest, ChRestaurantDetailDiscountBean, ExtraData>().apply {
            setRequest(request)
            setOnSuccess {
                if(it != null){
                    val data = it.data
                    if(null != data){
                        // Because the cache is first-write-wins, this write only takes effect when
                        // nothing is cached yet for this shipping type.
                        setDetailAttributeCacheBean(shippingType,data)
                        subView?.updateStorePointsCardView(shippingType,data)
                    }
                }
            }
            setCompleter {
                view?.dismissActivityLoading()
            }
            supportLogin = false
            setApiErrorAutoToast(false)
            setBizCommonToast { return@setBizCommonToast false }
            setErrorToast { return@setErrorToast false }
        })
    }

    /**
     * First write wins. Example: bean A stored for type 1 and then bean B offered for type 1
     * leaves A in place until clearCache empties the map.
     */
    override fun setDetailAttributeCacheBean(shippingType: Int, bean: ChRestaurantDetailDiscountBean) {
        if (detailAttributeCacheBean[shippingType] == null){
            detailAttributeCacheBean[shippingType] = bean
        }
    }

    /**
     * Sends a guide-view report with a null request and ignores the result. Login and all toasts
     * are off, so the user sees nothing whatever the outcome.
     */
    override fun reportStorePointsGuideView() {
        ktxExecute2Inner(reportStorePointsGuideViewShowUseCase,UseCaseExecuteOption<com.ca.jalvabex.domain.restaurant.detail.ReportStorePointsGuideViewShowRequest?, Any, ExtraData>().apply {
            setRequest(null)
            setOnSuccess {

            }
            supportLogin = false
            setApiErrorAutoToast(false)
            supportLogin = false
            setBizCommonToast { false }
            setErrorToast { false }
        })
    }

    /**
     * Returns null for a shipping type never stored, or for any type after clearCache.
     */
    override fun getDetailAttributeCacheBean(shippingType: Int) = detailAttributeCacheBean[shippingType]

    /**
     * Clearing is the only way to let new beans replace cached ones, because
     * setDetailAttributeCacheBean does not overwrite.
     */
    override fun clearCache() {
        detailAttributeCacheBean.clear()
    }

    /**
     * The result is handled by RestaurantLocationResultObserver, which receives this presenter
     * along with its three flags.
     */
    override fun requestRestaurantLocation(restId: String?) {
        val request = QueryRestaurantLocationRequest(restId)
        restaurantLocationUseCase.execute(
            request,
            RestaurantLocationResultObserver(true, false, false, this)
        )
    }

    /**
     * The click listener is given the restaurant id, and the share entity is converted by
     * ShareInfoBeanFactory before the dialog is shown.
     */
    override fun doShareRestaurant(
        fragmentManager: FragmentManager,
        restaurantId: String?,
        entity: RestaurantShareEntity
    ) {
        val shareDialog = FTShareDialog()
        shareDialog.setOnShareItemClickListener(ShareItemClickListener(restaurantId))
        shareDialog.showShareDialog(
            fragmentManager,
            ShareInfoBeanFactory.convert(entity)
        )
    }

    /**
     * Returns at once when no view is attached. Otherwise the success toast is shown before the
     * request is sent, so it appears whatever the request's outcome.
     */
    override fun doCollectRestaurantRequest(
        context: Context,
        restId: String?,
        wechatId: String?,
        rTraceId: String?
    ) {
        subView
            ?: return

        showToast(context.resources.getString(R.string.toastCollect_success))

        ktxExecute2Inner(mCollectRestaurantCase, UseCaseExecuteOption<DoCollectRestaurantUseCase.Request, DoCollectRestaurantBean, ExtraData>().apply {
            @Suppress("DEPRECATION")
            setRequest(DoCollectRestaurantUseCase.Request(restId, wechatId, rTraceId))
            // A response without a non-blank pointInfo.collectDesc takes the reminder-notification
            // path and stops there. Only a non-blank description leads to the points success
            // callback and the dialog, whose close action asks the view to refresh store points.
            setOnSuccess { result ->
                if (result?.data?.pointInfo == null ||  result.data?.pointInfo?.collectDesc == null ||  !isNotNullOrEmptyOrBlank(result.data?.pointInfo?.collectDesc)) {
                    showRemindNotificationDialog()
                    return@setOnSuccess
                }
                subView?.collectIntegralSuccess()
                @Suppress("DEPRECATION")
                CollectSuccessDialog(context, result.data?.pointInfo) {
                    subView?.requestUpdateStorePoints()
                }.showDialog()
            }
        })
    }


    /**
     * Does nothing unless the helper reports the notification is needed. The helper's time is set
     * only on the path where the view was asked to show the notification.
     */
    private fun showRemindNotificationDialog() {
        if(!ActivityRemindNotificationHelper.isNeedShowOrderServiceRemindNotification()){
            return
        }
        subView?.showCollectionRemindNotification()
        ActivityRemindNotificationHelper.setOrderServiceRemindNotificationTime()
    }

    /**
     * This path has no view check. The cancel toast is shown before the request, and the cancel
     * use case is given the collect use case's Request type.
     */
    override fun doUnCollectRestaurantRequest(
        context: Context,
        restId: String?,
        wechatId: String?,
        rTraceId: String?
    ) {
        showToast(context.resources.getString(R.string.toastCollect_cancel))
        val request = @Suppress("DEPRECATION")
        DoCollectRestaurantUseCase.Request(restId, wechatId, rTraceId)
        mCancelCollectRestaurantCase.execute(request, UnCollectRestaurantResultObserver(true, true, true))
    }

    /**
     * Tracks the finish event with the view's report parameters and is skipped when no view is
     * attached.
     */
    override fun reportRestaurantBack() {
        subView?.let {
            FTTracker.getInstance().trackEvent("RESTAURANT_DETAIL_FINISH", it.createReportParams())
        }
    }

    /**
     * Called from attachView after super, so a view is normally present here.
     */
    override fun reportRestaurantEnter() {
        subView?.let {
            FTTracker.getInstance().trackEvent("RESTAURANT_DETAIL_ENTER", it.createReportParams())
        }
    }

    /**
     * Results go to StoreOffersResultObserver, which also receives defaultSelectedVoucher; this
     * shares the same use case instance as refreshRestaurantStoreOffersList.
     */
    override fun queryRestaurantStoreOffersList(
        restaurantId: String?,
        sn: String?,
        shippingType: Int,
        rTraceId: String?,
        defaultSelectedVoucher:Boolean
    ) {
        val request = RestaurantDiscountsAndVoucherCouponsUseCase.Request(restaurantId, sn, shippingType,rTraceId)
        discountsAndVoucherUseCase.execute(
            request,
            StoreOffersResultObserver(true, true, true, this,defaultSelectedVoucher)
        )
    }

    /**
     * Sends the same request as queryRestaurantStoreOffersList, but only refreshes the
     * already-open discounts dialog, and only when the response data is non-null.
     */
    override fun refreshRestaurantStoreOffersList(
        restaurantId: String?,
        sn: String?,
        shippingType: Int,
        rTraceId: String?,
        defaultSelectedVoucher: Boolean
    ) {
        val request = RestaurantDiscountsAndVoucherCouponsUseCase.Request(restaurantId, sn, shippingType,rTraceId)
        ktxExecute2Inner(discountsAndVoucherUseCase, UseCaseExecuteOption<RestaurantDiscountsAndVoucherCouponsUseCase.Request, RestaurantDiscountsAndVoucherCouponsBean, ExtraData>().apply {
            setRequest(request)
            setOnSuccess {
                if(it != null){
                    val data = it.data
                    if(null != data){
                        subView?.refreshRestaurantAllDiscountsDialog(data,defaultSelectedVoucher)
                    }
                }
            }
        })
    }

    /**
     * The login gate runs first; when it starts a login this call ends, and after a successful
     * login the page is reset for the shipping type instead. The points exchange dialog is shown
     * only when isIntegralType is exactly true and the card is redeemable. Every other case sends
     * a normal receive request.
     */
    override fun doGetCouponRequest(
        activity: FragmentActivity,
        coupon: StoreOffersBean,
        data: ChRestaurantDetailBean?,
        isSharedDeliveryRestaurant: Boolean,
        restaurantId: String?,
        cardId: String?,
        shippingType:Int,
        isIntegralType: Boolean?
    ) {
        if(isNeedLogin(activity,shippingType)){
            return
        }
        if(isIntegralType == true && coupon.cardReceive?.isRedeemable == true){
            @Suppress("DEPRECATION")
            displayPointExchangeCouponDialogFragment(
                activity.supportFragmentManager,
                activity,
                cardId,
                PointExchangeCouponDialogUIModel(
                    coupon.redeemPoints,
                    data?.restaurantLogo,
                    data?.restaurantName,
                    coupon.pattern?.currency,
                    if(coupon.isDiscount) null else coupon.pattern?.discount,
                    coupon.rule,
                    if (coupon.isDiscount) coupon.pattern?.discount else null
                ),
                restaurantId
            )
        }else {
            val request = ReceiveCouponRequest.Builder().isSharedDeliveryRestaurant(isSharedDeliveryRestaurant)
                .setRestaurantId(restaurantId)
                .setCardId(cardId)
                .setShippingType(shippingType)
                .build()
            ktxExecute2Inner(receiveCouponCase,UseCaseExecuteOption<ReceiveCouponRequest, ReceiveCouponBean, ExtraData>().apply {
                setRequest(request)
                // A successful claim refreshes the offers, then shows the server's toast when it
                // is non-blank, and otherwise the built-in success text.
                setOnSuccess {
                    subView?.refreshSpecialOffers()
                    if(isNotNullOrEmptyOrBlank(it?.data?.toast)){
                        showToast(it?.data?.toast)
                    }else{
                        showToast(FTApplication.getApp().getString(R.string.restaurant_get_coupon_success_content))
                    }
                }
            })
        }
    }

    // 检测登录状态
    private fun isNeedLogin(activity: FragmentActivity, shippingType:Int): Boolean {
        // Returns true only when it has started the login flow, so callers stop. Cancelling the
        // login does nothing, while a successful login resets the page for the given shipping
        // type.
        return if (!UserInfoHolder.getmInstance().isLogin()) {
            FTLoginUnifyManager.getInstance().startLogin(activity, object : FTLoginResultObserver {
                override fun loginSuccess() {
                    subView?.resetRestaurantPage(shippingType)
                }
                override fun loginCancel() {
                }
            })
            // Overrides the transition right after starting login so that the login screen uses
            // these two animations.
            activity.overridePendingTransition(
                R.anim.activity_show_from_bottom,
                R.anim.activity_no_anima
            )
            true
        } else {
            false
        }
    }


    /**
     * The same login gate as doGetCouponRequest; the card id alone is the request, and a
     * successful claim refreshes the offers and shows the fixed success text.
     */
    override fun doGetVoucherRequest(
        activity: FragmentActivity,
        cardId: String?,
        shippingType: Int
    ) {
        if(isNeedLogin(activity,shippingType)){
            return
        }
        ktxExecute2Inner(receiveVoucherExclusiveDiscountUseCase,UseCaseExecuteOption<String, com.ca.jalvabex.model.coupon.VoucherReceiveSuccessBean, ExtraData>().apply {
            setRequest(cardId)
            setOnSuccess{
                subView?.refreshSpecialOffers()
                showToast(activity.getString(R.string.restaurant_get_coupon_success_content))
            }
        })
    }

    override fun displayPointExchangeCouponDialogFragment(
        fragmentManager: FragmentManager,
        lifecycleOwner: LifecycleOwner,
        cardId: String?,
        uiModel: PointExchangeCouponDialogUIModel?,
        restaurantId: String?
    ) {
        // Both callback arguments are ignored; any result from the dialog refreshes the offers and
        // then the store points.
        @Suppress("DEPRECATION")
        PointExchangeCouponDialogFragment.displayPointExchangeCouponDialog(fragmentManager,lifecycleOwner,cardId,uiModel){ _, _ ->
            subView?.refreshSpecialOffers()
            subView?.requestUpdateStorePoints()
        }
    }

    /**
     * Not part of the contract overrides; the result is handled by RestCouponInfoResultObserver,
     * which is given this presenter.
     */
    fun getRestCouponInfo(restId:String?,shippingType:Int?,sn:String?) {
        val request = RestaurantGetCouponRequest(restId,shippingType,sn)
        restaurantGetCouponListUseCase.execute(
            request,
            RestCouponInfoResultObserver(true, true, false, this)
        )
    }

    /**
     * Null while no view is attached. The unchecked as-cast throws ClassCastException if the
     * attached view does not implement RestaurantDetailChContact.View.
     */
    val subView: RestaurantDetailChContact.View?
        get() {
            if (view != null) {
                return view as RestaurantDetailChContact.View
            }
            return null
        }

    /**
     * Cancels any running timer before creating a new one, so two timers never tick at once.
     * Example: finalizeTime 5000 gives ticks about one second apart and then onFinish after about
     * five seconds.
     */
    override fun startCountDownTimer(finalizeTime:Long) {
        cancelCountDownTimer()
        deliveryTimer = DeliveryCountDownTimer(finalizeTime, SHARE_DELIVERY_TIME_INTERVAL)
        deliveryTimer?.start()
    }

    /**
     * Only stops the timer; the reference is kept, and the next startCountDownTimer replaces it.
     */
    override fun cancelCountDownTimer() {
        deliveryTimer?.cancel()
    }

    /**
     * The timer is cancelled on detach so that no ticks keep running for a page that has no view.
     */
    override fun detachView() {
        super.detachView()
        deliveryTimer?.cancel()
    }

    /**
     * A null shippingType is sent as null; otherwise it is sent as its string form. The share icon
     * is shown only when the response code equals the Java success code, and API and business
     * errors are dropped without any feedback.
     */
    fun queryRestaurantShareInfo(
        restaurantId: String?,
        shippingType: Int?,
        sn: String?
    ) {

        restaurantShareInfoUseCase.execute(
            MerchantMarketingRequest(
                merchantId = restaurantId,
                shippingType = shippingType?.let { "$it"},
                sn = sn
            ),
            object :
                SilenceBizResultObserver<RestaurantShareEntity, ExtraData>() {

                override fun isSupportLogin(): Boolean {
                    return false
                }

                override fun onComplete() {
                    super.onComplete()
                }

                override fun success(result: BaseResponse2<RestaurantShareEntity, ExtraData>?) {
                    if (result?.code == ApiStatusCode.SUCCESS_CODE_JAVA
                        .apiStatusCode
                    ) {
                        subView?.showShareIconView(result.data)
                    }
                }

                override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
                }

                override fun onBusinessError(
                    code: Int,
                    errMsg: String?,
                    result: BaseResponse2<RestaurantShareEntity, ExtraData>?
                ) {
                }
            }
        )
    }

    /**
     * Tick interval for the delivery countdown: 1000 ms, one tick per second.
     */
    companion object{
        private const val SHARE_DELIVERY_TIME_INTERVAL = 1000L
    }

    /**
     * Inner so that it can read the outer subView. Each tick passes the remaining milliseconds to
     * the view, and ticks or the finish that arrive with no view attached are dropped.
     */
    private inner class DeliveryCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            subView?.updateCountDownTime(millisUntilFinished)
        }

        override fun onFinish() {
            subView?.onCountDownTimerComplete()
        }

    }


}
