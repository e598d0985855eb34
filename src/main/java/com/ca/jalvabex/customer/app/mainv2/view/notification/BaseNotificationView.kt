package com.ca.jalvabex.customer.app.mainv2.view.notification

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding

import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayout
import ca.jalvabex.common.ui.widgets.notification.NotificationShowManager

import com.ca.jalvabex.customer.R

/**
 * Base of the banners that ask the user to turn on system notifications. The view data is the
 * page the banner sits on (NotificationShowViewTrackUtil.NOTIFICATION_SHOW_PAGE_*); it picks the
 * texts and is sent with the tracking events.
 */
abstract class BaseNotificationView<V : ViewBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportLinearLayout<V, Int>(context, attrs, defStyleAttr) {

    /**
     * What the banner shows: a title, an icon, the text of the open button and short reasons.
     */
    class NotificationViewData(
        val title: String,
        @DrawableRes val iconResId: Int,
        @StringRes val buttonResId: Int,
        val des: List<String?>?
    )

    /** Set when the open button sent the user to the system settings, until the page is bound again. */
    private var isWaitingSettingBack = false

    private val page: Int
        get() = getViewData() ?: NotificationShowViewTrackUtil.NOTIFICATION_SHOW_PAGE_ORDER_LIST

    /**
     * Opens the app's system notification settings and reports the click.
     */
    protected fun openNotification() {
        NotificationShowViewTrackUtil.systemNotificationPushClickSuccess(page)
        NotificationShowManager.instance.openNotificationSettings(context, {
            isWaitingSettingBack = true
        })
    }

    /**
     * Records the close so the banner stays away for the configured number of days, and reports
     * it.
     */
    protected fun closeNotification() {
        NotificationShowManager.instance.closeNotificationBar()
        NotificationShowViewTrackUtil.systemNotificationPushViewClose(page)
    }

    /**
     * True when the page is bound again after the open button sent the user to the system
     * settings.
     */
    protected fun isSystemNotificationSettingSuccessBack(): Boolean = isWaitingSettingBack

    /**
     * Back from the system settings with notifications still off: the banner, hidden by the open
     * button, stays hidden for this visit.
     */
    protected fun updateNotificationViewFromSetting() {
        isWaitingSettingBack = false
        visibility = View.GONE
    }

    /**
     * The banner content for the current page; reports the banner view when there is content.
     */
    protected fun getNotificationViewData(): NotificationViewData? {
        val titleResId = when (page) {
            NotificationShowViewTrackUtil.NOTIFICATION_SHOW_PAGE_ORDER_LIST -> R.string.notification_view_title_order_list
            NotificationShowViewTrackUtil.NOTIFICATION_SHOW_PAGE_ORDER_DETAIL -> R.string.notification_view_title_order_detail
            else -> R.string.notification_view_title_default
        }
        NotificationShowViewTrackUtil.systemNotificationPushView(page)
        return NotificationViewData(
            title = context.getString(titleResId),
            iconResId = R.drawable.ui_system_notification_top_view_green_icon,
            buttonResId = R.string.notification_bar_open,
            des = listOf(
                context.getString(R.string.notification_view_des_order_status),
                context.getString(R.string.notification_view_des_delivery),
                context.getString(R.string.notification_view_des_offers)
            )
        )
    }
}
