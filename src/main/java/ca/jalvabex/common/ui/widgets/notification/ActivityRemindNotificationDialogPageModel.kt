/*
 * Carries the page data of the activity-remind notification dialog as a Parcelable, so it can be
 * passed in a Bundle. The two companion factories build it, one for each business type, and both
 * use the same top icon.
 */
package ca.jalvabex.common.ui.widgets.notification

import android.content.Context
import android.os.Parcelable
import androidx.annotation.DrawableRes
import ca.jalvabex.common.ui.R
import com.ca.jalvabex.model.notification.SystemNotificationReportType
import kotlinx.parcelize.Parcelize

/**
 * 活动提醒（收藏商家、优惠券）开启通知弹窗的页面数据
 * @param notificationBiz 上报时的业务类型
 * @param iconRes 顶部图标
 * @param title 标题
 * @param contentCompat 说明文案
 */
@Parcelize
data class ActivityRemindNotificationDialogPageModel(
    val notificationBiz: SystemNotificationReportType,
    @DrawableRes val iconRes: Int,
    val title: String,
    val contentCompat: CharSequence
) : Parcelable {

    /**
     * Each factory resolves its strings with the given context at build time, so the model holds
     * final text and not resource ids.
     */
    companion object {

        /**
         * 收藏商家后提醒开启通知
         */
        fun toCollectionRemindPageModel(context: Context): ActivityRemindNotificationDialogPageModel {
            return ActivityRemindNotificationDialogPageModel(
                notificationBiz = SystemNotificationReportType.NOTIFICATION_BIZ_COLLECTION_REMIND,
                iconRes = R.drawable.ui_system_notification_dialog_bar_icon,
                title = context.getString(R.string.ui_activity_remind_notification_collection_title),
                contentCompat = context.getString(R.string.ui_activity_remind_notification_collection_content)
            )
        }

        /**
         * 优惠券列表提醒开启通知，标题带可用优惠券的金额
         * @param amount 已带货币单位的金额文案
         */
        fun toCouponsRemindPageModel(context: Context, amount: String): ActivityRemindNotificationDialogPageModel {
            // The amount is put into the title's format argument exactly as given; it is not
            // formatted or given a currency here.
            return ActivityRemindNotificationDialogPageModel(
                notificationBiz = SystemNotificationReportType.NOTIFICATION_BIZ_USE_COUPONS_REMIND,
                iconRes = R.drawable.ui_system_notification_dialog_bar_icon,
                title = context.getString(R.string.ui_activity_remind_notification_coupons_title, amount),
                contentCompat = context.getString(R.string.ui_activity_remind_notification_coupons_content)
            )
        }
    }
}
