/*
 * Receiver block that sets all six error-ignoring flags of a NetConfig to true.
 */
@file:JvmName("NetConfigKt")

package ca.jalvabex.common.base.mvvm.viewmodel

val ignoreAllErrorConfig: NetConfig.() -> Unit = {
    ignoreLoginError = true
    ignoreUnknownError = true
    ignoreServerMigratingError = true
    ignoreToastError = true
    ignoreRequestError = true
    ignoreCaptchaError = true
}
