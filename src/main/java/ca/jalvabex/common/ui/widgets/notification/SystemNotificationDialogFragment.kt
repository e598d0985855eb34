/*
 * Shows a bottom sheet that asks the user to turn on system notifications for one business view
 * type, reports each step to the server and hands the outcome back to the caller. showDialog
 * registers a fragment-result listener, puts the view model into the arguments and shows the
 * fragment. initData binds the view and reports the show, and the confirm button opens system
 * settings. When the user comes back, onResume checks the system switch: if it is on, the dialog
 * either asks the presenter to turn on app push or posts a true result and closes. The presenter's
 * success and fail callbacks also post the result and close.
 */
package ca.jalvabex.common.ui.widgets.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBottomDialogFragment
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.ui.R
import ca.jalvabex.common.ui.databinding.UiSystemNotificationDialogFragmentLayoutBinding
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.model.notification.NotificationActionType
import com.ca.jalvabex.model.notification.NotificationOpenStatus
import com.ca.jalvabex.model.notification.SystemNotificationBizViewType

class SystemNotificationDialogFragment :
    KTXSupportBottomDialogFragment<UiSystemNotificationDialogFragmentLayoutBinding, SystemNotificationDialogPresenter>(),
    SystemNotificationDialogContact.View {

    /**
     * Set only by showDialog and not kept in the arguments, so it is null after the system
     * re-creates the fragment; when it is null, the close button falls back to
     * closeNotificationBar.
     */
    private var closeDialogBlock: (() -> Unit)? = null
    /**
     * Marks that the confirm button sent the user to settings, so onResume reports a failed open
     * only after such a trip; it is set only when dialog info is present.
     */
    private var jumpSettingFlag = false
    private var trackEventListener: SystemNotificationTrackEventListener? = null

    /**
     * Read from the arguments under SYSTEM_NOTIFICATION_DIALOG_INFO, which showDialog fills; when
     * it is null, all reporting and view binding are skipped.
     */
    private val systemNotificationDialogInfo: SystemNotificationDialogViewModel? by IntentParcelableProperty(
        SYSTEM_NOTIFICATION_DIALOG_INFO
    )

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): UiSystemNotificationDialogFragmentLayoutBinding {
        return UiSystemNotificationDialogFragmentLayoutBinding.inflate(inflater, container, false)
    }

    override fun createFactory(): IPresenter.Factory<SystemNotificationDialogPresenter> {
        return IPresenter.Factory { SystemNotificationDialogPresenter() }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        viewBinding.tvSure.onNoDoubleClickListener {
            // A detached fragment has no context, so the tap is ignored.
            val context = context ?: return@onNoDoubleClickListener
            systemNotificationDialogInfo?.apply {
                jumpSettingFlag = true
                supportPresenter.reportSystemNotificationOperate(
                    bizViewType, NotificationActionType.NOTIFICATION_OPERATE_CLICK.typeCode
                )
            }
            // Settings open even when the dialog info is null, but then nothing is reported and
            // the flag stays false.
            NotificationShowManager.getInstance().openNotificationSettings(context)
        }
        viewBinding.ivClose.onNoDoubleClickListener {
            // invoke returns Unit, which is non-null, so the elvis branch runs only when no block
            // was given: with a block, only the block runs, and without one, closeNotificationBar
            // runs.
            closeDialogBlock?.invoke() ?: NotificationShowManager.getInstance().closeNotificationBar()
            systemNotificationDialogInfo?.apply{
                trackEventListener?.viewCloseEvent(bizViewType)
            }
            finishDialogFragment()
        }
    }

    override fun onResume() {
        super.onResume()
        context ?: return
        // Runs on every resume, including the first one after showing, so a dialog shown while
        // notifications are already on goes straight into this branch.
        if (NotificationShowManager.getInstance().systemNotificationEnable(requireContext())) {
            systemNotificationDialogInfo?.apply {
                trackEventListener?.viewClickOpenSuccessEvent(bizViewType)
                supportPresenter.reportSystemNotificationOperate(
                    bizViewType, NotificationActionType.NOTIFICATION_OPERATE_FINISH.typeCode,
                    NotificationOpenStatus.NOTIFICATION_OPEN_STATUS.typeCode
                )
            }
            // A logged-in user whose app push flag is not true gets a server request; the result
            // is posted later from the presenter callbacks. Anyone else, such as a logged-out user
            // or a user whose app push is already on, gets a true result at once.
            if (UserInfoHolder.getmInstance().isLogin()
                && UserInfoHolder.getmInstance().getUserInfoIsEnableAppPush() != true
            ) {
                supportPresenter.requestAppPush()
            } else {
                setFragmentResult(
                    SYSTEM_NOTIFICATION_OPEN_STATUS_CODE,
                    bundleOf(SYSTEM_NOTIFICATION_OPEN_STATUS_DATA to true)
                )
                finishDialogFragment()
            }
        } else if (jumpSettingFlag) {
            // Cleared so that a later resume without another tap on confirm does not report a
            // failed open again.
            jumpSettingFlag = false
            systemNotificationDialogInfo?.apply {
                supportPresenter.reportSystemNotificationOperate(
                    bizViewType, NotificationActionType.NOTIFICATION_OPERATE_FINISH.typeCode,
                    NotificationOpenStatus.NOTIFICATION_CLOSE_STATUS.typeCode
                )
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Reports the scan action once the data is initialised; the second apply below binds the
        // view from the same info.
        systemNotificationDialogInfo?.apply {
            trackEventListener?.viewShowEvent(bizViewType)
            supportPresenter.reportSystemNotificationOperate(
                bizViewType, NotificationActionType.NOTIFICATION_OPERATE_SCAN.typeCode
            )
        }
        systemNotificationDialogInfo?.apply {
            // Only the after-sales type shows the switch-style top bar, and every other type shows
            // the regular one, so exactly one of the two is visible.
            viewBinding.topBarLayoutSwitch.isVisible =
                bizViewType == SystemNotificationBizViewType.NOTIFICATION_BOTTOM_DIALOG_AFTER_SALES
            viewBinding.topBarLayout.isVisible =
                bizViewType != SystemNotificationBizViewType.NOTIFICATION_BOTTOM_DIALOG_AFTER_SALES
            viewBinding.tvContent.setText(bottomContent)
            // topBarIcon is passed as a drawable resource id.
            viewBinding.ivTopBarIcon.setImageResource(topBarIcon)
            viewBinding.tvTopBarTitle.setText(topBarTitle)
            viewBinding.tvTopBarContent.setText(topBarContent)
        }
    }

    override fun onConfigureBottomDialogWindow(window: Window) {
        window.setWindowAnimations(R.style.uiBottomVisibleAnimation)
    }

    override fun requestAppPushSuccess() {
        // context can be null here, because the presenter's response can arrive after the fragment
        // has detached.
        showToast(context?.getString(R.string.ui_system_push_open_success_tips))
        setFragmentResult(
            SYSTEM_NOTIFICATION_OPEN_STATUS_CODE,
            bundleOf(SYSTEM_NOTIFICATION_OPEN_STATUS_DATA to true)
        )
        finishDialogFragment()
    }

    /**
     * Posts the same true result as the success path, so the caller's openStatusBlock cannot tell
     * a failed app-push request from a successful one.
     */
    override fun requestAppPushFail() {
        setFragmentResult(
            SYSTEM_NOTIFICATION_OPEN_STATUS_CODE,
            bundleOf(SYSTEM_NOTIFICATION_OPEN_STATUS_DATA to true)
        )
        finishDialogFragment()
    }


    companion object {

        /**
         * The request key and the bundle key shared by setFragmentResult in the fragment and the
         * listener in showDialog.
         */
        private const val SYSTEM_NOTIFICATION_OPEN_STATUS_CODE = "system_notification_open_status_code"
        private const val SYSTEM_NOTIFICATION_OPEN_STATUS_DATA = "system_notification_open_status_data"

        private const val SYSTEM_NOTIFICATION_DIALOG_INFO = "system_notification_dialog_info"
        private const val SYSTEM_NOTIFICATION_DIALOG_TAG =
            "system_notification_dialog_fragment"

        fun showDialog(
            fragmentManager: FragmentManager,
            lifecycleOwner: LifecycleOwner,
            cancelable: Boolean = true,
            systemNotificationDialogInfo: SystemNotificationDialogViewModel?,
            dialogTrackEventListener: SystemNotificationTrackEventListener?,
            openStatusBlock: ((Boolean) -> Unit)? = null,
            closeDialogBlock: (() -> Unit)? = null

        ): SystemNotificationDialogFragment {
            // Registered on the caller's FragmentManager and scoped to lifecycleOwner; registering
            // again with the same key replaces the earlier listener. The result is handed on only
            // when the bundle holds the data key.
            fragmentManager.setFragmentResultListener(
                SYSTEM_NOTIFICATION_OPEN_STATUS_CODE,
                lifecycleOwner
            ) { requestKey, result ->
                if (requestKey == SYSTEM_NOTIFICATION_OPEN_STATUS_CODE
                    && result.containsKey(SYSTEM_NOTIFICATION_OPEN_STATUS_DATA)
                ) {
                    val pushSwitchStatus = result.getBoolean(SYSTEM_NOTIFICATION_OPEN_STATUS_DATA)
                    openStatusBlock?.invoke(pushSwitchStatus)
                }
            }
            val bundle = bundleOf(
                SYSTEM_NOTIFICATION_DIALOG_INFO to systemNotificationDialogInfo
            )
            // Created through the manager's fragment factory, and then the plain fields are set
            // directly because they cannot go into the arguments bundle.
            val bottomDialog = fragmentManager.fragmentFactory.instantiate(
                ClassLoader.getSystemClassLoader(),
                SystemNotificationDialogFragment::class.java.name
            ) as SystemNotificationDialogFragment
            bottomDialog.arguments = bundle
            bottomDialog.closeDialogBlock = closeDialogBlock
            bottomDialog.trackEventListener = dialogTrackEventListener
            bottomDialog.isCancelable = cancelable
            // Uses state-loss-tolerant showing, so calling it after the host has saved its state
            // does not throw.
            bottomDialog.showAllowingStateLoss(
                fragmentManager, SYSTEM_NOTIFICATION_DIALOG_TAG,
            )
            return bottomDialog
        }
    }
}
