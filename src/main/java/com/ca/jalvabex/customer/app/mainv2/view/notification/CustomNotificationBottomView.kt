/*
 * Shows the notification banner inside a page, and initData decides whether it appears. The view
 * starts hidden. initData keeps it hidden when NotificationShowManager says no banner is needed,
 * or when the page is bound again after the user went to the system settings. Otherwise it fills
 * the title, icon, button text and reason lines from getNotificationViewData. Each button hides
 * the banner at once, before the base class opens the settings or records the close.
 */
package com.ca.jalvabex.customer.app.mainv2.view.notification

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat

import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.widgets.notification.NotificationShowManager

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.CustomNotificationTopViewBinding

import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * The notification-permission banner at the bottom of a page (order detail). It shows the same
 * content as CustomNotificationTopView, with the same layout, and hides itself on either button.
 */
class CustomNotificationBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseNotificationView<CustomNotificationTopViewBinding>(context, attrs, defStyleAttr) {

    override fun createViewBinding(): CustomNotificationTopViewBinding {
        // Inflated with attach set to true, so the layout is added under this LinearLayout itself.
        return CustomNotificationTopViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun initViews() {
        // Stays hidden until initData has run its checks, so nothing shows before the decision.
        visibility = View.GONE
        background = shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_ECFDFD))
        }
        viewBinding.tvNotificationStart.onClick {
            this@CustomNotificationBottomView.visibility = View.GONE
            openNotification()
        }
        viewBinding.ivNotificationClose.onClick {
            this@CustomNotificationBottomView.visibility = View.GONE
            closeNotification()
        }
    }

    override fun initData(data: Int?) {
        if (!NotificationShowManager.instance.needShowNotification(context)) {
            visibility = View.GONE
            return
        }
        // This flag is checked only while the banner is still wanted. Clearing it here means the
        // next bind goes on to show the banner again.
        if (isSystemNotificationSettingSuccessBack()) {
            updateNotificationViewFromSetting()
            return
        }
        val viewData = getNotificationViewData()
        if (viewData == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        viewBinding.tvNotificationTitle.text = viewData.title
        viewBinding.ivNotificationIcon.setImageResource(viewData.iconResId)
        viewBinding.tvNotificationStart.setText(viewData.buttonResId)
        // initData can run on each bind, and without this the reason lines from earlier binds
        // would pile up.
        viewBinding.llDes.removeAllViews()
        viewData.des?.filterNotNull()?.forEach { des ->
            viewBinding.llDes.addView(android.widget.TextView(context).apply {
                text = des
                textSize = 12f
                setTextColor(ContextCompat.getColor(context, R.color.common_color_666666))
                setSingleLine(true)
            })
        }
    }
}
