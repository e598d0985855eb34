/*
 * A base for popups that drop in from the top of the screen. showDialog stores the data and
 * callbacks, wraps this view in an XPopup that is draggable, lets touches pass through and slides
 * in from the top, then posts a delayed show message. Once shown, a close message is posted for
 * the configured display time. onCreate hands the stored data to the subclass's initData, and
 * onDismiss cancels any pending show or close. All timing goes through a main-looper handler that
 * holds the popup only weakly.
 */
package ca.jalvabex.common.ui.widgets.falling

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.viewbinding.ViewBinding
import ca.jalvabex.common.cache.ApplicationMemory
import com.ca.jalvabex.model.common.DcmThirdAdsModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import jalvabex.common.android.prompt.xpopup.KTXSupportPositionPopView
import java.lang.ref.WeakReference

abstract class BaseFallingPopView<V : ViewBinding, D>(context: Context) :
    KTXSupportPositionPopView<V>(context) {

    protected var fallingPopViewClickBlock: ((String) -> Unit)? = null
    protected var fallingPopViewDcmViewTrackBlock: ((DcmThirdAdsModel) -> Unit)? = null
    protected var fallingPopViewDcmClickTrackBlock:((DcmThirdAdsModel) -> Boolean)? = null

    /**
     * Used as the popup's Y offset. It is set in init, so the !! in showDialog cannot fail.
     */
    private var statusBarHeight: Int? = null
    abstract fun initData(data: D?)
    private var data: D? = null
    private var basePopView: BasePopupView? = null
    private val xBuilder = XPopup.Builder(context)
    /**
     * The data from the latest showDialog call, or null before the first call.
     */
    val viewData: D?
        get() = data

    init {
        initStatusBarHeight()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Dropping both messages keeps a late show or close from acting on a popup that is already
        // dismissed.
        handler.removeMessages(HANDLE_MSG_CLOSE)
        handler.removeMessages(HANDLE_MSG_SHOW)
    }

    override fun onCreate() {
        super.onCreate()
        // showDialog sets data before the show is posted, so the subclass gets the current data
        // here.
        initData(data)
    }

    /**
     * 获取一下statusBarHeight
     */
    private fun initStatusBarHeight() {
        val resources = context.resources
        // getIdentifier returns 0 when the system dimension is not found.
        val resId = resources.getIdentifier("status_bar_height", "dimen", "android")
        statusBarHeight = if (resId > 0) {
            resources.getDimensionPixelSize(resId)
        } else {
            // The fallback is a raw pixel count, not dp.
            45
        }
    }

    /**
     * Runs on the main looper, so the show and close messages are handled on the UI thread.
     */
    private inner class DismissHandler(popView: BasePopupView) : Handler(Looper.getMainLooper()) {
        private var activityReference: WeakReference<BasePopupView>? = null
        init {
            activityReference = WeakReference(popView)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                HANDLE_MSG_CLOSE -> {
                    // If the popup has already been garbage collected, get() returns null and
                    // nothing is dismissed.
                    activityReference?.run {
                        get()?.dismiss()
                    }
                }

                HANDLE_MSG_SHOW -> {
                    showXPopDialog()
                }
            }
        }
    }

    private val handler by lazy {
        DismissHandler(this)
    }

    fun showDialog(
        data: D,
        delayTime: Long,
        fallingPopViewClickBlock: ((String) -> Unit)?,
        fallingPopViewDcmViewTrackBlock: ((DcmThirdAdsModel) -> Unit)? = null,
        fallingPopViewDcmClickTrackBlock: ((DcmThirdAdsModel) -> Boolean)? = null
    ): BasePopupView? {
        this.fallingPopViewClickBlock = fallingPopViewClickBlock
        this.fallingPopViewDcmViewTrackBlock = fallingPopViewDcmViewTrackBlock
        this.fallingPopViewDcmClickTrackBlock = fallingPopViewDcmClickTrackBlock
        // Clearing earlier messages means a repeated call restarts the timing instead of stacking
        // shows and closes.
        handler.removeMessages(HANDLE_MSG_CLOSE)
        handler.removeMessages(HANDLE_MSG_SHOW)
        this.data = data
        // A new popup is built on each call, and it is destroyed on dismiss.
        basePopView = XPopup.Builder(context)
            .isCenterHorizontal(true)
            .offsetY(statusBarHeight!!)
            .hasShadowBg(false)
            .enableDrag(true)
            .dismissOnTouchOutside(false)
            .isLightStatusBar(true)
            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
            .isTouchThrough(true)
            .isClickThrough(true)
            .popupAnimation(PopupAnimation.TranslateFromTop)
            .asCustom(this)
        // delayTime is in milliseconds; 0 shows the popup on the next pass of the main loop.
        handler.sendEmptyMessageDelayed(HANDLE_MSG_SHOW, delayTime)

        return basePopView
    }

    private fun showXPopDialog() {
        basePopView?.show()
        // The returned count is multiplied by 1000 to get milliseconds, so a value of 5 closes the
        // popup after 5000 ms.
        handler.sendEmptyMessageDelayed(
            HANDLE_MSG_CLOSE, 1000L *
                    ApplicationMemory.getInstance().getFallingPopViewShowTime(5)
        )
    }


    companion object {
        const val HANDLE_MSG_CLOSE = 0x12
        const val HANDLE_MSG_SHOW = 0x13
    }
}
