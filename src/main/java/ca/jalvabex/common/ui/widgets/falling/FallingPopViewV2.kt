package ca.jalvabex.common.ui.widgets.falling

import android.content.Context
import com.ca.jalvabex.model.common.DcmThirdAdsModel
import com.ca.jalvabex.model.coupon.FallingPopViewBeanV2
import com.lxj.xpopup.core.BasePopupView

/**
 * 展示V2掉落弹窗：延迟 [FallingPopViewBeanV2.delayShowTime] 后从顶部落下，到时自动关闭
 * A third-party (DCM) ad, one with mapUrl, has its view tracked through
 * [fallingPopViewDcmViewTrackBlock] when the popup is scheduled.
 * @return 已创建、尚未显示的弹窗
 */
fun showFallingPopViewV2(
    data: FallingPopViewBeanV2,
    context: Context,
    fallingPopViewClickBlock: ((String) -> Unit)? = null,
    fallingPopViewDcmViewTrackBlock: ((DcmThirdAdsModel) -> Unit)? = null,
    fallingPopViewDcmClickTrackBlock: ((DcmThirdAdsModel) -> Boolean)? = null
): BasePopupView? {
    val popupView = CommonFallingPopViewV2(context).showDialog(
        data,
        data.delayShowTime,
        fallingPopViewClickBlock,
        fallingPopViewDcmViewTrackBlock,
        fallingPopViewDcmClickTrackBlock
    )
    data.mapUrl?.let { fallingPopViewDcmViewTrackBlock?.invoke(it) }
    return popupView
}
