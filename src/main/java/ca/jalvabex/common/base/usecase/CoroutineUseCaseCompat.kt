package ca.jalvabex.common.base.usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspending use case without a scope of its own: the caller's coroutine runs it, and
 * [invoke] moves the work onto [dispatcher] (IO unless the subclass passes another).
 */
abstract class CoroutineUseCaseCompat<Request, Response>(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : UseCase() {

    suspend operator fun invoke(request: Request): Response = withContext(dispatcher) {
        execute(request)
    }

    /**
     * The work itself, run on the caller's context; use [invoke] to run it on [dispatcher].
     */
    abstract suspend fun execute(request: Request): Response
}
