package ca.jalvabex.common.base.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import io.reactivex.Observable

/**
 * Kotlin form of [NetUseCase2]: the subclass builds the request in [createObserver], which is only called
 * with a request; executing without one fails the request with an IllegalArgumentException.
 */
abstract class NetUseCase2Ktx<R, D, E : ExtraData>(owner: LifecycleOwner) : NetUseCase2<R, D, E>(owner) {

    final override fun getObserver(request: R?): Observable<BaseResponse2<D, E>> {
        request ?: return Observable.error(IllegalArgumentException("${javaClass.simpleName}: request is null"))
        return createObserver(request)
    }

    abstract fun createObserver(request: R & Any): Observable<BaseResponse2<D, E>>
}
