package ca.jalvabex.common.base.usecase

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspending network use case: a subclass performs one request in [execute] and returns the
 * server's response. It has no scope of its own; the caller's coroutine runs it, either directly
 * through [execute] or through [invoke], which moves the work onto [dispatcher] (IO unless the
 * subclass passes another).
 */
abstract class CoroutineUseCase<Request, Response>(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : UseCase() {

    suspend operator fun invoke(request: Request): BaseResponse2<Response, ExtraData> =
        withContext(dispatcher) {
            execute(request)
        }

    abstract suspend fun execute(request: Request): BaseResponse2<Response, ExtraData>
}
