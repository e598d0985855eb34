package com.ca.jalvabex.customer.app

import ca.jalvabex.common.base.presenter.BasePresenter

/**
 * Presenter of the shortcut router page; the page routes its link itself.
 */
class RouterPresenter : BasePresenter<RouterContact.View>(), RouterContact.Presenter
