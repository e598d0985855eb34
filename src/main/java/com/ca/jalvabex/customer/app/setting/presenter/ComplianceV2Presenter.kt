package com.ca.jalvabex.customer.app.setting.presenter

import ca.jalvabex.common.base.presenter.BasePresenter

import com.ca.jalvabex.customer.app.setting.view.ComplianceV2IView

/**
 * Presenter of the terms and privacy page; the page opens its links itself.
 */
class ComplianceV2Presenter : BasePresenter<ComplianceV2IView>()
