package com.ca.jalvabex.android.vip.manager.presenter

import ca.jalvabex.common.base.iml.IView
import ca.jalvabex.common.base.presenter.BasePresenter

/**
 * Presenter of the cancel-reason screen. The screen only collects the reasons the management page
 * passed in and returns the choice to it, so it makes no requests.
 */
class VipCloseReasonPresenter : BasePresenter<IView>()
