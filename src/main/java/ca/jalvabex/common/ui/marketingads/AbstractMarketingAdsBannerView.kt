/*
 * Binds MarketingAdsBannerModel items to the base banner and turns its callbacks into tracking: a
 * LOADING event per item on load, a CLICK event plus routing on tap, and SHOW events on exposure.
 * SHOW events come from two paths, the page-selected listener and reportOnlyOneItemViewShowEvent
 * for one-item lists, and both check selectedEventReportRecords, so each idempotent id is reported
 * once until initData clears it. Auto-play follows a delayed visibility check on attach and host
 * resume, and stops on detach and host pause.
 */
package ca.jalvabex.common.ui.marketingads

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import ca.jalvabex.android.common.getSafeValue
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.metrics.SentryMetricsV2
import ca.jalvabex.common.ktx.isPartiallyVisible
import ca.jalvabex.common.ui.marketingads.dcmads.DcmAdsTracker
import ca.jalvabex.common.ui.marketingads.enums.MarketingAdsChannel
import ca.jalvabex.common.ui.marketingads.enums.PopularizeEventType
import ca.jalvabex.common.ui.marketingads.tracker.MarketingAdsBannerTracker
import com.ca.jalvabex.model.marketingads.MarketingAdsBannerModel

abstract class AbstractMarketingAdsBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MarketingAdsBannerBaseView<MarketingAdsBannerModel>(context, attrs, defStyleAttr) {

    /**
     * Idempotent ids already reported as SHOW, shared by both reporting paths, so an id shown by
     * either is not sent again; it is cleared only in initData.
     */
    protected val selectedEventReportRecords: MutableList<String> = arrayListOf()

    /**
     * Only a LifecycleOwner context gets the observer, and only while the view is attached.
     * Otherwise auto-play follows only attach and detach.
     */
    private val lifecycleObserver = DefaultLifecycleObserverImpl()

    override fun initViews() {
        viewBinding.bannerView.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Reads back the model that getGlideImageView stored under bannerItemViewTag and
            // ignores views tagged with anything else. Paging back sends nothing new, e.g. pages
            // 0→1→0 report the ids of items 0 and 1 once each, and mBannerShowBlock fires just as
            // often.
            override fun onPageSelected(position: Int) {
                // 上报当前选中item的曝光，每个曝光id只上报一次
                viewBinding.bannerView.getViews().getSafeValue(position)?.let { view ->
                    when (val targetData = view.getTag(bannerItemViewTag)) {
                        is MarketingAdsBannerModel -> {
                            // 条件 数据非空 id不为空字符串 未上报过
                            if (!targetData.idempotent.isNullOrEmptyOrBlank() &&
                                !(targetData.idempotent!! in selectedEventReportRecords)
                            ) {
                                selectedEventReportRecords.add(targetData.idempotent!!)
                                reportMartingAdsBannerTrackerEvent(
                                    targetData,
                                    PopularizeEventType.POPULARIZE_PLAN_SHOW
                                )
                                mBannerShowBlock?.invoke(targetData)
                            }

                        }
                        else -> {}
                    }
                }

            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (context as? LifecycleOwner)?.lifecycle?.addObserver(lifecycleObserver)
        startAutoPlayWhenVisible()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (context as? LifecycleOwner)?.lifecycle?.removeObserver(lifecycleObserver)
        stopAutoPlay()
    }

    /**
     * 自动播放控制
     */
    fun startAutoPlayWhenVisible() {
        // Each call posts its own check, so attach followed by resume runs it twice; the second
        // one-item SHOW attempt is then skipped by the record check.
        viewBinding.bannerView.postDelayed({
            if (isPartiallyVisible(this)) {
                viewBinding.bannerView.startAutoPlay()
                // 上报唯一展示事件
                reportOnlyOneItemViewShowEvent()
            } else {
                viewBinding.bannerView.stopAutoPlay()
            }
        }, 200) // 延迟200毫秒再检查可见性
    }

    fun stopAutoPlay() {
        viewBinding.bannerView.stopAutoPlay()
    }

    /**
     * 数据刷新重置条件
     */
    override fun initData(data: MarketingAdsBannerViewModel<MarketingAdsBannerModel>?) {
        // Cleared before super.initData because super calls onNormalBannerLoaded, which may record
        // the one-item show; clearing afterwards would drop that record and let the next
        // visibility check report the same id again.
        selectedEventReportRecords.clear()
        super.initData(data)
    }

    override fun getBannerAdType(itemData: MarketingAdsBannerModel): String {
        return itemData.channel ?: ""
    }

    override fun getBannerImageUrl(itemData: MarketingAdsBannerModel): String {
        return itemData.photoLink ?: ""
    }

    override fun onNormalBannerClick(itemData: MarketingAdsBannerModel, position: Int) {
        // CLICK is reported before routing, for DCM and normal items alike, even when the link
        // turns out blank.
        reportMartingAdsBannerTrackerEvent(itemData, PopularizeEventType.POPULARIZE_PLAN_CLICK)
        // The channel is matched against the DCM desc ignoring case; DCM items hand their skipLink
        // to DcmAdsTracker and never reach mSkipLinkBlock.
        if (MarketingAdsChannel.DCM.desc.equals(itemData.channel, true)) {
            DcmAdsTracker.doClickMarketingAdsBannerDcmAds(itemData.skipLink)
            return
        }
        // A non-blank link goes to mSkipLinkBlock, and nothing happens if no block is set; only a
        // null or blank link reaches the elvis branch and is logged to Sentry.
        itemData.skipLink?.takeIf { it.isNotNullOrEmptyOrBlank() }?.also { link ->
            mSkipLinkBlock?.invoke(link)

        } ?: let {
            SentryMetricsV2.captureEvent {
                module("MarketingAdsBannerView")
                eventKey("MarketingAdsBannerView")
                message {
                    message("Banner广告link为空")
                }
            }
        }
    }


    /**
     * 普通广告加载成功回调
     */
    override fun onNormalBannerLoaded() {
        // Every item gets LOADING each time data is set, without the deduplication used for SHOW;
        // the whole list, possibly null, then goes to the DCM tracker.
        val bannerList = viewData?.bannerList
        bannerList?.forEach {
            // 上报加载成功事件
            reportMartingAdsBannerTrackerEvent(it, PopularizeEventType.POPULARIZE_PLAN_LOADING)
        }
        // 上报dcm ads加载成功事件
        DcmAdsTracker.reportMarketingAdsBanner(bannerList)
        reportOnlyOneItemViewShowEvent()
    }

    /**
     * Handles exposure for a list of exactly one item, outside page changes; for two or more items
     * it does nothing. It runs on load and on each visible check, and the record check keeps it to
     * one SHOW per id.
     */
    protected fun reportOnlyOneItemViewShowEvent() {
        viewData?.bannerList?.takeIf { list ->
            // item大小需要为1
            list.isNotEmpty() && list.size == 1
                    // item为曝光id不能为空
                    && list.first().idempotent.isNotNullOrEmptyOrBlank()
                    // 没有处理过曝光逻辑
                    && !(list.first().idempotent in selectedEventReportRecords)
        }?.let { list ->
            val item = list.first()

            selectedEventReportRecords.add(item.idempotent!!)
            reportMartingAdsBannerTrackerEvent(item, PopularizeEventType.POPULARIZE_PLAN_SHOW)
            mBannerShowBlock?.invoke(item)
        }
    }

    /**
     * Maps the model onto tracker fields, with bannerType sent as the material item type.
     */
    protected fun reportMartingAdsBannerTrackerEvent(
        itemData: MarketingAdsBannerModel,
        eventType: PopularizeEventType
    ) {
        MarketingAdsBannerTracker.reportMartingAdsBannerTrackerEvent(
            planId = itemData.popularizePlanId,
            planType = itemData.popularizePlanType,
            materialItemId = itemData.materialId,
            materialItemType = itemData.bannerType,
            eventType = eventType
        )
    }

    /**
     * lifecycle生命周期简明
     */
    private inner class DefaultLifecycleObserverImpl : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)

        }

        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)

        }

        /**
         * Only resume and pause act: resume reruns the delayed visibility check and pause stops
         * auto-play, while the other callbacks keep the empty defaults.
         */
        override fun onResume(owner: LifecycleOwner) {
            startAutoPlayWhenVisible()
        }

        override fun onPause(owner: LifecycleOwner) {
            stopAutoPlay()
        }

    }
}
