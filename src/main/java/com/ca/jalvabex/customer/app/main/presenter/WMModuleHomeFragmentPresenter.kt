/*
 * Presenter for the home-screen fragment that fetches home content and pushes each result to the
 * attached view. It fetches banners and entrances, preferential activity data, guide red packages,
 * the order float, the cart red point, order-task status and daily deals, and downloads festival
 * banner images. Most requests share one pattern: a UseCaseExecuteOption is filled with callbacks,
 * automatic toasts are switched off, and ktxExecute2Inner runs the lazily built use case.
 * attachView registers an IM listener under the key "order" and detachView removes it, so
 * order-float updates arrive both from queryOrderFloat and from pushed messages. Tracking helpers
 * turn entrance and deal lists into tracker event pairs, off the main thread for the list reports.
 */
package com.ca.jalvabex.customer.app.main.presenter

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.Color

import androidx.lifecycle.MutableLiveData

import ca.jalvabex.android.im.api.FTIMSDKManager
import ca.jalvabex.android.im.api.notification.CustomMessage
import ca.jalvabex.android.im.api.notification.OnReceivedCustomNotificationListener
import ca.jalvabex.android.metrics.SentryMetricsV2
import ca.jalvabex.android.tracker.FTTracker
import ca.jalvabex.android.widgets.image.glide.compat.GlideLoaderCompat
import ca.jalvabex.android.widgets.image.glide.compat.OnImageLoaderListener
import com.bumptech.glide.request.transition.Transition
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.cache.OrderFloatingAdsCacheUtil
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.repository.OrderTaskGetTaskType
import ca.jalvabex.common.utils.UserInfoHolder
import ca.jalvabex.lib_net.base.BaseResponse2

import com.ca.jalvabex.customer.app.address_v2.usecase.DistanceCompareUseCase
import com.ca.jalvabex.customer.app.main.WMModuleHomeFragmentContact
import com.ca.jalvabex.customer.app.mainv2.model.GetRedPointBean
import com.ca.jalvabex.customer.app.mainv2.usecase.GetRedPointUseCase
import com.ca.jalvabex.customer.app.p_main.home.second_floor.logic.HomeSecondFloorLogic
import com.ca.jalvabex.customer.app.p_main.home.second_floor.logic.HomeSecondFloorModel
import com.ca.jalvabex.customer.app.p_order.create.OrderStatusChangeSubscription
import com.ca.jalvabex.customer.app.p_order.main.model.OrderFloatBean
import com.ca.jalvabex.customer.app.p_order.main.usecase.OrderFloatUseCase
import com.ca.jalvabex.customer.manager.MapBoxManager
import com.ca.jalvabex.customer.manager.PermissionManager
import com.ca.jalvabex.datasource.common.repository.CommonApiRepository
import com.ca.jalvabex.datasource.good.home.repository.GoodApiRepository
import com.ca.jalvabex.datasource.home.repository.HomePageApiRepository
import com.ca.jalvabex.domain.common.OrderTaskRefreshUseCase
import com.ca.jalvabex.domain.common.ReportGrafanaMetricUseCase
import com.ca.jalvabex.domain.common.request.OrderTaskRefreshRequest
import com.ca.jalvabex.domain.common.request.ReportGrafanaMetricRequest
import com.ca.jalvabex.domain.good.home.HomeDailySpecialDealsUseCase
import com.ca.jalvabex.domain.home.BannerAndEntranceUseCase
import com.ca.jalvabex.domain.home.HomePreferentialUseCase
import com.ca.jalvabex.domain.home.ThreeGuideRedPackageUseCase
import com.ca.jalvabex.model.address.request.LocationModel
import com.ca.jalvabex.model.common.HomeBannerAndEntranceBean
import com.ca.jalvabex.model.common.HomeEntranceBean
import com.ca.jalvabex.model.common.HomeTopImmersiveBannerBean
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.module.OrderTaskStatusBean
import com.ca.jalvabex.customer.widget.guideredpackage.ThreeGuideRedPackageInfo
import com.ca.jalvabex.model.good.home.DailySpecialDealsGoodsBean
import com.ca.jalvabex.model.good.home.HomeDailySpecialDealsBean
import com.ca.jalvabex.model.home.HomeBottomActivityModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.HashMap
import java.util.stream.Collectors

abstract class WMModuleHomeFragmentPresenter : BasePresenter<WMModuleHomeFragmentContact.View>(),
    WMModuleHomeFragmentContact.Presenter {
    companion object{
        const val SOURCE = "nearby"
        const val PAGE_NUM = 1
        const val SCREEN_WIDTH = 375
        const val BEHIND_HEIGHT = 238
        const val FRONT_HEIGHT = 64
        const val FESTIVAL_BANNER_BOTTOM_SAFETY_HEIGHT = 109
    }
    /**
     * Built once on first access, so the banner, guide red package and preferential use cases all
     * share this single repository instance.
     */
    private val homePageApiRepository by lazy {
        HomePageApiRepository()
    }

    /**
     * Unlike the home-page use cases, this one and orderTaskRefreshUseCase each construct their
     * own CommonApiRepository.
     */
    private val reportGrafanaMetricUseCase by lazy {
        ReportGrafanaMetricUseCase(lifecycleOwnerCompat, CommonApiRepository())
    }
    private val bannerAndEntranceUseCase by lazy {
        BannerAndEntranceUseCase(lifecycleOwnerCompat, homePageApiRepository)
    }
    private val threeGuideRedPackageUseCase by lazy {
        ThreeGuideRedPackageUseCase(lifecycleOwnerCompat, homePageApiRepository)
    }

    val distanceCompareUseCase by lazy {
        DistanceCompareUseCase(lifecycleOwnerCompat)
    }

    private val homePreferentialUseCase by lazy {
        HomePreferentialUseCase(lifecycleOwnerCompat, homePageApiRepository)
    }
    private val orderFloatUseCase by lazy {
        OrderFloatUseCase(lifecycleOwnerCompat)
    }

    private val redPointUseCase by lazy {
        GetRedPointUseCase(lifecycleOwnerCompat)
    }

    private val orderTaskRefreshUseCase by lazy {
        OrderTaskRefreshUseCase(lifecycleOwnerCompat, CommonApiRepository())
    }

    private val mHomeSecondFloorLogic: HomeSecondFloorLogic by lazy {
        HomeSecondFloorLogic()
    }

    private val dailySpecialDealsUseCase by lazy {
        HomeDailySpecialDealsUseCase(lifecycleOwnerCompat, GoodApiRepository())
    }

    /**
     * The IM listener is registered only after the base class has attached the view, so a pushed
     * order message can reach view right away; detachView removes it under the same "order" key.
     */
    override fun attachView(view: WMModuleHomeFragmentContact.View?) {
        super.attachView(view)
        initIMMessageObserver()
    }

    /**
     * Fire-and-forget metric report: no onSuccess is set, and both toast hooks are empty, so a
     * failed report leaves no trace in the UI.
     */
    fun reportGrafanaMetric(source: String?){
        val execute = UseCaseExecuteOption<ReportGrafanaMetricRequest, Any, ca.jalvabex.lib_net.base.ExtraData>()
        execute.request = ReportGrafanaMetricRequest(source)
        execute.supportLogin = false
        execute.apiErrorAutoToast = false
        execute.supportLogin = false

        execute.bizCommonToast =  { toast ->
            //端上首页Grafana监控上报接口调用失败时，不弹出通用错误Toast
        }
        execute.errorToast = { toast ->
            //端上首页Grafana监控上报接口调用失败时，不弹出错误Toast
        }
        ktxExecute2Inner(reportGrafanaMetricUseCase, execute)
    }
    /**
     * Pushed messages of type "order" are decoded as OrderFloatBean and fed into the same view
     * callback that queryOrderFloat uses, so the float updates without polling.
     */
    private fun initIMMessageObserver() {
        FTIMSDKManager.getInstance().iRecentSessionManager.registerCustomMessageListener("order", OrderFloatBean::class.java, object : OnReceivedCustomNotificationListener {
            override fun onReceived(message: CustomMessage) {
                // The type check drops payloads that did not decode to OrderFloatBean; view is
                // null-safe, so a message after detach only reaches OrderStatusChangeSubscription.
                if(message.data is OrderFloatBean){
                    this@WMModuleHomeFragmentPresenter.view?.onLoadOrderFloatSuccess(message.data as OrderFloatBean)
                    // Other screens subscribed to order status changes get the new status and
                    // order number from the same message.
                    OrderStatusChangeSubscription.instance.notifyUpdate((message.data as OrderFloatBean).orderStatus, (message.data as OrderFloatBean).orderSn)
                }
            }

        })
    }

    /**
     * Success and both error paths all call onLoadBannerAndEntranceSuccess, passing null on
     * failure, so the view has one entry point and must treat null as "nothing to show".
     */
    override fun requestBannerAndEntrance() {
        val option = UseCaseExecuteOption<String?, HomeBannerAndEntranceBean, ca.jalvabex.lib_net.base.ExtraData>()
        // A response whose data is null arrives as null through the nullable cast, the same as a
        // failure.
        option.onSuccess = { response  ->
            view?.onLoadBannerAndEntranceSuccess(response?.data as HomeBannerAndEntranceBean?)
        }
        option.apiError = { code: Int, message: String, throwable: Throwable?  ->
            view?.onLoadBannerAndEntranceSuccess(null)
        }
        option.businessError = { code: Int, msg: String?, response  ->
            view?.onLoadBannerAndEntranceSuccess(null)
        }
        option.supportLogin = false
        option.apiErrorAutoToast = false
        option.supportLogin = false

        option.bizCommonToast =  { toast ->
            //图片获取后端不弹toast
        }
        option.errorToast = {toast ->
            //图片获取错误，不弹toast
        }
        ktxExecute2Inner(bannerAndEntranceUseCase, option)
    }

    /**
     * On success the view is updated and the order-float ad and its show interval are cached; on
     * failure only the cached ad is cleared and the view is not called.
     */
    override fun getHomePreferential() {
        val option = UseCaseExecuteOption<Any?, HomeBottomActivityModel, ca.jalvabex.lib_net.base.ExtraData>()
        option.onSuccess = { response  ->
            view?.onLoadHomePreferentialSuccess(response?.data as HomeBottomActivityModel?)
            OrderFloatingAdsCacheUtil.instance.setOrderFloatingAdsCacheData((response?.data as HomeBottomActivityModel?)?.orderFloat)
            OrderFloatingAdsCacheUtil.instance.setFloatingAdsShowIntervalTime((response?.data as HomeBottomActivityModel?)?.floatIntervalTime)
        }
        // The interval time is left as it was on failure; only the ad data is reset to null.
        option.apiError = { code: Int, message: String, throwable: Throwable?  ->
            OrderFloatingAdsCacheUtil.instance.setOrderFloatingAdsCacheData(null)
        }
        option.businessError = { code: Int, msg: String?, response  ->
            OrderFloatingAdsCacheUtil.instance.setOrderFloatingAdsCacheData(null)
        }
        option.supportLogin = false
        option.apiErrorAutoToast = false
        option.supportLogin = false

        option.bizCommonToast =  { toast ->
            //后端业务错误不弹toast
        }
        option.errorToast = {toast ->
            //请求错误，不弹toast
        }
        ktxExecute2Inner(homePreferentialUseCase, option)
    }

    /**
     * Same null-on-failure contract as requestBannerAndEntrance: the view gets either the red
     * package info or null.
     */
    override fun requestThreeGuideRedPackage() {
        val option = UseCaseExecuteOption<Unit, ThreeGuideRedPackageInfo, ca.jalvabex.lib_net.base.ExtraData>()
        option.onSuccess = { response  ->
            view?.onLoadThreeGuideRedPackageSuccess(response?.data as ThreeGuideRedPackageInfo?)
        }
        option.apiError = { code: Int, message: String, throwable: Throwable?  ->
            view?.onLoadThreeGuideRedPackageSuccess(null)
        }
        option.businessError = { code: Int, msg: String?, response  ->
            view?.onLoadThreeGuideRedPackageSuccess(null)
        }
        option.supportLogin = false
        option.apiErrorAutoToast = false
        option.supportLogin = false

        option.bizCommonToast =  { toast ->
            //后端业务错误不弹toast
        }
        option.errorToast = {toast ->
            //请求错误，不弹toast
        }
        ktxExecute2Inner(threeGuideRedPackageUseCase, option)
    }

    /**
     * Logged-out users make no request and the view is not called; errors are not forwarded
     * either, since only onSuccess is set.
     */
    override fun queryOrderFloat(){
        if (!UserInfoHolder.getmInstance().isLogin){
            return
        }
        val option = UseCaseExecuteOption<Any?, OrderFloatBean, ca.jalvabex.lib_net.base.ExtraData>()
        option.onSuccess = { response  ->
            view?.onLoadOrderFloatSuccess(response?.data as OrderFloatBean?)
        }
        option.supportLogin = false
        option.apiErrorAutoToast = false
        option.supportLogin = false

        option.bizCommonToast =  { toast ->
            //后端业务错误不弹toast
        }
        option.errorToast = {toast ->
            //请求错误，不弹toast
        }
        ktxExecute2Inner(orderFloatUseCase, option)
    }

    /**
     * A logged-out user gets a count of 0 at once, which clears the badge without a network call.
     */
    override fun requestMaxShopCartCount() {
        if (!UserInfoHolder.getmInstance().isLogin){
            view?.onLoadMaxShopCartRedPoint(0)
            return
        }
        val option = UseCaseExecuteOption<Any?, GetRedPointBean, ca.jalvabex.lib_net.base.ExtraData>()
        // When the response carries no data, the view is not called, so the badge keeps its
        // previous count.
        option.onSuccess = { response  ->
            val data = response?.data as GetRedPointBean?
            data?.let {
                view?.onLoadMaxShopCartRedPoint(data.count)
            }
        }
        option.supportLogin = false
        option.apiErrorAutoToast = false
        option.supportLogin = false

        option.bizCommonToast =  { toast ->
            //后端业务错误不弹toast
        }
        option.errorToast = {toast ->
            //请求错误，不弹toast
        }
        ktxExecute2Inner(redPointUseCase, option)
    }

    /**
     * True only when both coarse and fine location permissions are granted and the device location
     * service is on; missing any one returns false.
     */
    private fun checkLocationPermission(activity: Activity): Boolean {
        val isHavePerm =
            (PermissionManager.isHavePermissions(Manifest.permission.ACCESS_COARSE_LOCATION) && PermissionManager.isHavePermissions(
                Manifest.permission.ACCESS_FINE_LOCATION
            ))
        val isOpen = PermissionManager.isOpenLocationServer(activity)
        return isHavePerm && isOpen
    }

    /**
     * Runs only with location access and a saved search address in ApplicationMemory; otherwise it
     * returns silently with no view callback.
     */
    override fun distanceCompare(activity: Activity) {
        if (checkLocationPermission(activity)){
            // The saved address's lat and lng are converted to strings, as LocationModel takes
            // them, and passed with this presenter to the listener.
            ApplicationMemory.getInstance().searchConfigData?.address?.let { fromLocation ->
                val listener = DistanceCompareLocationListener(
                    LocationModel(fromLocation.lat.toString(), fromLocation.lng.toString()), this
                )
                // The listener is handed to MapBoxManager, which drives it once the device
                // location is looked up.
                MapBoxManager.getMyLocation(listener)
            }
        }
    }

    /**
     * Only starts loading; results arrive through the LiveData returned by getHomeSecondFloorData,
     * which the view should observe.
     */
    override fun queryHomeSecondFloorData() {
        mHomeSecondFloorLogic.startAsync()
    }

    /**
     * Both this getter and queryHomeSecondFloorData go through the same lazily created logic
     * object, so the observed LiveData is the one the load writes to.
     */
    override fun getHomeSecondFloorData(): MutableLiveData<HomeSecondFloorModel> {
        return mHomeSecondFloorLogic.secondFloorLiveData
    }

    /**
     * position is only carried through to the success callback so the view can refresh the right
     * card; failures are silent and leave the card unchanged.
     */
    override fun requestOrderTaskUserInfo(position: Int, taskOrderId: String?, canReceiveTaskOrderId: String?) {
        val execute = UseCaseExecuteOption<OrderTaskRefreshRequest, OrderTaskStatusBean, ca.jalvabex.lib_net.base.ExtraData>()
        // Third request argument is passed as null; the task type is fixed to the MAIN type for
        // home-page cards.
        execute.request = OrderTaskRefreshRequest(taskOrderId, canReceiveTaskOrderId, null, OrderTaskGetTaskType.MAIN.type)
        execute.onSuccess = { response ->
            val bean = response?.data as OrderTaskStatusBean?
            view?.updateOrderTaskCardView(position, bean)
        }
        execute.supportLogin = false
        execute.apiErrorAutoToast = false
        execute.supportLogin = false
        execute.bizCommonToast = { toast ->
        }
        execute.errorToast = { toast ->

        }
        ktxExecute2Inner(orderTaskRefreshUseCase, execute)
    }

    /**
     * Both the foreground and background links are required; if either is null the method returns
     * without any view callback.
     */
    override fun downloadFestivalBannerImage(context: Context, bannerBean: HomeTopImmersiveBannerBean) {
        val photoLink = bannerBean.photoLink ?: return
        val backPhotoLink = bannerBean.backGroundPic ?: return
        // zip emits only after both downloads succeed, pairing them as foreground to background;
        // if either fails the whole pair goes to the error branch.
        val disposable = Observable.zip(
            downloadSingleImage(photoLink),
            downloadSingleImage(backPhotoLink)
        ) { foreground, background ->
            foreground to background
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { (foreground, background) ->
                    view?.updateFestivalBannerViews(true, bannerBean, try {
                        // A null colorValue uses the fallback color; a malformed one such as "#12"
                        // makes parseColor throw IllegalArgumentException and also falls back.
                        Color.parseColor(bannerBean.colorValue ?: "#FE336E")
                    } catch (e: IllegalArgumentException) {
                        Color.parseColor("#FE336E")
                    }, foreground to background)
                },
                {
                    // Download errors are reported to Sentry, then the view is told the banner
                    // failed, with no bean or images.
                    SentryMetricsV2.captureThrowable("HomeActivityBannerDownloadError", "download_url_error", it)
                    view?.updateFestivalBannerViews(false)
                }
            )

        // Kept with addSubscription so the pending downloads are tied to the base presenter's
        // subscriptions.
        addSubscription(disposable)
    }

    /**
     * Adapts the Glide file download callback into an Observable that emits one File then
     * completes; each subscription starts its own download using the application context.
     */
    private fun downloadSingleImage(url: String): Observable<File> {
        return Observable.create<File> { emitter ->
            GlideLoaderCompat.asDownload().downloadFile(BaseApplication.getApplication(), url, null, null, object :
                OnImageLoaderListener<File> {
                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    emitter.onNext(resource)
                    emitter.onComplete()
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // The loader reports no error object, so a RuntimeException stands for it.
                    // tryOnError drops the error if the subscriber has already been disposed.
                    emitter.tryOnError(RuntimeException("未知错误"))
                }
            })
        }
    }

    /**
     * Same contract as the banner request: the view gets the deals bean, or null on either kind of
     * error.
     */
    override fun queryDailySpecialDeals() {
        val option = UseCaseExecuteOption<String?, HomeDailySpecialDealsBean, ca.jalvabex.lib_net.base.ExtraData>()
        option.onSuccess = { response ->
            view?.updateDailySpecialDealsView(response?.data as HomeDailySpecialDealsBean?)
        }
        option.apiError = { _, _, _ ->
            view?.updateDailySpecialDealsView(null)
        }
        option.businessError = { _, _, _ ->
            view?.updateDailySpecialDealsView(null)
        }
        option.supportLogin = false
        option.apiErrorAutoToast = false
        option.supportLogin = false
        // Empty lambdas here, like the commented ones elsewhere, keep both toast kinds from
        // showing.
        option.bizCommonToast = {}
        option.errorToast = {}
        ktxExecute2Inner(dailySpecialDealsUseCase, option)
    }

    /**
     * Each visible goods item becomes one tracker pair; for example two items give two
     * "GOODS_LIST_PAGE" pairs, each with gTraceId and goodsId, using empty strings for null
     * fields.
     */
    override fun convertNormalDailySpecialDealsReportTrackerEvent(visibleList: List<DailySpecialDealsGoodsBean>) {
        val disposable = Observable.create<List<DailySpecialDealsGoodsBean>> { emitter ->
            emitter.onNext(visibleList)
        }.map { uIModuleBeans ->
            uIModuleBeans
                .stream()
                // 使用 map() 函数将数据转换为所需的形式
                .map { uiModuleBean ->
                    val map = HashMap<String, String>()
                    // A null element still yields a pair, but with an empty map.
                    uiModuleBean?.let {
                        map["gTraceId"] = it.gTraceId.orEmpty()
                        map["goodsId"] = it.goodsId.orEmpty()
                    }
                    map
                }
                // 使用 map() 函数将数据转换为所需的形式
                .map { map ->
                    Pair("GOODS_LIST_PAGE", map)
                }
                // 收集所有元素到一个列表中
                .collect(Collectors.toList())
        }.subscribeOn(Schedulers.io())
            .subscribe(DailySpecialDealsReportConsumer(), { })

        addSubscription(disposable)
    }

    /**
     * Unregisters the listener added in attachView so pushed order messages stop reaching this
     * presenter.
     */
    override fun detachView() {
        super.detachView()
        FTIMSDKManager.getInstance().iRecentSessionManager.unregisterCustomMessageListener("order")
    }

    /**
     * Sends one "ICON_CLICK" event right away on the calling thread; a null entrance sends
     * nothing.
     */
    override fun reportClickEntranceData(data: HomeEntranceBean?) {
        data?.apply {
            val trackEntityMap = HashMap<String, String>()
            trackEntityMap["component_id"] = componentId.orEmpty()
            trackEntityMap["version_id"] = entranceVersion.orEmpty()
            trackEntityMap["position_id"] = entrancePosition.orEmpty()
            FTTracker.getInstance().trackEvent(
                Pair("ICON_CLICK", trackEntityMap)
            )
        }

    }

    /**
     * A null list sends nothing; inside apply, this is the list itself, which is emitted and
     * mapped to one "ICON_INVIEW" pair per entrance.
     */
    override fun reportViewEntranceData(data: List<HomeEntranceBean>?) {
        data?.apply {
            val disposable = Observable.create<List<HomeEntranceBean>> { emitter ->
                emitter.onNext(this)
            }.map { uIModuleBeans ->
                uIModuleBeans
                    .stream()
                    // 使用 map() 函数将数据转换为所需的形式
                    .map { homeEntranceBean: HomeEntranceBean ->
                        val map = HashMap<String, String>()
                        // Each field falls back to an empty string, so every map always has all
                        // three keys.
                        map["component_id"] = homeEntranceBean.componentId.orEmpty()
                        map["version_id"] = homeEntranceBean.entranceVersion.orEmpty()
                        map["position_id"] = homeEntranceBean.entrancePosition.orEmpty()
                        map
                    }
                    // 使用 map() 函数将数据转换为所需的形式
                    .map { map ->
                        Pair("ICON_INVIEW", map)
                    }
                    // 收集所有元素到一个列表中
                    .collect(Collectors.toList())
            }.subscribeOn(Schedulers.io())
                .subscribe(EntranceViewReportConsumer(), { })

            // The disposable is kept only in the non-null branch, since no work is started for a
            // null list.
            addSubscription(disposable)
        }



    }
}
