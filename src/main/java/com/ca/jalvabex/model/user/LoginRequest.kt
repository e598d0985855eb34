/*
 * Holds login request values as mutable nullable properties, all null by default, so a caller
 * fills only those it needs on top of BaseRequest.
 */
package com.ca.jalvabex.model.user

import ca.jalvabex.common.base.request.BaseRequest

data class LoginRequest(
    var inviteCode: String? = null,
    var captcha: String? = null,
    var code: String? = null,
    var loginMethod: String? = null,
    var mobile: String? = null,
    var mobileCountryCode: String? = null,
    var mobileCountryName: String? = null,
    var password: String? = null,
    var wechatId: String? = null,
    var country: String? = null,
) : BaseRequest()
