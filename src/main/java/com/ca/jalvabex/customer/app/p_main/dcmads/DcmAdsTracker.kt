/*
 * Opens third-party ad click links in an external browser and fires impression requests for ads on
 * the home feed, top banner, splash screen, account page, order detail and payment success
 * screens. Each public click method funnels into doDcmAdsClick, which checks for an http(s) click
 * link, then opens it through doDcmClick and records a click event. Each public report method
 * turns its input into a stream of DcmThirdAdsModel and hands it to doDcmReport. doDcmReport sends
 * a GET to each report and trace URL on the shared thread pool. Any ${timestamp} placeholder in a
 * URL is swapped for the current time in milliseconds before it is opened or requested.
 */
package com.ca.jalvabex.customer.app.p_main.dcmads

import android.content.Intent
import android.net.Uri

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.logger.FtLogger

import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailAdsCardBean
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChHomeFlowListUIModuleBean
import com.ca.jalvabex.customer.app.p_main.home.ch.model.HomeFlowViewTag
import com.ca.jalvabex.customer.app.restaurants.Constants
import com.ca.jalvabex.customer.app.restaurants.model.InformationModuleBean
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.model.common.DcmThirdAdsModel
import com.ca.jalvabex.model.common.MarketingAdsModel

import ca.jalvabex.common.ktx.isHttpOrHttpsProtocol
import ca.jalvabex.common.ui.marketingads.dcmads.DcmUnsafeOkHttpClient

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.Executors

import okhttp3.Request

object DcmAdsTracker {

    /**
     * Created once when the object is first used and shared by every report pipeline through
     * Schedulers.from, so at most five report requests run at the same time.
     */
    private val executorService = Executors.newFixedThreadPool(5)

    /**
     * 首页信息流banner 顶部
     */
    fun doClickDcmTopBannerAds(bannerBean: InformationModuleBean.BannerItemBean?): Boolean {
        // Returns true only when a qualifying link was found and passed to the browser; the other
        // click wrappers below follow the same contract with their own view type.
        return doDcmAdsClick(bannerBean, DcmAdsViewType.HOME_TOP_BANNER)
    }

    /**
     * 首页信息流banner
     */
    fun doClickDcmBannerAds(bannerBean: InformationModuleBean.BannerItemBean?): Boolean {
        return doDcmAdsClick(bannerBean, DcmAdsViewType.HOME_FLOW_BANNER)
    }

    /**
     * 首页信息流双滑dark banner
     */
    fun doClickDcmDoubleThreeAds(bannerBean: InformationModuleBean.BannerItemBean?): Boolean {
        return doDcmAdsClick(bannerBean, DcmAdsViewType.HOME_FLOW_DOUBLE_THREE_BANNER)
    }

    /**
     * 首页信息流双滑banner
     */
    fun doClickDcmDoubleBannerAds(bannerBean: InformationModuleBean.BannerItemBean?): Boolean {
        return doDcmAdsClick(bannerBean, DcmAdsViewType.HOME_FLOW_DOUBLE_BANNER)
    }

    /**
     * 开屏广告
     */
    fun doClickDcmLoadingAds(dcmAdsModel: DcmThirdAdsModel?): Boolean {
        return doDcmAdsClick(dcmAdsModel, DcmAdsViewType.SPLASH_OPEN_SCREEN_BANNER)
    }

    /**
     * 我的界面广告
     */
    fun doClickDcmAccountBannerAds(dcmAdsModel: DcmThirdAdsModel?): Boolean {
        return doDcmAdsClick(dcmAdsModel, DcmAdsViewType.ACCOUNT_BANNER)
    }

    /**
     * 订单详情广告
     */
    fun doClickOrderDetailBannerAds(dcmAdsModel: DcmThirdAdsModel?): Boolean {
        return doDcmAdsClick(dcmAdsModel, DcmAdsViewType.ORDER_DETAIL_BANNER)
    }

    /**
     * 支付成功广告
     */
    fun doClickDcmPaySuccessBannerAds(dcmAdsModel: DcmThirdAdsModel?): Boolean {
        return doDcmAdsClick(dcmAdsModel, DcmAdsViewType.PAY_SUCCESS_BANNER)
    }

    private fun doDcmAdsClick(
        dcmAdsModel: DcmThirdAdsModel?,
        viewType: DcmAdsViewType
    ): Boolean {
        // A click counts only when clickLink is non-blank and uses http or https; any other model,
        // or a null one, gives false and nothing is opened or tracked.
        dcmAdsModel?.takeIf {
            it.clickLink.isNotNullOrEmptyOrBlank() && it.clickLink.isHttpOrHttpsProtocol()
        }?.let {
            doDcmClick(it.clickLink, viewType, it.linkType)
            return true
        }
        return false
    }

    private fun doDcmAdsClick(
        bannerBean: InformationModuleBean.BannerItemBean?,
        viewType: DcmAdsViewType
    ): Boolean {
        // Priority order: the embedded third-party model's clickLink wins, and the banner's own
        // link is tried only when that model is missing or fails the check.
        bannerBean?.dcmThirdAdsModel?.takeIf {
            it.clickLink.isNotNullOrEmptyOrBlank() && it.clickLink.isHttpOrHttpsProtocol()
        }?.let {
            doDcmClick(it.clickLink, viewType, it.linkType)
            return true
        }
        return bannerBean?.let {
            val itemTracking = it.itemTracking
            // The plain banner link is used only for banners whose tracking optionKey equals
            // "thirdAdMcDONALD" and only if it is http(s); otherwise the chain gives null and the
            // method returns false.
            val link = it.link.takeIf {
                itemTracking?.optionKey == "thirdAdMcDONALD" && it.isHttpOrHttpsProtocol()
            }
            link
        }?.let {
            // No adsType is passed here, so the click event is reported with the default empty
            // string.
            doDcmClick(it, viewType)
            return true
        } ?: false
    }

    private fun doDcmClick(
        url: String?,
        viewType: DcmAdsViewType,
        adsType: String? = ""
    ) {
        // A null url becomes an empty string, so the browser step still gets a non-null value.
        val clickUrl = replaceTimeStampParam(url) ?: ""
        skipToBrowser(clickUrl)
        DcmAdsGioTracker.reportDcmAdsClickEvent(viewType.type, adsType)
    }

    /**
     * 打开浏览器
     */
    private fun skipToBrowser(url: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(url)
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context rather than from an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val application = FTApplication.getApp()
        // Starting the intent only when some activity can handle it avoids an
        // ActivityNotFoundException for links no installed app can open.
        if (intent.resolveActivity(application.packageManager) != null) {
            application.startActivity(intent)
        }
    }

    /**
     * 将链接中的 ${timestamp} 替换成当前系统时间戳(精确到ms)
     */
    private fun replaceTimeStampParam(url: String?): String? {
        return url?.takeIf {
            it.isNotNullOrEmptyOrBlank()
        }?.replace("\${timestamp}", System.currentTimeMillis().toString()) ?: url
    }

    /**
     * 开屏广告上报
     */
    fun reportDcmOpenScreenAds(dcmAdsModel: DcmThirdAdsModel?) {
        dcmAdsModel?.let {
            doDcmReport(Observable.just(it), DcmAdsViewType.SPLASH_OPEN_SCREEN_BANNER)
        }
    }

    /**
     * 订单详情广告上报
     */
    fun reportDcmOrderDetailAds(bannerList: List<OrderDetailAdsCardBean>?) {
        // Null or empty lists return early, so no stream is built.
        bannerList ?: return
        if (bannerList.isEmpty()) return

        // The filter keeps only cards with a model, which is what makes the !! in the flatMap
        // below hold.
        val observable = Observable.fromIterable(bannerList)
            .filter { it.dcmThirdAdsModel != null }
            .flatMap { Observable.just(it.dcmThirdAdsModel!!) }
        doDcmReport(observable, DcmAdsViewType.ORDER_DETAIL_BANNER)
    }

    /**
     * 我的界面banners上报
     */
    fun reportDcmMinePageAds(bannerList: List<MarketingAdsModel>) {
        // Reports only when the list holds exactly two entries; any other size sends nothing.
        if (bannerList.size != 2) return
        val observable = Observable.fromIterable(bannerList)
            .filter { it.mapUrl != null }
            .flatMap { Observable.just(it.mapUrl!!) }
        doDcmReport(observable, DcmAdsViewType.ACCOUNT_BANNER)
    }

    /**
     * 支付成功广告上报
     */
    fun reportDcmPaySuccessPayAds(bannerList: List<MarketingAdsModel>?) {
        bannerList ?: return
        if (bannerList.isEmpty()) return

        val observable = Observable.fromIterable(bannerList)
            .filter { it.mapUrl != null }
            .flatMap { Observable.just(it.mapUrl!!) }
        doDcmReport(observable, DcmAdsViewType.PAY_SUCCESS_BANNER)
    }

    /**
     * 首页信息流列表广告上报
     */
    fun reportHomeFlowListZhAds(uiList: List<ChHomeFlowListUIModuleBean>) {
        // Returns at once: the filtering and grouping below run on the shared pool, and each
        // banner then starts its own doDcmReport subscription.
        Observable.fromIterable(uiList)
            .filter { bean ->
                bean.type == HomeFlowViewTag.RECOMMEND_BANNER.code
                        || bean.type == HomeFlowViewTag.DOUBLE_BANNER.code
                        || bean.type == HomeFlowViewTag.DOUBLE_THREE_BANNER.code
            }
            .map { bean ->
                //分组类型
                val viewType: DcmAdsViewType? = if (bean.type == HomeFlowViewTag.RECOMMEND_BANNER.code) {
                    DcmAdsViewType.HOME_FLOW_BANNER
                } else if (bean.type == HomeFlowViewTag.DOUBLE_BANNER.code) {
                    DcmAdsViewType.HOME_FLOW_DOUBLE_BANNER
                } else if (bean.type == HomeFlowViewTag.DOUBLE_THREE_BANNER.code) {
                    DcmAdsViewType.HOME_FLOW_DOUBLE_THREE_BANNER
                } else {
                    null
                }
                viewType?.let {
                    // Null banners are dropped, and banners that convertDcmAdsModel cannot turn
                    // into a model are skipped silently.
                    bean.bannerModuleData?.bannerList?.filterNotNull()?.forEach {
                        convertDcmAdsModel(it)?.apply {
                            doDcmReport(Observable.just(this), viewType)
                        }
                    }
                }
                // Unit is returned because RxJava does not allow null values in a stream and the
                // mapped result is not used.
                Unit
            }
            .subscribeOn(Schedulers.from(executorService))
            .subscribe()
    }

    /**
     * 首页信息流banner EN
     */
    fun reportHomeFlowListEnAds(uiList: List<UIModuleBean>) {
        // Same flow as the Chinese home feed report, but the types are read from
        // Constants.InformationFlowItemType on UIModuleBean.
        Observable.fromIterable(uiList)
            .filter {
                it.type == Constants.InformationFlowItemType.RECOMMEND_BANNER.typeValue
                        || it.type == Constants.InformationFlowItemType.DOUBLE_BANNER.typeValue
                        || it.type == Constants.InformationFlowItemType.DOUBLE_THREE_BANNER.typeValue
            }
            .map { bean ->
                //分组类型
                val viewType: DcmAdsViewType? = if (bean.type == Constants.InformationFlowItemType.RECOMMEND_BANNER.typeValue) {
                    DcmAdsViewType.HOME_FLOW_BANNER
                } else if (bean.type == Constants.InformationFlowItemType.DOUBLE_BANNER.typeValue) {
                    DcmAdsViewType.HOME_FLOW_DOUBLE_BANNER
                } else if (bean.type == Constants.InformationFlowItemType.DOUBLE_THREE_BANNER.typeValue) {
                    DcmAdsViewType.HOME_FLOW_DOUBLE_THREE_BANNER
                } else {
                    null
                }
                viewType?.let {
                    bean.bannerModuleData?.bannerList?.filterNotNull()?.forEach {
                        convertDcmAdsModel(it)?.apply {
                            doDcmReport(Observable.just(this), viewType)
                        }
                    }
                }
                Unit
            }
            .subscribeOn(Schedulers.from(executorService))
            .subscribe()
    }

    /**
     * 首页顶部信息流banner上报
     */
    fun reportDcmTopBannerAds(bannerList: List<InformationModuleBean.BannerItemBean>) {
        // Banners with no usable report or trace link become empty streams, so only convertible
        // banners reach doDcmReport.
        val observable = Observable.fromIterable(bannerList)
            .flatMap {
                convertDcmAdsModel(it)?.let {
                    Observable.just(it)
                } ?: Observable.empty()
            }
        doDcmReport(observable, DcmAdsViewType.HOME_TOP_BANNER)
    }

    /**
     * 信息流 广告模型数据
     */
    private fun convertDcmAdsModel(bannerBean: InformationModuleBean.BannerItemBean?): DcmThirdAdsModel? {
        // The embedded model is used when it carries a report or trace link. Otherwise a new model
        // is built from the banner's reportUrl and traceLink, and null comes back when both are
        // blank.
        return bannerBean?.dcmThirdAdsModel?.takeIf {
            it.reportLink.isNotNullOrEmptyOrBlank()
                    || it.traceLink.isNotNullOrEmptyOrBlank()
        } ?: run {
            if (bannerBean?.reportUrl.isNotNullOrEmptyOrBlank()
                || bannerBean?.traceLink.isNotNullOrEmptyOrBlank()
            ) {
                DcmThirdAdsModel(bannerBean?.reportUrl, bannerBean?.traceLink)
            } else {
                null
            }
        }
    }

    /**
     * 调用上报接口
     */
    private fun doDcmReport(dcmObservable: Observable<DcmThirdAdsModel>, viewType: DcmAdsViewType) {
        // Because && binds tighter than ||, a model passes when either its reportLink or its
        // traceLink is a non-blank http(s) URL.
        dcmObservable
            .filter { dcmAdsModel ->
                dcmAdsModel.reportLink.isNotNullOrEmptyOrBlank() && dcmAdsModel.reportLink.isHttpOrHttpsProtocol()
                        || (dcmAdsModel.traceLink.isNotNullOrEmptyOrBlank() && dcmAdsModel.traceLink.isHttpOrHttpsProtocol())
            }
            .flatMap { dcmAdsModel ->
                DcmAdsGioTracker.reportDcmAdsViewEvent(viewType.type, dcmAdsModel.linkType)
                // One model yields up to two URLs, report first and then trace, each with a fresh
                // timestamp. The view event above fires once per model, however many URLs follow.
                val list = mutableListOf<String>()
                //上报时参数 ${timestamp}替换成当前系统时间戳(精确到ms)
                replaceTimeStampParam(dcmAdsModel.reportLink)?.takeIf {
                    it.isNotNullOrEmptyOrBlank()
                }?.let {
                    list.add(it)
                }
                replaceTimeStampParam(dcmAdsModel.traceLink)?.takeIf {
                    it.isNotNullOrEmptyOrBlank()
                }?.let {
                    list.add(it)
                }
                Observable.fromIterable(list)
            }
            .subscribeOn(Schedulers.from(executorService))
            .subscribe({ url ->
                if (url.isNullOrEmptyOrBlank()) return@subscribe
                // The request is blocking, which is safe here only because it runs on the executor
                // thread chosen by subscribeOn.
                try {
                    val request = Request.Builder().url(url).get().build()
                    val call = DcmUnsafeOkHttpClient.getUnsafeOkHttpClient().newCall(request)
                    // use closes the response body whether or not the call succeeded, so
                    // connections are returned to the client.
                    call.execute().use { execute ->
                        if (execute.isSuccessful) {
                            FtLogger.e("${viewType.type}\nmc广告上报成功：$url")
                        } else {
                            // A non-2xx response is sent to DcmSentryReport with its URL, while a
                            // thrown exception is captured on its own below, so one bad URL does
                            // not end the stream.
                            DcmSentryReport.reportFailed(url)
                            FtLogger.e("mc广告上报失败     ${viewType.type}")
                        }
                    }
                } catch (e: Exception) {
                    DcmSentryReport.captureThrowable(e)
                }

            }, {
                // Errors raised upstream, such as from the filter or flatMap, end this
                // subscription and are captured here instead of crashing the pool thread.
                DcmSentryReport.captureThrowable(it)
            })
    }
}
