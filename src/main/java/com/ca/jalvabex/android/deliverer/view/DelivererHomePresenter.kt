package com.ca.jalvabex.android.deliverer.view

import ca.jalvabex.common.base.presenter.BasePresenter

/**
 * Presenter of the deliverer home page; the hosted fragment has its own presenter for the data.
 */
class DelivererHomePresenter : BasePresenter<DelivererHomeActivityContact.View>(),
    DelivererHomeActivityContact.Presenter
