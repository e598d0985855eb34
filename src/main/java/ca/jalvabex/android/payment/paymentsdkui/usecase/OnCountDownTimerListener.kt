package ca.jalvabex.android.payment.paymentsdkui.usecase

/**
 * Callbacks of [PaymentCountDownUseCase], all on the main thread.
 */
interface OnCountDownTimerListener {
    fun onStart()

    fun onTick(millisUntilFinished: Long)

    fun onFinish()
}
