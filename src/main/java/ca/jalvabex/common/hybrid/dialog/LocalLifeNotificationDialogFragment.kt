/*
 * Shows a bottom dialog that asks the user to turn on system notifications, and reports each step
 * through the presenter. showDialog creates the fragment, puts the model in its arguments and the
 * close callback in a field, then shows it. Texts come from the model and fall back to string
 * resources. initData sends a scan report, and the confirm button sends a click report and opens
 * settings. onResume sends a finish report once notifications are on, or once they are still off
 * after a trip to settings. Every report is skipped unless reportType passes
 * isNotNullOrEmptyOrBlank.
 */
package ca.jalvabex.common.hybrid.dialog

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBottomDialogFragment
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.R
import ca.jalvabex.common.ui.widgets.notification.NotificationShowManager
import com.ca.jalvabex.hybrid.databinding.LocalLifeNotificaitonDialogFragmentLayoutBinding
import com.ca.jalvabex.model.notification.NotificationActionType
import com.ca.jalvabex.model.notification.NotificationOpenStatus

class LocalLifeNotificationDialogFragment :
    KTXSupportBottomDialogFragment<LocalLifeNotificaitonDialogFragmentLayoutBinding, LocalLifeNotificationDialogPresenter>(),
    LocalLifeNotificationDialogContact.View {
    companion object {
        private const val LOCAL_LIFE_SYSTEM_NOTIFICATION_DIALOG_INFO =
            "local_life_system_notification_dialog_info"

        private const val LOCAL_LIFE_SYSTEM_NOTIFICATION_DIALOG_TAG =
            "local_life_system_notification_dialog_fragment"

        /**
         *  显示dialog
         *  @param cancelable 是否响应返回键或用户在对话框之外触摸 ,默认为true，可以点击任何地方关闭。
         */
        fun showDialog(
            fragmentManager: FragmentManager,
            cancelable: Boolean = true,
            systemNotificationDialogInfo: LocalLifeNotificationModel?,
            closeDialogBlock: (() -> Unit)? = null
        ): LocalLifeNotificationDialogFragment {
            // A null model is still stored under the key, so the fragment reads it back as null
            // and falls back to the default texts.
            val arguments = bundleOf(
                LOCAL_LIFE_SYSTEM_NOTIFICATION_DIALOG_INFO
                        to systemNotificationDialogInfo
            )

            // The fragment is created through the manager's fragment factory rather than a
            // constructor, then cast back to this class.
            return (fragmentManager.fragmentFactory.instantiate(
                ClassLoader.getSystemClassLoader(),
                LocalLifeNotificationDialogFragment::class.java.name
            ).also {
                it.arguments = arguments
            } as LocalLifeNotificationDialogFragment).apply {
                // The callback is kept only on this instance and not in the arguments, so a
                // fragment recreated from saved state starts with it null.
                this.closeDialogBlock = closeDialogBlock
                isCancelable = cancelable
                showAllowingStateLoss(fragmentManager, LOCAL_LIFE_SYSTEM_NOTIFICATION_DIALOG_TAG)
            }
        }
    }

    /**
     * Uses the same key that showDialog writes into the arguments.
     */
    private val systemNotificationDialogInfo: LocalLifeNotificationModel? by IntentParcelableProperty(
        LOCAL_LIFE_SYSTEM_NOTIFICATION_DIALOG_INFO
    )


    /**
     * 关闭对话框回调
     */
    private var closeDialogBlock: (() -> Unit)? = null


    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LocalLifeNotificaitonDialogFragmentLayoutBinding = LocalLifeNotificaitonDialogFragmentLayoutBinding.inflate(
        inflater,
        container,
        false
    )


    override fun createFactory(): IPresenter.Factory<LocalLifeNotificationDialogPresenter> {
        return IPresenter.Factory { LocalLifeNotificationDialogPresenter() }
    }

    /**
     * Set only when the confirm click has a context and opens settings. onResume uses it to tell a
     * return from settings apart from an ordinary resume.
     */
    private var jumpSettingFlag = false
    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The dialog stays open after this click, and onResume closes it once the user comes back.
        viewBinding.tvSure.onNoDoubleClickListener {
            systemNotificationDialogInfo?.reportType?.takeIf {
                it.isNotNullOrEmptyOrBlank()
            }?.let { reportType ->
                supportPresenter.reportSystemNotificationOperate(reportType,NotificationActionType.NOTIFICATION_OPERATE_CLICK.typeCode)
            }
            context?.let {
                jumpSettingFlag = true
                NotificationShowManager.instance.openNotificationSettings(it)
            }
            NotificationShowManager.instance.closeNotificationBar()
        }
        // Closing runs the caller's callback before dismissing, and sends no report.
        viewBinding.ivClose.onNoDoubleClickListener {
            closeDialogBlock?.invoke()
            NotificationShowManager.instance.closeNotificationBar()
            finishDialogFragment()
        }

        viewBinding.clDialogNotification.background = shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            color = ContextCompat.getColor(requireContext(), R.color.common_color_F5F5F5)
            // The eight values are x/y radius pairs that start at the top-left corner and go
            // clockwise, so only the two top corners are rounded, by 16dp.
            cornerRadii = floatArrayOf(
                dp2px(16f),
                dp2px(16f),
                dp2px(16f),
                dp2px(16f),
                0f,
                0f,
                0f,
                0f
            )
        }
    }

    override fun onConfigureBottomDialogWindow(window: Window) {
        window.setWindowAnimations(R.style.uiBottomVisibleAnimation)
    }

    override fun onResume() {
        super.onResume()
        // If notifications are already on, this branch also fires on the first resume, so the
        // dialog dismisses itself right after showing and reports the open status.
        if (context != null) {
            if (NotificationShowManager.instance.systemNotificationEnable(requireContext())) {
                systemNotificationDialogInfo?.reportType?.takeIf {
                    it.isNotNullOrEmptyOrBlank()
                }?.let { reportType ->
                    supportPresenter.reportSystemNotificationOperate(reportType,NotificationActionType.NOTIFICATION_OPERATE_FINISH.typeCode,NotificationOpenStatus.NOTIFICATION_OPEN_STATUS.typeCode)
                }
                finishDialogFragment()
            } else {
                // When notifications are still off after the user returns from settings, the flag
                // is cleared, the close status is reported once, and the dialog is dismissed.
                // Without the flag, an ordinary resume leaves the dialog open.
                if (jumpSettingFlag) {
                    jumpSettingFlag = false
                    systemNotificationDialogInfo?.reportType?.takeIf {
                        it.isNotNullOrEmptyOrBlank()
                    }?.let { reportType ->
                        supportPresenter.reportSystemNotificationOperate(reportType,NotificationActionType.NOTIFICATION_OPERATE_FINISH.typeCode,NotificationOpenStatus.NOTIFICATION_CLOSE_STATUS.typeCode)
                    }
                    finishDialogFragment()
                }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        systemNotificationDialogInfo?.reportType?.takeIf {
            it.isNotNullOrEmptyOrBlank()
        }?.let { reportType ->
            supportPresenter.reportSystemNotificationOperate(reportType,NotificationActionType.NOTIFICATION_OPERATE_SCAN.typeCode)
        }

        // The fallback applies only when a field is null. An empty string from the model is shown
        // as it is.
        viewBinding.tvTopBarTitle.text = systemNotificationDialogInfo?.label?:getString(R.string.ui_system_notification_view_title)
        viewBinding.tvTopBarContent.text = systemNotificationDialogInfo?.content?:getString(R.string.ui_local_life_system_notification_dialog_content)
        viewBinding.tvTopBarRightContent.text = systemNotificationDialogInfo?.topRight?:getString(R.string.ui_local_life_system_notification_dialog_top_right)
    }

}
