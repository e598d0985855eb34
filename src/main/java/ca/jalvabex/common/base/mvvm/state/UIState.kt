package ca.jalvabex.common.base.mvvm.state

/**
 * State of a screen's data request, as NetViewModelCompat publishes it: not started, running,
 * succeeded with its result, or failed with the server's code, any data that came with the error
 * and its message.
 */
sealed class UIState<out T> {

    object Idle : UIState<Nothing>()

    object Loading : UIState<Nothing>()

    data class Success<out T>(val result: T?) : UIState<T>()

    data class Error<out T>(val code: Int?, val result: T?, val msg: String?) : UIState<T>()
}
