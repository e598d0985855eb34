/*
 * Declares the company identity operations: send a code to an email, run a countdown timer, and
 * verify the entered code.
 */
package ca.jalvabex.android.login.viewmodel

interface VerifyCompanyIdentityInterface {
    fun sendVerifyCode(
        email: String,
        institutionId: String?
    )
    fun startCountDownTimer(totalSeconds: Long)

    fun verifyCompanyMobile(
        email: String,
        code: String,
        institutionId: String?
    )
}
