/*
 * Each getter reads the current value at call time, nothing is cached here. Token and user id come
 * from UserInfoHolder and can be null. The language is the cached type for the application
 * context.
 */
package com.ca.jalvabex.customer.app.im.listener

import ca.jalvabex.android.im.api.listener.IIMDataProvider
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.utils.UserInfoHolder

/**
 * 提供给IM的用户数据：登录令牌、用户id、当前语言
 */
class IMDataProvider : IIMDataProvider {

    override fun getToken(): String? = UserInfoHolder.getmInstance().idToken

    override fun getUserId(): String? = UserInfoHolder.getmInstance().userId

    override fun getLanguageType(): String =
        InternationalLanguageManager.getInstance().getCachedLanguageType(BaseApplication.getApplication())
}
