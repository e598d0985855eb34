/*
 * Defines the view and presenter contract for the notification dialog. The view adds nothing to
 * IView, and the presenter reports one notification operation.
 */
package ca.jalvabex.common.hybrid.dialog

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import com.ca.jalvabex.model.notification.NotificationOpenStatus

interface LocalLifeNotificationDialogContact {
    interface View : IView {

    }

    interface Presenter : IPresenter<View> {
        fun reportSystemNotificationOperate(bizType: String,actionType: String,status: String = NotificationOpenStatus.NOTIFICATION_OPEN_STATUS.typeCode)
    }
}
