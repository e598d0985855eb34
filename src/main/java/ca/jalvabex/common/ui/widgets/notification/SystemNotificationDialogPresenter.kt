/*
 * Carries out the two server calls the notification dialog needs: turning on the user's app push,
 * and reporting each dialog action for one business view type. Both use cases are created lazily
 * on first use. requestAppPush turns its outcome into a success or fail callback on the attached
 * view. reportSystemNotificationOperate maps the view type to a report type code and sends the
 * request without notifying the view.
 */
package ca.jalvabex.common.ui.widgets.notification

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxSilentExecute2
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.datasource.user.repositorys.UserApiRepository
import com.ca.jalvabex.domain.user.SystemNotificationReportRequest
import com.ca.jalvabex.domain.user.SystemNotificationReportUseCase
import com.ca.jalvabex.domain.user.UpdateAppPushRequest
import com.ca.jalvabex.domain.user.UpdateAppPushUseCase
import com.ca.jalvabex.model.notification.NotificationOpenStatus
import com.ca.jalvabex.model.notification.SystemNotificationBizViewType
import com.ca.jalvabex.model.notification.SystemNotificationReportType

class SystemNotificationDialogPresenter :
    BasePresenter<SystemNotificationDialogContact.View>(),
    SystemNotificationDialogContact.Presenter {

    private val updateAppPushUseCase by lazy {
        // Tied to lifecycleOwnerCompat, while the report use case below gets no owner.
        UpdateAppPushUseCase(this.lifecycleOwnerCompat, UserApiRepository())
    }

    private val reportSystemNotificationUseCase by lazy {
        SystemNotificationReportUseCase(null,UserApiRepository())
    }

    override fun requestAppPush() {
        updateAppPushUseCase.ktxSilentExecute2 {
            // Only app push is switched on; the SMS setting is resent with its current cached
            // value so that it stays unchanged.
            request = UpdateAppPushRequest(
                enableAppPush = true,
                enableSmsPush = UserInfoHolder.getmInstance().getUserInfoIsEnableSmsPush()
            )
            // Acts only when the response carries data: the cached user info is replaced, then the
            // view is told of the success. With no data, the view gets neither callback.
            onSuccess = {
                it?.data?.apply{
                    UserInfoHolder.getmInstance().setUserInfoBean(this)
                    view?.requestAppPushSuccess()
                }
            }
            // Both business and API errors reach the view as the same fail callback.
            businessError = { code, msg, response ->
                view?.requestAppPushFail()
            }
            apiError = { code, msg, err ->
                view?.requestAppPushFail()
            }
            supportLogin = false
        }
    }

    override fun reportSystemNotificationOperate(
        bizViewType: SystemNotificationBizViewType,
        type: String,
        status: String
    ) {
        // Fire-and-forget: the success handler is empty and no errors are handled here, so a
        // failed report never reaches the dialog.
        reportSystemNotificationUseCase.ktxSilentExecute2 {
            request = getReportSystemNotificationRequest(bizViewType,type,status)
            onSuccess = {}
            supportLogin = false
        }
    }

    private fun getReportSystemNotificationRequest(
        bizViewType: SystemNotificationBizViewType,
        type: String,
        status:String = NotificationOpenStatus.NOTIFICATION_OPEN_STATUS.typeCode
    ): SystemNotificationReportRequest {
        // The when expression has no else branch, so every value of SystemNotificationBizViewType
        // must be mapped here. For example, NOTIFICATION_TOP_VIEW_COUPON with a click type code
        // becomes a request with the NOTIFICATION_BIZ_COUPON code, that type and the given status.
        return when (bizViewType) {
            SystemNotificationBizViewType.NOTIFICATION_BOTTOM_DIALOG_AFTER_SALES -> {
                SystemNotificationReportRequest(
                    SystemNotificationReportType.NOTIFICATION_BIZ_AFTER_SALES.typeCode,
                    type,
                    status
                )
            }
            SystemNotificationBizViewType.NOTIFICATION_BOTTOM_DIALOG_DELIVERY_IM -> {
                SystemNotificationReportRequest(
                    SystemNotificationReportType.NOTIFICATION_BIZ_IM.typeCode,
                    type,
                    status
                )
            }
            SystemNotificationBizViewType.NOTIFICATION_BOTTOM_DIALOG_EVALUATE -> {
                SystemNotificationReportRequest(
                    SystemNotificationReportType.NOTIFICATION_BIZ_EVALUATE.typeCode,
                    type,
                    status
                )
            }
            SystemNotificationBizViewType.NOTIFICATION_BOTTOM_DIALOG_HOME -> {
                SystemNotificationReportRequest(
                    SystemNotificationReportType.NOTIFICATION_BIZ_HOME.typeCode,
                    type,
                    status
                )
            }
            SystemNotificationBizViewType.NOTIFICATION_TOP_VIEW_COUPON -> {
                SystemNotificationReportRequest(
                    SystemNotificationReportType.NOTIFICATION_BIZ_COUPON.typeCode,
                    type,
                    status
                )
            }
            SystemNotificationBizViewType.NOTIFICATION_TOP_VIEW_MESSAGE_CENTER -> {
                SystemNotificationReportRequest(
                    SystemNotificationReportType.NOTIFICATION_BIZ_MESSAGE.typeCode,
                    type,
                    status
                )
            }
            SystemNotificationBizViewType.NOTIFICATION_TOP_VIEW_SUPER_COUPON -> {
                SystemNotificationReportRequest(
                    SystemNotificationReportType.NOTIFICATION_BIZ_SUPER_COUPON.typeCode,
                    type,
                    status
                )
            }
        }
    }
}
