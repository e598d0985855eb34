/*
 * Callbacks that a user-info screen implements: full-page loading, and the success or failure of a
 * profile update.
 */
package com.ca.jalvabex.customer.app.userinfo.view

import ca.jalvabex.common.base.iml.IView

interface UserInfoActivityView : IView {

    fun showPageLoading()//展示整个页面的loading

    /**
     * 更新用户资料成功
     */
    fun onUpdateUserInfoSuccess()

    /**
     * 更新用户资料失败
     */
    fun onUpdateUserInfoFailed() {
    }
}
