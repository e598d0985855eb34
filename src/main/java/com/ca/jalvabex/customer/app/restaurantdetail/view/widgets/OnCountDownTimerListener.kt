package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets

/**
 * Listener of a restaurant status prompt that shows a countdown (e.g. "opens in 10:00"): the
 * prompt only asks its host to start or stop the timer, the host runs it.
 */
interface OnCountDownTimerListener {

    /**
     * Start counting down [millisUntilFinished] milliseconds.
     */
    fun onStartCountDown(millisUntilFinished: Long)

    fun onStopCountDown()
}
