package ca.jalvabex.android.login.ktx

import ca.jalvabex.android.login.obsever.FTLoginResultObserver

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes a coroutine waiting on a login started with FTLoginUnifyManager.startLogin: with
 * [LoginStatus.Login] when the login succeeded, [LoginStatus.Logout] when it was cancelled.
 * Only the first outcome counts, and nothing is resumed once the coroutine was cancelled.
 */
class LoginResultObserver(
    private val continuation: CancellableContinuation<LoginStatus>
) : FTLoginResultObserver {

    override fun onLoginSuccess() {
        resume(LoginStatus.Login)
    }

    override fun onLoginCancel() {
        resume(LoginStatus.Logout)
    }

    private fun resume(status: LoginStatus) {
        if (continuation.isActive) {
            continuation.resume(status)
        }
    }
}
