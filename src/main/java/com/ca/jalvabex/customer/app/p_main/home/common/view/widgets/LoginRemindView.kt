/*
 * Shows a sign-in prompt only while the user is not logged in, and pulses the tvToLogin label to
 * draw attention. initData and setViewVisibility both read the login flag from UserInfoHolder,
 * then either hide the view and cancel the pulse or show it and restart the pulse. The
 * heartBeatValueAnimator field is the only animation state, so every start first cancels the
 * previous animator. A tap calls the registered LoginRemindViewListener and reports a click event
 * when the bound model has a gioType, and detaching from the window stops the pulse.
 */
package com.ca.jalvabex.customer.app.p_main.home.common.view.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTrackerV2
import com.ca.jalvabex.customer.databinding.LoginRemindViewLayoutBinding

open class LoginRemindView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<LoginRemindViewLayoutBinding, LoginRemindViewModel>(
    context, attrs, defStyleAttr
) {

    /**
     * Holds at most one running animator; it is null when no pulse is active, so stopping more
     * than once does nothing.
     */
    private var heartBeatValueAnimator: ValueAnimator? = null
    /**
     * Optional; when it is null, a tap still sends the tracking event but nothing else happens.
     */
    private var onLoginRemindViewListener: LoginRemindViewListener? = null

    override fun createViewBinding(): LoginRemindViewLayoutBinding {
        return LoginRemindViewLayoutBinding.inflate(getInflater(context), this)
    }

    override fun initViews() {
        viewBinding.apply {
            setMinHeight(dp2px(32))
            background = AppCompatResources.getDrawable(getContext(), R.drawable.login_remind_bg)
            // Reads viewData at tap time, so the event uses the gioType of the latest model; a
            // null viewData or gioType skips only the event, and the listener is still called.
            viewBinding.root.onNoDoubleClickListener {
                onLoginRemindViewListener?.goToLoginClick()
                viewData?.gioType?.let {
                    GrowingIOUtils.initGrowingIo(GioBaseEventTrackerV2.SignUpFirstGuidClick(it))
                }
            }
        }
    }

    override fun initData(data: LoginRemindViewModel?) {
        // A null model and a logged-in user both hide the view and stop the pulse, and neither
        // case sends a page-view event.
        if (data == null || UserInfoHolder.getmInstance().isLogin) {
            this.visibility = View.GONE
            stopHeartBeatAnimation()
            return
        }
        this.visibility = View.VISIBLE
        // Sent on every initData call that shows the view, so binding the model again reports the
        // page view again.
        GrowingIOUtils.initGrowingIo(GioBaseEventTrackerV2.SignUpFirstGuidPageView(data.gioType))
        viewBinding.apply {
            tvContent.text = data.context
            // Posted to the view's message queue, so the pulse starts after initData returns
            // rather than inside it.
            this@LoginRemindView.post { startHeartBeatAnimation() }
        }
    }

    /**
     * Re-checks only the login flag; unlike initData it ignores whether a model was bound and
     * sends no page-view event.
     */
    fun setViewVisibility() {
        if (UserInfoHolder.getmInstance().isLogin) {
            this.visibility = View.GONE
            stopHeartBeatAnimation()
        } else {
            this.visibility = View.VISIBLE
            startHeartBeatAnimation()
        }
    }

    private fun startHeartBeatAnimation() {
        // an infinite animator that is replaced without cancelling would keep running
        stopHeartBeatAnimation()
        // Scales from 1 to 1.15 over 500 ms, and REVERSE brings it back over the next 500 ms, so
        // each full pulse takes 1000 ms, repeating without end after a first 1000 ms delay.
        heartBeatValueAnimator = ValueAnimator.ofFloat(1f, 1.15f).apply {
            startDelay = 1000
            duration = 500
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener {
                val animatedValue = it.animatedValue as Float
                viewBinding.tvToLogin.scaleX = animatedValue
                viewBinding.tvToLogin.scaleY = animatedValue
            }
            start()
        }
    }

    fun setLoginRemindViewListener(loginRemindViewListener: LoginRemindViewListener?) {
        this.onLoginRemindViewListener = loginRemindViewListener
    }

    private fun stopHeartBeatAnimation() {
        heartBeatValueAnimator?.cancel()
        heartBeatValueAnimator = null
    }

    /**
     * Cancels the endless animator when the view leaves the window; a later initData or
     * setViewVisibility call starts it again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopHeartBeatAnimation()
    }

    interface LoginRemindViewListener {
        fun goToLoginClick()
    }
}
