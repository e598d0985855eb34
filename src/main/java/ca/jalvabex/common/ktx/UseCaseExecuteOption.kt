package ca.jalvabex.common.ktx

import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import jalvabex.common.android.prompt.toast.FTToast

/**
 * 扩展UseCase Execute 函数的参数
 * @param supportLogin 业务:需要登录未登录后是否强制登录，有些页面又可以游客身份访问，有些则不是，又不想硬编码死在UseCase
 * @param apiErrorAutoToast apiError 如果toast，一般api请求失败都需要toast，有些不需要时无法扩展，这里给开关
 * @param apiError 有apiError返回时，异常处理统一结果回调，具体应该怎么处理在这个回调里实现
 * @param supportCaptchaError 人机验证是否需要特殊处理，有些接口可能只是个方法没有其它内容，这时人机验证成功后扔出的toast感觉会像是方法执行失败了。
 */
open class UseCaseExecuteOption<R, Q, E : ExtraData?> {

    @set:JvmName("assignRequest")
    var request: R? = null

    @set:JvmName("assignApiError")
    var apiError: ((Int, String, Throwable?) -> Unit)? = null

    @set:JvmName("assignBusinessError")
    var businessError: ((Int, String, BaseResponse2<Q, E>) -> Unit)? = null

    @set:JvmName("assignOnSuccess")
    var onSuccess: ((BaseResponse2<Q, E>) -> Unit)? = null

    @set:JvmName("assignSupportLogin")
    var supportLogin = true

    @set:JvmName("assignApiErrorAutoToast")
    var apiErrorAutoToast = true

    @set:JvmName("assignSupportCaptchaError")
    var supportCaptchaError = true

    /**
     * Whether a business error code gets the common toast: only a block that returns true toasts;
     * one that returns false or nothing (`{ }`) keeps the error silent. Default: every code toasts.
     */
    @set:JvmName("assignBizCommonToast")
    var bizCommonToast: (Int) -> Any? = { true }

    /**
     * Whether a status code counts as a toast error (its raw message is toasted): only a block that
     * returns true says so, one that returns false or nothing (`{ }`) does not. By default only the
     * ERROR_TOAST status code counts.
     */
    @set:JvmName("assignErrorToast")
    var errorToast: (Int) -> Any? = { it == ApiStatusCode.ERROR_TOAST.apiStatusCode }

    /**
     * A null message shows no toast; otherwise it is shown with the application context.
     */
    @set:JvmName("assignOnErrorToast")
    var onErrorToast: (String?) -> Unit = { msg -> msg?.let { FTToast.showToast(BaseApplication.getApplication(), msg) } }

    @set:JvmName("assignCompleter")
    var completer: (() -> Unit)? = null

    @set:JvmName("assignOnFinish")
    var onFinish: (() -> Unit)? = null

    // The same settings as calls, for blocks written as `onSuccess { ... }`.

    fun request(request: R?) {
        this.request = request
    }

    fun onSuccess(block: (BaseResponse2<Q, E>?) -> Unit) {
        onSuccess = block
    }

    fun apiError(block: (Int, String, Throwable?) -> Unit) {
        apiError = block
    }

    fun businessError(block: (Int, String, BaseResponse2<Q, E>) -> Unit) {
        businessError = block
    }

    /** Same as [businessError], under the name some callers use. */
    fun onBusinessError(block: (Int, String, BaseResponse2<Q, E>) -> Unit) {
        businessError = block
    }

    /** Same as [apiError], under the name some callers use. */
    fun onApiError(block: (Int, String, Throwable?) -> Unit) {
        apiError = block
    }

    fun bizCommonToast(block: (Int) -> Any?) {
        bizCommonToast = block
    }

    fun errorToast(block: (Int) -> Any?) {
        errorToast = block
    }

    fun onErrorToast(block: (String?) -> Unit) {
        onErrorToast = block
    }

    fun completer(block: () -> Unit) {
        completer = block
    }

    // And as setter calls, for callers written as `option.setRequest(request)`; each returns the
    // option, so the calls can also be chained.

    fun setRequest(request: R?) = apply {
        this.request = request
    }

    fun setOnSuccess(block: ((BaseResponse2<Q, E>?) -> Unit)?) = apply {
        onSuccess = block
    }

    fun setApiError(block: ((Int, String, Throwable?) -> Unit)?) = apply {
        apiError = block
    }

    fun setBusinessError(block: ((Int, String, BaseResponse2<Q, E>) -> Unit)?) = apply {
        businessError = block
    }

    fun setSupportLogin(supportLogin: Boolean) = apply {
        this.supportLogin = supportLogin
    }

    fun setApiErrorAutoToast(apiErrorAutoToast: Boolean) = apply {
        this.apiErrorAutoToast = apiErrorAutoToast
    }

    fun setSupportCaptchaError(supportCaptchaError: Boolean) = apply {
        this.supportCaptchaError = supportCaptchaError
    }

    fun setBizCommonToast(block: (Int) -> Any?) = apply {
        bizCommonToast = block
    }

    fun setErrorToast(block: (Int) -> Any?) = apply {
        errorToast = block
    }

    fun setOnErrorToast(block: (String?) -> Unit) = apply {
        onErrorToast = block
    }

    fun setCompleter(block: (() -> Unit)?) = apply {
        completer = block
    }

    fun setOnFinish(block: (() -> Unit)?) = apply {
        onFinish = block
    }
}

/**
 * An option named only by its response data type, for callers written as
 * `UseCaseExecuteOption<Data>().apply { request = ...; onSuccess = { ... } }`: the request may be of
 * any type ([request] here or set later); [ktxExecute2Inner] hands it to the use case as is.
 */
fun <Q> UseCaseExecuteOption(request: Any? = null): UseCaseExecuteOption<Any?, Q, ExtraData?> =
    UseCaseExecuteOption<Any?, Q, ExtraData?>().setRequest(request)
