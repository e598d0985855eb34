/*
 * A top home banner built on MarketingAdsBannerBaseView, taking its image URL and ad type from
 * BannerItemBean. A click first navigates and then reports a click event. Once loaded, it reports
 * a view event and DCM impressions for the whole list. The view event's three JSON arrays are
 * built on an IO thread and reported on the main thread. The open methods are the hooks the middle
 * variant overrides.
 */
package ca.jalvabex.common.ui.marketingads

import android.content.Context
import android.util.AttributeSet
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.json.JsonParseUtils
import ca.jalvabex.common.ui.marketingads.dcmads.DcmAdsTracker
import ca.jalvabex.common.ui.marketingads.tracker.MarketingAdsBannerGioTracker
import com.ca.jalvabex.model.common.BannerItemBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

open class MarketingHomeTopBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MarketingAdsBannerBaseView<BannerItemBean>(
    context, attrs, defStyleAttr
) {
    /**
     * Holds the async view-tracking work. It is cleared on detach, so tracking added after a
     * reattach still runs.
     */
    private val disposable = CompositeDisposable()

    companion object{
        const val BANNER_STYLE = 1
    }

    /**
     * A missing mapUrl or adType yields an empty string.
     */
    override fun getBannerAdType(itemData: BannerItemBean): String {
        itemData.mapUrl?.adType?.let {
            return it
        }
        return ""
    }

    override fun getBannerImageUrl(itemData: BannerItemBean): String {
        return itemData.photo ?: ""
    }

    /**
     * Navigation runs before the click report, and both use the same item.
     */
    override fun onNormalBannerClick(itemData: BannerItemBean, position: Int) {
        skipToLink(itemData)

        reportHomeBannerClickEvent(itemData, position)


    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!disposable.isDisposed)
            disposable.clear()
    }

    /**
     * Nothing is reported when there is no view data or no banner list.
     */
    override fun onNormalBannerLoaded() {
        getViewData()?.bannerList?.let { list ->
            //增加打点，标记列表中所有 Banner
            disposable.add(
                Observable.just(list).map {
                    // The three lists fill independently and drop blank values, so their lengths
                    // can differ and indexes may not line up. For example, keys a and b with
                    // values x and blank give ["a","b"] and ["x"].
                    val optionKeyArray: MutableList<String> = ArrayList()
                    val optionValueArray: MutableList<String> = ArrayList()
                    val optionTitleArray: MutableList<String> = ArrayList()
                    for (bannerItemBean in list) {
                        val itemTrackingBean = bannerItemBean.itemTracking
                        // Items without tracking data add nothing to any list.
                        if (itemTrackingBean == null)
                            continue
                        if (itemTrackingBean.optionKey.isNotNullOrEmptyOrBlank()) {
                            optionKeyArray.add(itemTrackingBean.optionKey!!)
                        }
                        if (itemTrackingBean.optionValue.isNotNullOrEmptyOrBlank()) {
                            optionValueArray.add(itemTrackingBean.optionValue!!)
                        }
                        if (itemTrackingBean.optionTitle.isNotNullOrEmptyOrBlank()) {
                            optionTitleArray.add(itemTrackingBean.optionTitle!!)
                        }
                    }

                    val optionKey = JsonParseUtils.parseObjectToJson(optionKeyArray)
                    val optionValue = JsonParseUtils.parseObjectToJson(optionValueArray)
                    val optionTitle = JsonParseUtils.parseObjectToJson(optionTitleArray)
                    Triple(optionKey, optionValue, optionTitle)
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        //数据上报
                        reportHomeBannerViewEvent(it)
                    }, {
                    })
            )

            //增加打点，DCM上报banner广告展示
            reportDcmAds(list.toMutableList())
        }
    }

    open fun reportDcmAds(bannerList: List<BannerItemBean>){
        DcmAdsTracker.reportDcmTopBannerAds(bannerList)
    }

    /**
     * The link is opened only when the DCM top-banner click handler returns false.
     */
    open fun skipToLink(itemData: BannerItemBean) {
        if (!DcmAdsTracker.doClickDcmTopBannerAds(itemData)) {
            mSkipLinkBlock?.invoke(itemData.link.orEmpty())
        }
    }

    open fun reportHomeBannerClickEvent(itemData: BannerItemBean, position: Int) {
        MarketingAdsBannerGioTracker.reportHomeBannerClickEvent(
            "0",
            itemData.itemTracking?.optionKey ?: "",
            itemData.itemTracking?.optionValue ?: "",
            itemData.itemTracking?.optionTitle ?: "",
            position,
            1
        )
    }

    open fun reportHomeBannerViewEvent(triple: Triple<String, String, String>) {
        MarketingAdsBannerGioTracker.reportHomeBannerViewEvent(
            "0",
            triple.first, triple.second, triple.third, "",
            1
        )
    }
}
