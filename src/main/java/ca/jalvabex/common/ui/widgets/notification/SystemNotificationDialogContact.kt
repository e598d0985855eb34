/*
 * Declares the view and presenter pair for the bottom system notification dialog. The presenter
 * asks the server for app push and reports operations, and the view gets one of two callbacks with
 * the result of that request.
 */
package ca.jalvabex.common.ui.widgets.notification

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import com.ca.jalvabex.model.notification.NotificationOpenStatus
import com.ca.jalvabex.model.notification.SystemNotificationBizViewType

interface SystemNotificationDialogContact {
    interface View : IView {
        /**
         * 服务端开启App推送成功
         */
        fun requestAppPushSuccess()

        /**
         * 服务端开启App推送失败
         */
        fun requestAppPushFail()
    }

    /**
     * Bound to its View through IPresenter.
     */
    interface Presenter : IPresenter<View> {
        /**
         * 请求服务端开启App推送
         */
        fun requestAppPush()

        /**
         * status defaults to the open status, so scan and click reports can omit it.
         */
        fun reportSystemNotificationOperate(
            bizViewType: SystemNotificationBizViewType,
            type: String,
            status: String = NotificationOpenStatus.NOTIFICATION_OPEN_STATUS.typeCode
        )
    }
}
