package ca.jalvabex.common.ui.widgets.notification

import androidx.annotation.StringRes
import com.ca.jalvabex.model.notification.SystemNotificationBizViewType

/**
 * 页面顶部系统通知提示View的数据
 * @param bizViewType 所在业务，决定样式与上报类型
 * @param resId 提示文案
 * @param viewTitle 按钮文案
 * The pages build it with these names; SystemNotificationTopView reads the same values as
 * systemNotificationBizViewType / contentResId / buttonResId.
 */
data class SystemNotificationTopViewModel(
    val bizViewType: SystemNotificationBizViewType,
    @StringRes val resId: Int,
    @StringRes val viewTitle: Int
) {

    val systemNotificationBizViewType: SystemNotificationBizViewType
        get() = bizViewType

    val contentResId: Int
        get() = resId

    val buttonResId: Int
        get() = viewTitle
}
