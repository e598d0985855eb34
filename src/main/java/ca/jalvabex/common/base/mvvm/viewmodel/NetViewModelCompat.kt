/*
 * Runs a network call for a view model and publishes its outcome as a UI state stream.
 * requestLauncher starts requestLauncherInner in viewModelScope. That sets Loading, sends the call
 * through suspendRequestLauncher, which uses RequestLauncher.launch and then handleResponse, and
 * finally writes Success or Error based on the returned response's isSuccess. Failed responses go
 * to dealErrorResponse, which gives ResponseHandleDelegate one callback per error kind. Each open
 * handle method skips its delegate call when the matching ignore flag in NetConfig is set.
 * Subclasses can override onSuccess, onError or any handler to change what is returned or
 * dispatched.
 */
package ca.jalvabex.common.base.mvvm.viewmodel

import androidx.lifecycle.viewModelScope
import ca.jalvabex.common.base.mvvm.state.UIState
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 接口返回值不为 BaseResponse，统一由 isError 和 getResult 获取接口数据
 */
abstract class NetViewModelCompat<T, E : ExtraData> : BaseViewModel() {
    /**
     * Starts as Idle, and only requestLauncherInner writes it, so it holds the outcome of the most
     * recently started request.
     */
    private val _uiState: MutableStateFlow<UIState<T>> = MutableStateFlow(UIState.Idle)
    val uiState: StateFlow<UIState<T>> = _uiState.asStateFlow()

    /**
     * isError, isSuccess and result read the current state each time they are called, so they fall
     * back to false or null as soon as a new request moves the state to Loading.
     */
    val isError: Boolean
        get() = _uiState.value is UIState.Error
    val isSuccess: Boolean
        get() = _uiState.value is UIState.Success<*>
    /**
     * This is null in any state other than Success, and also when the success data is itself null.
     */
    val result: T?
        get() = if (_uiState.value is UIState.Success<*>) (_uiState.value as UIState.Success<T>).result else null

    /**
     * 在 viewModelScope 中发起请求，结果写入 uiState
     */
    protected fun requestLauncher(config: NetConfig.() -> Unit = {}, block: suspend () -> BaseResponse2<T, E>) {
        viewModelScope.launch { requestLauncherInner(config, block) }
    }

    protected suspend fun requestLauncherInner(config: NetConfig.() -> Unit = {}, block: suspend () -> BaseResponse2<T, E>) {
        // Loading is published before the request runs, so observers see it even when the
        // connection check fails immediately.
        _uiState.update { UIState.Loading }
        val result = suspendRequestLauncher(config, block)
        // The state follows the response returned by handleResponse, not the raw one. An onSuccess
        // or onError override that returns a different response therefore changes whether Success
        // or Error is shown.
        if (result.isSuccess) {
            _uiState.update {
                UIState.Success(result.data)
            }
        } else {
            _uiState.update {
                UIState.Error(result.code, result.data, result.message)
            }
        }
    }

    /**
     * 单次网络请求，自动处理错误，不修改 UIState
     */
    protected suspend fun suspendRequestLauncher(config: NetConfig.() -> Unit = {}, block: suspend () -> BaseResponse2<T, E>): BaseResponse2<T, E> {
        // A new NetConfig is built for each call and the caller's lambda is applied to its
        // defaults, so ignore flags are not shared between requests.
        val netConfig = NetConfig().apply(config)
        // RequestLauncher turns the offline case and thrown exceptions into responses, so
        // handleResponse also sees those as ordinary failed responses.
        val loginResult = RequestLauncher.launch(block)
        return handleResponse(loginResult, netConfig)
    }

    /**
     * 对接口返回的结果做统一处理
     */
    protected fun handleResponse(response: BaseResponse2<T, E>, netConfig: NetConfig): BaseResponse2<T, E> {
        return if (response.isSuccess) onSuccess(response) else onError(response, netConfig)
    }

    protected open fun onError(response: BaseResponse2<T, E>, netConfig: NetConfig): BaseResponse2<T, E> {
        return dealErrorResponse(response, netConfig)
    }

    /**
     * 错误处理
     * 可重写 dealErrorResponse() 来自定义错误的分发
     */
    protected open fun dealErrorResponse(response: BaseResponse2<T, E>, netConfig: NetConfig): BaseResponse2<T, E> {
        // ResponseHandleDelegate picks which of these callbacks to call and decides the response
        // returned to the caller. Each lambda captures this response and netConfig, so overridden
        // handlers receive the same pair.
        return ResponseHandleDelegate.dealErrorResponse(
            response,
            handleCaptchaError = { handleCaptchaError(response, netConfig) },
            handleLoginError = { handleLoginError(response, netConfig) },
            handleServerMigratingError = { handleServerMigratingError(response, netConfig) },
            handleToastError = { handleToastError(response, netConfig) },
            handleServerError = { handleServerError(response, netConfig) },
            handleUnknownError = { handleUnknownError(response, netConfig) },
        )
    }

    protected open fun handleCaptchaError(response: BaseResponse2<T, E>, netConfig: NetConfig) {
        // Every handler below follows this pattern: a true ignore flag suppresses the delegate's
        // default action. For example, setting ignoreCaptchaError = true in the config lambda
        // leaves captcha failures to the caller.
        if (!netConfig.ignoreCaptchaError) {
            ResponseHandleDelegate.dealCaptchaError(response)
        }
    }

    protected open fun handleLoginError(response: BaseResponse2<T, E>, netConfig: NetConfig) {
        if (!netConfig.ignoreLoginError) {
            ResponseHandleDelegate.dealLoginError(response)
        }
    }

    protected open fun handleServerMigratingError(response: BaseResponse2<T, E>, netConfig: NetConfig) {
        if (!netConfig.ignoreServerMigratingError) {
            ResponseHandleDelegate.dealServerMigratingError(response)
        }
    }

    protected open fun handleToastError(response: BaseResponse2<T, E>, netConfig: NetConfig) {
        if (!netConfig.ignoreToastError) {
            ResponseHandleDelegate.dealCommonToastError(response)
        }
    }

    protected open fun handleServerError(response: BaseResponse2<T, E>, netConfig: NetConfig) {
        if (!netConfig.ignoreRequestError) {
            ResponseHandleDelegate.dealServerError(response)
        }
    }

    protected open fun handleUnknownError(response: BaseResponse2<T, E>, netConfig: NetConfig) {
        if (!netConfig.ignoreUnknownError) {
            ResponseHandleDelegate.dealUnknownError(response)
        }
    }

    /**
     * By default the response is returned unchanged, and an override can replace it before it
     * reaches uiState.
     */
    protected open fun onSuccess(response: BaseResponse2<T, E>): BaseResponse2<T, E> {
        return response
    }
}
