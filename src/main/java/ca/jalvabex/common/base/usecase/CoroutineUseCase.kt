package ca.jalvabex.common.base.usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

abstract class CoroutineUseCase<Request, Response> constructor(
    scope: CoroutineScope,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
): BaseCoroutineUseCase<Request, CoroutineResult<out Response>>
    (scope, dispatcher) {

    private var job: Job? = null

    /**
     * No replay or buffer, so results emitted while nothing collects are dropped.
     */
    internal val _stateFlow = MutableSharedFlow<CoroutineResult<Response>>()
    val stateFlow: SharedFlow<CoroutineResult<Response>> = _stateFlow

    override fun doRequest(request: Request) {
        // Each request replaces the job, so cancel() only reaches the latest launch.
        job = scope.launch {
            invoke(request).collect {
                _stateFlow.emit(it)
            }
        }
    }

    override fun cancel() {
        job?.cancel()
    }

    /**
     * Emits Start, then Success or Error, and always ends with Complete.
     */
    override operator fun invoke(request: Request): Flow<CoroutineResult<Response>> = flow<CoroutineResult<Response>> {
        emit(CoroutineResult.Start)
        emit(CoroutineResult.Success(execute(request)))
    }.catch { e ->
        emit(CoroutineResult.Error(e))
    }.onCompletion {
        emit(CoroutineResult.Complete)
    }.flowOn(dispatcher)

    protected abstract suspend fun execute(request: Request): Response
}
