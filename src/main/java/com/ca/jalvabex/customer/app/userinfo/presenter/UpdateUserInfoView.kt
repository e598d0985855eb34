/*
 * View callbacks for the result of a user-info update, both doing nothing by default.
 */
package com.ca.jalvabex.customer.app.userinfo.presenter

import ca.jalvabex.common.base.iml.IView

/**
 * 更新用户信息
 */
interface UpdateUserInfoView : IView {
    fun updateUserInfoSuccess() {}

    fun updateUserInfoFailed() {}
}
