/*
 * Sends sign-up events through the inherited sendEvent with params from getBaseParams, via one
 * lazily created shared instance. Callers pass a mark from Events to sendSignUpEvent; social login
 * has its own method that adds the social value.
 */
package com.ca.jalvabex.customer.business.gioTracker

class SignUpEventTracker : BaseEventTracker() {

    companion object {

        val instance: SignUpEventTracker by lazy { SignUpEventTracker() }

        const val WEIXIN = "0"
        private const val SOCIAL = "social"
    }

    /**
     * Adds no fields of its own, only the base params.
     */
    fun sendSignUpEvent(eventMark: String?) {
        if (eventMark.isNullOrEmpty()) {
            return
        }

        sendEvent(eventMark, getBaseParams())
    }

    fun sendSignUpSocialLoginEvent(social: String?) {
        // With no social value nothing is sent, not even a bare social-login event.
        if (social.isNullOrEmpty()) {
            return
        }
        val baseParams = getBaseParams().apply {
            put(SOCIAL, social)
        }
        sendEvent(Events.SIFN_UP_SOCIAL_LOGIN.mark, baseParams)
    }

    enum class Events(val mark: String) {
        SIGN_UP_CODE_SENT("SignUpCodeSent"),
        SIGN_UP_SUCCESS("SignUpSuccess"),
        SIFN_UP_PAGE_VIEW("SignUpPageView"),
        SIFN_UP_ACCOUNT_LOGIN("SignUpAccountLogin"),
        SIFN_UP_SOCIAL_LOGIN("SignUpSocialLogin")
    }

}
