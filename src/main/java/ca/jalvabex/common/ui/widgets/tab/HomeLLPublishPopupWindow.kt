/*
 * Shows at most one tracked bubble popup above the bottom tab area when the bubble data has a
 * usable icon. The companion object holds the close and click callbacks and a weak reference to
 * the current popup. showIfNeeded replaces any earlier popup with a new one, and dismissPopup and
 * isShowing act through that reference. Each instance wires its close and click views to the
 * shared callbacks in init. showAtBottomCenter then logs an analytics event, sizes the image,
 * places the close button and positions the window.
 */
package ca.jalvabex.common.ui.widgets.tab

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.analytics.kt.AnalyticsEvent
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ui.databinding.HomeFlutterLocalLifeBubbleViewBinding
import com.ca.jalvabex.model.common.HomeTabBubbleBean
import java.lang.ref.WeakReference

class HomeLLPublishPopupWindow(
    private val context: Context
) : PopupWindow(context) {
    // 使用统一的管理器确保同一时间只显示一个弹窗
    companion object {
        /**
         * These live in the companion object, so every instance invokes the callbacks from the
         * latest showIfNeeded call. They are replaced even when the data fails the check and no
         * popup is shown.
         */
        private var closeBlock: (() -> Unit)? = null
        private var clickBlock: (() -> Unit)? = null
        /**
         * The weak reference does not keep the popup or its context alive; once it is cleared,
         * get() returns null and both dismissPopup and isShowing treat that as no popup.
         */
        private var currentPopupRef: WeakReference<HomeLLPublishPopupWindow>? = null

        /** 
         * 如果当前数据合法，则展示弹窗 
         * @param context 上下文
         * @param data 气泡数据
         * @param closeBlock 弹窗点击关闭后的回调
         * @param clickBlock 弹窗点击后的回调
         */
        fun showIfNeeded(
            context: Context,
            data: HomeTabBubbleBean?,
            closeBlock: (() -> Unit)?,
            clickBlock: (() -> Unit)?,
        ) {
            this.closeBlock = closeBlock
            this.clickBlock = clickBlock
            // A non-blank icon and isLegalImage are both required; otherwise no popup is created
            // or dismissed.
            if (data?.icon.isNotNullOrEmptyOrBlank() && data != null && data.isLegalImage) {
                // The earlier popup must be dismissed before its reference is overwritten, or it
                // would stay on screen with nothing tracking it.
                dismissPopup()
                val popup = HomeLLPublishPopupWindow(context)
                currentPopupRef = WeakReference(popup)
                popup.showAtBottomCenter(data)
            }
        }

        /** 隐藏弹窗 */
        fun dismissPopup() {
            currentPopupRef?.get()?.dismiss()
            currentPopupRef = null
        }

        /** 是否在显示 */
        fun isShowing(): Boolean {
            return currentPopupRef?.get()?.isShowing == true
        }
    }

    private val popupViewBinding = HomeFlutterLocalLifeBubbleViewBinding.inflate(context.getInflater())

    init {
        contentView = popupViewBinding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isTouchable = true
        isOutsideTouchable = false
        isFocusable = false
        setBackgroundDrawable(null)

        // 关闭
        popupViewBinding.vClose.onNoDoubleClickListener {
            closeBlock?.invoke()
            dismiss()
        }
        // 点击
        popupViewBinding.vClick.onNoDoubleClickListener {
            // Clicking does not dismiss; the popup stays until the close view or dismissPopup
            // hides it.
            clickBlock?.invoke()
        }
    }

    override fun setOnDismissListener(onDismissListener: OnDismissListener?) {
        super.setOnDismissListener(onDismissListener)
        // 处理被外部关闭的情况
        if (currentPopupRef?.get() == this) {
            currentPopupRef = null
        }
    }

    private fun showAtBottomCenter(data: HomeTabBubbleBean) {
        AnalyticsManager.growingIOServer.event(AnalyticsEvent.create("LocalLifeHomePagePostBubbleView", mutableMapOf("source" to "1")))
        // 设置图片宽高
        val ivImage = popupViewBinding.ivImage
        val layoutParams = ivImage.layoutParams
        // Big icons get 220x80 dp with close margins of 9/8 dp; otherwise 134x48 dp with 12/10 dp.
        if (data.isBigIcon) {
            layoutParams.width = dp2px(220)
            layoutParams.height = dp2px(80)
        } else {
            layoutParams.width = dp2px(134)
            layoutParams.height = dp2px(48)
        }
        ivImage.layoutParams = layoutParams
        // 加载图片
        ivImage.loadThumbnail(data.icon)

        // 设置关闭按钮的位置
        val params = popupViewBinding.vClose.layoutParams as ConstraintLayout.LayoutParams
        if (data.isBigIcon) {
            params.setMargins(0, dp2px(9), dp2px(8), 0)
        } else {
            params.setMargins(0, dp2px(12), dp2px(10), 0)
        }

        // 获取当前 Activity 的 decorView，用于获取根窗口的 insets
        val activity = context as? Activity
        // If the context is not an Activity, the not-yet-attached root is used, whose root insets
        // may be null, giving a bottom inset of 0.
        val decorView = activity?.window?.decorView ?: popupViewBinding.root
        // 获取当前窗口的系统 insets，用于判断底部是否有手势区域
        val insets = ViewCompat.getRootWindowInsets(decorView)?.getInsets(WindowInsetsCompat.Type.systemBars())
        // 底部导航栏（手势区域）高度
        val bottomInset = insets?.bottom ?: 0
        // 底部tabbar高度叠加底部安全区高度，让 popup 在屏幕底部中央显示
        showAtLocation(
            popupViewBinding.root,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
            0,
            dp2px(58) + bottomInset
        )
    }
}
