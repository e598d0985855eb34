package ca.jalvabex.common.ui.activitypopup.parser

import androidx.annotation.DrawableRes

/**
 * 卡券优惠券V2弹窗的数据
 * The header picture comes from the meta's titlePicUrl; when it cannot be loaded the launcher sets
 * a local default here instead.
 */
class ActivityPopupCouponsV2Data {

    /**
     * 头图加载失败时使用的本地图片，null 表示使用 titlePicUrl
     */
    @DrawableRes
    var normalHeaderImageRes: Int? = null
        private set

    fun setNormalHeaderImagerRes(@DrawableRes res: Int) {
        normalHeaderImageRes = res
    }
}
