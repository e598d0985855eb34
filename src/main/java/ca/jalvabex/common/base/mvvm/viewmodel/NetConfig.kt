package ca.jalvabex.common.base.mvvm.viewmodel

/**
 * Per-request switches of NetViewModelCompat: each one, when true, skips the shared handling of
 * that kind of error (the captcha page, the login page, the server-migration page, the error
 * toast, the request-failure handling, the unknown-error handling). The response is still
 * returned as an error either way.
 */
class NetConfig {
    var ignoreCaptchaError: Boolean = false
    var ignoreLoginError: Boolean = false
    var ignoreServerMigratingError: Boolean = false
    var ignoreToastError: Boolean = false
    var ignoreRequestError: Boolean = false
    var ignoreUnknownError: Boolean = false
}
