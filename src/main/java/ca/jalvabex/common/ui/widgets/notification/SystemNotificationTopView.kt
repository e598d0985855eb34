/*
 * Shows a banner at the top of a page asking the user to turn on system notifications, reports
 * each scan, click and return from settings to the server, and tells an optional track listener
 * about shows, closes and successful opens. Tapping the reminder reports a click, opens the system
 * notification settings and sets jumpSettingFlag. The next initData call reads and clears that
 * flag to tell a return from settings apart from a first show. If the manager says no prompt is
 * needed after such a return, the view reports the open status and, when the user's stored
 * app-push setting is off, asks the server to enable app push and hides itself on success.
 */
package ca.jalvabex.common.ui.widgets.notification

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.ktxSilentExecute2
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.ui.R
import ca.jalvabex.common.ui.databinding.UiSystemNotificationTopViewLayoutBinding
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.datasource.user.repositorys.UserApiRepository
import com.ca.jalvabex.domain.user.SystemNotificationReportRequest
import com.ca.jalvabex.domain.user.SystemNotificationReportUseCase
import com.ca.jalvabex.domain.user.UpdateAppPushRequest
import com.ca.jalvabex.domain.user.UpdateAppPushUseCase
import com.ca.jalvabex.model.notification.NotificationActionType
import com.ca.jalvabex.model.notification.NotificationOpenStatus
import com.ca.jalvabex.model.notification.SystemNotificationBizViewType
import com.ca.jalvabex.model.notification.SystemNotificationReportType

/**
 * 系统通知弹窗View，用于页面顶部view显示
 */
class SystemNotificationTopView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<UiSystemNotificationTopViewLayoutBinding, SystemNotificationTopViewModel>(
    context, attrs, defStyleAttr
) {

    /**
     * Receives show, close and open-success events; whichever setTrackEventListener overload ran
     * last replaces it, and null means no tracking.
     */
    private var trackEventListener: SystemNotificationTrackEventListener? = null

    fun setTrackEventListener(listener: SystemNotificationTrackEventListener?) {
        trackEventListener = listener
    }

    /**
     * For pages that track the shown prompt with plain values. [listener] is called when the view
     * shows, with the page code (bizId), the report business code (bizType), the prompt text
     * (bizTitle) and the action that is reported for this show (showType: Scan, or Finish after a
     * return from the system settings).
     */
    fun setTrackEventListener(listener: (bizId: String, bizType: String, bizTitle: String, showType: String) -> Unit) {
        // Adapts the plain lambda to the listener interface; the lambda is called only for the
        // show event.
        trackEventListener = object : SystemNotificationTrackEventListener {
            override fun viewShowEvent(bizViewType: SystemNotificationBizViewType) {
                // jumpSettingFlag is read when the event fires; initData calls viewShowEvent
                // before clearing the flag, so a show right after a return from settings is
                // reported as Finish, any other as Scan.
                val showType = if (jumpSettingFlag) NotificationActionType.NOTIFICATION_OPERATE_FINISH.typeCode
                else NotificationActionType.NOTIFICATION_OPERATE_SCAN.typeCode
                // bizType comes from the same mapping used for server reports and falls back to an
                // empty string when null; bizTitle is the resolved content text, or empty when
                // viewData is null.
                listener(
                    bizViewType.typeCode.toString(),
                    getReportSystemNotificationRequest(bizViewType, showType).bizType ?: "",
                    viewData?.let { context.getString(it.contentResId) } ?: "",
                    showType
                )
            }
        }
    }

    override fun createViewBinding(): UiSystemNotificationTopViewLayoutBinding {
        // Inflates with this view as the parent, so the layout's children sit inside this
        // ConstraintLayout.
        return UiSystemNotificationTopViewLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Set when the user taps the reminder and leaves for the system settings; the next initData
     * consumes and resets it to report the outcome of that trip.
     */
    private var jumpSettingFlag = false

    /** 请求服务器增加推送消息 */
    private var updateAppPushUseCase: UpdateAppPushUseCase? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposes the pending app-push update request, if one was started.
        updateAppPushUseCase?.apply {
            disposable?.dispose()
        }
    }

    override fun initViews() {
        //设置底部间距
        setPadding(0, 0, 0, dp2px(4))
        // The click report needs viewData, but settings still open and the flag is still set when
        // viewData is null.
        viewBinding.clReminder.onNoDoubleClickListener {
            viewData?.let {
                reportSystemNotificationOperate(
                    getReportSystemNotificationRequest(
                        it.systemNotificationBizViewType,
                        NotificationActionType.NOTIFICATION_OPERATE_CLICK.typeCode
                    )
                )
            }
            NotificationShowManager.getInstance().openNotificationSettings(context)
            // Set after opening settings so the next initData treats its call as a return from
            // settings.
            jumpSettingFlag = true
        }
        viewBinding.ivClose.onNoDoubleClickListener {
            // Closes the bar through the manager before hiding; the close event is only tracked
            // when viewData is set.
            NotificationShowManager.getInstance().closeNotificationBar()
            viewData?.apply {
                trackEventListener?.viewCloseEvent(systemNotificationBizViewType)
            }
            //隐藏该系统通知提示View
            visibility = GONE
        }
    }

    /**
     * 新增用户打开app推送
     */
    private fun requestAppPush() {
        // A new use case is created on each call and replaces the field, so onDetachedFromWindow
        // disposes only the latest one.
        updateAppPushUseCase = UpdateAppPushUseCase(lifecycleOwner = lifecycleOwner, userApiRepository = UserApiRepository())
        // Turns app push on and carries over the SMS push value currently stored in
        // UserInfoHolder.
        val request = UpdateAppPushRequest(
            enableAppPush = true,
            enableSmsPush = UserInfoHolder.getmInstance().userInfoIsEnableSmsPush
        )
        updateAppPushUseCase?.ktxSilentExecute2 {
            this.request = request
            // Only a response with non-null data updates the stored user info, shows the success
            // toast and hides the view; otherwise the view keeps its current visibility.
            onSuccess = {
                it?.data?.let { userInfoVoBean ->
                    UserInfoHolder.getmInstance().userInfoBean = userInfoVoBean
                    showToast(context.getString(R.string.ui_system_push_open_success_tips))
                    visibility = GONE
                }
            }
        }
    }

    /**
     * 上报用户对系统通知的操作情况
     * reportRequest 上报参数
     */
    private fun reportSystemNotificationOperate(reportRequest: SystemNotificationReportRequest) {
        // Created lazily once with no lifecycle owner and reused for every later report.
        if (reportSystemNotificationUseCase == null) {
            reportSystemNotificationUseCase =
                SystemNotificationReportUseCase(
                    owner = null,
                    repository = UserApiRepository()
                )
        }
        reportSystemNotificationUseCase?.ktxSilentExecute2 {
            this.request = reportRequest
            // The report result is not used; success does nothing.
            onSuccess = {
            }
        }
    }

    private var reportSystemNotificationUseCase: SystemNotificationReportUseCase? = null


    /**
     * Builds a report request whose business code depends only on the view type; status defaults
     * to open, so callers pass the close status explicitly. Example: TOP_VIEW_COUPON with the
     * click code gives NOTIFICATION_BIZ_COUPON, click, open. Because this when is an expression
     * without else, every view type needs its own branch.
     */
    private fun getReportSystemNotificationRequest(
        bizViewType: SystemNotificationBizViewType,
        type: String,
        status: String = NotificationOpenStatus.NOTIFICATION_OPEN_STATUS.typeCode
    ): SystemNotificationReportRequest {
        return when (bizViewType) {
            SystemNotificationBizViewType.NOTIFICATION_BOTTOM_DIALOG_HOME -> {
                SystemNotificationReportRequest(
                    SystemNotificationReportType.NOTIFICATION_BIZ_HOME.typeCode,
                    type,
                    status
                )
            }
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
            SystemNotificationBizViewType.NOTIFICATION_TOP_VIEW_MESSAGE_CENTER -> {
                SystemNotificationReportRequest(
                    SystemNotificationReportType.NOTIFICATION_BIZ_MESSAGE.typeCode,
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
            SystemNotificationBizViewType.NOTIFICATION_TOP_VIEW_SUPER_COUPON -> {
                SystemNotificationReportRequest(
                    SystemNotificationReportType.NOTIFICATION_BIZ_SUPER_COUPON.typeCode,
                    type,
                    status
                )
            }
        }
    }


    /**
     * The view becomes visible only when data is present and the manager says a prompt is needed;
     * every other path ends hidden or unchanged.
     */
    override fun initData(data: SystemNotificationTopViewModel?) {
        if (data == null) {
            visibility = GONE
            return
        }
        // When the prompt is still needed and the flag is set, the user went to settings but
        // notifications remain off.
        if (NotificationShowManager.getInstance().needShowSystemNotificationV2(context)) {
            //需要弹该提示
            visibility = VISIBLE
            // The show event goes out before the flag is cleared, so the lambda listener sees the
            // flag and reports Finish.
            data.let { dataModel ->
                trackEventListener?.viewShowEvent(dataModel.systemNotificationBizViewType)
                if (jumpSettingFlag) {
                    jumpSettingFlag = false
                    //返回后是关闭的状态
                    reportSystemNotificationOperate(
                        getReportSystemNotificationRequest(
                            dataModel.systemNotificationBizViewType,
                            NotificationActionType.NOTIFICATION_OPERATE_FINISH.typeCode,
                            NotificationOpenStatus.NOTIFICATION_CLOSE_STATUS.typeCode
                        )
                    )
                } else {
                    //初始化扫描一次
                    reportSystemNotificationOperate(
                        getReportSystemNotificationRequest(
                            dataModel.systemNotificationBizViewType,
                            NotificationActionType.NOTIFICATION_OPERATE_SCAN.typeCode
                        )
                    )
                }

                // Super coupon gets a white background with 12dp rounded corners and red icons;
                // all other types get the flat light background and green icons. Both branches set
                // all three backgrounds, so a reused view does not keep the other style.
                if (dataModel.systemNotificationBizViewType ==
                    SystemNotificationBizViewType.NOTIFICATION_TOP_VIEW_SUPER_COUPON
                ) {
                    //设置超级券专用样式
                    background = shapeDrawable {
                        setColor(ContextCompat.getColor(context, R.color.common_color_FFFFFF))
                        shape = GradientDrawable.RECTANGLE
                        cornerRadius = dp2px(12f).toFloat()
                    }
                    viewBinding.ivTitle.setImageResource(R.drawable.ui_system_notification_top_view_red_icon)
                    viewBinding.clReminder.background =
                        ContextCompat.getDrawable(context, R.drawable.ui_system_notification_top_view_reminder_red_icon)
                } else {
                    //设置普通样式
                    background = ContextCompat.getDrawable(context, R.color.common_color_ECFDFD)
                    viewBinding.ivTitle.setImageResource(R.drawable.ui_system_notification_top_view_green_icon)
                    viewBinding.clReminder.background =
                        ContextCompat.getDrawable(context, R.drawable.ui_system_notification_top_view_reminder_green_icon)
                }
                // Texts come from resource ids on the model and are set on every show.
                viewBinding.tvContent.setText(dataModel.contentResId)
                viewBinding.tvReminder.setText(dataModel.buttonResId)
            }
            return
        } else {
            // Prompt no longer needed: if the user came back from settings, notifications were
            // turned on there.
            if (jumpSettingFlag) {
                jumpSettingFlag = false
                //返回后是开启的状态
                reportSystemNotificationOperate(
                    getReportSystemNotificationRequest(
                        data.systemNotificationBizViewType,
                        NotificationActionType.NOTIFICATION_OPERATE_FINISH.typeCode,
                        NotificationOpenStatus.NOTIFICATION_OPEN_STATUS.typeCode
                    )
                )
                // Open success is tracked only on a return from settings, not when the prompt is
                // simply not needed.
                trackEventListener?.viewClickOpenSuccessEvent(data.systemNotificationBizViewType)
                //更新账户推送消息
                if (UserInfoHolder.getmInstance().userInfoIsEnableAppPush) {
                    //已打开
                    visibility = GONE
                    // The account already has app push on, so nothing is sent to the server.
                    return
                } else {
                    //未打开
                    requestAppPush()
                    // The view keeps its visibility until requestAppPush succeeds and hides it.
                    return
                }
            } else {
                // No prompt needed and no return from settings, so nothing is reported.
                visibility = GONE
                return
            }

        }
    }

}
