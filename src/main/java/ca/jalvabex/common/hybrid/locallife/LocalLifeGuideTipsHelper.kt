/*
 * Decides which guide dialog to show on a local-life page: a notification-reminder dialog when the
 * reminder helper reports one is due, otherwise, if the notification manager allows it, a WeCom
 * group guide dialog whose content is first fetched from the hybrid API. Both dialogs are shown
 * through the activity's support fragment manager and are skipped once the activity is finishing
 * or destroyed.
 */
package ca.jalvabex.common.hybrid.locallife

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.hybrid.dialog.LocalLifeNotificationDialogFragment
import ca.jalvabex.common.hybrid.dialog.LocalLifeNotificationModel
import ca.jalvabex.common.hybrid.dialog.LocalLifeWeComGuideDialogFragment
import ca.jalvabex.common.ktx.ktxSilentExecute2
import ca.jalvabex.common.ui.widgets.notification.ActivityRemindNotificationHelper
import ca.jalvabex.common.ui.widgets.notification.NotificationShowManager

import com.ca.jalvabex.datasource.hybrid.repository.HybridApiRepository
import com.ca.jalvabex.domain.hybrid.GetLocalLifeGuideTipsUseCase
import com.ca.jalvabex.hybrid.R
import com.ca.jalvabex.model.hybrid.request.LocalLifeGuideInfoRequest
import com.ca.jalvabex.model.notification.LocalLifeWeComGuideModel

class LocalLifeGuideTipsHelper(
    val activity: FragmentActivity,
    val lifecycleOwner: LifecycleOwner,
    val bizReportType: String?
) {

    /**
     * Built on first use, so the use case and its repository are created only once the WeCom path
     * is reached.
     */
    private val localLifeGuideTipsUseCase by lazy {
        GetLocalLifeGuideTipsUseCase(lifecycleOwner, HybridApiRepository())
    }

    /**
     * 提醒通知栏，否则提醒企微群入口
     */
    fun showGuideDialog() {
        //是否需要展示本地生活提醒通知窗口
        val isNeedShowLocalLife = ActivityRemindNotificationHelper.isNeedShowLocalLifeRemindNotification()
        if (isNeedShowLocalLife) {
            // Returning here also skips the WeCom path and leaves the reminder time unrecorded.
            if (activity.isDestroyed || activity.isFinishing) {
                return
            }
            val fragmentManager = activity.supportFragmentManager
            val dialogModel = LocalLifeNotificationModel(activity.getString(R.string.local_life_guide_dialog_user), bizReportType)
            LocalLifeNotificationDialogFragment.showDialog(fragmentManager, true, dialogModel)
            ActivityRemindNotificationHelper.setLocalLifeRemindNotificationTime()
            return
        }
        //提醒企微群入口
        if (NotificationShowManager.getInstance().needShowWechatCropNotificationV2(3)) {
            // The request runs without automatic error toasts and without login support; a success
            // whose data is null shows nothing.
            localLifeGuideTipsUseCase.ktxSilentExecute2 {
                request = LocalLifeGuideInfoRequest("")
                onSuccess = {
                    val model = it?.data as LocalLifeWeComGuideModel?
                    model?.let { showWechatGuideDialog(model) }
                }
                supportLogin = false
                apiErrorAutoToast = false
                supportLogin = false
            }
        }
    }

    private fun showWechatGuideDialog(model: LocalLifeWeComGuideModel) {
        // Checked again because this runs from the asynchronous success callback, by which time
        // the activity may have closed.
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }
        val fragmentManager = activity.supportFragmentManager
        LocalLifeWeComGuideDialogFragment.showDialog(fragmentManager, true, model)
    }

}
