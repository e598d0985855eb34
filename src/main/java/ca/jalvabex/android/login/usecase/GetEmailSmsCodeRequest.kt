/*
 * Holds the data for sending an email code; institutionId may be null.
 */
package ca.jalvabex.android.login.usecase

import ca.jalvabex.common.base.request.BaseRequest

data class GetEmailSmsCodeRequest(
    val email: String,
    val institutionId: String?
) : BaseRequest()
