package com.ca.jalvabex.customer.app.mine_v3.view

/**
 * The default body does nothing, so implementers override it only when they react to login
 * changes.
 */
interface IMineLoginStatusChange {

    /**
     * 登录状态改变
     * @param isLogin 是否处于登录状态
     */
    fun onLoginStatusChanged(isLogin: Boolean) {}
}
