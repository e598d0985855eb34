/*
 * Shows a banner that asks the user to turn on notifications, and fills it from data supplied by
 * BaseNotificationView. initData shows or hides the banner as NotificationShowManager decides,
 * then either updates the banner after a return from system settings or binds the title, icon,
 * button text and description rows. Both the start button and the close icon hide the banner, call
 * the matching base action and then tell the optional listener. setDes rebuilds the description
 * rows on every bind, so calling it again never stacks old rows.
 */
package com.ca.jalvabex.customer.app.mainv2.view.notification

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.widgets.notification.NotificationShowManager
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.CustomNotificationTopViewBinding
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.jalvabex.ca.common.widgets.basic.FontStyleCompatEnum
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.textColor
import org.jetbrains.anko.sdk27.coroutines.onClick

class CustomNotificationTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseNotificationView<CustomNotificationTopViewBinding>(context, attrs, defStyleAttr) {

    /**
     * Stays null until setCustomNotificationTopListener is called; while it is null, a click only
     * hides the banner and runs the base action.
     */
    private var listener: CustomNotificationTopListener? = null

    override fun createViewBinding(): CustomNotificationTopViewBinding {
        return CustomNotificationTopViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun initViews() {
        // The pale fill is built in code and replaces any background the layout set.
        this.background = shapeDrawable {
            setColor(ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_ECFDFD))
        }
        viewBinding.tvNotificationStart.onClick {
            // The banner is hidden before openNotification runs, so it is already gone even if the
            // user returns from the system screen.
            this@CustomNotificationTopView.visibility = View.GONE
            openNotification()
            (listener)?.apply {
                onCloseView()
            }
        }

        // This path mirrors the start button but calls closeNotification, and it sends the
        // listener the same onCloseView callback.
        viewBinding.ivNotificationClose.onClick {
            this@CustomNotificationTopView.visibility = View.GONE
            closeNotification()
            (listener)?.apply {
                onCloseView()
            }
        }
    }

    override fun initData(data: Int?) {
        if (NotificationShowManager.instance.needShowNotification(context)) {
            //系统设置走完之后，进行判断处理
            if (isSystemNotificationSettingSuccessBack()) {
                updateNotificationViewFromSetting()
            } else {
                // If the base class returns no data, the banner stays hidden rather than showing
                // empty fields.
                getNotificationViewData()?.run {
                    this@CustomNotificationTopView.visibility = View.VISIBLE
                    viewBinding.tvNotificationTitle.text = title
                    viewBinding.ivNotificationIcon.setImageResource(iconResId)
                    viewBinding.tvNotificationStart.setText(buttonResId)
                    setDes(des)
                } ?: kotlin.run {
                    this.visibility = View.GONE
                }
            }
        } else {
            this.visibility = View.GONE
        }
    }

    private fun setDes(des: List<String?>?) {
        // Old rows are cleared first because initData can run more than once on the same view.
        viewBinding.llDes.removeAllViews()
        des?.filterNotNull()?.forEach { item ->
            viewBinding.llDes.addView(getDesTextView(item))
        }
        // The divider is set only when at least one row exists; for ["a", null, "b"] two rows are
        // added and one 4×1 dp gap is drawn between them.
        if (viewBinding.llDes.childCount > 0) {
            viewBinding.llDes.dividerDrawable = GradientDrawable().apply {
                setSize(4.dp2px(), 1.dp2px())
            }
            viewBinding.llDes.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        }
    }

    private fun getDesTextView(des: String): AppCompatTextView {
        return AppCompatTextView(context).apply {
            text = des
            textColor = ContextCompat.getColor(context, R.color.common_color_666666)
            setTextStyleCompat(TextStyleCompatEnum.NORMAL)
            setFontStyleCompat(FontStyleCompatEnum.AUTO_LANGUAGE_FONT)
            singleLine = true
            textSize = 12f
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_notification_check)
            // setCompoundDrawables draws using the drawable's own bounds, so without these bounds
            // the check icon would have zero size.
            drawable?.let { it.bounds = Rect(0, 0, it.minimumWidth, it.minimumHeight) }
            setCompoundDrawables(drawable, null, null, null)
            compoundDrawablePadding = 2.dp2px()
        }
    }

    fun setCustomNotificationTopListener(listener: CustomNotificationTopListener) {
        this.listener = listener
    }
}
