/*
 * Privacy page presenter contract: read the recommendation switch, or turn it off or on; the view
 * answers only to updateSwitch.
 */
package com.ca.jalvabex.customer.app.setting.privacy.presenter

import ca.jalvabex.common.base.iml.IPresenter

import com.ca.jalvabex.customer.app.setting.privacy.view.PrivacyManagerIView

interface PrivacyManagerIPresenter : IPresenter<PrivacyManagerIView> {

    fun queryRecommendSwitch()

    fun closeRecommendSwitch()

    fun openRecommendSwitch()
}
