/*
 * Opens ad click links in an external browser and sends impression-report GET requests for ads
 * shown on several screens. Click entry points check that the link is a non-blank http(s) URL,
 * replace the timestamp placeholder, fire an ACTION_VIEW intent and log a click event tagged with
 * the view type. Report entry points wrap their models or URL lists in an RxJava Observable, keep
 * only usable links, log a view event and request each URL on a shared five-thread pool. Click
 * handling runs on the caller's thread, while report calls return at once and send every failure
 * to DcmSentryReport.
 */
package ca.jalvabex.common.ui.marketingads.dcmads

import android.content.Intent
import android.net.Uri

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.logger.FtLogger
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.ktx.isHttpOrHttpsProtocol
import ca.jalvabex.common.ui.marketingads.enums.MarketingAdsChannel

import com.ca.jalvabex.customer.app.p_main.dcmads.DcmAdsGioTracker
import com.ca.jalvabex.customer.app.p_main.dcmads.DcmAdsViewType
import com.ca.jalvabex.customer.app.p_main.dcmads.DcmSentryReport
import com.ca.jalvabex.model.common.BannerItemBean
import com.ca.jalvabex.model.common.DcmThirdAdsModel
import com.ca.jalvabex.model.common.MarketingAdsModel
import com.ca.jalvabex.model.marketingads.MarketingAdsBannerModel
import com.ca.jalvabex.model.order.detail.OrderDetailAdsModel

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.Executors

import okhttp3.Request

/**
 * doubleclick广告链接-埋点跳转、广告上报功能
 *
 * 1、点击后，doubleclick链接要调用浏览器打开
 */
object DcmAdsTracker {

    /**
     * Shared by every reporting pipeline, so across all calls at most five report requests run at
     * the same time.
     */
    private val executorService = Executors.newFixedThreadPool(5)


    /**
     * 点击 - 首页顶部广告
     */
    fun doClickDcmTopBannerAds(bannerBean: BannerItemBean?): Boolean {
        // Each public click entry point only selects the DcmAdsViewType, and that type becomes the
        // tag on the click event.
        return doDcmAdsClick(bannerBean, DcmAdsViewType.HOME_TOP_BANNER)
    }

    /**
     * 点击 - 首页指定位置的流出的Banner广告
     */
    fun doClickDcmBannerAds(bannerBean: BannerItemBean?): Boolean {
        return doDcmAdsClick(bannerBean, DcmAdsViewType.HOME_FLOW_BANNER)
    }

    /**
     * 点击 - 首页双二广告
     */
    fun doClickDcmDoubleThreeAds(bannerBean: BannerItemBean?): Boolean {
        return doDcmAdsClick(bannerBean, DcmAdsViewType.HOME_FLOW_DOUBLE_THREE_BANNER)
    }

    /**
     * 点击 - 首页双TwoBanner
     */
    fun doClickDcmDoubleBannerAds(bannerBean: BannerItemBean?): Boolean {
        return doDcmAdsClick(bannerBean, DcmAdsViewType.HOME_FLOW_DOUBLE_BANNER)
    }

    /**
     * 点击 - 开屏广告
     */
    fun doClickDcmLoadingAds(dcmAdsModel: DcmThirdAdsModel?, isAutoProcess: Boolean = true): Boolean {
        // With isAutoProcess set to false the link is only checked, and nothing is opened or
        // logged.
        return doDcmAdsClick(dcmAdsModel, DcmAdsViewType.SPLASH_OPEN_SCREEN_BANNER, isAutoProcess)
    }

    /**
     * 点击 - 我的-广告Banner位
     */
    fun doClickDcmAccountBannerAds(dcmAdsModel: DcmThirdAdsModel?): Boolean {
        return doDcmAdsClick(dcmAdsModel, DcmAdsViewType.ACCOUNT_BANNER)
    }

    /**
     * 点击 - 订单详情页 广告Banner位
     */
    fun doClickOrderDetailBannerAds(dcmAdsModel: DcmThirdAdsModel?): Boolean {
        return doDcmAdsClick(dcmAdsModel, DcmAdsViewType.ORDER_DETAIL_BANNER)
    }

    /**
     * 点击 - 支付成功 广告Banner位
     */
    fun doClickDcmPaySuccessBannerAds(dcmAdsModel: DcmThirdAdsModel?): Boolean {
        return doDcmAdsClick(dcmAdsModel, DcmAdsViewType.PAY_SUCCESS_BANNER)
    }

    /**
     * 点击 - 弹层 广告Banner位
     */
    fun doClickDcmFallingPopViewAds(dcmAdsModel: DcmThirdAdsModel?): Boolean {
        return doDcmAdsClick(dcmAdsModel, DcmAdsViewType.FALLING_POP_VIEW_BANNER)
    }

    /**
     * 广告点击 $viewType
     */
    private fun doDcmAdsClick(dcmAdsModel: DcmThirdAdsModel?, viewType: DcmAdsViewType, isAutoProcess: Boolean = true): Boolean {
        // A model passes only when clickLink is non-blank and uses http or https, so null models
        // and other schemes return false.
        dcmAdsModel?.takeIf { it.clickLink.isNotNullOrEmptyOrBlank() && it.clickLink.isHttpOrHttpsProtocol() }?.let {
            if (isAutoProcess) {
                doDcmClick(it.clickLink, viewType, it.linkType)
            }
            // True means the link was usable, even when isAutoProcess skipped the browser, so the
            // caller can tell that this ad is handled here.
            return true
        }

        return false
    }

    /**
     * 广告点击 $viewType
     */
    private fun doDcmAdsClick(bannerBean: BannerItemBean?, viewType: DcmAdsViewType): Boolean {
        // The mapUrl link is tried first, and its linkType is passed on with the click event.
        bannerBean?.mapUrl?.takeIf { it.clickLink.isNotNullOrEmptyOrBlank() && it.clickLink.isHttpOrHttpsProtocol() }
                ?.let {
                    doDcmClick(it.clickLink, viewType, it.linkType)
                    return true
                }

        // Used only when mapUrl gives no usable link: the banner's own link counts only when
        // itemTracking.optionKey equals this fixed key and the link is http(s).
        bannerBean?.takeIf { bannerBean.itemTracking?.optionKey == "thirdAdMcDONALD" && it.link.isHttpOrHttpsProtocol() }
                ?.let {
                    // No ads type is passed here, so the click event gets the default empty
                    // string.
                    doDcmClick(it.link, viewType)
                    return true
                }

        return false
    }

    /**
     * 广告点击 $viewType
     */
    private fun doDcmClick(url: String?, viewType: DcmAdsViewType, adsType: String? = "") {
        // A null URL becomes an empty string before it is parsed. The browser opens before the
        // click event is logged.
        skipToBrowser(replaceTimeStampParam(url).orEmpty())
        DcmAdsGioTracker.reportDcmAdsClickEvent(viewType.type, adsType)
    }

    /**
     * 营销banner - DCM广告点击
     */
    fun doClickMarketingAdsBannerDcmAds(url: String?) {
        // Unlike the click methods above, this one does not check the scheme and logs no click
        // event.
        skipToBrowser(replaceTimeStampParam(url).orEmpty())
    }

    /**
     * 跳转浏览器
     */
    private fun skipToBrowser(url: String) {
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse(url)
            // NEW_TASK is needed because the intent is started from the application context, not
            // from an Activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        val application = BaseApplication.getApplication()
        // When no app can handle the URI, nothing opens, but callers have already decided to
        // return true.
        if (intent.resolveActivity(application.packageManager) != null) {
            application.startActivity(intent)
        }
    }

    /**
     * 将链接中的 ${timestamp} 替换为当前时间戳
     */
    private fun replaceTimeStampParam(url: String?): String? {
        return url?.takeIf { it.isNotNullOrEmptyOrBlank() }
                ?.replace("\${timestamp}", "${System.currentTimeMillis()}")
                ?: url
    }


    /**
     * 上报广告 - 开屏广告
     */
    fun reportDcmOpenScreenAds(dcmAdsModel: DcmThirdAdsModel?) {
        dcmAdsModel?.let {
            // A single model is wrapped in an Observable so that it goes through the same
            // filtering and request pipeline as the list reports.
            val dcmObservable = Observable.just(it)
            doDcmReport(dcmObservable, DcmAdsViewType.SPLASH_OPEN_SCREEN_BANNER)
        }
    }

    /**
     * 上报广告 - DcmFallingPopView
     */
    fun reportDcmFallingPopView(dcmAdsModel: DcmThirdAdsModel?) {
        dcmAdsModel?.let {
            val dcmObservable = Observable.just(it)
            doDcmReport(dcmObservable, DcmAdsViewType.FALLING_POP_VIEW_BANNER)
        }
    }

    /**
     * 上报广告 - 订单 Banner位
     */
    fun reportDcmOrderDetailAds(bannerList: List<OrderDetailAdsModel>?) {
        if (bannerList?.isNotEmpty() == true) {
            // Items whose mapUrl is null are dropped. The rest pass their mapUrl models on to
            // doDcmReport.
            val dcmObservable = Observable.fromIterable(bannerList)
                    .filter { it.mapUrl != null }
                    .flatMap { Observable.just(it.mapUrl!!) }
            doDcmReport(dcmObservable, DcmAdsViewType.ORDER_DETAIL_BANNER)
        }
    }

    /**
     * 上报广告 - 我的 Banner位
     */
    fun reportDcmMinePageAds(bannerList: List<MarketingAdsModel>) {
        // Only a list of exactly two items is reported. Any other size, including empty, is
        // ignored without error.
        if (bannerList.size != 2) {
            return
        }

        val dcmObservable = Observable.fromIterable(bannerList)
                .filter { it.mapUrl != null }
                .flatMap { Observable.just(it.mapUrl!!) }
        doDcmReport(dcmObservable, DcmAdsViewType.ACCOUNT_BANNER)
    }

    /**
     * 上报广告 - 支付成功 Banner位
     */
    fun reportDcmPaySuccessPayAds(bannerList: List<MarketingAdsModel>?) {
        if (bannerList?.isNotEmpty() == true) {
            val dcmObservable = Observable.fromIterable(bannerList)
                    .filter { it.mapUrl != null }
                    .flatMap { Observable.just(it.mapUrl!!) }
            doDcmReport(dcmObservable, DcmAdsViewType.PAY_SUCCESS_BANNER)
        }
    }

    /**
     * 上报广告 - 营销banner广告
     */
    fun reportMarketingAdsBanner(bannerList: List<MarketingAdsBannerModel>?) {
        if (bannerList.isNullOrEmpty()) {
            return
        }

        // subscribeOn moves the whole chain onto the shared pool, including the channel filter.
        // Only items whose channel equals the DCM description, ignoring case, are reported.
        Observable.fromIterable(bannerList)
                .filter { it.channel.equals(MarketingAdsChannel.DCM.desc, true) }
                .subscribeOn(Schedulers.from(executorService))
                .doOnNext {
                    // Null entries are removed, and a banner whose list is then empty sends no
                    // request.
                    it.reportLinks?.mapNotNull { it }?.takeIf { it.isNotEmpty() }?.let { urls ->
                        doDcmViewReport(urls)
                    }
                }
                .subscribe({}, { DcmSentryReport.captureThrowable(it) })
    }

    /**
     * 上报广告 - 营销banner广告
     */
    fun reportMarketingAdsBanner(bannerModel: MarketingAdsBannerModel?) {
        // This runs on the caller's thread but only builds the list. The requests run on the pool
        // inside doDcmViewReport.
        bannerModel?.let {
            it.reportLinks?.mapNotNull { it }?.takeIf { it.isNotEmpty() }?.let { urls ->
                doDcmViewReport(urls)
            }
        }
    }

    /**
     * 上报广告 - 首页的Banner流出广告
     */
    fun reportFlowListMiddleBannerAds(bannerList: List<BannerItemBean>?) {
        reportFlowListAds(bannerList, DcmAdsViewType.HOME_FLOW_BANNER)
    }

    /**
     * 上报广告 - 首页的双二广告
     */
    fun reportFlowListDoubleBannerAds(bannerList: List<BannerItemBean>?) {
        reportFlowListAds(bannerList, DcmAdsViewType.HOME_FLOW_DOUBLE_BANNER)
    }

    /**
     * 上报广告 - 首页的双二二楼广告
     */
    fun reportFlowListDoubleThreeBannerAds(bannerList: List<BannerItemBean>?) {
        reportFlowListAds(bannerList, DcmAdsViewType.HOME_FLOW_DOUBLE_THREE_BANNER)
    }

    /**
     * 上报广告 - 首页流出广告
     */
    private fun reportFlowListAds(bannerList: List<BannerItemBean>?, viewType: DcmAdsViewType) {
        // A null or empty list is ignored. Otherwise it works like the order detail report, but
        // with the given view type.
        if (bannerList?.isNotEmpty() == true) {
            val dcmObservable = Observable.fromIterable(bannerList)
                    .filter { it.mapUrl != null }
                    .flatMap { Observable.just(it.mapUrl!!) }
            doDcmReport(dcmObservable, viewType)
        }
    }

    /**
     * 上报广告 - 首页的Top顶部双三广告
     */
    fun reportDcmTopBannerAds(bannerList: List<BannerItemBean>) {
        val dcmObservable = Observable.fromIterable(bannerList)
                .flatMap {
                    // Banners for which convertDcmAdsModel returns null become an empty
                    // Observable, so they are skipped and not emitted as nulls.
                    convertDcmAdsModel(it)?.let { Observable.just(it) } ?: Observable.empty()
                }
        doDcmReport(dcmObservable, DcmAdsViewType.HOME_TOP_BANNER)
    }

    private fun convertDcmAdsModel(bannerBean: BannerItemBean?): DcmThirdAdsModel? {
        // The mapUrl model is preferred when either of its links is non-blank. The scheme is
        // checked later, in doDcmReport.
        bannerBean?.mapUrl?.takeIf {
            it.reportLink.isNotNullOrEmptyOrBlank() || it.traceLink.isNotNullOrEmptyOrBlank()
        }?.let {
            return it
        }

        // Otherwise a model is built from the banner's own reportUrl and traceLink. If both are
        // blank the result is null.
        return if (bannerBean?.reportUrl.isNotNullOrEmptyOrBlank() || bannerBean?.traceLink.isNotNullOrEmptyOrBlank()) {
            DcmThirdAdsModel(bannerBean?.reportUrl, bannerBean?.traceLink)
        } else {
            null
        }
    }

    /**
     * 上报广告 - data
     */
    private fun doDcmReport(dcmObservable: Observable<DcmThirdAdsModel>, viewType: DcmAdsViewType?) {
        dcmObservable
                .filter {
                    (it.reportLink.isNotNullOrEmptyOrBlank() && it.reportLink.isHttpOrHttpsProtocol()) ||
                            (it.traceLink.isNotNullOrEmptyOrBlank() && it.traceLink.isHttpOrHttpsProtocol())
                }
                .flatMap {
                    // One view event is logged for each model that passes the filter, before its
                    // URLs are requested. A null viewType skips the event.
                    viewType?.let { viewType -> DcmAdsGioTracker.reportDcmAdsViewEvent(viewType.type, it.linkType) }
                    val list = mutableListOf<String>()
                    // Up to two URLs come from one model, reportLink first and then traceLink,
                    // each with its timestamp replaced and blanks dropped.
                    replaceTimeStampParam(it.reportLink)?.takeIf { it.isNotNullOrEmptyOrBlank() }?.let { list.add(it) }
                    replaceTimeStampParam(it.traceLink)?.takeIf { it.isNotNullOrEmptyOrBlank() }?.let { list.add(it) }
                    return@flatMap Observable.fromIterable(list)
                }
                .subscribeOn(Schedulers.from(executorService))
                .subscribe({ doRequestDcmUrl(it, viewType?.type) }, { DcmSentryReport.captureThrowable(it) })
    }

    /**
     * 上报曝光 - url
     */
    fun doDcmViewReport(urls: List<String>) {
        Observable.just(urls)
                .flatMap {
                    val list = mutableListOf<String>()
                    // Blank and non-http entries are not removed here. doRequestDcmUrl skips
                    // blanks, and its catch handles URLs that OkHttp rejects.
                    it.forEach { replaceTimeStampParam(it)?.let { item -> list.add(item) } }
                    return@flatMap Observable.fromIterable(list)
                }
                .subscribeOn(Schedulers.from(executorService))
                .subscribe({ doRequestDcmUrl(it) }, { DcmSentryReport.captureThrowable(it) })
    }

    /**
     * 请求上报url
     */
    private fun doRequestDcmUrl(url: String, viewType: String? = "marketing_ads_banner") {
        // Blank URLs are skipped without a request or a report.
        if (url.isNullOrEmptyOrBlank()) {
            return
        }

        try {
            // execute() blocks the pool thread until the response arrives. use closes the response
            // on both paths.
            DcmUnsafeOkHttpClient.getUnsafeOkHttpClient().newCall(Request.Builder().url(url).get().build()).execute().use { response ->
                if (response.isSuccessful) {
                    FtLogger.e(viewType + "\nmc广告上报成功：" + url)
                } else {
                    // A non-2xx response is reported with its URL, whereas thrown exceptions, such
                    // as network errors or a URL that Request.Builder rejects, go through
                    // captureThrowable below.
                    DcmSentryReport.reportFailed(url)
                    FtLogger.e("mc广告上报失败：$viewType")
                }
            }
        } catch (e: Exception) {
            DcmSentryReport.captureThrowable(e)
        }
    }

}
