/*
 * Forwards each popup promotion event to
 * MarketingAdsBannerTracker.reportMartingAdsBannerTrackerEvent, passing the four fields on
 * unchanged and adding one fixed PopularizeEventType per method: loading, show or click. The
 * methods hold no state, so they can be called in any order and any number of times.
 */
package ca.jalvabex.common.ui.activitypopup.track

import ca.jalvabex.common.ui.marketingads.enums.PopularizeEventType
import ca.jalvabex.common.ui.marketingads.tracker.MarketingAdsBannerTracker

/**
 * 弹窗作为推广计划素材时的加载、曝光、点击上报，与营销广告使用同一组事件
 * @param id 推广计划id
 * @param type 推广计划类型
 * @param materialId 素材id
 * @param bannerType 素材类型
 */
object ActivityPopupTracker {

    /**
     * Null arguments are passed on as given; how they are reported is up to
     * MarketingAdsBannerTracker.
     */
    fun reportTrackerLoadingEvent(id: String?, type: String?, materialId: String?, bannerType: String?) {
        MarketingAdsBannerTracker.reportMartingAdsBannerTrackerEvent(
            id, type, materialId, bannerType, PopularizeEventType.POPULARIZE_PLAN_LOADING
        )
    }

    fun reportTrackerShowEvent(id: String?, type: String?, materialId: String?, bannerType: String?) {
        MarketingAdsBannerTracker.reportMartingAdsBannerTrackerEvent(
            id, type, materialId, bannerType, PopularizeEventType.POPULARIZE_PLAN_SHOW
        )
    }

    fun reportTrackerClickEvent(id: String?, type: String?, materialId: String?, bannerType: String?) {
        MarketingAdsBannerTracker.reportMartingAdsBannerTrackerEvent(
            id, type, materialId, bannerType, PopularizeEventType.POPULARIZE_PLAN_CLICK
        )
    }
}
