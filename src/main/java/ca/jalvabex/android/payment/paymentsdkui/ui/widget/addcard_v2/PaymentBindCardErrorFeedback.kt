/*
 * Gives input-error feedback through two independent calls: a throttled double-pulse vibration and
 * a horizontal shake on a view. Throttling uses one flag shared by every caller, set before
 * vibrating and cleared on the main looper after 150 ms. Shake animators are kept per view in a
 * weak map, so a new shake cancels that view's previous one.
 */
package ca.jalvabex.android.payment.paymentsdkui.ui.widget.addcard_v2

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.View
import java.util.WeakHashMap

/**
 * Validation error feedback utility:
 * - Vibration: Short dual-pulse haptic feedback (max 1x per 150ms).
 * - Horizontal shake: 8dp amplitude, 400ms duration.
 */
object PaymentBindCardErrorFeedback {

    private const val VIBRATE_DURATION_MS = 150L

    private var isVibrating = false

    private val mainHandler = Handler(Looper.getMainLooper())

    private val shakeAnimators = WeakHashMap<View, ObjectAnimator>()

    /**
     * Vibrate once. Duration 150ms, ignores calls within 150ms of last vibration.
     */
    fun vibrateOnce(context: Context) {
        if (isVibrating) return
        isVibrating = true
        vibrate(context)
        // Any call arriving before this reset runs returns at once, so extra calls are dropped
        // rather than queued.
        mainHandler.postDelayed({ isVibrating = false }, VIBRATE_DURATION_MS)
    }

    /**
     * Horizontal shake animation translating view left-right by 8dp over 400ms.
     */
    fun playHorizontalShake(view: View) {
        // For example, a density of 2.75 gives an amplitude of 22 px.
        val shakeDpToPx = view.resources.displayMetrics.density
        val shakeAmplitudePx = 8f * shakeDpToPx

        // Cancel previous animation to avoid conflict.
        shakeAnimators[view]?.cancel()

        // Cancelling leaves the view at whatever offset it had reached, so it is reset to rest
        // first.
        view.translationX = 0f
        val animator = ObjectAnimator.ofFloat(
            view,
            "translationX",
            0f, shakeAmplitudePx, -shakeAmplitudePx, shakeAmplitudePx, -shakeAmplitudePx, 0f
        ).apply {
            duration = 400
        }
        animator.start()
        shakeAnimators[view] = animator
    }

    @Suppress("DEPRECATION")
    private fun vibrate(context: Context) {
        val vibrator = obtainVibrator(context) ?: return
        if (!vibrator.hasVibrator()) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The timings alternate off and on: 0 ms wait, a 40 ms pulse, a 50 ms gap and a 60 ms
            // pulse, 150 ms in all. The amplitudes pair with them by index, so the second pulse is
            // stronger (255 against 180). A repeat index of -1 plays it once.
            val pattern = longArrayOf(0, 40, 50, 60)
            val amplitudes = intArrayOf(0, 180, 0, 255)
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, amplitudes, -1))
        } else {
            // Same timing, but without amplitude control.
            vibrator.vibrate(longArrayOf(0, 40, 50, 60), -1)
        }
    }

    @Suppress("DEPRECATION")
    private fun obtainVibrator(context: Context): Vibrator? {
        // A null result makes vibrate skip silently.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val manager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager
            manager?.defaultVibrator
        } else {
            context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        }
    }
}
