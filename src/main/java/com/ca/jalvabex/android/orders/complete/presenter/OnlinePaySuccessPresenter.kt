package com.ca.jalvabex.android.orders.complete.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import com.ca.jalvabex.android.orders.complete.OnlinePaySuccessContact

/**
 * Presenter of the online pay success page; it holds the page while attached and makes no
 * requests.
 */
class OnlinePaySuccessPresenter : BasePresenter<OnlinePaySuccessContact.View>(), OnlinePaySuccessContact.Presenter
