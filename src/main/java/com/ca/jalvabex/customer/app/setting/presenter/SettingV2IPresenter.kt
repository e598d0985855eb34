/*
 * Settings page presenter contract: logout, measuring and clearing the video cache, and clearing
 * the message cache.
 */
package com.ca.jalvabex.customer.app.setting.presenter

import ca.jalvabex.common.base.iml.IPresenter

import com.ca.jalvabex.customer.app.setting.view.SettingV2View

interface SettingV2IPresenter : IPresenter<SettingV2View> {

    fun requestLogout()

    fun queryVideoCacheSize()

    fun clearVideoCache()

    fun clearMessageCache()
}
