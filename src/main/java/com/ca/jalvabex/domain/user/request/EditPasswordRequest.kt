package com.ca.jalvabex.domain.user.request

/**
 * 修改/设置密码: the new password and the verification code that allows it (none when the user
 * already proved the account another way).
 */
class EditPasswordRequest private constructor(
    val password: String?,
    val captcha: String?
) {

    /**
     * The request body; an absent code is sent as null.
     */
    fun toMap(): MutableMap<String, Any?> {
        return mutableMapOf("password" to password, "captcha" to captcha)
    }

    class Builder {
        private var password: String? = null
        private var captcha: String? = null

        fun setPassword(password: String?) = apply { this.password = password }

        fun setCaptcha(captcha: String?) = apply { this.captcha = captcha }

        fun build(): EditPasswordRequest = EditPasswordRequest(password, captcha)
    }
}
