/*
 * Wraps every error from an upstream Observable in a BusinessException built by
 * BusinessException.of, while items pass through unchanged; instances come only from create, which
 * fixes the element type T.
 */
package ca.jalvabex.lib_net.v3.executor.transform

import ca.jalvabex.lib_net.exception.BusinessException
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class HandleExceptionTransformer<T> private constructor() : ObservableTransformer<T, T> {

    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        // onErrorResumeNext replaces the failure with a new error rather than recovering, so
        // subscribers still receive onError.
        return upstream.onErrorResumeNext { throwable: Throwable ->
            Observable.error(convertThrowable(throwable))
        }
    }

    private fun convertThrowable(throwable: Throwable): BusinessException {
        return BusinessException.of(throwable)
    }

    companion object {

        fun <T> create(): HandleExceptionTransformer<T> {
            return HandleExceptionTransformer()
        }

    }

}
