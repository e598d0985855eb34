package ca.jalvabex.common.ui.widgets.notification

import androidx.annotation.StringRes
import com.ca.jalvabex.model.notification.SystemNotificationBizViewType

/**
 * 页面顶部系统通知提示View的数据
 * @param systemNotificationBizViewType 所在业务，决定样式与上报类型
 * @param contentResId 提示文案
 * @param buttonResId 按钮文案
 */
data class SystemNotificationTopViewModel(
    val systemNotificationBizViewType: SystemNotificationBizViewType,
    @StringRes val contentResId: Int,
    @StringRes val buttonResId: Int
)
