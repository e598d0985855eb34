package com.jalvabex.ca.share.model

/**
 * Why a share failed; code and msg reach the caller's fail block.
 */
enum class ShareResult(val code: Int, val msg: String) {
    CONTEXT_ERROR(-1, "no activity to share from"),
    PARAMS_ERROR(-2, "share data is missing or invalid"),
    APP_UNINSTALL(-3, "the app to share to is not installed"),
    USER_NOT_AUTHORIZED(-4, "permission not granted"),
    UNSUPPORT(-5, "unsupported share type"),
    OTHER_ERROR(-6, "share failed");
}
