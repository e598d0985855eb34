/*
 * Shows a guide bubble for publishing notes near the bottom of the screen and stores a flag in
 * preferences once the user closes it, after which it never shows again. The companion holds a
 * weak reference to the current bubble, so showIfNeeded can replace an open bubble and
 * dismissPopup can close it. The closed flag is also cached in memory after the first preference
 * read.
 */
package ca.jalvabex.common.ui.widgets.tab

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import ca.jalvabex.android.cache.CacheManager
import ca.jalvabex.android.cache.ICacheProxy
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ui.databinding.HomeFlutterDpPublishNoteBubbleViewBinding
import java.lang.ref.WeakReference

/**
 * 点评 - 首页  发布笔记 引导气泡
 */
class HomeDPPublishNotePopupWindow(private val context: Context) : PopupWindow(context) {

    private val popupViewBinding: HomeFlutterDpPublishNoteBubbleViewBinding

    init {
        popupViewBinding = HomeFlutterDpPublishNoteBubbleViewBinding.inflate(context.getInflater())
        contentView = popupViewBinding.root
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        // The bubble neither takes focus nor closes on outside touches. Only the close icon saves
        // the closed flag before dismissing.
        isTouchable = true
        isOutsideTouchable = false
        isFocusable = false
        setBackgroundDrawable(null)
        popupViewBinding.ivClose.setOnClickListener {
            markPopupClosed()
            dismiss()
        }
    }

    /**
     * Setting a dismiss listener on the tracked bubble also drops the companion's reference to it.
     */
    override fun setOnDismissListener(onDismissListener: OnDismissListener?) {
        super.setOnDismissListener(onDismissListener)
        if (currentPopupRef?.get() == this) {
            currentPopupRef = null
        }
    }

    private fun showAtBottomCenter() {
        val anchorView = (context as? Activity)?.window?.decorView ?: popupViewBinding.root
        val insets = ViewCompat.getRootWindowInsets(anchorView)
        val systemBarInsets = insets?.getInsets(
            WindowInsetsCompat.Type.systemBars()
        )
        // The bubble sits dp2px(46) above the bottom system-bar inset. When no insets are
        // available, such as when the context is not an Activity and the popup root is used
        // instead, this padding is 0.
        val bottomPadding = systemBarInsets?.bottom ?: 0
        showAtLocation(popupViewBinding.root, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, dp2px(46) + bottomPadding)
    }

    companion object {
        private const val KEY_IS_CLOSED = "isClosed"

        private const val HOME_DP_PUBLISH_NOTE_SHOWED = "home_dp_publish_note_showed"
        private val mCacheProxy: ICacheProxy by lazy {
            CacheManager.getPreferenceCacheProxy(HOME_DP_PUBLISH_NOTE_SHOWED)
        }

        private var currentPopupRef: WeakReference<HomeDPPublishNotePopupWindow>? = null
        private var hasUserClosedPopup: Boolean? = null

        private fun shouldShow(): Boolean {
            // The preference is read only on the first call. After that the in-memory value is
            // used, and markPopupClosed keeps it in step.
            if (hasUserClosedPopup == null) {
                hasUserClosedPopup = mCacheProxy.getBoolean(KEY_IS_CLOSED, false)
            }
            return hasUserClosedPopup == false
        }

        fun markPopupClosed() {
            mCacheProxy.putBoolean(KEY_IS_CLOSED, true)
            hasUserClosedPopup = true
        }

        fun showIfNeeded(context: Context) {
            if (!shouldShow()) {
                return
            }
            // Any bubble still open is dismissed before a new one is created, so at most one is
            // tracked.
            dismissPopup()
            val popupWindow = HomeDPPublishNotePopupWindow(context)
            currentPopupRef = WeakReference(popupWindow)
            popupWindow.showAtBottomCenter()
        }

        fun dismissPopup(markUserClosed: Boolean = false) {
            if (markUserClosed) {
                markPopupClosed()
            }
            // The weak reference may already be cleared, in which case there is nothing to
            // dismiss.
            currentPopupRef?.get()?.dismiss()
            currentPopupRef = null
        }
    }
}
