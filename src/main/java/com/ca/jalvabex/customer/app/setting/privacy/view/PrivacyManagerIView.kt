package com.ca.jalvabex.customer.app.setting.privacy.view

import ca.jalvabex.common.base.iml.IView

/**
 * The privacy manager page: shows whether personalised recommendation is on.
 */
interface PrivacyManagerIView : IView {

    fun updateSwitch(on: Boolean)
}
