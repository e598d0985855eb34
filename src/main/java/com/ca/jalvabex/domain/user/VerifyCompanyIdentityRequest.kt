/*
 * Holds the email, verification code and optional institution id for binding.
 */
package com.ca.jalvabex.domain.user

import ca.jalvabex.common.base.request.BaseRequest

data class VerifyCompanyIdentityRequest(
    val email: String,
    val verifyCode: String,
    val institutionId: String?
) : BaseRequest()
