package ca.jalvabex.common.ui.marketingads.enums

/**
 * 广告投放渠道，desc 与广告数据里的 channel 比较时不区分大小写
 */
enum class MarketingAdsChannel(val desc: String) {

    // doubleclick 广告，点击和曝光由 DcmAdsTracker 处理
    DCM("dcm")
}
