/*
 * Nickname screen's view contract, adding a loading hook to UpdateUserInfoView.
 */
package com.ca.jalvabex.customer.app.userinfo.view

import com.ca.jalvabex.customer.app.userinfo.presenter.UpdateUserInfoView

interface UpdateNickNameView : UpdateUserInfoView {
    /**
     * 当页面需要展示loading状态时，需要覆盖此方法，内部写使用loading view显示的逻辑
     */
    fun showLoading()
}
