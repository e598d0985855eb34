package ca.jalvabex.common.ui.widgets.notification

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ca.jalvabex.model.notification.SystemNotificationBizViewType
import kotlinx.parcelize.Parcelize

/**
 * 底部系统通知弹窗的数据，通过Fragment参数传递
 * @param viewType 所在业务，决定顶部样式与上报类型
 * @param topTitle 顶部通知栏示意标题
 * @param topContent 顶部通知栏示意内容
 * @param iconDrawable 顶部通知栏示意图标
 * @param descContent 底部说明文案
 * The pages build it with these names; SystemNotificationDialogFragment reads the same values as
 * bizViewType / topBarTitle / topBarContent / topBarIcon / bottomContent.
 */
@Parcelize
data class SystemNotificationDialogViewModel(
    val viewType: SystemNotificationBizViewType,
    @StringRes val topTitle: Int,
    @StringRes val topContent: Int,
    @DrawableRes val iconDrawable: Int,
    @StringRes val descContent: Int
) : Parcelable {

    val bizViewType: SystemNotificationBizViewType
        get() = viewType

    val topBarTitle: Int
        get() = topTitle

    val topBarContent: Int
        get() = topContent

    val topBarIcon: Int
        get() = iconDrawable

    val bottomContent: Int
        get() = descContent
}
