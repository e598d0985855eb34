package ca.jalvabex.android.payment.paymentsdkui.usecase

import android.os.CountDownTimer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The pay page's countdown: one at a time, ticking on the main thread, cancelled when the owner is
 * destroyed.
 */
class PaymentCountDownUseCase(owner: LifecycleOwner) {

    private var timer: CountDownTimer? = null

    init {
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                stopTimer()
            }
        })
    }

    /**
     * Starts a countdown of [millisInFuture] ms ticking every [countDownInterval] ms; a countdown
     * still running is cancelled first.
     */
    fun execute(millisInFuture: Long, countDownInterval: Long, listener: OnCountDownTimerListener?) {
        stopTimer()
        val countDownTimer = object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                listener?.onTick(millisUntilFinished)
            }

            override fun onFinish() {
                timer = null
                listener?.onFinish()
            }
        }
        timer = countDownTimer
        listener?.onStart()
        countDownTimer.start()
    }

    /**
     * Stops the running countdown; onFinish is not called.
     */
    fun stopTimer() {
        timer?.cancel()
        timer = null
    }
}
