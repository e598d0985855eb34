package com.ca.jalvabex.domain

import android.content.Context
import com.jalvabex.utils.ads.MarketingAdsUtil as AdsUtil

/**
 * 营销广告位尺寸: the height of a marketing banner for the screen width, as in
 * com.jalvabex.utils.ads.MarketingAdsUtil.
 */
object MarketingAdsUtil {

    /**
     * 计算控件高度: ([paddingLeft] being the horizontal space the banner leaves free on the screen).
     */
    fun calculateHeightRatio(context: Context, ratio: Double = AdsUtil.RATIO, paddingLeft: Int): Int {
        return AdsUtil.calculateHeightRatio(context, ratio, paddingLeft)
    }
}
