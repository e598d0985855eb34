package ca.jalvabex.android.mvp.usecase

/**
 * Result of a use case: success or onFailed, then onComplete.
 */
interface OnUseCaseCallback<T> {

    fun success(result: T?)

    fun onFailed(code: Int, msg: String?, throwable: Throwable?)

    fun onComplete() {}
}
