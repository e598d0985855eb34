/*
 * Presenter for the activity reminder notification dialog, which sends two requests through
 * ktxSilentExecute2: a tracking report built from three enum type codes, and a push settings
 * update. The update turns app push on, carries over the user's current SMS push flag, and stores
 * any returned user info in UserInfoHolder. Each use case is created lazily on first use, with its
 * own UserApiRepository instance.
 */
package ca.jalvabex.common.ui.widgets.notification

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.entity.UserInfoVoBean
import ca.jalvabex.common.ktx.ktxSilentExecute2
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.datasource.user.repositorys.UserApiRepository
import com.ca.jalvabex.domain.user.SystemNotificationReportRequest
import com.ca.jalvabex.domain.user.SystemNotificationReportUseCase
import com.ca.jalvabex.domain.user.UpdateAppPushRequest
import com.ca.jalvabex.domain.user.UpdateAppPushUseCase
import com.ca.jalvabex.model.notification.NotificationActionType
import com.ca.jalvabex.model.notification.NotificationOpenStatus
import com.ca.jalvabex.model.notification.SystemNotificationReportType

class ActivityRemindNotificationDialogPresenter : BasePresenter<ActivityRemindNotificationDialogContact.View>(),
    ActivityRemindNotificationDialogContact.Presenter {

    private val reportSystemNotificationUseCase: SystemNotificationReportUseCase by lazy {
        SystemNotificationReportUseCase(null, UserApiRepository())
    }

    private val updateAppPushUseCase: UpdateAppPushUseCase by lazy {
        UpdateAppPushUseCase(null, UserApiRepository())
    }

    override fun reportTrackEvent(
        biz: SystemNotificationReportType,
        action: NotificationActionType,
        status: NotificationOpenStatus
    ) {
        // The report is built from the typeCode of each enum, in the order biz, action, status. No
        // success handler is attached, so the response is not read.
        reportSystemNotificationUseCase.ktxSilentExecute2 {
            request =
                SystemNotificationReportRequest(biz.typeCode, action.typeCode, status.typeCode)
        }
    }

    override fun openAppPushSetting() {
        updateAppPushUseCase.ktxSilentExecute2 {
            // The SMS flag is read from the holder and sent back unchanged, so this request
            // changes only the app push setting.
            request = UpdateAppPushRequest(
                enableAppPush = true,
                enableSmsPush = UserInfoHolder.getmInstance().userInfoIsEnableSmsPush
            )
            // Either the response or its data may be null. The holder is updated only when user
            // info comes back, so otherwise the cached user stays as it was.
            onSuccess { response ->
                val userInfo: UserInfoVoBean? = response?.data
                userInfo?.let {
                    UserInfoHolder.getmInstance().setUserInfoBean(it)
                }
            }
        }
    }
}
