package ca.jalvabex.common.base.usecase

import android.os.CountDownTimer

import androidx.lifecycle.LifecycleOwner

/**
 * 倒计时: one countdown at a time, ticking on the main thread; it is cancelled when the lifecycle
 * owner is destroyed.
 */
class CountDownTimerUseCase(owner: LifecycleOwner?) : LifecycleCaseCompat(owner) {

    interface OnCountDownTimerListener {
        fun onStart()

        fun onTick(millisUntilFinished: Long)

        fun onFinish()
    }

    private var timer: CountDownTimer? = null

    /**
     * Starts a countdown of [millisInFuture] ms with a tick every [countDownInterval] ms. A
     * countdown still running is cancelled first.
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

    /**
     * 取消倒计时, same as [stopTimer].
     */
    fun cancelCountDown() {
        stopTimer()
    }

    override fun destroy() {
        super.destroy()
        stopTimer()
    }
}
