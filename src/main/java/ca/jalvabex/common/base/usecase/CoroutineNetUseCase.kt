/*
 * Runs one network request as a cold flow on a dispatcher and republishes its stages as Result
 * values on a shared flow. doRequest launches a collector in the scope. invoke wraps
 * performRequest so Start comes first, then Success or, for a thrown exception, Error, then
 * Complete. onHandleResult routes each stage to an open dispatch method. A response whose
 * isSuccess is false takes the error path.
 */
package ca.jalvabex.common.base.usecase

import ca.jalvabex.common.request.CoroutineNetRequest
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import ca.jalvabex.lib_net.base.toResponse

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

/**
 * 协程网络请求基类
 * @param scope 协程
 * @param dispatcher 协程的线程
 */
abstract class CoroutineNetUseCase<Request, D, E : ExtraData>(
    scope: CoroutineScope,
    dispatcher: CoroutineDispatcher = Dispatchers.IO // 默认在IO线程请求
) : BaseCoroutineUseCase<CoroutineNetRequest<Request>, CoroutineResult<BaseResponse2<D, E>>>(scope, dispatcher) {

    private var job: Job? = null
    /**
     * With default arguments there is no replay or buffer, so a Result emitted while nothing
     * collects stateFlow is lost.
     */
    private val _stateFlow = MutableSharedFlow<Result<D, E>>()
    val stateFlow: SharedFlow<Result<D, E>> = _stateFlow

    override fun doRequest(request: CoroutineNetRequest<Request>) {
        // Kept so cancel can stop this collection.
        job = scope.launch {
            invoke(request).collect {
                onHandleResult(it, request)
            }
        }
    }

    override fun cancel() {
        job?.cancel()
        job = null
    }

    override fun invoke(request: CoroutineNetRequest<Request>): Flow<CoroutineResult<BaseResponse2<D, E>>> = flow {
        emit(CoroutineResult.Start)
        // request.request stays null when the DSL block never called request(); performRequest
        // then fails and the failure is emitted as Error below.
        @Suppress("UNCHECKED_CAST")
        val response = performRequest(request.request as Request)
        emit(CoroutineResult.Success(response))
    }.catch {
        emit(CoroutineResult.Error(it))
    }.onCompletion {
        emit(CoroutineResult.Complete)
    }.flowOn(dispatcher) // modify the upstream context

    internal suspend fun onHandleResult(
        result: CoroutineResult<BaseResponse2<D, E>>,
        request: CoroutineNetRequest<Request>
    ) {
        when (result) {
            is CoroutineResult.Start -> dispatchStartRequest(request)
            is CoroutineResult.Complete -> dispatchRequestComplete(request)
            is CoroutineResult.Error -> dispatchErrorResult(result.error.toResponse(), request)
            is CoroutineResult.Success -> dispatchSuccessResult(result.data, request)
        }
    }

    open suspend fun dispatchStartRequest(request: CoroutineNetRequest<Request>) {
        _stateFlow.emit(Result.Start)
    }

    open suspend fun dispatchRequestComplete(request: CoroutineNetRequest<Request>) {
        _stateFlow.emit(Result.Complete)
    }

    open suspend fun dispatchSuccessResult(
        data: BaseResponse2<D, E>,
        request: CoroutineNetRequest<Request>
    ) {
        // A response that arrived but reports failure goes to the error path, so subscribers get
        // Error rather than Success.
        if (data.isSuccess()) {
            _stateFlow.emit(Result.Success(data.data, data.extra_data))
        } else {
            dispatchErrorResult(data, request)
        }
    }

    open suspend fun dispatchErrorResult(
        data: BaseResponse2<D, E>,
        request: CoroutineNetRequest<Request>
    ) {
        // Each handler on the request sees the code and message before subscribers receive the
        // Error.
        request.errorHandlers.forEach {
            it.handleError(data.code, data.message)
        }
        _stateFlow.emit(Result.Error(data.code, data.message, data.data, data.extra_data))
    }

    abstract suspend fun performRequest(request: Request): BaseResponse2<D, E>
}
