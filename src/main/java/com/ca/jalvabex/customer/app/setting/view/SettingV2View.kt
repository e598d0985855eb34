package com.ca.jalvabex.customer.app.setting.view

import ca.jalvabex.common.base.iml.IView

/**
 * The settings page, as its presenter calls it back.
 */
interface SettingV2View : IView {

    fun logoutSuccess()

    /**
     * @param size bytes held by the video cache folder; 0 when it could not be measured
     */
    fun showVideoCacheSize(size: Long)

    fun clearVideoCacheSuccessed()
}
