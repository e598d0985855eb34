/*
 * A bottom dialog that asks the user to turn on system notifications and reports each step through
 * the presenter. showDialog packs a page model into the arguments and shows the fragment. initData
 * fills the views from that model, or dismisses the dialog when the model is missing. Tapping
 * confirm sets jumpSettingFlag, reports a click and opens notification settings. On every resume,
 * onResume checks whether system notifications are now enabled. If they are, it reports
 * completion, may open the app push setting, and dismisses. If they are not, and the user is
 * returning from settings, it reports a finish with closed status once.
 */
package ca.jalvabex.common.ui.widgets.notification

import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

import ca.jalvabex.android.common.IntentParcelableProperty
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBottomDialogFragment
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ui.R
import ca.jalvabex.common.ui.databinding.UiActivityRemindNotificationDialogFragmentLayoutBinding
import ca.jalvabex.common.utils.UserInfoHolder

import com.ca.jalvabex.model.notification.NotificationActionType
import com.ca.jalvabex.model.notification.NotificationOpenStatus

class ActivityRemindNotificationDialogFragment : KTXSupportBottomDialogFragment<UiActivityRemindNotificationDialogFragmentLayoutBinding, ActivityRemindNotificationDialogPresenter>(),
    ActivityRemindNotificationDialogContact.View {

    companion object {
        private const val DIALOG_FRAGMENT_DATA = "activity_remind_notification_data"

        private const val DIALOG_FRAGMENT_TAG = "activity_remind_notification_dialog_fragment_tag"

        /**
         * Creates the fragment through the manager's fragmentFactory and sets its arguments before
         * showing it. The shown instance is returned so callers can keep a handle on it.
         */
        fun showDialog(fragmentManager: FragmentManager, pageModel: ActivityRemindNotificationDialogPageModel): ActivityRemindNotificationDialogFragment {
            val bundle = bundleOf(
                DIALOG_FRAGMENT_DATA to pageModel
            )
            return (fragmentManager.fragmentFactory.instantiate(
                ClassLoader.getSystemClassLoader(),
                ActivityRemindNotificationDialogFragment::class.java.name
            ).apply {
                this.arguments = bundle
            } as ActivityRemindNotificationDialogFragment).also {
                it.showAllowingStateLoss(fragmentManager, DIALOG_FRAGMENT_TAG)
            }
        }
    }

    override fun createFactory(): IPresenter.Factory<ActivityRemindNotificationDialogPresenter> {
        return IPresenter.Factory {
            ActivityRemindNotificationDialogPresenter()
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): UiActivityRemindNotificationDialogFragmentLayoutBinding {
        return UiActivityRemindNotificationDialogFragmentLayoutBinding.inflate(inflater, container, false)
    }

    /**
     * Read through the same DIALOG_FRAGMENT_DATA key that showDialog writes. initData and onResume
     * treat a null model as a reason to dismiss or do nothing.
     */
    private val pageModel: ActivityRemindNotificationDialogPageModel? by IntentParcelableProperty(DIALOG_FRAGMENT_DATA)

    /**
     * Set when the user is sent to system settings. It lets onResume tell a return from settings
     * apart from any other resume, so the closed-status finish event is sent once per trip.
     */
    private var jumpSettingFlag = false

    override fun onConfigureBottomDialogWindow(window: Window) {
        window.setWindowAnimations(R.style.uiBottomVisibleAnimation)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        viewBinding.vBackground.background = shapeDrawable {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
            shape = GradientDrawable.RECTANGLE
            // On Q and later, the offsets place the pink colour at the top and reach white at 30%
            // of the height. Older versions spread the two colours evenly over the whole height.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                setColors(
                    intArrayOf(
                        requireContext().getCompatColor(R.color.common_color_FEE7EC),
                        requireContext().getCompatColor(R.color.common_color_FFFFFF)
                    ),
                    floatArrayOf(0.0f, 0.3f)
                )
            } else {
                setColors(
                    intArrayOf(
                        requireContext().getCompatColor(R.color.common_color_FEE7EC),
                        requireContext().getCompatColor(R.color.common_color_FFFFFF)
                    )
                )
            }
            // cornerRadii holds x,y pairs for top-left, top-right, bottom-right and bottom-left.
            // Only the two top corners get 16dp, leaving the bottom edge square.
            cornerRadii = floatArrayOf(
                dp2px(16.0f).toFloat(), dp2px(16.0f).toFloat(),
                dp2px(16.0f).toFloat(), dp2px(16.0f).toFloat(),
                0.0f, 0.0f,
                0.0f, 0.0f
            )
        }
        viewBinding.tvRemindSure.onNoDoubleClickListener {
            // Without a context the tap is ignored, and nothing is reported or opened.
            context?:return@onNoDoubleClickListener
            jumpSettingFlag = true
            // The click is reported with a closed notification status before leaving for settings.
            this.pageModel?.let {
                supportPresenter.reportTrackEvent(
                    it.notificationBiz,
                    NotificationActionType.NOTIFICATION_OPERATE_CLICK,
                    NotificationOpenStatus.NOTIFICATION_CLOSE_STATUS
                )
            }
            NotificationShowManager.instance.openNotificationSettings(requireContext())
        }
        viewBinding.tvRemindSure.background = shapeDrawable {
            cornerRadius = dp2px(8.0f).toFloat()
            color = requireContext().getCompatColor(R.color.common_color_13C2C2)
        }
        viewBinding.tvRemindSkip.onNoDoubleClickListener {
            this.dismissAllowingStateLoss()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Each time initData runs with a model, it records a view event.
        pageModel?.let {
            viewBinding.ivRemindIcon.setImageResource(it.iconRes)
            viewBinding.tvRemindTitle.text = it.title
            viewBinding.tvRemindContent.text = it.contentCompat
            supportPresenter.reportTrackEvent(it.notificationBiz, NotificationActionType.NOTIFICATION_OPERATE_SCAN,
                NotificationOpenStatus.NOTIFICATION_CLOSE_STATUS)
        }?:apply {
            // Without a model there is nothing to show, so the dialog closes at once.
            this.dismissAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Guards the !! on pageModel used below, and skips all checks once the fragment is
        // detached.
        if(context == null || pageModel == null) {
            return
        }
        // This runs on every resume, including the first one after showing. So if notifications
        // are already on, the dialog reports completion and closes itself straight away.
        if (NotificationShowManager.instance.systemNotificationEnable(requireContext())) {
            supportPresenter.reportTrackEvent(pageModel!!.notificationBiz, NotificationActionType.NOTIFICATION_OPERATE_FINISH,
                NotificationOpenStatus.NOTIFICATION_OPEN_STATUS)
            // Only logged-in users whose app push flag is off are taken on to the in-app push
            // setting.
            if(UserInfoHolder.getmInstance().isLogin && UserInfoHolder.getmInstance().userInfoIsEnableAppPush.not()) {
                supportPresenter.openAppPushSetting()
            }
            this@ActivityRemindNotificationDialogFragment.dismissAllowingStateLoss()
        } else {
            if(jumpSettingFlag) {
                // The flag is cleared first, so later resumes without a settings trip report
                // nothing.
                jumpSettingFlag = false
                supportPresenter.reportTrackEvent(pageModel!!.notificationBiz, NotificationActionType.NOTIFICATION_OPERATE_FINISH,
                    NotificationOpenStatus.NOTIFICATION_CLOSE_STATUS)
            }
        }
    }

}
