package ca.jalvabex.common.ui.widgets.notification

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ca.jalvabex.model.notification.SystemNotificationBizViewType
import kotlinx.parcelize.Parcelize

/**
 * 底部系统通知弹窗的数据，通过Fragment参数传递
 * @param bizViewType 所在业务，决定顶部样式与上报类型
 * @param topBarTitle 顶部通知栏示意标题
 * @param topBarContent 顶部通知栏示意内容
 * @param topBarIcon 顶部通知栏示意图标
 * @param bottomContent 底部说明文案
 */
@Parcelize
data class SystemNotificationDialogViewModel(
    val bizViewType: SystemNotificationBizViewType,
    @StringRes val topBarTitle: Int,
    @StringRes val topBarContent: Int,
    @DrawableRes val topBarIcon: Int,
    @StringRes val bottomContent: Int
) : Parcelable
