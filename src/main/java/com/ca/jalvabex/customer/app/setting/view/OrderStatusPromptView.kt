package com.ca.jalvabex.customer.app.setting.view

import ca.jalvabex.common.base.iml.IView
import ca.jalvabex.common.entity.UserInfoVoBean

/**
 * The order status reminder page: app push and SMS reminder switches.
 */
interface OrderStatusPromptView : IView {
    /**
     * The user info the server returned after the switches were saved; may be null.
     */
    fun updateUserInfoSuccess(userInfo: UserInfoVoBean?)
}
