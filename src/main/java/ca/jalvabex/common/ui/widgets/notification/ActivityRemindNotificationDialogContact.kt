/*
 * Declares the view and presenter pair for the activity-remind notification dialog. The view adds
 * nothing to IView, and the presenter both reports what the user did in the dialog and asks the
 * server to turn on app push.
 */
package ca.jalvabex.common.ui.widgets.notification

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import com.ca.jalvabex.model.notification.NotificationActionType
import com.ca.jalvabex.model.notification.NotificationOpenStatus
import com.ca.jalvabex.model.notification.SystemNotificationReportType

interface ActivityRemindNotificationDialogContact {
    interface View : IView

    interface Presenter : IPresenter<View> {
        /**
         * 上报用户对活动提醒通知弹窗的操作
         */
        fun reportTrackEvent(
            biz: SystemNotificationReportType,
            action: NotificationActionType,
            status: NotificationOpenStatus
        )

        /**
         * 请求服务端开启App推送
         */
        fun openAppPushSetting()
    }
}
