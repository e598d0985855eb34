/*
 * Outcomes of the company identity flow: a sent verification code with a possibly null result, or
 * a finished verification carrying its non-null model.
 */
package ca.jalvabex.android.login.viewmodel

import com.ca.jalvabex.model.user.CorporateDiningModel
import com.ca.jalvabex.model.user.SendVerifyCodeResultBean

sealed class VerifyCompanyIdentityEvent {
    data class SendCodeSuccess(val data: SendVerifyCodeResultBean?) : VerifyCompanyIdentityEvent()
    data class VerifySuccess(val data: CorporateDiningModel) : VerifyCompanyIdentityEvent()
}
