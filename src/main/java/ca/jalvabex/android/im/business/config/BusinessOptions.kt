/*
 * Holds the current user role for the whole process: CUSTOMER until autoLogin sets one from
 * LoginData.
 */
package ca.jalvabex.android.im.business.config

import ca.jalvabex.android.im.api.model.PersonRoleEnum

/**
 * IM业务配置：当前登录用户的角色，登录IM时设置
 */
object BusinessOptions {

    @JvmStatic
    @Volatile
    var personRoleEnum: PersonRoleEnum = PersonRoleEnum.CUSTOMER
}
