package com.jalvabex.ca.permission.model

/**
 * Why a permission request ended without the permissions: the code reaches the listener's onFailed.
 */
enum class PermissionResult(val code: Int, val msg: String) {
    /** No context (the host went away) when the answer came back. */
    ERROR_CONTEXT(-1, "context is null"),
    /** The request data was missing or empty. */
    ERROR_PARAMS(-2, "params error"),
    /** The user refused, and may still be asked again. */
    FAILED_PERMISSION_REJECT(1, "permission rejected"),
    /** The user refused and asked not to be asked again. */
    FAILED_PERMISSION_REJECT_NEVER_AGAIN(2, "permission rejected, never ask again"),
    /** The user closed the go-to-settings dialog. */
    FAILED_GO_SETTING(3, "go setting cancelled"),
    /** The settings page came back with an unexpected result. */
    FAILED_GO_SETTING_RESULT(4, "go setting result error");
}
