package ca.jalvabex.android.login.ktx

/**
 * Whether a user is logged in, or how a login that was started ended.
 */
sealed class LoginStatus {
    object Login : LoginStatus()
    object Logout : LoginStatus()
}
