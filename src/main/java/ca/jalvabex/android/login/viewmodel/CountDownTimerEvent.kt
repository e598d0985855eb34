/*
 * Models a countdown timer's stages: idle, started, each tick with the seconds left, and finished.
 */
package ca.jalvabex.android.login.viewmodel

sealed class CountDownTimerEvent {

    object Idle : CountDownTimerEvent()

    object Start : CountDownTimerEvent()

    data class Tick(val remainingSeconds: Long) : CountDownTimerEvent()

    object Finish : CountDownTimerEvent()
}
