package ca.jalvabex.common.ui.marketingads

import android.content.Context
import android.util.AttributeSet

/**
 * 通用营销广告 Banner（订单详情、餐厅列表、优惠券列表等广告位）
 */
open class MarketingAdsBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractMarketingAdsBannerView(context, attrs, defStyleAttr) {

    /**
     * Property form of [setSkipLinkBlock]; the setter is renamed on the JVM so it does not clash
     * with that function.
     */
    var skipLinkBlock: ((String) -> Unit)?
        get() = mSkipLinkBlock
        @JvmName("assignSkipLinkBlock")
        set(value) {
            mSkipLinkBlock = value
        }
}
