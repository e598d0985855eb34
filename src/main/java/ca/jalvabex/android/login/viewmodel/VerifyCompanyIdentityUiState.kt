/*
 * Progress flags for the identity screen; isLoading is true while a code is being sent or
 * verified.
 */
package ca.jalvabex.android.login.viewmodel

data class VerifyCompanyIdentityUiState(
    val isSendingCode: Boolean = false,
    val isVerifying: Boolean = false
) {
    val isLoading: Boolean
        get() = isSendingCode || isVerifying
}
