/*
 * Base for use cases that run on a caller-supplied coroutine scope and dispatcher, which defaults
 * to IO. Subclasses serve a request through doRequest or as a Flow of nullable responses through
 * invoke, and they define their own cancel.
 */
package ca.jalvabex.common.base.usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

/**
 * Use case of base coroutine
 */
abstract class BaseCoroutineUseCase<Request : Any?, Response : Any?>(private val _scope: CoroutineScope, private val _dispatcher: CoroutineDispatcher = Dispatchers.IO) : UseCase() {

    protected val scope: CoroutineScope
        get() = _scope

    protected val dispatcher: CoroutineDispatcher
        get() = _dispatcher

    abstract fun doRequest(request: Request)

    abstract operator fun invoke(request: Request): Flow<Response?>


    abstract fun cancel()
}
