package ca.jalvabex.common.ui.activitypopup.view

/**
 * The user's answer in the local-services authorization popup, sent as the request's
 * authorizeStatus ([status] as a string). The codes (1 allow, 0 reject) are this app's choice:
 * the server's values are not recorded anywhere in the app.
 */
enum class AuthLocalServicesStatus(val status: Int) {
    REJECT(0),
    ALLOW(1)
}
