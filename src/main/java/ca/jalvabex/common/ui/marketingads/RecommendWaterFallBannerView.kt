/*
 * A waterfall marketing banner that, after the base view setup, sets the banner aspect ratio to
 * 0.625.
 */
package ca.jalvabex.common.ui.marketingads

import android.content.Context
import android.util.AttributeSet

class RecommendWaterFallBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AbstractMarketingAdsBannerView(context, attrs, defStyleAttr) {

    override fun initViews() {
        super.initViews()
        setBannerAspectRatio(0.625f)
    }
}
